/*
 * Fetches the main payment history from the finances API and unwraps the response. It converts
 * each API item into a PaymentHistory, sorts the items newest first and keeps at most upTo of
 * them. When no API instance is available, it emits an empty list.
 */
package ru.mivitra.life.recentevents

import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory
import ru.mivitra.finances.interactors.transformations.toPaymentHistoryItem
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiPaymentItem
import ru.mivitra.finances.retrofit.api.ApiPaymentsList
import ru.mivitra.life.di.FinancesApiProvider

class PaymentHistoryFinApiProvider(
    finApiProvider: FinancesApiProvider
) : PaymentHistoryNetworkProvider {

    /**
     * This is resolved once at construction, so a null here makes every call return an empty list.
     */
    private val finServerApi: FinancesApi? = finApiProvider.provide()

    override fun getLatestPayments(upTo: Int): Single<List<PaymentHistory>> {
        return finServerApi
            ?.getPaymentsHistoryMain()
            ?.flatMap(FinApiRxUtils::transformFinApiResponse)
            ?.map { it.result as ApiPaymentsList }
            ?.map { it.history }
            ?.map {
                // Sorting comes before limit so that the newest dates survive; for example, five
                // items with upTo 3 keep the three latest.
                it.asSequence()
                    .map(ApiPaymentItem::toPaymentHistoryItem)
                    .sortedByDescending { payment -> payment.date }
                    .toList()
                    .limit(upTo)
            } ?: Single.just(emptyList())
    }
}
