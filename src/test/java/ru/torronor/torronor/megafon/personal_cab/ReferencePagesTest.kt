package ru.torronor.torronor.megafon.personal_cab

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until

/** The more tab's reference pages: the help by category, and the medical insurance policy. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReferencePagesTest {

    @Test
    fun theHelpAndTheInsuranceOpenFromTheMoreTab() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900000801")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the tabs") { screen.find("more_nav_graph") != null }
        screen.step("click:more_nav_graph")
        // the list scrolled to a row: the settings' group lies below the services' one
        fun shown(text: String, dy: Int) = screen.find(text) != null || (screen.find("recycler_view") as? RecyclerView)?.scrollBy(0, dy).let { false }
        screen.until("the more list") { shown("Поддержка", 200) }
        screen.step("click:Поддержка")
        screen.until("the help's categories") { screen.find("Интернет") != null }
        screen.step("click:Интернет")
        screen.until("the category's help") { screen.find("Остатки, Доступные пакеты, Подключить") != null }
        screen.step("back")
        screen.step("back")
        screen.until("the more list again") { shown("Медицинская страховка", -200) }
        screen.step("click:Медицинская страховка")
        screen.until("the policy") { screen.find("DMS-992900000801") != null }
    }
}
