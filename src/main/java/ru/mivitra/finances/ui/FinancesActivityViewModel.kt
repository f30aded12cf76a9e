/*
 * Decides how the finances screen is entered. onEnterToFinances posts a loading state, then uses
 * network availability, a local pincode and the offline flag to stop, post a fixed pin result, or
 * query the remote pincode. Every outcome reaches the UI through states as a
 * FinancesActivityViewState, and the remote query is disposed in onCleared.
 */
package ru.mivitra.finances.ui

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.finances.R
import ru.mivitra.finances.interactors.finance.pincode.CheckPinResult
import ru.mivitra.finances.interactors.finance.pincode.EnterFinancesInteractor
import ru.mivitra.finances.ui.pincode.InstantActionProvider
import ru.mivitra.shared.android.utils.NetworkUtils

import timber.log.Timber

class FinancesActivityViewModel(application: Application) : AndroidViewModel(application),
    KoinComponent {

    val states: MutableLiveData<FinancesActivityViewState> by lazy { MutableLiveData<FinancesActivityViewState>() }
    val instantActionProvider: InstantActionProvider by inject()

    private var disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
        disposables.clear()
    }

    fun onEnterToFinances(isOfflineAllowedFragment: Boolean) {
        Timber.d("onEnterToFinances()")

        states.postValue(FinancesActivityViewState.LoadingState())

        // This also posts ErrorState when offline, even if the call then goes on.
        val isHasNotNetworkConnection = isHasNotNetworkConnection()
        // Offline on an offline-allowed screen ends here, so the network error is the last state
        // posted.
        if (isHasNotNetworkConnection && isOfflineAllowedFragment) return

        val isLocalPincodeExists = EnterFinancesInteractor.isLocalPincodeEstablished()
        // With a local pincode nothing more is posted, so LoadingState stays the latest value.
        if (isLocalPincodeExists) return

        // Screens without the offline flag skip the remote check, whether or not a network is
        // present.
        if (!isOfflineAllowedFragment) {
            val pinExist = CheckPinResult.PinExist(0, 0)
            val state = FinancesActivityViewState.UpdatePincodeEstablishedState(pinExist)
            states.postValue(state)
        } else {
            val disposable = EnterFinancesInteractor.isRemotePincodeEstablished()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        states.postValue(FinancesActivityViewState.ErrorMessageState(it.message))
                        Timber.d("onEnterToFinances() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                    },
                    onSuccess = {
                        states.postValue(FinancesActivityViewState.UpdatePincodeEstablishedState(it))
                        Timber.d("onEnterToFinances() -> onSuccess: $it")
                    }
                )

            // The subscription is kept so onCleared can drop it and stop posting to a finished
            // screen.
            disposable.addTo(disposables)
        }
    }

    private fun isHasNotNetworkConnection(): Boolean {
        val application = getApplication<Application>()

        val isHasNetworkConnection = NetworkUtils.isHasNetworkConnection(application)
        if (!isHasNetworkConnection) {
            val resIdText = R.string.fin_network_connection_error
            states.postValue(FinancesActivityViewState.ErrorState(resIdText))
        }

        return !isHasNetworkConnection
    }

}
