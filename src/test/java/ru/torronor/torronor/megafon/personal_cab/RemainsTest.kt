package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.RemainsRoot
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.international_calls.InternationalCallsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.ExchangeMinToMbViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.GiveMegabytesViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.santa.SantaViewModel
import ru.torronor.torronor.megafon.utills.Resource

/** Remains and packs, the minutes-for-megabytes exchange, a gift of megabytes, Santa and call rates. */
@RunWith(RobolectricTestRunner::class)
class RemainsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun RemainsViewModel.load(what: String, done: (RemainsRoot) -> Boolean): RemainsRoot {
        requestRemainsRoot(false, "RemainsFragment")
        return CabinetSession.await(what, { remainsRoot.value }, done)
    }

    @Test
    fun aPackBoughtShowsAmongOwnPacksAndCancellingRemovesIt() {
        CabinetSession.signIn(app, "+992900000201")
        val remains = RemainsViewModel(app)
        val pack = remains.load("the packs") { true }.accessible!!.internet.first()

        remains.turnOnPack(ItemBody(pack.packId))
        CabinetSession.await("the pack turned on", { remains.packServiceTurnOnOffResult.value as? Resource.Success })
        val bought = remains.load("the pack among own packs") { it.own!!.internet.size == 2 }.own!!.internet.last()
        assertEquals(pack.packId, bought.packId)

        val cancel = bought.cancelInfo!!
        remains.turnOffPackAnulirovat("RemainsFragment", cancel.packId!!, cancel.traceNumber!!, cancel.numberHistory!!)
        CabinetSession.await("the cancellation", { remains.turnOffPackAnulirovatResult.value })
        remains.load("the pack gone") { it.own!!.internet.size == 1 }
    }

    @Test
    fun minutesGoToMegabytesAndMegabytesToAnotherNumber() {
        CabinetSession.signIn(app, "+992900000202")
        val exchange = ExchangeMinToMbViewModel(app)
        exchange.getLimitExchangeMin()
        val limits = CabinetSession.await("the exchange limits", { exchange.getLimitExchangeMinResponse.value })
        exchange.minuteVolume.value = limits.minExchange!! * 2
        exchange.getExchangeMin()
        CabinetSession.await("the exchange", { exchange.getExchangeMinResponse.value })

        val gift = GiveMegabytesViewModel(app)
        gift.receiver.value = "900000999"
        gift.giftDiscount()
        val bounds = CabinetSession.await("the gift limits", { gift.giftDiscountResponse.value })
        gift.volume.value = bounds.minPassover
        gift.postGiftDiscount()
        CabinetSession.await("the gift", { gift.postGiftDiscountResponse.value })

        val own = RemainsViewModel(app).load("the remains") { true }.own!!
        val minutes = own.minutes.first()
        val internet = own.internet.first()
        assertEquals(minutes.initialVolume!!.toDouble() - limits.minExchange!! * 2, minutes.restVolume!!.toDouble(), 0.001)
        assertEquals(
            internet.initialVolume!!.toDouble() + limits.minExchange!! * 2 * limits.megabytesPerMinute!! - bounds.minPassover!!,
            internet.restVolume!!.toDouble(), 0.001
        )
    }

    @Test
    fun santaSendsAGreetingOnlyAfterRegistration() {
        CabinetSession.signIn(app, "+992900000203")
        val santa = SantaViewModel(app)
        santa.sendSantaMessage(1, "900000999")
        assertNotNull(CabinetSession.await("the refusal", { santa.sendSantaMessageError.value }))

        santa.registerDiscount()
        CabinetSession.await("the registration", { santa.registerDiscountResult.value })
        santa.sendSantaMessage(3, "900000999")
        CabinetSession.await("the greeting", { santa.sendSantaMessageResult.value })
    }

    @Test
    fun callRatesLoad() {
        CabinetSession.signIn(app, "+992900000204")
        val calls = InternationalCallsViewModel(app)
        calls.getInternationalCalls()
        val rates = CabinetSession.await("the rates", { (calls.internationalCallsResult.value as? Resource.Success)?.data?.data })
        assertTrue(rates.any { it.prefix_code == "7" })
    }
}
