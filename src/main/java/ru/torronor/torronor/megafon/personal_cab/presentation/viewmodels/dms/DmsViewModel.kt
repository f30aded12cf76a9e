/*
 * Fetches DMS data once when the view model is created and lets the UI save a QR bitmap as a PNG
 * file. Fetch results go to dmsData or errorState, and the saved file is published through
 * qrBitmapImage. Network and disk work runs on the IO dispatcher, so LiveData updates use
 * postValue.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.dms

import android.app.Application
import android.graphics.Bitmap

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.dms.DmsData
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.file.FileManager
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class DmsViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val fileManager = FileManager()
    /**
     * Starts as null and stays null when no token is stored, because the fetch then posts nothing
     * here.
     */
    private val _dmsData = MutableLiveData<DmsData?>(null)
    val dmsData : LiveData<DmsData?> = _dmsData

    private val _errorState = MutableLiveData<String?>()
    val errorState : LiveData<String?> = _errorState

    val dmsRegStatus = MutableLiveData<ReqStatus?>()

    val qrBitmap = MutableLiveData<Bitmap>()
    var qrBitmapImage = MutableLiveData<File?>(null)

    /**
     * The fetch runs once per view model instance, and no other code in this class repeats it.
     */
    init {
        fetchDmsData()
    }

    private fun fetchDmsData(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val token = encryptedPrefs.getToken()
                val result = if (token != null) {repository.getDmsData(token)} else null
                if (token != null) {_dmsData.postValue(result?.data)}
                // No data (no token, or the server's error) posts the error.
                if (result?.data == null) {_errorState.postValue(result?.errorMessage)}
            }catch (e:Exception){
                // Any exception from reading the token or calling the repository becomes an error
                // message instead of escaping the coroutine.
                _errorState.postValue(e.message.toString())
            }
        }

    }

    fun saveBitmapToStorage(bmp:Bitmap){
        // When external storage is not writable, the call does nothing and no LiveData changes.
        if (fileManager.isExternalStorageWritable()){
            viewModelScope.launch(Dispatchers.IO) {
                // The file name is fixed, so each save overwrites the earlier QR-code.png in the
                // app's external files directory.
                val fileName = FILE_NAME + ".png"
                val file = File(getApplication<Application>().getExternalFilesDir(null),fileName)
                try {
                    val stream = FileOutputStream(file)
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bmp.compress(Bitmap.CompressFormat.PNG,100,stream)
                    qrBitmapImage.postValue(file)
                    stream.close()
                } catch (e: IOException){
                    // On an IO failure the error is only logged, and qrBitmapImage keeps its
                    // previous value.
                    e.printStackTrace()
                }
            }
        }
    }


    companion object{
        private const val FILE_NAME = "QR-code"
    }
}
