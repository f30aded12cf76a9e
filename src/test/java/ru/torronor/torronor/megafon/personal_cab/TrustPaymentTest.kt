package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.trust_payment.TrustPaymentViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/** Trust payment: the limit offered, an amount over it refused, one within it taken and shown, then cancelled. */
@RunWith(RobolectricTestRunner::class)
class TrustPaymentTest {

    private fun shown(): TrustPaymentViewModel {
        val trust = TrustPaymentViewModel(RuntimeEnvironment.getApplication())
        trust.getTrustPayment("TrustPaymentFragment")
        CabinetSession.await("the trust payment", { trust.getTrustPaymentRequestStatus.value }) { it == ReqStatus.FINISHED }
        return trust
    }

    @Test
    fun aPaymentWithinTheLimitIsTakenThenCancelled() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900000901")
        val offer = shown()
        val limit = (offer.maxAmount.value!! * 100).toInt()

        offer.createTrustPayment(limit + 100)
        CabinetSession.await("the refusal", { offer.createTrustPaymentError.value })
        offer.createTrustPayment(limit)
        CabinetSession.await("the payment taken", { offer.createTrustPaymentResult.value })
        assertEquals(limit, shown().credit)

        offer.repealTrustPayment()
        CabinetSession.await("the payment cancelled", { offer.repealTrustPaymentResult.value })
        assertNull(shown().credit)
    }
}
