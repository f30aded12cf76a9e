/*
 * Keeps the latest search request and its matches, and broadcasts each update. Callers push
 * updates through updateSearchRequest. Listeners either subscribe for later updates or read the
 * stored pair once as a Single.
 */
package ru.mivitra.feature.chat.chat.search.monitor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.mivitra.components.coredata.dao.SmartSearchResultDTO

class SearchMonitor {

    /**
     * A PublishSubject replays nothing, so subscribers only see updates pushed after they
     * subscribe.
     */
    private val source = PublishSubject.create<Pair<String, List<SmartSearchResultDTO>>>()

    private var searchRequest: String = ""
    private var searchResult = listOf<SmartSearchResultDTO>()

    fun updateSearchRequest(request: String, result: List<SmartSearchResultDTO>) {
        source.onNext(request to result)
        searchRequest = request
        searchResult = result
    }

    fun getSearchRequestAsSingle(): Single<Pair<String, List<SmartSearchResultDTO>>> {
        // Captures the stored pair when this method is called. Before any update it returns the
        // initial defaults.
        return Single.just(searchRequest to searchResult).subscribeOn(Schedulers.io())
    }

    fun getSearchRequestAsObservable(): Observable<Pair<String, List<SmartSearchResultDTO>>> {
        return source
    }
}
