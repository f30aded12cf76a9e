/*
 * Holds the search screen's state: onStart loads recent chats and onSearch runs a query, each
 * through an interactor on the IO scheduler, and each success is posted to the observable LiveData
 * as a SearchViewState. All subscriptions share one CompositeDisposable that onCleared clears.
 * onSearch also keeps its latest subscription so that a new query disposes the previous one first.
 * Errors are only logged, so the view keeps its last state.
 */
package ru.mivitra.feature.search.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.feature.search.interactors.ChatInteractor
import ru.mivitra.feature.search.interactors.SearchInteractor

import timber.log.Timber

internal class SearchViewModel(
    application: Application,
    private val searchInteractor: SearchInteractor,
    private val chatInteractor: ChatInteractor
) : AndroidViewModel(application) {

    /**
     * Created on first access; the view observes it and receives every state posted below.
     */
    val observable by lazy {
        MutableLiveData<SearchViewState>()
    }

    /**
     * Owns both the recent-chats and the search subscriptions, so clearing it stops all pending
     * work.
     */
    private val disposables = CompositeDisposable()

    /**
     * Latest search subscription, kept apart so the next query can cancel it.
     */
    private var searchDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()

        Timber.tag("TAG_SEARCH_MODULE").d("view model (search) -> on cleared")

        // Disposes every subscription in the composite, so no callback posts after the view model
        // is gone.
        disposables.clear()
    }

    fun onStart() {
        Timber.tag("TAG_SEARCH_MODULE").d("view model (search) -> on start")
        // Each call starts a new subscription, so calling onStart twice posts OnShowRecentChats
        // twice.
        chatInteractor
            .recentChats(getApplication<Application>().applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onSuccess = { recentChats ->
                    Timber.tag("TAG_SEARCH_MODULE").d("view model (search) -> on start: recent chats = $recentChats")
                    observable.postValue(SearchViewState.OnShowRecentChats(recentChats))
                }
            )
            .addTo(disposables)
    }

    fun onSearch(query: String) {
        Timber.tag("TAG_SEARCH_MODULE").d("view model (search) -> on search: query = $query")
        // CompositeDisposable.remove also disposes, so a slower earlier query can no longer post
        // its result over a newer one.
        searchDisposable?.let { disposables.remove(it) }
        if (isNotValidRequest(query)) {
            Timber.tag("TAG_SEARCH_MODULE").d("view model (search) -> on search: is not valid request")
            // The previous search is already cancelled above, so hiding cannot be overwritten by a
            // late result.
            observable.postValue(SearchViewState.OnHideResult)
            return
        }
        // Callbacks run on an IO thread, which is why postValue is used instead of setValue.
        searchDisposable = searchInteractor
            .search(query, getApplication<Application>().applicationContext)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onSuccess = { searchResult ->
                    Timber.tag("TAG_SEARCH_MODULE").d("view model (search) -> on search: result = $searchResult")
                    observable.postValue(SearchViewState.OnShowResult(searchResult))
                }
            )
            .addTo(disposables)
    }

    /**
     * Only an empty string is rejected: a query of "  " still reaches the interactor.
     */
    private fun isNotValidRequest(request: String): Boolean = request.isEmpty()
}
