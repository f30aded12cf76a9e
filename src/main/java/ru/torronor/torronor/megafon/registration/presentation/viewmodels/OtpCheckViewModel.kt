/*
 * Drives the SMS-code check step of registration: registerUser asks the repository to send a code
 * for the stored phone and keeps the returned request id, and loginUser sends the entered code
 * together with that id. Each call runs on the IO dispatcher and reports through its own trio of
 * LiveData: a status set to IN_PROCESS, then an error text and a response, then FINISHED. A login
 * needs a request id first, from updateRegistrationInfo or a successful registerUser. A successful
 * login saves the token in encrypted prefs and clears session info through the migration
 * repository.
 */
package ru.torronor.torronor.megafon.registration.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.main.start.data.repository.MigrationRepository
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * The phone, wallet flag and device id are fixed for the model's lifetime, so the Factory below is
 * needed to pass them in.
 */
class OtpCheckViewModel(
    application: Application,
    val phone: String,
    val isCreateWallet: Boolean,
    val deviceId: String
) : ViewModel() {

    private val repository = RegistrationRepository()
    /**
     * Built in init because it needs the Application passed to the constructor.
     */
    private val migrationRepository: MigrationRepository
    private var encryptedPrefs: EncryptedPrefs

    /**
     * Для функции "перезвонить"
     * Время показывается в миллисекундах
     * Время для возврата к начальному значению (в миллисекундах)
     * */
    companion object {
        const val START_VALUE: Long = 59000 //Таймер работает в мс поэтому стоит 59000
    }

    /**
     * Resettable copy of START_VALUE; restartTimerValue sets it back to 59000 ms.
     */
    var timerStartValue = START_VALUE
    var timerValue = MutableLiveData(START_VALUE)

    /**
     * Read by loginUser, which does nothing while it is null.
     */
    var requestId = MutableLiveData<String>()
    private val hasWallet = MutableLiveData<Boolean>()
    private val isPinCreated = MutableLiveData(false)

    private val isHomeAccount = MutableLiveData(false)

    /**
     * Null means there is no successful response yet, or the last login failed.
     */
    private val ld_loginResponse = MutableLiveData<LoginResponse?>(null)
    private val ld_loginReqStatus = MutableLiveData<ReqStatus>()
    private val ld_loginError = MutableLiveData<String?>(null)

    private val ld_registerResponse = MutableLiveData<RegistrationResponse?>(null)
    private val ld_registerReqStatus = MutableLiveData<ReqStatus>()
    private val ld_registerError = MutableLiveData<String?>(null)

    // LiveDatas для функции "перезвонить"
    private val _isTimerTextVisible = MutableLiveData(true)
    private val _isSendAgainButtonVisible = MutableLiveData(false) // скрываем кнопку


    init {
        migrationRepository = MigrationRepository(application)
        encryptedPrefs = EncryptedPrefs.getInstance(application)
    }

    /**
     * Uses setValue, so it must be called on the main thread; the values are readable immediately
     * afterwards.
     */
    fun updateRegistrationInfo(requestId: String, hasWallet: Boolean, isPinCreated: Boolean) {
        this.requestId.value = requestId
        this.hasWallet.value = hasWallet
        this.isPinCreated.value = isPinCreated
    }

    fun loginUser(smsCode: String) {

        // Read on the calling thread before launching, so the id used is the one set at call time;
        // with a null id no status is posted at all.
        val id = requestId.value
        if (id != null) {

            viewModelScope.launch(Dispatchers.IO) {

                ld_loginReqStatus.postValue(ReqStatus.IN_PROCESS)

                val response = repository.loginUser(
                    smsCode = smsCode,
                    requestId = id,
                    isCreateWallet = isCreateWallet,
                )

                // A response without data counts as a failure, and its errorMessage is shown.
                if (response.data == null) {
                    ld_loginError.postValue(response.errorMessage)
                    ld_loginResponse.postValue(null)
                } else {
                    // The token is written before loginResponse is posted, so an observer of the
                    // response can already read it from prefs.
                    encryptedPrefs.token = response.data.token
                    migrationRepository.clearSessionInfo()
                    ld_loginError.postValue(null)
                    ld_loginResponse.postValue(response.data)
                }

                // Posted last, so observers reacting to FINISHED see the error or response posted
                // just before it.
                ld_loginReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    fun registerUser() {

        viewModelScope.launch(Dispatchers.IO) {

            ld_registerReqStatus.postValue(ReqStatus.IN_PROCESS)

            // A null home-account flag is sent as false.
            val response = repository.registerUser(
                phone = phone,
                deviceId = deviceId,
                isHomeAccount = isHomeAccount.value ?: false
            )

            if (response.data == null) {
                ld_registerError.postValue(response.errorMessage)
                ld_registerResponse.postValue(null)
            } else {
                ld_registerError.postValue(null)
                ld_registerResponse.postValue(response.data)
                // Replaces the id, so a later loginUser checks the code against this new request.
                requestId.postValue(response.data.requestId)
            }

            ld_registerReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Only resets timerStartValue; timerValue keeps its current value.
     */
    fun restartTimerValue() {
        timerStartValue = START_VALUE
    }

    class Factory(
        private val application: Application,
        private val phone: String,
        private val isCreateWallet: Boolean,
        private val deviceId: String
    ) : ViewModelProvider.Factory {
        /**
         * Only OtpCheckViewModel or its supertypes are accepted; any other class throws
         * RuntimeException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(OtpCheckViewModel::class.java)) return OtpCheckViewModel(
                application = application,
                phone = phone,
                isCreateWallet = isCreateWallet,
                deviceId = deviceId
            ) as T
            else throw RuntimeException("Unknown view model class $modelClass")
        }

    }

    // region Getters
    val loginResponse: MutableLiveData<LoginResponse?> get() = ld_loginResponse

    val loginReqStatus: MutableLiveData<ReqStatus> get() = ld_loginReqStatus
    val loginError: MutableLiveData<String?> get() = ld_loginError

    val registrationResponse: MutableLiveData<RegistrationResponse?> get() = ld_registerResponse

    val registrationReqStatus: MutableLiveData<ReqStatus> get() = ld_registerReqStatus

    val registrationError: MutableLiveData<String?> get() = ld_registerError

    fun getHasWallet(): MutableLiveData<Boolean> = hasWallet
    fun isPinCreated(): MutableLiveData<Boolean> = isPinCreated
    fun isHomeAccount(): MutableLiveData<Boolean> = isHomeAccount

    // Getter для функции "перезвонить"
    fun isShowSendAgainButton(): MutableLiveData<Boolean> = _isSendAgainButtonVisible
    fun isShowTimerText(): MutableLiveData<Boolean> = _isTimerTextVisible
    // endregion
}
