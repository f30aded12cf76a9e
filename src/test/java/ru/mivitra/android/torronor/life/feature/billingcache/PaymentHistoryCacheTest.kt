/*
 * Checks DbPaymentHistoryProvider over a BillingCacheDatabase: which stored payment the sync
 * resumes from, and how the home screen's latest payments fall back to the wallet history. Four
 * payments are written, the three queries are checked, then a separate main history is written and
 * both lists are read again. Every database call runs through io, so it happens on an io thread
 * with the test blocking for the result.
 */
package ru.mivitra.android.torronor.life.feature.billingcache

import android.app.Application
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.android.torronor.life.feature.billingcache.db.BillingCacheDatabase
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory
import ru.mivitra.android.torronor.life.feature.billingcache.provider.db.DbPaymentHistoryProvider

/**
 * The payment history cache that the finances' sync resumes from: the first payment still in
 * processing (state 1), else the last completed one (state 2); the home screen's latest payments
 * fall back to the wallet's while it has none of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentHistoryCacheTest {

    /**
     * Runs block on the io scheduler and waits for it. T is non-null because fromCallable signals
     * an error when the callable returns null.
     */
    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun syncPointAndHomeFallback() {
        val db = BillingCacheDatabase.getInstance(RuntimeEnvironment.getApplication(), "billing_cache.db", true)
        val provider = DbPaymentHistoryProvider(db.paymentHistoryDao()!!)
        io {
            // States alternate 2, 1, 1, 2 with dates rising from 1000 to 4000, so both queries
            // have more than one candidate.
            provider.updatePaymentHistory(listOf(
                PaymentHistory(transaction = "t1", date = 1000, state = 2),
                PaymentHistory(transaction = "t2", date = 2000, state = 1),
                PaymentHistory(transaction = "t3", date = 3000, state = 1),
                PaymentHistory(transaction = "t4", date = 4000, state = 2),
            ))
        }
        fun List<PaymentHistory>.ids() = map { it.transaction }
        // Of the two processing payments, t2 at 2000 wins over t3 at 3000: the earliest is chosen.
        assertEquals(listOf("t2"), io { provider.getFirstProcessingPayment().blockingGet() }.ids())
        // t4 at 4000 is the newest completed payment.
        assertEquals(listOf("t4"), io { provider.getLastPayment().blockingGet() }.ids())
        // With no main history yet, the fallback lists only completed payments, newest first; t2
        // and t3 are left out.
        assertEquals(listOf("t4", "t1"), io { provider.getMainLatestPayments(5).blockingGet() }.ids())

        io { provider.updateMainPaymentHistory(listOf(PaymentHistory(transaction = "h1", date = 500, state = 2))) }
        // Once a main history exists it replaces the fallback, even though h1 at 500 is older than
        // every wallet payment.
        assertEquals(listOf("h1"), io { provider.getMainLatestPayments(5).blockingGet() }.ids())
        // Writing the main history leaves the wallet's own latest list unchanged.
        assertEquals(listOf("t4", "t1"), io { provider.getLatestPayments(5).blockingGet() }.ids())
    }
}
