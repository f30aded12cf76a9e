/*
 * Two Robolectric tests drive the signed-in app through its UI to notification settings, then
 * check what SettingsProvider stored, reading it on the io scheduler. The first goes from
 * MainActivity to the general notifications list, switches call vibration to Off, and answers the
 * ringtone picker with a sound. The second mutes one contact from its profile and sends one
 * message push per contact, expecting only the other contact's notification. Both use MainScreen's
 * sign-in, the life package's push helper, and Screen's step and until to act and poll.
 */
package ru.mivitra.notificationssettings

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.life.MainScreen
import ru.mivitra.life.push
import ru.mivitra.life.ui.LifeProfileActivity
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.Screen

/**
 * Job: general notification settings from the home's Settings, the chat settings' Notifications
 * (NotificationsSettingsFragment): the calls' vibration switched off (stored and shown), a message sound picked
 * from the device's ringtone picker (stored).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class NotificationsSettingsTest {

    @Test
    fun vibrationSwitchedOff() = with(MainScreen) {
        signIn("992900000071")
        // Started without an intent, MainActivity opens on its home screen, where "Settings" is
        // clicked.
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.step("click:Settings")
        screen.until("the profile") { screen.activity is LifeProfileActivity && screen.find("settings_chat") != null }
        screen.step("click:settings_chat")
        screen.step("click:settings_notifications")
        // Both helpers look the list up again on each call, so they keep working if the
        // RecyclerView is rebound between steps.
        fun list() = screen.find("notificationssettings_recycler") as? RecyclerView
        // row(i) reads the value text of the i-th child view. This matches position i because all
        // four rows fit on screen, which the wait below checks.
        fun row(i: Int) = list()!!.getChildAt(i).findViewById<TextView>(R.id.notificationssettings_item_value).text.toString()
        // Four bound rows are awaited before any index is used; row 1 is vibration and row 2 the
        // message sound, as the steps below use them.
        screen.until("the settings") { (list()?.childCount ?: 0) == 4 }
        assertEquals("Default", row(1))
        list()!!.getChildAt(1).performClick()
        screen.step("click:Off")
        screen.until("vibration off") { row(1) == "Off" }
        // Reads a General-scope setting by name, blocking on the io scheduler; the result is null
        // when the setting was never written.
        fun stored(name: String) = StandAloneContext.getKoin().koinContext.get<SettingsProvider>()
            .getSettingByName(SettingsScope.General, name).subscribeOn(Schedulers.io()).blockingGet()?.value
        // The store holds the constant OFF, while the row shows the label Off.
        assertEquals("OFF", stored("VIBRATING_ALERT"))

        list()!!.getChildAt(2).performClick()
        screen.step("click:Custom sound")
        // The picker is never really opened. The shadow records the startActivityForResult intent,
        // and the test answers it itself.
        val picker = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.action)
        // the message sound is at its default: the picker starts on the system's default sound
        assertEquals(RingtoneManager.getActualDefaultRingtoneUri(screen.activity, RingtoneManager.TYPE_NOTIFICATION) ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            picker.intent.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI))
        // Any content URI serves as the picked sound, because only its string form is compared
        // with what is stored.
        val sound = Uri.parse("content://media/internal/audio/media/7")
        // receiveResult delivers RESULT_OK with the picked URI to the activity's onActivityResult,
        // as the picker would.
        shadowOf(screen.activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, sound))
        // The setting is written asynchronously, so it is polled instead of asserted once.
        screen.until("the sound stored") { stored("MESSAGE_SOUND") == sound.toString() }
    }
}

/** Job: a contact's notifications switched off from the contact's profile: the contact's messages show none, another's still do. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactNotificationsOffTest {

    @Test
    fun theMutedContactShowsNoNotification() = with(MainScreen) {
        signIn("992900000451")
        val koin = StandAloneContext.getKoin().koinContext
        // two of the messenger's users in the phone book, each with a private chat
        val contacts = listOf("Anna" to "992900000452", "Boris" to "992900000453")
        // Both contacts and their private chats are written in one callable on the io scheduler.
        // Chat ids are i + 1 (1 and 2), matching each contact's acpContactId and the g of its push
        // below. Only the first contact's row id is kept.
        val anna = Single.fromCallable {
            contacts.mapIndexed { i, (name, number) ->
                val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = name, msisdn = number, isTorronorUser = true, acpContactId = i + 1L))
                koin.get<PhonesDao>().insertPhone(PhonesItem(id, number, number, isPrimary = true, isTorronorUser = true))
                // blockingAwait inside the callable finishes each chat's write before the next
                // contact is inserted.
                koin.get<ChatInfoProvider>().createChat(ChatInfo(i + 1L, ChatType.PRIVATE, name, participantsMsisdn = listOf(number))).blockingAwait()
                id
            }.first()
        }.subscribeOn(Schedulers.io()).blockingGet()
        // messengerTab opens the messenger tab; its pager is then set to page 2, where the contact
        // is clicked by name.
        val screen = messengerTab()
        (screen.find("view_pager") as ViewPager).currentItem = 2
        screen.step("click:Anna")
        val switch = "contactprofile_layout_functions_notificationssettings_switch"
        // The switch must first read as checked, so the click below is known to turn notifications
        // off, not on.
        screen.until("Anna's profile, notifications on") { screen.activity is ContactActivity && (screen.find(switch) as? CompoundButton)?.isChecked == true }
        screen.step("click:contactprofile_layout_functions_notificationssettings")
        // The contact's setting is keyed by its row id through SettingsScope.Contact and must read
        // OFF once muted.
        screen.until("stored off") {
            koin.get<SettingsProvider>().getSettingByName(SettingsScope.Contact(anna), "NOTIFICATION").subscribeOn(Schedulers.io()).blockingGet()?.value == "OFF"
        }

        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // g is i + 1, the chat created for that contact, so the first push belongs to the muted
        // contact.
        contacts.forEachIndexed { i, (name, number) ->
            push("type" to "0", "category" to "MESSAGE_NOTIFICATION", "g" to "${i + 1}", "a" to number, "nickname" to name,
                "message" to "from $name", "badge" to "1")
            // each push handled before the next comes
            screen.idle(3000)
        }
        // Waits for any notification to appear; because each push was idled out before the next,
        // the list is complete when the assertion reads it.
        screen.until("Boris's notification") { notifications.allNotifications.isNotEmpty() }
        // android.text is the standard extras key for a notification's body, so only the second
        // contact's message may be posted.
        assertEquals(listOf("from Boris"), notifications.allNotifications.map { it.extras.getCharSequence("android.text").toString() })
    }
}
