/*
 * Remote contract that fetches the event list, then one event's details by its id.
 */
package ru.mivitra.finances.domain.events

import io.reactivex.Single
import ru.mivitra.finances.retrofit.api.ApiEvent
import ru.mivitra.finances.retrofit.api.ApiEventDetail

interface EventsInteractor {
    fun getEvents(): Single<List<ApiEvent>>
    fun getEventDetails(eventId: String): Single<ApiEventDetail>
}
