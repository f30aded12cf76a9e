/*
 * Keeps a local event cache in step with a remote event list and reads it back as EventModel
 * lists. loadEvents prunes cached events that are missing from the remote list. It then fetches
 * and stores details only for events that are new or have a higher remote index. The read methods
 * query the provider only. All queries and every built Event use langId.
 */
package ru.mivitra.finances.domain.events

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Event
import ru.mivitra.android.torronor.life.feature.billingcache.provider.EventProvider
import ru.mivitra.finances.interactors.transformations.Converter
import ru.mivitra.finances.retrofit.api.ApiEvent
import ru.mivitra.finances.retrofit.api.ApiEventDetail
import ru.mivitra.finances.utils.FinancesHole
import ru.mivitra.shared.utils.rx.actOnSuccess

abstract class EventsDataSource(
    private val eventsInteractor: EventsInteractor,
    private val eventProvider: EventProvider
) {

    /**
     * Falls back to 1 when FinancesHole is not instantiated; as a getter it is re-read on each
     * use.
     */
    private val langId
        get() = if (FinancesHole.isInstantiated()) FinancesHole.getInstance().languageId else 1

    /**
     * concatMapCompletable handles events in order, one at a time, and each event's errors are
     * swallowed, so true follows once all events are processed.
     */
    fun loadEvents(): Single<Boolean> {
        return eventsInteractor.getEvents().actOnSuccess { apiEvents ->
            invalidateMissingCachedEvents(apiEvents)
        }.flatMapObservable { apiEvents ->
            Observable.fromIterable(apiEvents)
        }.concatMapCompletable { apiEvent ->
            requestAndCacheEventDetailsIfNewer(apiEvent)
        }
            .andThen(Single.just(true))
    }

    fun getEvents(): Single<List<EventModel>> =
        eventProvider.getEvents(langId).map { events -> Converter.convertList(events, EventModel::from) }

    fun getMainEvents(): Single<List<EventModel>> = eventProvider.getMainEvents(langId)
        .map { events ->
            Converter.convertList(events, EventModel::from)
        }

    // Details are requested only when the cached event is missing or has a lower index than the remote one
    private fun requestAndCacheEventDetailsIfNewer(apiEvent: ApiEvent): Completable {
        val id = apiEvent.id ?: return Completable.complete()
        return eventProvider
            .getEvent(id, langId)
            .filter {
                // Elvis binds tighter than <, so a missing remote index counts as 0. With cached
                // index 3, remote index 5 fetches details, while a null remote index skips them.
                it.isEmpty() || it[0].index < apiEvent.index ?: 0
            }.flatMapSingle {
                eventsInteractor.getEventDetails(id)
            }.flatMapCompletable { apiEventsDetail ->
                eventProvider.updateEvents(listOfNotNull(apiEventsDetail.apiEventDetailsToEvent()))
            }
            .onErrorComplete()
    }

    private fun invalidateMissingCachedEvents(apiEvents: List<ApiEvent>): Completable {
        val apiEventsIds = apiEvents.mapNotNull { it.id }
        // Skips deletion when no ids are present, so an empty or id-less response leaves the cache
        // intact.
        return if (apiEventsIds.isEmpty()) Completable.complete()
        else {
            eventProvider.deleteMissingEvents(apiEventsIds, langId)
        }
    }

    private fun ApiEventDetail.apiEventDetailsToEvent(): Event? {
        // Without an id or index no Event is built, and listOfNotNull hands updateEvents an empty
        // list.
        id ?: return null
        index ?: return null
        return Event(
            id,
            index,
            name = name,
            description = description,
            fullDescription = fullDescription,
            eventButtonText = eventButtonText,
            eventUrl = eventUrl,
            eventLogoUrlFull = eventLogoUrlFull,
            eventLogoUrl = eventLogoUrl,
            eventMainLogoUrl = eventMainLogoUrl,
            new_event = new,
            main = main,
            orderId = orderId,
            parameters = parameters,
            langId = langId
        )
    }

}
