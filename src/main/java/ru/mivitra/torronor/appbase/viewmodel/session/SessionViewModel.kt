/*
 * Connects UserSessionInteractor to the UI by posting SessionViewState values to observable.
 * checkUserSession asks the backend whether a session exists. onClientRegistrationRevoked posts a
 * revocation state directly. finishSession sends a finish request whose result is only logged.
 * Every Rx subscription is added to one CompositeDisposable that onCleared clears. postValue lets
 * results arrive on any thread and still reach LiveData observers on the main thread.
 */
package ru.mivitra.torronor.appbase.viewmodel.session

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.interactors.UserSessionInteractor

import timber.log.Timber

class SessionViewModel(
    private val userSessionInteractor: UserSessionInteractor
) : ViewModel() {

    private val disposable = CompositeDisposable()

    val observable by lazy { MutableLiveData<SessionViewState>() }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending subscriptions stops their callbacks from posting to observable after
        // the ViewModel is gone.
        disposable.clear()
    }

    fun onClientRegistrationRevoked(ip: String, ts: Long) {
        observable.postValue(SessionViewState.SessionRegistrationRevoked(ip, ts))
    }

    /**
     * Only failures are observed; a successful finish posts no state, so the UI gets no signal
     * from this call.
     */
    fun finishSession() {
        userSessionInteractor.finishSession()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.e(it, "error in finishSession")
                })
            .addTo(disposable)
    }

    fun checkUserSession() {
        // No scheduler is set here, so the work runs wherever the interactor's stream puts it.
        userSessionInteractor.checkUserSessionWithBackend()
            .subscribe({ existUserSession ->
                if (existUserSession)
                    observable.postValue(SessionViewState.SessionExists)
                else
                    observable.postValue(SessionViewState.SessionNotExists)
            }, { error ->
                if (error is IllegalStateException) {
                    observable.postValue(SessionViewState.SessionMigrate)
                } else {
                    observable.postValue(SessionViewState.NetworkError(R.string.life_error_opening_cannot_connect))
                }
                Timber.e(error, "error in checkUserSession")
            })
            .addTo(disposable)

    }
}
