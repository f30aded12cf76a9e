/*
 * Uploads a cropped selfie bitmap, together with identifiers from an earlier back-side capture, to
 * the remote identification repository and exposes the upload's progress as a state flow. The
 * screen first stores the bitmap through setCroppedBitmap and then calls uploadSelfie. Each
 * Resource the repository emits replaces uploadResult, and resetUploadResult sets it back to
 * Inactive. The front-camera and flashlight flags are plain mutable flows that callers read and
 * write directly.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture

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

class PassportSelfieCaptureViewModel(application: Application) : AndroidViewModel(application) {

    private val api: RemoteIdentificationApi = RetrofitClient.getRemoteIdentificationApi()
    private val repository: RemoteIdentificationRepository = RemoteIdentificationRepositoryImpl(api)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Starts as Inactive, so observers see no result until an upload emits.
     */
    private val _uploadResult = MutableStateFlow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>>(Resource.Inactive())
    val uploadResult: StateFlow<Resource<DataResponse<RemoteIdentificationCaptureResponse>>> = _uploadResult.asStateFlow()

    val isCameraFrontShow = MutableStateFlow(true)
    val isFlashlightOn = MutableStateFlow(false)

    private var croppedBitmap: Bitmap? = null

    fun uploadSelfie (
        backCapture: RemoteIdentificationCaptureResponse
    ) {
        // When no bitmap has been stored, the call does nothing.
        croppedBitmap?.let {
            // While the latest emission is Loading, further calls are ignored, so a second upload
            // is not started in parallel.
            if (uploadResult.value is Resource.Loading) return
            viewModelScope.launch {
                val token = encryptedPrefs.getToken()
                // The bitmap becomes a multipart part named "img", and backCapture's id, lid and
                // s3Folder are passed on unchanged; a null token is sent as an empty string.
                repository.uploadSelfie(
                    token ?: "",
                    IdentificationUtils.bitmapToMultipart(it, "img"),
                    backCapture.id,
                    backCapture.lid,
                    backCapture.s3Folder
                    )
                    .collect {
                        // Each emission overwrites the previous one, so collectors only ever see
                        // the latest state.
                        _uploadResult.value = it
                    }
            }
        }
    }

    /**
     * This also clears the Loading guard, so uploadSelfie can start again even if an earlier
     * upload is still running.
     */
    fun resetUploadResult() {
        _uploadResult.value = Resource.Inactive()
    }

    fun getCroppedBitmap() = croppedBitmap

    /**
     * Passing null clears the stored image, which turns uploadSelfie into a no-op.
     */
    fun setCroppedBitmap(croppedBitmap: Bitmap?) {
        this.croppedBitmap = croppedBitmap
    }
}
