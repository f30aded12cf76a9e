/*
 * Stores and reads events for the home screen only. Every read, update and delete goes to EventDao
 * with EventScope.HOME, so home events are kept apart from events of other scopes.
 */
package ru.mivitra.life.events

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.dao.EventDao
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Event
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.android.torronor.life.feature.billingcache.provider.EventProvider

class DbHomeEventProvider(private val dao: EventDao) : EventProvider {
    override fun getEvent(eventId: String, langId: Int): Single<List<Event>> {
        return dao.getEvent(EventScope.HOME, eventId, langId)
    }

    override fun getEvents(langId: Int): Single<List<Event>> {
        return dao.getEvents(EventScope.HOME, langId)
    }

    override fun getMainEvents(langId: Int): Single<List<Event>> {
        return dao.getMainEvents(EventScope.HOME, langId)
    }

    override fun updateEvents(events: List<Event>): Completable {
        // Each incoming event is copied with its scope forced to HOME before it is saved, whatever
        // scope it had before.
        return dao.updateEvents(events.map { it.copy(scope = EventScope.HOME) })
    }

    override fun deleteMissingEvents(existingEventIds: List<String>, langId: Int): Completable {
        return dao.deleteMissingEvents(EventScope.HOME, langId, existingEventIds)
    }
}
