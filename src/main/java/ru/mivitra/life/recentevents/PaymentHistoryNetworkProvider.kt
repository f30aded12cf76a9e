/*
 * Contract for loading up to a given number of recent payments as a Single.
 */
package ru.mivitra.life.recentevents

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory

interface PaymentHistoryNetworkProvider {
    fun getLatestPayments(upTo: Int): Single<List<PaymentHistory>>
}
