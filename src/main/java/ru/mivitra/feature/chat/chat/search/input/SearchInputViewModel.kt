/*
 * Runs a message search inside one chat and publishes the outcome as a view state. An empty
 * request posts a hide state. Any other request queries the search provider on the io scheduler,
 * reverses the match list and posts it together with its request. onCleared disposes every
 * subscription that is still running.
 */
package ru.mivitra.feature.chat.chat.search.input

import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.components.coredata.provider.SmartSearchProvider
import timber.log.Timber

internal class SearchInputViewModel(private val chatId: Long) : KoinComponent {

    /**
     * Values are set with postValue from background threads, so observers get the latest state on
     * the main thread.
     */
    val observable: MutableLiveData<SearchInputViewState> by lazy { MutableLiveData<SearchInputViewState>() }
    private val smartSearchProvider: SmartSearchProvider by inject()

    private val disposables = CompositeDisposable()

    fun onCleared() {
        disposables.clear()
    }

    fun onSearch(request: String) {
        Timber.tag("TAG_CHAT_SEARCH").d("view model (search) -> on search: $request")

        // An empty request never reaches the provider; it only posts the hide state.
        if (isNotValidRequest(request)) {
            observable.postValue(SearchInputViewState.OnHideResult)
            return
        }

        smartSearchProvider.getMatchingMessagesForChat(chatId, request)
            .map { it.reversed() }
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { searchResult ->
                    observable.postValue(
                        SearchInputViewState.OnShowResult(
                            searchResult,
                            request
                        )
                    )
                }).addTo(disposables)
    }

    private fun isNotValidRequest(request: String) = request.isEmpty()
}
