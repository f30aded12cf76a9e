/*
 * Drives a phone-number registration screen. It checks the entered number against a region and an
 * agreement flag, then logs in with the region code prefixed to the number, and publishes each
 * outcome as a MsisdnViewState on states. onStart clears any previous session and may pre-select
 * the agreement. registerMsisdn runs its checks in order and stops at the first failure, which
 * posts its own error state. Login runs on the io scheduler, so every state is sent with
 * postValue, and both subscriptions share the disposables container that onCleared clears.
 */
package ru.mivitra.auth.modules.msisdn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import ru.mivitra.auth.R
import ru.mivitra.auth.data.session.SessionUidGenerator
import ru.mivitra.auth.di.config.RegistrationComponent
import ru.mivitra.auth.interactors.AuthInteractor
import ru.mivitra.auth.utils.isNetworkConnection
import ru.mivitra.auth.utils.isValidLength
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.cmp.plib.api.session.AuthMethod
import ru.mivitra.region.models.Region
import timber.log.Timber

class MsisdnViewModel(
    application: Application,
    private val authInteractor: AuthInteractor,
    private val uidGenerator: SessionUidGenerator,
    private val sessionTerminator: TorronorSessionTerminator,
    private val deviceId: String,
    private val config: RegistrationComponent.Config
) : AndroidViewModel(application), KoinComponent {

    companion object {
        private const val TAG = "REG_MSISDN_VM"
    }

    /**
     * Single stream of screen states for the UI; postValue is used everywhere because login
     * callbacks arrive on an io thread rather than the main thread.
     */
    val states by lazy { MutableLiveData<MsisdnViewState>() }

    private val disposables = CompositeDisposable()

    /**
     * Assigned only in registerMsisdn after every check passes and before login starts, so
     * handleError can read both when it builds VerificationState.
     */
    private lateinit var msisdn: String
    private lateinit var number: String

    override fun onCleared() {
        super.onCleared()
        Timber.tag(TAG).d("onCleared()")
        // Disposes a pending login or session-clearing subscription so its callbacks stop posting
        // states to this cleared ViewModel.
        disposables.clear()
    }

    fun onStart() {
        clearPreviousSession()
        setupInitialViewStates()
    }

    fun onAgreementClick() {
        Timber.tag(TAG).d("onAgreementClick()")
        states.postValue(MsisdnViewState.AgreementState())
    }

    fun onAgreementChangeState(isSelected: Boolean) {
        Timber.tag(TAG).d("onAgreementChangeState($isSelected)")
        states.postValue(MsisdnViewState.AgreementChangeState(isSelected))
    }

    fun registerMsisdn(
        number: String,
        region: Region,
        agree: Boolean
    ) {
        Timber.tag(TAG).d("registerMsisdn($number, $region, $agree)")

        // Checks run in this order and each posts its own error, so a number of the wrong length
        // reports the length error even when the agreement is also unchecked.
        if (isNotValidLengthMsisdn(number, region)) return
        if (isNotConfirmedAgreement(agree)) return
        if (isNotNetworkConnection()) return

        this.number = number
        // Plain concatenation: a country code "+7" and number "9001234567" give msisdn
        // "+79001234567".
        this.msisdn = getMsisdn(number, region)
        states.postValue(MsisdnViewState.LoadingState())
        login()
    }

    fun setEmptyState() {
        states.postValue(MsisdnViewState.EmptyState)
    }

    private fun setupInitialViewStates() {
        // In this mode the agreement is reported as already selected, and isNotConfirmedAgreement
        // also lets it pass regardless of the checkbox.
        if (config.hideAndDisablePublicLicense) {
            states.postValue(MsisdnViewState.AgreementChangeState(true))
        }
    }

    private fun clearPreviousSession() {
        // Failures are only logged, so a failed clear does not block registration, and
        // registerMsisdn does not wait for it to finish.
        disposables.add(sessionTerminator.completeClearTasks().subscribeBy(
            onError = { error -> Timber.tag(TAG).e(error, "Error while clearing previous session") },
            onComplete = { Timber.tag(TAG).d("Previous session cleared") },
        ))
    }

    private fun isNotNetworkConnection(): Boolean = if (!getApplication<Application>().isNetworkConnection()) {
        states.postValue(MsisdnViewState.ErrorState(R.string.mr_error_network_connection))
        true
    } else false

    private fun isNotValidLengthMsisdn(msisdn: String, region: Region): Boolean = if (!msisdn.isValidLength(region)) {
        // The message is formatted with the region's length limit so the user sees the expected
        // digit count.
        states.postValue(MsisdnViewState.ErrorMessageState(getApplication<Application>().getString(R.string.mr_fragment_msisdn_length_error, region.limitNumberLength)))
        true
    } else false

    private fun isNotConfirmedAgreement(agree: Boolean): Boolean {
        return if (agree || config.hideAndDisablePublicLicense) {
            false
        } else {
            states.postValue(MsisdnViewState.ErrorState(R.string.mr_fragment_msisdn_user_agreement_not_accepted))
            true
        }
    }

    private fun getMsisdn(number: String, region: Region) = "${region.countryCode}$number"

    private fun login() {
        // The uid is derived from msisdn and is handed to handleError, which forwards it unchanged
        // to VerificationState.
        val uid = uidGenerator.generateDebug(msisdn)
        authInteractor.login(msisdn, uid, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { handleError(it, uid) },
                onComplete = { handleSuccess() },
            )
            .addTo(disposables)
    }

    private fun handleSuccess() {
        Timber.tag(TAG).d("login() -> onComplete: Unit")
        states.postValue(MsisdnViewState.OnlineState())
    }

    private fun handleError(throwable: Throwable, uid: String) {
        Timber.tag(TAG).d("login() -> onError: ${throwable::class.java.simpleName}, \n${throwable.message}")
        // Specific TorronorException subtypes must stay above the general TorronorException
        // branch, or they would never be reached.
        when (throwable) {
            is TorronorException.Auth.AuthenticationNeeded -> {
                when {
                    // Verification follows only when the server lists Kodik among the supported
                    // methods. Any other set of methods shows the generic msisdn error.
                    throwable.supportedMethods.contains(AuthMethod.Supported.Kodik) -> {
                        states.postValue(MsisdnViewState.VerificationState(number, msisdn, uid))
                    }
                    else -> {
                        states.postValue(MsisdnViewState.ErrorState(R.string.mr_fragment_msisdn_error))
                    }
                }
            }

            is TorronorException.NetworkTransportError,
            is TorronorException.ServiceUnavailable,
            is TorronorException.RequestError,
            -> states.postValue(MsisdnViewState.ErrorState(R.string.mr_fragment_connection_failed))

            is TorronorException -> {
                // Any other TorronorException, like a non-Torronor throwable below, falls back to
                // the generic error string.
                states.postValue(MsisdnViewState.ErrorState(R.string.error))
            }

            else -> {
                states.postValue(MsisdnViewState.ErrorState(R.string.error))
            }
        }
    }
}
