/*
 * Turns a choice of Latin or Cyrillic sorting, or a request for the current sorting, into
 * interactor calls and reports the progress as SortingViewState values on one LiveData. Each
 * action first posts a loading state. It then posts a success or error state from the interactor's
 * callbacks, and error states carry the throwable's message. Posting with postValue lets those
 * callbacks run off the main thread. The interactor's subscriptions are released when the view
 * model is cleared.
 */
package ru.mivitra.settings.modules.sorting.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.settings.modules.sorting.interactors.SettingSortingInteractor
import timber.log.Timber

internal class SortingViewModel(application: Application, private val sortingInteractor: SettingSortingInteractor) :
        AndroidViewModel(application) {

    /**
     * Created on first access. It is exposed as mutable, so observers read it and the view model
     * writes it.
     */
    val states: MutableLiveData<SortingViewState> by lazy { MutableLiveData<SortingViewState>() }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
        // Unsubscribing here stops pending interactor callbacks from posting states after the
        // screen's view model is gone.
        sortingInteractor.unsubscribe()
    }

    fun onLatinSelected() {
        Timber.d("onLatinSelected()")

        // postValue keeps only the latest pending value, so an observer may never see this loading
        // state if a result is posted before the main thread dispatches.
        states.postValue(SortingViewState.LoadingState())
        sortingInteractor.setSortingByLatin(
            onCompleteAction = {
                Timber.d("setSortingByLatin() -> onSuccess: Unit")
                states.postValue(SortingViewState.SortingSelectedState())
            },
            onErrorAction = {
                Timber.d("setSortingByLatin() -> onError: ${it::class.java.simpleName}, \n${it.message}")
                states.postValue(SortingViewState.ErrorMessageState(it.message))
            }
        )
    }

    fun onCyrillicSelected() {
        Timber.d("onCyrillicSelected()")

        states.postValue(SortingViewState.LoadingState())
        sortingInteractor.setSortingByCyrillic(
            onCompleteAction = {
                Timber.d("setSortingByCyrillic() -> onSuccess: Unit")
                states.postValue(SortingViewState.SortingSelectedState())
            },
            onErrorAction = {
                Timber.d("setSortingByCyrillic() -> onError: ${it::class.java.simpleName}, \n${it.message}")
                states.postValue(SortingViewState.ErrorMessageState(it.message))
            }
        )
    }

    /**
     * Three outcomes map to three states: an item gives a loaded state, completion gives the none
     * state, and an error gives a message state.
     */
    fun loadCurrentSorting() {
        Timber.d("loadCurrentSorting()")

        states.postValue(SortingViewState.LoadingState())
        sortingInteractor.getCurrentSorting(
            onSuccess = { it: SettingItem ->
                    Timber.d("loadCurrentSorting() -> onSuccess: ${it.value}")
                    states.postValue(SortingViewState.CurrentSortingLoadedState(it))
            },
            onCompleteAction = {
                Timber.d("loadCurrentSorting() -> onComplete: Unit")
                states.postValue(SortingViewState.CurrentSortingLoadedNoneState())
            },
            onErrorAction = {
                Timber.d("loadCurrentSorting() -> onError: ${it::class.java.simpleName}, \n${it.message}")
                states.postValue(SortingViewState.ErrorMessageState(it.message))
            }
        )
    }
}
