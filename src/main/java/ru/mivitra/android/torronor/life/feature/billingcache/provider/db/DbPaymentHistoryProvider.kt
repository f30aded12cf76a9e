/*
 * Keeps wallet and home payment histories through one DAO, separating them by a
 * PaymentHistoryScope argument. Reads for date ranges, processing, last and latest payments always
 * pass WALLET. updateMainPaymentHistory replaces the HOME set by deleting it and then writing
 * HOME-tagged copies. getMainLatestPayments reads HOME first and switches to the WALLET query only
 * when HOME yields an empty list.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.provider.db

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.android.torronor.life.feature.billingcache.dao.PaymentHistoryDao
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistoryScope
import ru.mivitra.android.torronor.life.feature.billingcache.provider.PaymentHistoryProvider

class DbPaymentHistoryProvider(
    private val paymentHistoryDao: PaymentHistoryDao
) : PaymentHistoryProvider {

    override fun getPaymentHistory(startDate: Long, endDate: Long): Single<List<PaymentHistory>> {
        return paymentHistoryDao.getPaymentHistory(startDate, endDate, PaymentHistoryScope.WALLET)
    }

    /**
     * Writes the list as given, keeping the scope each item already carries; nothing here retags
     * it as WALLET.
     */
    override fun updatePaymentHistory(payments: List<PaymentHistory>) {
        paymentHistoryDao.updatePaymentHistory(payments)
    }

    override fun updateMainPaymentHistory(payments: List<PaymentHistory>) {
        // The delete must come first so HOME payments missing from the new list do not remain next
        // to the fresh ones.
        paymentHistoryDao.deleteMainHistory()
        // copy leaves the caller's objects untouched and sets HOME on the copies that are written.
        paymentHistoryDao.updatePaymentHistory(payments.map {
            it.copy(scope = PaymentHistoryScope.HOME)
        })
    }

    override fun getFirstProcessingPayment(): Single<List<PaymentHistory>> {
        return paymentHistoryDao.getFirstProcessingPayment(PaymentHistoryScope.WALLET)
    }

    override fun deleteAllHistory(): Completable = paymentHistoryDao.deleteAllHistory()

    override fun getLastPayment(): Single<List<PaymentHistory>> {
        return paymentHistoryDao.getLastPayment(PaymentHistoryScope.WALLET)
    }

    override fun getLatestPayments(count: Int): Single<List<PaymentHistory>> {
        return paymentHistoryDao.getLatestPayments(count, PaymentHistoryScope.WALLET)
    }

    // Falls back to wallet payments when no home payments are stored
    override fun getMainLatestPayments(count: Int): Single<List<PaymentHistory>> {
        // filter turns an empty HOME list into an empty Maybe, which switchIfEmpty replaces with
        // the WALLET query; with count 3 and no HOME rows, up to 3 wallet payments come back.
        return paymentHistoryDao.getLatestPayments(count, PaymentHistoryScope.HOME)
            .filter { it.isNotEmpty() }
            .switchIfEmpty(paymentHistoryDao.getLatestPayments(count, PaymentHistoryScope.WALLET))
    }

}
