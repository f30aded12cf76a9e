/*
 * Runs the consultant chat screen: each public action starts a coroutine on the IO dispatcher,
 * reads the stored token, calls ConsultantRepository and publishes the outcome through LiveData
 * groups of status, result and error. A request is treated as successful when the response's data
 * is non-null, and otherwise its errorMessage is posted. Successful sends, file uploads and chat
 * closing each call getMessageReal, which reloads the feed into the same getMessageResult that
 * getMessage fills. Photos go through savePhotoToInternalStorage first, then
 * loadPhotoFromInternalStorageAsFile finds them by name and uploads them.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.consultant_message

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ResponseGetMessage
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.personal_cab.data.repository.ConsultantRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class ConsultantMessageViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Written by both send paths: sendMessage sets it to false, and sendActionMessage sets it from
     * the response type.
     */
    var isBasic = false

    var userName: String? = null
        set(value) {
            // Blank names are stored as null, so startDialog receives null instead of whitespace;
            // for example "  abc " becomes "abc" and "   " becomes null.
            field = value?.trim()?.takeIf { it.isNotEmpty() }
        }

    private val repository = ConsultantRepository(application)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    //region Старт диалога
    val startConsultantReqStatus = MutableLiveData<ReqStatus>(null)
    /**
     * Cleared to null on failure, so observers never keep a previous dialog's item after a failed
     * start.
     */
    val startConsultantResponse = MutableLiveData<ResponseItem>(null)
    val startConsultantMessageError = MutableLiveData<String>(null)
    //endregion

    //region Получение сообщения
    val getMessageReqStatus = MutableLiveData<ReqStatus>()
    /**
     * Shared by getMessage and getMessageReal, so a silent refresh can also post an error here.
     */
    val getMessageError = MutableLiveData<String>()
    val getMessageResult = MutableLiveData<ResponseGetMessage>()
    //endregion

    //region Отправка сообщения
    val sendMessageReqStatus = MutableLiveData<ReqStatus>()
    /**
     * Shared by text sends, action sends and file uploads, so a value here does not show which of
     * them failed.
     */
    val sendMessageError = MutableLiveData<String>(null)
    /**
     * Only its status is kept apart from sendMessageReqStatus. Its errors still go to
     * sendMessageError.
     */
    val sendActionMessageReqStatus = MutableLiveData<ReqStatus>()
    //endregion

    //region Закрытие диалога
    val closeConsultantReqStatus = MutableLiveData<ReqStatus>(null)
    val closeConsultantMessageError = MutableLiveData<String>(null)
    //endregion

    private val sharedPref = SharedPrefs.getInstance(application)

    /**
     * The userName passed on is read when the coroutine runs, not when this method is called.
     */
    fun startConsultantMessage(destination: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses postValue because the coroutine runs off the main thread.
            startConsultantReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""

            val response = repository.startDialog(token, destination, userName)
            if (response.data != null) {
                startConsultantResponse.postValue(response.data)
                startConsultantMessageError.postValue(null)
            } else {
                startConsultantResponse.postValue(null)
                startConsultantMessageError.postValue(response.errorMessage)
            }

            startConsultantReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun sendMessage(
        textMessage: String?,
        appealId: Int?,
        messageId: Int?,
        command: String?,
        callbackData: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendMessageReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.sendMessage(
                token,
                textMessage,
                appealId,
                messageId,
                command,
                callbackData,
            )
            if (response.data != null) {
                isBasic = false
                sendMessageError.postValue(null)
                // Starts a separate coroutine, so FINISHED below is posted without waiting for the
                // refreshed feed.
                getMessageReal()
            } else {
                sendMessageError.postValue(response.errorMessage)
            }
            sendMessageReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Makes the same repository call as sendMessage but reports progress through its own status
     * and recomputes isBasic.
     */
    fun sendActionMessage(
        textMessage: String?,
        appealId: Int?,
        messageId: Int?,
        command: String?,
        callbackData: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendActionMessageReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.sendMessage(
                token,
                textMessage,
                appealId,
                messageId,
                command,
                callbackData,
            )
            if (response.data != null) {
                // True only when the type is exactly "BASIC". A null donoResponse or a null type
                // gives false.
                isBasic = response.data
                    ?.donoResponse
                    ?.type == "BASIC"

                sendMessageError.postValue(null)
                getMessageReal()
            } else {
                sendMessageError.postValue(response.errorMessage)
            }
            sendActionMessageReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getMessage() {
        viewModelScope.launch(Dispatchers.IO) {
            getMessageReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.getMessage(token)
            if (response.data != null) {
                getMessageResult.postValue(response.data)
                getMessageError.postValue(null)
            } else {
                getMessageResult.postValue(null)
                getMessageError.postValue(response.errorMessage)
            }
            getMessageReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Same fetch as getMessage without posting getMessageReqStatus, so refreshes after writes do
     * not toggle that loading status.
     */
    fun getMessageReal() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.getMessage(token)
            if (response.data != null) {
                getMessageResult.postValue(response.data)
                getMessageError.postValue(null)
            } else {
                getMessageResult.postValue(null)
                getMessageError.postValue(response.errorMessage)
            }
        }
    }

    /**
     * Runs on the caller's thread and writes a quality-100 JPEG into the app's private files
     * directory, replacing any file with the same name. The name must end in ".jpg" for
     * loadPhotoFromInternalStorageAsFile to find it.
     */
    fun savePhotoToInternalStorage(fileName: String, bmp: Bitmap): Boolean {
        return try {
            getApplication<Application>().openFileOutput(fileName, Context.MODE_PRIVATE).use { stream ->
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                    // A false result from compress is turned into an IOException, so a single
                    // catch returns false; use closes the stream in both cases.
                    throw IOException("Couldn't save bitmap.")
                }
            }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Holds the last photo found by name, and is left unchanged when no match exists.
     */
    var file: MutableLiveData<File?> = MutableLiveData(null)

    fun loadPhotoFromInternalStorageAsFile(fileName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // listFiles can return null. The safe calls then give a null photo, and nothing is
            // posted or sent.
            val files = getApplication<Application>().filesDir.listFiles()
            // Only readable regular files ending in ".jpg" are considered, so a ".jpeg" or ".png"
            // name never matches.
            val filteredFiles = files?.filter { it.canRead() && it.isFile && it.name.endsWith(".jpg") }
            val photo = filteredFiles?.find { it.name == fileName }
            photo?.let {
                file.postValue(it)
                sendConsultantFileMessage(it)
            }
        }
    }

    /**
     * Uploads report through sendMessageReqStatus and sendMessageError, just like text sends, and
     * leave isBasic unchanged.
     */
    private fun sendConsultantFileMessage(file: File) {
        viewModelScope.launch(Dispatchers.IO) {
            sendMessageReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.sendFileMessage(token, file)
            if (response.data != null) {
                sendMessageError.postValue(null)
                getMessageReal()
            } else {
                sendMessageError.postValue(response.errorMessage)
            }
            sendMessageReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * After a successful close the feed is refreshed so that observers see the closed state.
     */
    fun closeChat() {
        viewModelScope.launch(Dispatchers.IO) {
            closeConsultantReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.closeChat(token)
            if (response.data != null) {
                closeConsultantMessageError.postValue(null)
                getMessageReal()
            } else {
                closeConsultantMessageError.postValue(response.errorMessage)
            }
            closeConsultantReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Writes the flag synchronously through SharedPrefs, with no coroutine or LiveData involved.
     */
    fun setConsultantActive(isActive: Boolean) {
        sharedPref.setConsultantActive(isActive)
    }
}
