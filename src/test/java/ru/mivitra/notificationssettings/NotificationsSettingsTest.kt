package ru.mivitra.notificationssettings

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.di.notificationsSettingsModule
import ru.mivitra.notificationssettings.domain.NotificationsSettingsCustomChannelsGateway
import ru.mivitra.notificationssettings.domain.NotificationsSettingsGeneralChannelsGateway
import ru.mivitra.notificationssettings.presentation.NotificationsSettingsFragment

/**
 * Job: set a notification setting (here the general vibration) and have the notifications'
 * channels follow it (NotificationsSettingsFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class NotificationsSettingsTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /** The notifications' side: which channels it was told to rebuild. */
    private val rebuilt = mutableListOf<String>()

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
        else -> null
    }

    private fun View.clickable(): View = if (hasOnClickListeners()) this else (parent as View).clickable()

    private fun row(list: RecyclerView, i: Int) = list.getChildAt(i).findViewById<TextView>(R.id.notificationssettings_item_value).text.toString()

    @Test
    fun vibrationSwitchedOff() {
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, "992900000001", listOf(notificationsSettingsModule, module {
            single<NotificationsSettingsGeneralChannelsGateway> {
                object : NotificationsSettingsGeneralChannelsGateway {
                    override fun changeMessageSoundSettings() { rebuilt += "message" }
                    override fun changeIncallVibrationSettings() { rebuilt += "vibration" }
                    override fun changeIncallSoundSettings() { rebuilt += "call" }
                }
            }
            single<NotificationsSettingsCustomChannelsGateway> {
                object : NotificationsSettingsCustomChannelsGateway {
                    override fun disableMessageSoundSettings(chatId: Long) { rebuilt += "chat $chatId" }
                    override fun changeMessageSoundSettings(chatId: Long) { rebuilt += "chat $chatId" }
                    override fun disableMessageSoundSettings(msisdn: String) { rebuilt += "contact $msisdn" }
                    override fun changeMessageSoundSettings(msisdn: String) { rebuilt += "contact $msisdn" }
                    override fun disableIncallSoundSettings(msisdn: String) { rebuilt += "contact call $msisdn" }
                    override fun changeIncallSoundSettings(msisdn: String) { rebuilt += "contact call $msisdn" }
                }
            }
        }))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, NotificationsSettingsFragment.newInstance(SettingsScope.General)).commitNow()

        val list = until("settings") { host.findViewById<RecyclerView>(R.id.notificationssettings_recycler).takeIf { it.childCount == 4 } }
        assertEquals("Default", row(list, 1))
        list.getChildAt(1).performClick()
        val dialog = until("choices") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.window!!.decorView.withText("Off")!!.clickable().performClick()

        until("vibration off") { list.takeIf { row(it, 1) == "Off" } }
        assertEquals(listOf("vibration"), rebuilt)
        val stored = koin.get<SettingsProvider>().getSettingByName(SettingsScope.General, "VIBRATING_ALERT")
            .subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("OFF", stored?.value)
    }
}
