/*
 * On creation, migrates a stored session to the server. It reads session info from
 * MigrationRepository, sends it with a persistent device id, and saves the returned token on
 * success. The outcome goes to three LiveData fields: the process status, the result, and the
 * error text. startRemoteMigration can be called again to retry.
 */
package ru.torronor.torronor.megafon.main.start.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationBody
import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationResponse
import ru.torronor.torronor.megafon.main.start.data.repository.MigrationRepository
import ru.torronor.torronor.megafon.main.start.presentation.enums.MigrationResult
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import java.util.UUID

class StartViewModel(application: Application): AndroidViewModel(application) {
    private val repository = MigrationRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * SUCCESS or FAILED when the server gave a definite answer. Null before any outcome, or when
     * the attempt ended with an error shown through migrationError.
     */
    val migrationResult = MutableLiveData<MigrationResult>(null)
    /**
     * Starts as IN_PROCESS because init launches the migration at once.
     */
    val migrationProcessStatus = MutableLiveData<ReqStatus>(ReqStatus.IN_PROCESS)
    val migrationError = MutableLiveData<String>(null)

    init {
        startRemoteMigration()
    }

    fun startRemoteMigration() {
        // Runs on the IO dispatcher, so every update uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            migrationProcessStatus.postValue(ReqStatus.IN_PROCESS)
            val sessionInfo = repository.getSessionInfo()
            // With no stored session, no request is sent and the result is FAILED with no error
            // text.
            if (sessionInfo == null) {
                migrationResult.postValue(MigrationResult.FAILED)
                migrationProcessStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val migrationBody = MigrationBody(
                deviceId = getDeviceId(),
                ewPhone = sessionInfo.msisdn,
                deviceType = ANDROID_DEVICE_ID,
                ewDeviceId = sessionInfo.deviceId,
                ewSessionId = sessionInfo.sessionId
            )

            val response = repository.startRemoteMigration(migrationBody)
            when (response.code) {
                // On 201 the token is saved, the session info is cleared and any earlier error is
                // reset.
                201 -> {
                    val token = (response.data as MigrationResponse).token
                    encryptedPrefs.token = token

                    repository.clearSessionInfo()

                    migrationError.postValue(null)
                    migrationResult.postValue(MigrationResult.SUCCESS)
                }
                // On 404 the session info is also cleared, and the result is FAILED without an
                // error message.
                404 -> {
                    repository.clearSessionInfo()

                    migrationError.postValue(null)
                    migrationResult.postValue(MigrationResult.FAILED)
                }
                // The 1000, 5xx and all other branches post the error and a null result. They keep
                // the session info, so a retry can send it again.
                1000 -> {
                    migrationError.postValue(response.errorMessage)
                    migrationResult.postValue(null)
                }
                in 500..599 -> {
                    migrationError.postValue(response.errorMessage)
                    migrationResult.postValue(null)
                }
                else -> {
                    migrationError.postValue(response.errorMessage)
                    migrationResult.postValue(null)
                }
            }
            migrationProcessStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Reuses the id saved in EncryptedPrefs. On the first call it generates a random UUID and
     * saves it, so later migrations send the same id.
     */
    private fun getDeviceId(): String {
        var deviceId = encryptedPrefs.deviceId
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            encryptedPrefs.deviceId = deviceId
        }
        return deviceId
    }

    companion object {
        /**
         * Sent as deviceType in MigrationBody.
         */
        private const val ANDROID_DEVICE_ID = 1
    }
}
