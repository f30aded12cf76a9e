/*
 * Implements EventProvider for the wallet scope only. Every read and the delete pass
 * EventScope.WALLET to the event DAO, and updates retag each event as WALLET before storing. As a
 * result, this provider only ever asks the DAO for the WALLET slice.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Event
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.android.torronor.life.feature.billingcache.provider.EventProvider

class DbWalletEventProvider(
    val db: BillingCacheDatabase
) : EventProvider {

    override fun getEvent(eventId: String, langId: Int): Single<List<Event>> {
        return db.eventDao().getEvent(EventScope.WALLET, eventId, langId)
    }

    override fun getEvents(langId: Int): Single<List<Event>> {
        return db.eventDao().getEvents(EventScope.WALLET, langId)
    }

    override fun getMainEvents(langId: Int): Single<List<Event>> {
        return db.eventDao().getMainEvents(EventScope.WALLET, langId)
    }

    override fun updateEvents(events: List<Event>): Completable {
        // copy leaves the caller's events unchanged; an event passed in with any other scope is
        // stored as WALLET.
        return db.eventDao().updateEvents(events.map {
            it.copy(scope = EventScope.WALLET)
        })
    }

    override fun deleteMissingEvents(existingEventIds: List<String>, langId: Int): Completable {
        // The DAO takes the scope first and the id list last, in a different order from this
        // method's parameters.
        return db.eventDao().deleteMissingEvents(EventScope.WALLET, langId, existingEventIds)
    }
}
