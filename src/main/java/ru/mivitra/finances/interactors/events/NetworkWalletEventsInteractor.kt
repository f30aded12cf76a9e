/*
 * Fetches the wallet event list and the details of a single event from FinancesApi, passing true
 * as the flag on each call. Each response goes through FinApiRxUtils.transformFinApiResponse, and
 * its result is cast to the expected Api type.
 */
package ru.mivitra.finances.interactors.events

import io.reactivex.Single
import ru.mivitra.finances.domain.events.EventsInteractor
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiEvent
import ru.mivitra.finances.retrofit.api.ApiEventDetail
import ru.mivitra.finances.retrofit.api.ApiEvents

/**
 * Сетевая реализация интерактора для работы с событиями о транзакциях в кошельке
 */
class NetworkWalletEventsInteractor(private val finServerApi: FinancesApi) : EventsInteractor {
    /**
     * A null events list becomes a NullPointerException error rather than an empty list.
     */
    override fun getEvents(): Single<List<ApiEvent>> = finServerApi.getEvents(true)
            .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
            .map { it.result as ApiEvents }
            .map { it.events ?: throw NullPointerException("events=null.") }

    override fun getEventDetails(eventId: String): Single<ApiEventDetail> = finServerApi.getEventDetail(eventId, true)
            .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
            .map { it.result as ApiEventDetail }
}
