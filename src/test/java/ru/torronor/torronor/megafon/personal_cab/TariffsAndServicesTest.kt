package ru.torronor.torronor.megafon.personal_cab

import android.os.Bundle
import kotlinx.coroutines.runBlocking
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.pin.navGraph
import ru.torronor.torronor.megafon.pin.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.ConstructorViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffsNewViewModel

/** Tariffs (list, change, the constructor) and services (accessible, turn on, own ones turned off), and the charges they leave in the history; on the screens a tariff is chosen from the list and changed from its page. */
@RunWith(RobolectricTestRunner::class)
class TariffsAndServicesTest {

    @Test
    fun aTariffIsChangedAndAServiceTurnedOnAndTheHistoryShowsBothCharges() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000102")

        val tariffs = TariffsNewViewModel(app)
        tariffs.requireTariffs()
        val list = CabinetSession.await("the tariffs", { tariffs.tariffsResult.value })
        val other = list.accessible.minByOrNull { it.priceValue!!.toDouble() }!!
        assertTrue(list.rateplane!!.rtplId != other.rtplId)

        tariffs.changeUserTariff(other.rtplId, "AboutTariffFragment", false)
        CabinetSession.await("the change", { tariffs.changeTariffResponse.value })
        tariffs.requireTariffs()
        CabinetSession.await("the new tariff", { tariffs.tariffsResult.value }) { it.rateplane?.rtplId == other.rtplId }

        val services = ServiceViewModel(app)
        services.requestAccessibleService("ServicesFragment")
        val service = CabinetSession.await("the services", { services.accessibleServices.value })
            .flatten().flatMap { it.services }.first()
        val turnedOn = runBlocking { services.turnOnService(ItemBody(service.packId), "AboutAccessibleServiceFragment") }
        assertNotNull(turnedOn.data)
        // A service already on is refused.
        val again = runBlocking { services.turnOnService(ItemBody(service.packId), "AboutAccessibleServiceFragment") }
        assertEquals(null, again.data)

        // What the balance no longer covers is offered as a trust payment instead of an error.
        val dearest = list.accessible.maxByOrNull { it.priceValue!!.toDouble() }!!
        tariffs.changeUserTariff(dearest.rtplId, "AboutTariffFragment", false)
        CabinetSession.await("the trust payment offer", { tariffs.isTrustPaymentBottomSheetShow.value }) { it }
        assertEquals(null, tariffs.changeTariffError.value)

        val history = HistoryViewModel(app)
        history.requireHistoryDays("HistoryFragment")
        val sim = CabinetSession.await("the history", { history.historyDaysSim.value })
        assertEquals(2, sim.historyDays.flatMap { it.items }.size)
    }

    @Test
    fun theConstructorsChoiceIsPricedAndBecomesTheTariff() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000103")
        val constructor = ConstructorViewModel(app)
        constructor.getConstructorCombination2()
        val choices = CabinetSession.await("the choices", { constructor.getCombination2Response.value })
        constructor.selectService = choices.addServices.last().id!!
        constructor.selectVoice = choices.voiceVol.last()
        constructor.selectGprs = choices.gprsVol.first()
        constructor.selectSms = choices.smsVol.first()
        constructor.getConstructor2Price()
        // 10 + 600 minutes at 5 a hundred + 1 GB at 3 + the night internet's 10
        assertEquals("53.00", CabinetSession.await("the price", { constructor.getConstructor2PriceResponse.value }))

        constructor.turnOnConstructor2(false)
        CabinetSession.await("the order", { constructor.turnOnConstructor2Response.value })
        val home = HomeViewModel(app)
        home.requestMainData("HomeFragment")
        val main = CabinetSession.await("the new remains", { home.mainData.value })
        assertEquals("Конструктор", main.rtplName)
        assertEquals("47.00", main.balance)
    }

    @Test
    fun anOwnServiceIsTurnedOff() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000104")
        val services = ServiceViewModel(app)
        services.requestUserServices("ServicesFragment")
        val own = CabinetSession.await("the own services", { services.userServices.value?.services }).single()
        assertNotNull(runBlocking { services.turnOffService(ItemBody(own.packId), "UserServicesFragment") }.data)
        services.userServices.value = null
        services.requestUserServices("ServicesFragment")
        CabinetSession.await("no own services", { services.userServices.value?.services }) { it.isEmpty() }
    }

    @Test
    fun aTariffChosenFromTheListIsChangedFromItsPage() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000106")
        val (screen, nav) = navGraph(R.xml.home_nav_graph, R.id.tariffsParentFragment, Bundle())
        screen.step("click:${app.getString(R.string.accessible_keyword)}")
        screen.until("the tariffs") { screen.find("Life M") != null }
        screen.step("click:Life M")
        screen.until("the tariff's page") { nav.currentDestination?.id == R.id.aboutTariffFragment }
        screen.step("click:button")
        // the confirmation sheet's own button
        screen.step("click:button")
        screen.until("the change") { screen.find("Тариф Life M подключён") != null }
        val tariffs = TariffsNewViewModel(app)
        tariffs.requireTariffs()
        assertEquals("Life M", CabinetSession.await("the tariffs", { tariffs.tariffsResult.value }).rateplane?.name)
    }
}
