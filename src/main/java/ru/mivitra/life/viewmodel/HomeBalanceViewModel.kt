/*
 * Holds the account balance text for a screen. updateBalance runs AccountBalanceUseCase and posts
 * successful results to LiveData, and screens attach or detach observers through observe and
 * dispose. onCleared disposes any running request.
 */
package ru.mivitra.life.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.standalone.KoinComponent
import ru.mivitra.shared.lib.core.functional.either.map
import ru.mivitra.life.interactors.AccountBalanceUseCase

class HomeBalanceViewModel(
    private val accountBalance: AccountBalanceUseCase
) : ViewModel(), KoinComponent {

    private var disposable: Disposable? = null
    private val observable = MutableLiveData<String>()
    private var disposables = CompositeDisposable()

    /**
     * False when no request has started or the last one has been disposed.
     */
    private val inProgress get() = disposable?.isDisposed?.not() == true

    fun observe(owner: LifecycleOwner, observer: Observer<String>) =
        observable.observe(owner, observer)

    fun dispose(observer: Observer<String>) =
        observable.removeObserver(observer)

    fun updateBalance() {
        if (!inProgress) {
            disposable = accountBalance.invoke {
                // map acts only on the success side, so failures post nothing; postValue lets the
                // callback run off the main thread.
                it.map(observable::postValue)
            }
        }
    }

    override fun onCleared() {
        disposable?.dispose()
        disposables.clear()
        super.onCleared()
    }
}
