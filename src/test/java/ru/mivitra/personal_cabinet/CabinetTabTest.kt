package ru.mivitra.personal_cabinet

import backend.standin.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.life.ui.MainActivity
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen

/** The messenger main screen's cabinet tab: the subscriber's overview, and a page of the cabinet from it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CabinetTabTest {

    /** The cabinet tab of the messenger's main screen, signed in as [me]. */
    private fun cabinetTab(me: String): Screen {
        BackendServer.start()
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, me)
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.idle()
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_cabinet
        screen.until("the cabinet") { it.contains("+$me") && it.contains("#tv_bonuses \"250,00\"") }
        return screen
    }

    private fun Screen.until(what: String, done: (String) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done(text())) {
            if (System.currentTimeMillis() > end) error("timed out waiting for $what:\n${text()}")
            idle(200)
        }
    }

    @Test
    fun theCabinetTabShowsTheBalancesAndOpensTheTariff() {
        val screen = cabinetTab("992900000331")
        screen.step("click:My tariff")
        screen.until("the tariff") { it.contains("MyTariffFragment") && it.contains("#mlpc_fragment_my_tariff_main_info_header \"Basic\"") }
    }
}
