/*
 * Room DAO for cached events keyed by scope and language, read back as RxJava Singles ordered by
 * date. updateEvents upserts by replacing conflicting rows. deleteMissingEvents then prunes rows
 * of the same scope and language whose event_id is not in the given list, so together the two
 * calls mirror a fresh list of events.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Completable
import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.Event
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope

@Dao
interface EventDao {

    /**
     * Получить только основные события (без дочерних)
     */
    @Query("SELECT * FROM events WHERE scope = :scope AND parent_id IS NULL AND lang = :langId ORDER BY date DESC")
    fun getMainEvents(scope: EventScope, langId: Int): Single<List<Event>>

    /**
     * Unlike getMainEvents, this also returns child events, and it sorts them by ascending date.
     */
    @Query("SELECT * FROM events WHERE scope = :scope AND lang = :langId ORDER BY date")
    fun getEvents(scope: EventScope, langId: Int): Single<List<Event>>

    /**
     * Returns a list rather than a single row, so no match gives an empty list instead of an
     * error.
     */
    @Query("SELECT * FROM events WHERE scope = :scope AND lang = :langId AND event_id = :eventId ORDER BY date")
    fun getEvent(scope: EventScope, eventId: String, langId: Int): Single<List<Event>>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateEvents(events: List<Event>): Completable

    /**
     * Удалить события скоупа и языка, которые есть в БД, но отсутствуют в списке
     */
    @Query("DELETE FROM events WHERE scope = :scope AND lang = :langId AND event_id NOT IN (:existingEventIds)")
    fun deleteMissingEvents(scope: EventScope, langId: Int, existingEventIds: List<String>): Completable

    /**
     * Removes the row whose primary key matches the given event; the other fields are not
     * compared.
     */
    @Delete
    fun deleteEvent(event: Event): Completable

}
