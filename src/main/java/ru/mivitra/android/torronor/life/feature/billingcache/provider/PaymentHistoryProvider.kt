/*
 * Declares payment history cache operations: two list writers that return nothing, reads returned
 * as Singles of lists (even one-payment lookups such as the last payment), a date-range query and
 * a Completable bulk delete.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory

interface PaymentHistoryProvider {

    fun updatePaymentHistory(payments: List<PaymentHistory>)

    fun updateMainPaymentHistory(payments: List<PaymentHistory>)

    fun getFirstProcessingPayment(): Single<List<PaymentHistory>>

    fun getPaymentHistory(startDate: Long, endDate: Long): Single<List<PaymentHistory>>

    fun deleteAllHistory(): Completable

    fun getLastPayment(): Single<List<PaymentHistory>>

    fun getLatestPayments(count: Int): Single<List<PaymentHistory>>

    /**
     * Counterpart of getLatestPayments for the main set that updateMainPaymentHistory writes.
     */
    fun getMainLatestPayments(count: Int): Single<List<PaymentHistory>>

}
