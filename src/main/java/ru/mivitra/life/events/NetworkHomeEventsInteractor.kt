/*
 * Fetches the event list and single event details from the finances API as Rx Singles. Each
 * response is unwrapped with FinApiRxUtils and its result is cast to the expected type. The API is
 * taken from the provider once, when this object is built.
 */
package ru.mivitra.life.events

import io.reactivex.Single
import org.koin.standalone.KoinComponent
import ru.mivitra.finances.domain.events.EventsInteractor
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiEvent
import ru.mivitra.finances.retrofit.api.ApiEventDetail
import ru.mivitra.finances.retrofit.api.ApiEvents
import ru.mivitra.life.di.FinancesApiProvider

class NetworkHomeEventsInteractor(finApiProvider: FinancesApiProvider) :
    EventsInteractor, KoinComponent {

    private val finServerApi: FinancesApi? = finApiProvider.provide()

    override fun getEvents(): Single<List<ApiEvent>> {
        // With no API, the list falls back to an empty list. A null events field also becomes an
        // empty list.
        return finServerApi?.run {
            getEvents(false)
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map { it.result as ApiEvents }
                .map { it.events ?: listOf() }
        } ?: Single.just(listOf())
    }

    override fun getEventDetails(eventId: String): Single<ApiEventDetail> {
        // Unlike getEvents, a missing API here ends in an IllegalStateException error.
        return finServerApi?.run {
            getEventDetail(eventId, false)
                .flatMap(FinApiRxUtils::transformFinApiResponse)
                .map { it.result as ApiEventDetail }
        } ?: Single.error(
            IllegalStateException(
                "Finance api is not instantiated yet"
            )
        )
    }
}
