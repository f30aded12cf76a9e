/*
 * Drives the SMS-code verification screen: the view observes states and forwards lifecycle and
 * click events here, and each event is answered by posting a VerificationViewState. A code must
 * pass a length check and a network check, then it is verified and a session is opened in one Rx
 * chain on the io scheduler. The countdown in timerManager is set up once at construction, started
 * and paused with the screen, and finished after a successful verification.
 */
package ru.mivitra.auth.modules.verification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import ru.mivitra.auth.R
import ru.mivitra.auth.interactors.AuthInteractor
import ru.mivitra.auth.interactors.SessionInteractor
import ru.mivitra.auth.timer.TimerManager
import ru.mivitra.auth.utils.isNetworkConnection
import ru.mivitra.auth.utils.isValidLength
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import timber.log.Timber

class VerificationViewModel(
    application: Application,
    private val authInteractor: AuthInteractor,
    private val sessionInteractor: SessionInteractor,
    private val languageInteractor: LanguageSelectorInteractor,
    private val timerManager: TimerManager,
    private val number: String,
    private val uid: String,
    private val deviceId: String
) : AndroidViewModel(application), KoinComponent {

    /**
     * Every update goes through postValue, so it can be called from io threads and timer callbacks
     * alike; if several values are posted before the main thread runs, observers see only the
     * latest.
     */
    val states: MutableLiveData<VerificationViewState> by lazy { MutableLiveData<VerificationViewState>() }

    /**
     * Holds the verification subscription so onCleared can dispose it, and a request still running
     * at that point then posts no state.
     */
    private val disposables = CompositeDisposable()

    init {
        // Registered once per view model, before onStart can call start.
        timerManager.init(number, object : TimerManager.Listener {
            override fun onTick(milliseconds: Long) {
                Timber.d("onTick($milliseconds)")
                states.postValue(VerificationViewState.UpdateTimerState(milliseconds))
            }

            override fun onFinish() {
                Timber.d("onFinishTimer()")
                states.postValue(VerificationViewState.FinishTimerState())
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
        disposables.clear()
    }

    /**
     * Paired with onStop, so the timer is started while the screen is started and paused
     * otherwise.
     */
    fun onStart() {
        timerManager.start()
    }

    fun onStop() {
        timerManager.pause()
    }

    fun onResendCodeClick() {
        Timber.d("onResendCodeClick()")
        states.postValue(VerificationViewState.ResendCodeState(number))
    }

    fun onSupportCallClick() {
        Timber.d("onSupportCallClick()")
        states.postValue(VerificationViewState.SupportCallState())
    }

    fun onWrongNumberClick() {
        Timber.d("onWrongNumberClick()")
        states.postValue(VerificationViewState.WrongNumberState())
    }

    fun verifyCode(code: String) {
        Timber.d("verifyCode()")
        // The length check runs first, so a short code gets the wrong-code error even offline;
        // each check posts its own ErrorState and returns true to stop here.
        if (isNotValidLengthCode(code)) return
        if (isNotNetworkConnection()) return
        // Posted only after both checks pass, so invalid input never shows loading.
        states.postValue(VerificationViewState.LoadingState())
        val lang = languageInteractor.getSelectedLang(getApplication<Application>()).locale
        verification(code, lang)
    }

    /**
     * Returns false and posts nothing when connected; otherwise posts the network error and
     * returns true.
     */
    private fun isNotNetworkConnection(): Boolean {
        if (getApplication<Application>().isNetworkConnection()) return false
        states.postValue(VerificationViewState.ErrorState(R.string.mr_error_network_connection))
        return true
    }

    private fun isNotValidLengthCode(code: String): Boolean {
        if (code.isValidLength(getApplication<Application>())) {
            return false
        }
        states.postValue(VerificationViewState.ErrorState(R.string.mr_fragment_verification_wrong_code))
        return true
    }

    private fun verification(code: String, language: String) {
        // initSession is subscribed only after verifyCode succeeds, and an error from either step
        // goes to handleError, so VerifiedCodeState means both finished; callbacks run on io,
        // hence postValue.
        authInteractor.verifyCode(code)
            .flatMap { sessionInteractor.initSession(number, uid, deviceId, language) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    handleError(it)
                },
                onSuccess = {
                    handleSuccess()
                }
            )
            .addTo(disposables)
    }

    private fun handleSuccess() {
        Timber.d("verifyCode() -> onSuccess: Unit")
        timerManager.finish()
        states.postValue(VerificationViewState.VerifiedCodeState())
    }

    private fun handleError(throwable: Throwable) {
        Timber.d(
            "verifyCode() -> onError: ${throwable.javaClass.simpleName}, \n${throwable.message}"
        )
        // The specific TorronorException subtypes must stay above the general TorronorException
        // branch, because when takes the first matching branch.
        when (throwable) {
            is TorronorException.Auth.AuthenticationNeeded -> {
                // Read as a rejected code, so the user sees the same message as for a code of
                // wrong length.
                states.postValue(VerificationViewState.ErrorState(R.string.mr_fragment_verification_wrong_code))
            }
            is TorronorException.NetworkTransportError,
            is TorronorException.ServiceUnavailable,
            is TorronorException.RequestError -> {
                // Transport, availability and request failures share the connection-failed
                // message.
                states.postValue(VerificationViewState.ErrorState(R.string.mr_fragment_connection_failed))
            }
            is TorronorException -> {
                // Any other TorronorException and any non-Torronor throwable get the same generic
                // text.
                states.postValue(VerificationViewState.ErrorState(R.string.error))
            }
            else -> {
                states.postValue(VerificationViewState.ErrorState(R.string.error))
            }
        }
    }
}
