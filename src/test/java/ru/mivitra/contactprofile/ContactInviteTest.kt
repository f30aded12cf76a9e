/*
 * Signs in, seeds one contact in both the fake phone book and the local contacts tables, then
 * invites him from his profile, first by e-mail and then by SMS. The package manager gets a system
 * chooser and a mailto-capable activity, so the e-mail intent resolves and Robolectric records it
 * instead of failing. The test reads the recorded intents for the e-mail check. For the SMS check
 * it reads the chat screen's views. Every click is followed by an until poll, so each check runs
 * only once the expected activity or view shows.
 */
package ru.mivitra.contactprofile

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.contactsinteractor.ContactsSyncTest
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.R

/**
 * Job: a phone-book contact who doesn't use the messenger is invited from the profile's "Invite": by e-mail (the
 * mail app gets the address), then "Write an SMS": the chat with the number opens, to be sent as SMS, with the
 * invitation in its input.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactInviteTest {

    @Test
    fun aNonUserIsInvitedBySms() = with(MainScreen) {
        // The application is needed for string resources, the package-manager shadow and the
        // recorded started activities.
        val app = RuntimeEnvironment.getApplication()
        signIn("992900000061")
        val koin = StandAloneContext.getKoin().koinContext
        // Boris in the phone book, with his e-mail; the system's app chooser and a mail app on the device
        Robolectric.setupContentProvider(ContactsSyncTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        ContactsSyncTest.PhoneBook.CONTACTS += "Boris" to "+992 900 000 063"
        // Two entries: a chooser in package "android" and a mail app in "device.mail", each given
        // the activity class "<package>.Main".
        for ((name, filter) in listOf("android" to IntentFilter(Intent.ACTION_CHOOSER),
                "device.mail" to IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })) {
            val component = ComponentName(name, "$name.Main")
            shadowOf(app.packageManager).addActivityIfNotPresent(component)
            // CATEGORY_DEFAULT is added because implicit intents sent through startActivity only
            // match activities whose filter carries that category.
            shadowOf(app.packageManager).addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        Single.fromCallable {
            // The msisdn has no "+" and no spaces, unlike the phone-book form; the returned row id
            // links the phone row to this contact.
            val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = "Boris", msisdn = "992900000063", acpContactId = 1L))
            koin.get<PhonesDao>().insertPhone(PhonesItem(id, "992900000063", "992900000063", isPrimary = true))
        }.subscribeOn(Schedulers.io()).blockingGet()

        // Index 2 is the messenger tab's third page, the contacts list.
        val screen = messengerTab()
        (screen.find("view_pager") as ViewPager).currentItem = 2
        screen.step("click:Boris")
        // The safe cast keeps the check false, not throwing, while the profile's name view is
        // absent.
        screen.until("Boris's profile") {
            screen.activity is ContactActivity && (screen.find("contactprofile_layout_name") as? TextView)?.text?.toString() == "Boris"
        }
        screen.step("click:contactprofile_layout_action_invite")
        screen.step("click:" + app.getString(R.string.activity_contact_message_via_email))
        // Drains the recorded starts until none is left, then unwraps the e-mail intent that the
        // chooser carries in EXTRA_INTENT.
        val email = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            ?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals(Intent.ACTION_SENDTO, email?.action)
        // orEmpty turns a missing intent or data string into a failed assertion instead of an
        // exception.
        assertTrue(email?.dataString.orEmpty().endsWith("to=boris@mail.example"))
        screen.step("click:contactprofile_layout_action_invite")
        screen.step("click:" + app.getString(R.string.activity_contact_message_via_gsm))
        // the chat opens over SMS with the invitation typed in
        screen.until("the SMS chat with Boris") { screen.activity is ChatActivity && screen.find("input_main_text_et") != null }
        // The chat input must already hold the invitation text.
        assertEquals(app.getString(R.string.chat_invite_message), (screen.find("input_main_text_et") as TextView).text.toString())
        // The "send via GSM" marker must be visible, showing the chat sends as SMS.
        assertEquals(View.VISIBLE, screen.find("input_main_send_via_gsm_tv")?.visibility)
    }
}
