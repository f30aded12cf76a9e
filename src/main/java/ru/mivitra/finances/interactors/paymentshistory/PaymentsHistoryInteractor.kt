/*
 * Keeps a local payment history store in step with the finance API and reads it back as view
 * models. Both updateData variants request a date range from the API, unwrap the response, map
 * each API payment to a storage item, pass the list to the provider and emit true. Any failure
 * along that chain becomes false, and the work is subscribed on the io scheduler. The no-argument
 * variant takes its start date from the store itself, while loadData only reads stored entries for
 * a range and converts them.
 */
package ru.mivitra.finances.interactors.paymentshistory

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory
import ru.mivitra.android.torronor.life.feature.billingcache.provider.PaymentHistoryProvider
import ru.mivitra.finances.interactors.transformations.Converter
import ru.mivitra.finances.interactors.transformations.Transformator
import ru.mivitra.finances.interactors.transformations.toPaymentHistoryItem
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApiService
import ru.mivitra.finances.retrofit.api.ApiPaymentsList
import timber.log.Timber

class PaymentsHistoryInteractor(private val provider: PaymentHistoryProvider) {

    companion object {

        /**
         * Used as the request start when the store has neither a processing payment nor a last
         * payment; both constants use the same pattern as PaymentHistoryModel.dateFormatter
         * output.
         */
        const val DEFAULT_START_DATE = "01.01.2000 00:00:00"
        const val DEFAULT_END_DATE = "01.01.2070 00:00:00"
    }

    /**
     * Syncs from the earliest payment still processing, or else from the last stored payment, up
     * to DEFAULT_END_DATE.
     */
    fun updateData(): Single<Boolean> {
        return provider.getFirstProcessingPayment()
                .filter { payments ->
                    payments.isNotEmpty()
                }
                .switchIfEmpty(provider.getLastPayment())
                .map { payments ->
                    Timber.tag("PAY_HISTORY").d("flatMap date payments.size=${payments.size}")
                    // Reached only when the last-payment query also returned an empty list.
                    if (payments.isEmpty()) {
                        DEFAULT_START_DATE
                    } else {
                        // A null date throws here, and onErrorReturn turns that into false.
                        PaymentHistoryModel.dateFormatter.format(payments[0].date!!)
                    }
                }
                .flatMap { startDate ->
                    Timber.tag("PAY_HISTORY").d("flatMap date $startDate")
                    FinancesApiService.getInstance()
                            .api
                            .getPaymentsHistory(
                                    startDate,
                                    DEFAULT_END_DATE
                            )
                }
                .flatMap { response ->
                    FinApiRxUtils.transformFinApiResponse(response)
                }
                .map { response ->
                    response.result as ApiPaymentsList
                }
                .map { paymentsList ->
                    paymentsList.history
                            .map { payment -> payment.toPaymentHistoryItem }
                }
                .map { paymentHistores ->
                    provider.updatePaymentHistory(paymentHistores)
                    // Emitted only after updatePaymentHistory returns without throwing.
                    true
                }
                .onErrorReturn { false }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Epoch-millisecond bounds are formatted with the same formatter before the request.
     */
    fun updateData(startDate: Long, endDate: Long): Single<Boolean> {
        val startDateFormatted = PaymentHistoryModel.dateFormatter.format(startDate)
        val endDateFormatted = PaymentHistoryModel.dateFormatter.format(endDate)
        Timber.tag("PAY_HISTORY").d("updateData($startDateFormatted, $endDateFormatted)")
        return FinancesApiService.getInstance()
                .api
                .getPaymentsHistory(
                        startDateFormatted,
                        endDateFormatted
                )
                .flatMap { response ->
                    FinApiRxUtils.transformFinApiResponse(response)
                }
                .map { response ->
                    response.result as ApiPaymentsList
                }
                .map { paymentsList ->
                    paymentsList.history
                            .map { payment -> payment.toPaymentHistoryItem }
                }
                .map { paymentHistores ->
                    provider.updatePaymentHistory(paymentHistores)
                    true
                }
                .onErrorReturn { false }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Reads only the provider, with no network call, and maps each PaymentHistory through
     * PaymentHistoryModel.from.
     */
    fun loadData(
            startDate: Long,
            endDate: Long
    ): Single<List<PaymentHistoryModel>> {
        return provider.getPaymentHistory(startDate, endDate)
                .map { paymentHistories ->
                    Converter.convertList(
                            paymentHistories,
                            Transformator<PaymentHistory, PaymentHistoryModel> { x -> PaymentHistoryModel.from(x) }
                    )
                }
    }

}
