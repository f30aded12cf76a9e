package ru.torronor.torronor.megafon.service

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaPaymentViewModel
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** Car insurance over the backends' stand-in: a policy bought in the five steps stands among my policies, and paid from the wallet it waits for its inspection. */
@RunWith(RobolectricTestRunner::class)
class BimaTest {
    @Test
    fun aPolicyBoughtWithAPromoCodeIsAmongMyPolicies() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000602")
        val model = BimaViewModel(app)
        model.getBimaProductTariff("ICI_P1", "LIFE10")
        val year = CabinetSession.await("the tariff", { model.bimaProductTariffResponse.value }).info.first { it.key == "year" }

        model.apply {
            programCode.value = "ICI_P1"; promoCode.value = "LIFE10"; periodicityPayment.value = year.key; amount.value = year.prizeForPayment
            markCar.value = "Toyota"; modelCar.value = "Camry"; yearCar.value = 2018; gosNumber.value = "1234AB01"
            type = "passport"; series = "A"; number = "1234567"; issueDate = "2015-04-01"; placeIssue = "Dushanbe"; tin = "123456789"
            lastName = "Karimov"; firstName = "Anvar"; birthDate = "1990-05-01"; gender = "M"; resident = "1"
            createPolicy()
        }
        val session = CabinetSession.await("the policy", { model.createPolicyResponse.value }).sessionD

        model.getOrdersBima()
        val policy = CabinetSession.await("my policies", { model.ordersBimaResponse.value }).single().mainInfo!!
        assertEquals(session, policy.sessionId)
        assertEquals(year.prizeForPayment, policy.amount)
        assertEquals("Toyota Camry, 1234AB01", policy.carInfo)

        val payment = BimaPaymentViewModel(app).apply {
            sessionId = policy.sessionId; receiptId = policy.recIdPayment?.toString(); policyNumber = policy.policyNumber
            paymentAmount.value = policy.amount!! / 100.0
            currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
            paymentBima()
        }
        assertEquals(1, CabinetSession.await("the payment", { payment.paymentBimaResponse.value }).result)
        model.ordersBimaResponse.value = null
        model.getOrdersBima()
        assertEquals("Waiting", CabinetSession.await("my policies again", { model.ordersBimaResponse.value }).single().mainInfo!!.status)
    }
}
