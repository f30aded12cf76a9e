package ru.mivitra.notificationssettings

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.life.MainScreen
import ru.mivitra.life.ui.LifeProfileActivity
import ru.mivitra.life.ui.MainActivity
import ru.torronor.torronor.megafon.Screen

/**
 * Job: a general notification setting (here the calls' vibration) switched off from the home's Settings,
 * the chat settings' Notifications (NotificationsSettingsFragment): stored and shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class NotificationsSettingsTest {

    @Test
    fun vibrationSwitchedOff() = with(MainScreen) {
        signIn("992900000071")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.step("click:Settings")
        screen.until("the profile") { screen.activity is LifeProfileActivity && screen.find("settings_chat") != null }
        screen.step("click:settings_chat")
        screen.step("click:settings_notifications")
        fun list() = screen.find("notificationssettings_recycler") as? RecyclerView
        fun row(i: Int) = list()!!.getChildAt(i).findViewById<TextView>(R.id.notificationssettings_item_value).text.toString()
        screen.until("the settings") { (list()?.childCount ?: 0) == 4 }
        assertEquals("Default", row(1))
        list()!!.getChildAt(1).performClick()
        screen.step("click:Off")
        screen.until("vibration off") { row(1) == "Off" }
        val stored = StandAloneContext.getKoin().koinContext.get<SettingsProvider>()
            .getSettingByName(SettingsScope.General, "VIBRATING_ALERT").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("OFF", stored?.value)
    }
}
