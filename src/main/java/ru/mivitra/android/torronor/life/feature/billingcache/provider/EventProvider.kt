/*
 * Declares event cache access by language id: one event by id, all events, main events, a bulk
 * update, and deletion of events absent from a given id list.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Event

interface EventProvider {

    fun getEvent(eventId: String, langId: Int): Single<List<Event>>

    fun getEvents(langId: Int): Single<List<Event>>

    fun getMainEvents(langId: Int): Single<List<Event>>

    fun updateEvents(events: List<Event>): Completable

    /**
     * Takes the ids to keep, not the ids to remove.
     */
    fun deleteMissingEvents(existingEventIds: List<String>, langId: Int): Completable
}
