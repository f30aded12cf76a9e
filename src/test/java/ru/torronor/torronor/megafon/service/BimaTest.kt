package ru.torronor.torronor.megafon.service

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import backend.standin.WalletEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.bima.fragment.BimaStartFragmentDirections
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaPaymentViewModel
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** Car insurance over the backends' stand-in: how it works; a policy bought in the five steps with a promo code is paid from the wallet at its price, and an erased amount is not paid; the model search keeps to the chosen make; my policy's page asks for the car's photos. */
@RunWith(RobolectricTestRunner::class)
// a tall screen: the lists lay out every row
@Config(qualifiers = "w411dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class BimaTest {
    /** From the start screen through the programmes and the tariffs (with [promoCode] applied, when given) to step 3, the make Toyota chosen and its models shown. */
    private fun walkToTheModels(shown: Pair<Screen, NavController>, promoCode: String? = null) {
        val screen = shown.first
        screen.step("click:button1")
        shown.at(R.id.bimaFragment)
        screen.step("click:button")
        shown.at(R.id.bimaStep1Fragment)
        // Each step's button is clicked only once it is enabled, the wait standing for that step's
        // data having loaded.
        screen.await("the programmes") { screen.find("button")?.isEnabled == true }
        screen.step("click:button")
        shown.at(R.id.bimaStep2Fragment)
        screen.await("the tariffs") { screen.find("button")?.isEnabled == true }
        // With no promoCode the promo sheet is never opened.
        if (promoCode != null) {
            // a promo code entered on its sheet: the tariffs come again at its price
            screen.step("click:promocode_container")
            screen.step("type:editText=$promoCode")
            screen.step("click:button_apply")
            // The sheet's container being gone and the button enabled again together mark the
            // repriced tariffs.
            screen.await("the tariffs at the promo price") { screen.find("promocode_container") == null && screen.find("button")?.isEnabled == true }
        }
        screen.step("click:button")
        shown.at(R.id.bimaStep3Fragment)
        screen.await("the makes") { screen.find("Toyota") != null }
        screen.step("click:Toyota")
        screen.await("the models") { screen.find("Camry") != null }
    }

    @Test
    fun howItWorksAnswersAQuestion() {
        val shown = serviceGraph(R.xml.bima_nav_graph, "+992900000631")
        val screen = shown.first
        screen.step("click:button1")
        shown.at(R.id.bimaFragment)
        screen.step("click:how_it_works")
        shown.at(R.id.bimaHowItWorkFragment)
        screen.await("the questions") { screen.find("How is the car inspected?") != null }
        screen.step("click:How is the car inspected?")
        screen.await("the answer") { screen.find("Upload photos of the car from the order page.") != null }
    }

    @Test
    fun aPolicyIsBoughtInTheFiveStepsAndPaidFromTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        // The wallet sign-in provides the payment ways, and the graph is then opened with a null
        // phone.
        WalletSession.signInWithPaymentWays(app, "+992900000632")
        val shown = serviceGraph(R.xml.bima_nav_graph, null)
        val screen = shown.first
        // with a promo code: the tariffs come again at 10% off
        walkToTheModels(shown, promoCode = "LIFE10")
        screen.step("click:Camry")
        // The year picker is confirmed with ok_button without changing its value.
        screen.step("click:year_of_car_text")
        screen.step("click:ok_button")
        screen.step("click:button")
        shown.at(R.id.bimaStep4Fragment)
        screen.step("type:edit_text=1234AB01")
        screen.step("click:button")
        shown.at(R.id.bimaStep5Fragment)
        // the citizenship shows Tajikistan, and its search chooses another country
        assertEquals("Tajikistan", (screen.find("resident_edit") as TextView).text.toString())
        screen.step("click:resident_edit")
        screen.step("click:Tajikistan")
        // Each entry is id=value for a type step; dates are typed as day.month.year.
        for (field in listOf("last_name_edit=Karimov", "first_name_edit=Anvar", "date_of_birth_edit=01.05.1990", "series_edit=A12345678",
                "issue_date_edit=01.04.2015", "place_issue_edit=Dushanbe", "tin_edit=123456789")) screen.step("type:$field")
        screen.step("click:gender_edit")
        screen.step("click:linear_m")
        screen.step("click:button")
        shown.at(R.id.paymentBimaFragment)
        // The navigation argument amount is in hundredths, so 315000 is what the later wallet
        // payment has to cover.
        assertEquals(315000, shown.second.currentBackStackEntry!!.arguments!!.getInt("amount"))
        // The payment view is captured before the refused attempt so that WalletSession.pay can
        // use it after the wallet is funded.
        val payment = (screen.shown as AppCompatActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        // the new wallet's 500 TJS don't cover the 3 150 TJS: refused, with the server's message
        screen.step("click:button")
        // With the looper paused, the dialog is reached through ShadowDialog and its button
        // clicked directly to go on with the payment.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        screen.await("the refusal") { screen.find("Not enough money in the wallet") != null }
        WalletEndpoints.receive("+992900000632", 300_000)
        WalletSession.pay(payment)
        val model = BimaViewModel(app).apply { getOrdersBima() }
        // After payment, the single policy is listed with status Waiting; single fails if the
        // account holds more than one.
        assertEquals("Waiting", CabinetSession.await("my policy", { model.ordersBimaResponse.value }).single().mainInfo!!.status)
    }

    @Test
    fun theModelSearchFindsOnlyTheChosenMakesModels() {
        val shown = serviceGraph(R.xml.bima_nav_graph, "+992900000633")
        val screen = shown.first
        walkToTheModels(shown)
        // Typing C filters the models: Corolla must match, and Cobalt, which also starts with C,
        // must not appear under the chosen make.
        screen.step("type:edit_text=C")
        assertNotNull(screen.find("Corolla"))
        assertNull(screen.find("Cobalt"))
    }

    @Test
    fun anAmountErasedCannotBePaid() {
        WalletSession.signInWithPaymentWays(RuntimeEnvironment.getApplication(), "+992900000634")
        val shown = serviceGraph(R.xml.bima_nav_graph, null)
        val screen = shown.first
        // Navigates straight to payment; the first argument is the amount in hundredths, and the
        // others are passed as they stand.
        shown.second.navigate(BimaStartFragmentDirections.actionBimaStartFragmentToPaymentBimaFragment(315000, "1", null, null, 501, false, "", ""))
        shown.at(R.id.paymentBimaFragment)
        screen.await("the pay button") { screen.find("button")?.isEnabled == true }
        // An empty value erases the amount, after which the pay button must be disabled.
        screen.step("type:payment_amount=")
        assertFalse(screen.find("button")!!.isEnabled)
    }

    @Test
    fun aPolicyIsAmongMyPoliciesAndAsksForPhotos() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000602")
        val model = BimaViewModel(app)
        // Fetches programme ICI_P1's tariffs and keeps the one keyed year, whose prizeForPayment
        // becomes the policy amount.
        model.getBimaProductTariff("ICI_P1", null)
        val year = CabinetSession.await("the tariff", { model.bimaProductTariffResponse.value }).info.first { it.key == "year" }

        // Every field createPolicy sends is set first: programme, tariff, car and the holder's
        // document and person.
        model.apply {
            programCode.value = "ICI_P1"; periodicityPayment.value = year.key; amount.value = year.prizeForPayment
            markCar.value = "Toyota"; modelCar.value = "Camry"; yearCar.value = 2018; gosNumber.value = "1234AB01"
            type = "passport"; series = "A"; number = "1234567"; issueDate = "2015-04-01"; placeIssue = "Dushanbe"; tin = "123456789"
            lastName = "Karimov"; firstName = "Anvar"; birthDate = "1990-05-01"; gender = "M"; resident = "1"
            createPolicy()
        }
        // sessionD is the created policy's session, checked below against the listed policy's
        // sessionId.
        val session = CabinetSession.await("the policy", { model.createPolicyResponse.value }).sessionD

        model.getOrdersBima()
        val policy = CabinetSession.await("my policies", { model.ordersBimaResponse.value }).single().mainInfo!!
        assertEquals(session, policy.sessionId)
        assertEquals(year.prizeForPayment, policy.amount)
        // as the policies' row shows them
        assertEquals("Toyota Camry, 1234AB01", "${policy.carInfo}, ${policy.bodyNumber}")

        // Funds the wallet before paying the policy's amount, which is converted from hundredths
        // like the other payments.
        WalletEndpoints.receive("+992900000602", 300_000)
        val payment = BimaPaymentViewModel(app).apply {
            // A null recIdPayment leaves receiptId null through the safe call.
            sessionId = policy.sessionId; receiptId = policy.recIdPayment?.toString(); policyNumber = policy.policyNumber
            paymentAmount.value = policy.amount!! / 100.0
            currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
            paymentBima()
        }
        // The payment is expected to come back with result 1.
        assertEquals(1, CabinetSession.await("the payment", { payment.paymentBimaResponse.value }).result)
        // Cleared so the status is read from a fresh list and not the one fetched before paying.
        model.ordersBimaResponse.value = null
        model.getOrdersBima()
        assertEquals("Waiting", CabinetSession.await("my policies again", { model.ordersBimaResponse.value }).single().mainInfo!!.status)

        // its page asks for the car's photos, which the button opens in the browser
        val shown = serviceGraph(R.xml.bima_nav_graph, "+992900000602")
        val screen = shown.first
        screen.step("click:button_order")
        screen.await("my policy") { screen.find("order_list[0]") != null }
        screen.step("click:order_list[0]")
        shown.at(R.id.bimaAboutOrderFragment)
        screen.await("the photos' sheet") { (screen.find("title") as? TextView)?.text == "Upload photos of the car" }
        screen.step("click:button")
        // nextStartedActivity takes the intent the button started; its data must carry the
        // policy's number.
        val opened = shadowOf(screen.shown).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://docs.example/bima/photos?policy=${policy.policyNumber}", opened.dataString)
    }
}
