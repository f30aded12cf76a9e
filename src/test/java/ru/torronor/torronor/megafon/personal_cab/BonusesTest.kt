package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.BonusHistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.BonusMainViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.TurnOnBonusViewModel

/** Bonuses: the balance, a pack bought with them as a gift to a number, and the history showing it. */
@RunWith(RobolectricTestRunner::class)
class BonusesTest {

    @Test
    fun aBonusPackIsGivenAndTheBalanceAndHistoryFollow() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000103")

        val main = BonusMainViewModel(app)
        main.requestBonus("BonusesFragment")
        val before = CabinetSession.await("the bonuses", { main.bonusValue.value }).bonusAmount!!.toInt()
        val pack = main.bonusValue.value!!.accessiblePlPacks!!.internet!!.first().items!!.first()

        val turnOn = TurnOnBonusViewModel(app)
        turnOn.dialedNumber.value = "+992900000999"
        turnOn.turnOnPlPack(pack.packId!!, "TurnOnBonusBottomSheetDialog")
        CabinetSession.await("the exchange", { turnOn.turnOnPlPackResponse.value })

        main.bonusValue.value = null
        main.requestBonus("BonusesFragment")
        val after = CabinetSession.await("the new balance", { main.bonusValue.value }).bonusAmount!!.toInt()
        assertEquals(before - pack.price!!, after)

        val history = BonusHistoryViewModel(app)
        history.requestBonusHistoryRoot()
        val items = CabinetSession.await("the bonus history", { history.bonusHistory.value }).flatMap { it.items }
        assertEquals("+992900000999", items.single().receiver)
    }

    @Test
    fun aGiftNumberIsCheckedBeforeItIsSent() {
        val model = TurnOnBonusViewModel(RuntimeEnvironment.getApplication())
        assertTrue(model.isDialedNumberCorrect("+992901234567"))
        assertTrue(model.isDialedNumberCorrect("901234567"))
        assertFalse(model.isDialedNumberCorrect("92901234567"))
        assertFalse(model.isDialedNumberCorrect(null))
    }
}
