/*
 * Room DAO over cached payment history, filtered by scope. Reads return Singles of lists, inserts
 * replace conflicting rows, and deletes cover either one scope or the whole table. Two queries
 * select rows by an extreme date within a set of statuses: the earliest still-processing payment
 * and the latest successful one.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Single

import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistoryScope

@Dao
interface PaymentHistoryDao {

    /**
     * Both bounds are inclusive, so a payment dated exactly at startDate or endDate is included.
     * Rows come back with the highest challenge_id first.
     */
    @Query("SELECT * FROM payment_history WHERE date >= :startDate AND date <= :endDate AND scope = :scope " +
            "ORDER BY challenge_id DESC")
    fun getPaymentHistory(startDate: Long, endDate: Long, scope: PaymentHistoryScope): Single<List<PaymentHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updatePaymentHistory(payments: List<PaymentHistory>)

    // Удаление истории платежей с указанным scope
    @Query("DELETE FROM payment_history WHERE scope = :scope")
    fun deleteMainHistory(scope: PaymentHistoryScope = PaymentHistoryScope.HOME): Completable
    
    @Query("DELETE FROM payment_history")
    fun deleteAllHistory(): Completable

    /**
     * The subquery finds the earliest date among verification, moderation and in-progress rows of
     * the scope. The outer query then returns every such row on that date. Ties therefore give
     * several rows, and no match gives an empty list. Example: processing rows dated 5, 7 and 5
     * return the two rows dated 5.
     */
    @Query("""
        SELECT * FROM payment_history
        WHERE date = (
            SELECT MIN(date)
            FROM payment_history
            WHERE status IN ('STATUS_VERIFICATION', 'STATUS_MODERATION', 'STATUS_INPROGRESS')
            AND scope = :scope
        )
        AND status IN ('STATUS_VERIFICATION', 'STATUS_MODERATION', 'STATUS_INPROGRESS')
        AND scope = :scope
        ORDER BY date ASC
    """)
    fun getFirstProcessingPayment(scope: PaymentHistoryScope): Single<List<PaymentHistory>>

    // Последний успешный платёж
    @Query("""
        SELECT * FROM payment_history
        WHERE date = (
            SELECT MAX(date)
            FROM payment_history
            WHERE status IN ('STATUS_SUCCESS', 'STATUS_PAYED')
            AND scope = :scope
        )
        AND status IN ('STATUS_SUCCESS', 'STATUS_PAYED')
        AND scope = :scope
        ORDER BY date DESC
    """)
    /**
     * Follows the same pattern, but takes the latest date among success and payed rows, so every
     * successful row sharing that date is returned.
     */
    fun getLastPayment(scope: PaymentHistoryScope): Single<List<PaymentHistory>>

    /**
     * Returns at most count successful rows, newest first. If fewer exist, the list is simply
     * shorter.
     */
    @Query("""
        SELECT * FROM payment_history
        WHERE status IN ('STATUS_SUCCESS', 'STATUS_PAYED')
        AND scope = :scope
        ORDER BY date DESC
        LIMIT :count
    """)
    fun getLatestPayments(count: Int, scope: PaymentHistoryScope): Single<List<PaymentHistory>>

}
