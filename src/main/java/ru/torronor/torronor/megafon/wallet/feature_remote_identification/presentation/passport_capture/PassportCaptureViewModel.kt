/*
 * Uploads a cropped passport image as a multipart "img" part through the repository, first for the
 * front side and then for the back. Both uploads need croppedBitmap set beforehand, and both copy
 * every emission of the repository flow into the one shared uploadResult state that callers
 * observe. The back upload reuses the id, lid and s3Folder of a front capture response.
 * resetUploadResult returns that state to Inactive.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.passport_capture

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.api.RemoteIdentificationApi
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.repository.RemoteIdentificationRepositoryImpl
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.capture_response.RemoteIdentificationCaptureResponse
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.repository.RemoteIdentificationRepository
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.utils.IdentificationUtils

class PassportCaptureViewModel(application: Application) : AndroidViewModel(application) {
    
    private val api: RemoteIdentificationApi = RetrofitClient.getRemoteIdentificationApi()
    private val repository: RemoteIdentificationRepository = RemoteIdentificationRepositoryImpl(api)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    
    /**
     * Starts as Inactive and is shared by both sides, so a front result stays visible until the
     * back upload or a reset replaces it.
     */
    private val _uploadResult = MutableStateFlow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>>(Resource.Inactive())
    val uploadResult: StateFlow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>> = _uploadResult.asStateFlow()
    
    /**
     * Nothing in this class reads or writes it; callers toggle it directly.
     */
    val isFlashlightOn = MutableStateFlow(false)

    var croppedBitmap: Bitmap? = null
    
    fun uploadFront() {
        // With no cropped image the call does nothing, and the state stays as it was.
        val bitmap = croppedBitmap ?: return
        
        // Ignores the call while an earlier upload of either side is still reported as Loading.
        if (_uploadResult.value is Resource.Loading<*>) return
        
        // The bitmap is encoded on the calling thread, before the coroutine starts.
        val multipartBody = IdentificationUtils.bitmapToMultipart(bitmap, "img")
        
        viewModelScope.launch {
            // The token is read again for each upload, inside the coroutine.
            val token = encryptedPrefs.token ?: ""
            
            repository.uploadFront(token, multipartBody).collect {
                _uploadResult.value = it
            }
        }
    }
    
    fun uploadBack(captureResponse: RemoteIdentificationCaptureResponse) {
        val bitmap = croppedBitmap ?: return
        
        if (_uploadResult.value is Resource.Loading<*>) return
        
        viewModelScope.launch {
            val token = encryptedPrefs.token ?: ""
            
            // The front response's id, lid and s3Folder are passed through unchanged alongside the
            // new image.
            repository.uploadBack(
                token, 
                IdentificationUtils.bitmapToMultipart(bitmap, "img"),
                captureResponse.id,
                captureResponse.lid,
                captureResponse.s3Folder
            ).collect {
                _uploadResult.value = it
            }
        }
    }
    
    /**
     * Drops the last result so observers no longer see an old Success or error.
     */
    fun resetUploadResult() {
        _uploadResult.value = Resource.Inactive()
    }
}
