/*
 * Drives the finance settings screen: it loads the user's email and the email-check switch state,
 * and changes that switch through the two interactors. Each request runs on the io scheduler and
 * posts its result into one of two private LiveData streams, one for the email and one for the
 * switch. The init block merges both into the public mediatorStates stream that the screen
 * observes. Every subscription goes into one CompositeDisposable, which is cleared together with
 * the ViewModel.
 */
package ru.mivitra.finances.ui.settings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.finances.R
import ru.mivitra.finances.interactors.check.EmailCheckInteractor
import ru.mivitra.finances.interactors.finance.pincode.EmailPhoneSetupInteractor
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.ChangingEmailCheckState
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.ErrorChangingEmailCheckState
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.ShowEmailState
import ru.mivitra.finances.ui.settings.FinanceSettingsViewState.UpdateSwitchEmailCheckState
import timber.log.Timber

class FinanceSettingsViewModel(
    private val emailSetupInteractor: EmailPhoneSetupInteractor,
    private val emailCheckInteractor: EmailCheckInteractor,
) : ViewModel() {


    /**
     * The one stream observers see; whichever source posted last sets its value.
     */
    val mediatorStates by lazy { MediatorLiveData<FinanceSettingsViewState>() }

    private val emailStates by lazy { MutableLiveData<FinanceSettingsViewState>() }
    private val switchEmailStates by lazy { MutableLiveData<FinanceSettingsViewState>() }

    private val disposables = CompositeDisposable()

    init {
        // Both sources forward each value unchanged; without these lines nothing posted to the
        // private streams would reach observers of mediatorStates.
        mediatorStates.addSource(emailStates) { mediatorStates.value = it }
        mediatorStates.addSource(switchEmailStates) { mediatorStates.value = it }
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
        // Disposes every pending load and change subscription, so no callback posts after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun onStart() {
        Timber.d("onStart()")
        loadUserEmail()
        // The two loads run independently, so their results can arrive in either order.
        loadStateSwitchEmail()
    }

    /**
     * Что бы подключить проверку почты или отключить проверку почты
     */
    fun changeEmailCheckState(
        newState: Boolean,
    ) {
        Timber.d("changeEmailCheckState()")
        // postValue is needed because the callbacks run on io threads. If several values are
        // posted before the main thread runs, LiveData delivers only the last one, so this pending
        // state can be skipped when the request finishes fast.
        switchEmailStates.postValue(ChangingEmailCheckState())

        emailCheckInteractor.setEmailCheckState(newState)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { err ->
                Timber.d("changeEmailCheckState() -> onError: ${err.javaClass.simpleName}, \n${err.message}")
                handleChangeEmailCheckError(newState)

            }, onSuccess = { success ->
                Timber.d("changeEmailCheckState() -> onSuccess: $success")
                if (success) {
                    switchEmailStates.postValue(
                        UpdateSwitchEmailCheckState(newState)
                    )
                }
                else {
                    // A false result is treated the same as an error.
                    handleChangeEmailCheckError(newState)
                }
            })
            .addTo(disposables)
    }

    private fun handleChangeEmailCheckError(newState: Boolean) {
        // Reports the value the switch had before the change: a request for true gives
        // previousState false, so the screen can put the switch back.
        switchEmailStates.postValue(
            ErrorChangingEmailCheckState(
                R.string.error, previousState = newState.not()
            )
        )
    }


    /**
     * Загружаем email пользователя
     * */
    private fun loadUserEmail() {
        Timber.d("loadUserEmail()")


        emailSetupInteractor.loadEmailPhone()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { err ->
                Timber.d("loadUserEmail() -> onError: ${err.javaClass.simpleName}, \n${err.message}")
            }, onSuccess = {

                Timber.d("loadUserEmail() -> onSuccess: ${it.isSuccess()}")

                if (it.isSuccess()) {
                    // Only a successful response posts an email; a failed response or an error
                    // posts nothing.
                    val email = it.result!!.email

                    emailStates.postValue(ShowEmailState(email))
                    Timber.d("loadUserEmail() -> email: $email")
                }

            })
            .addTo(disposables)
    }

    /**
     * Загружаем состояние переключателя Email
     * */
    private fun loadStateSwitchEmail() {
        Timber.d("loadStateSwitchEmail()")

        // If loading fails, an error state replaces it and leaves the switch off.
        switchEmailStates.postValue(ChangingEmailCheckState())

        emailCheckInteractor.getEmailCheckState()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(onError = { err ->
                Timber.d("loadStateSwitchEmail() -> onError: ${err.javaClass.simpleName}, \n${err.message}")
                switchEmailStates.postValue(ErrorChangingEmailCheckState(R.string.error, previousState = false))
            }, onSuccess = {
                Timber.d("loadStateSwitchEmail() -> onSuccess: $it")
                switchEmailStates.postValue(
                    UpdateSwitchEmailCheckState(it)
                )
            })
            .addTo(disposables)
    }
}
