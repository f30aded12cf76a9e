/*
 * Signs in, seeds two contacts of whom only the first is a messenger user, and drives that
 * contact's profile through calling, editing, blocking and writing. Each profile visit starts
 * again from the messenger tab's contacts page through the local profileOf helper. Results are
 * checked where each action lands: the call and chat activities, the insert intent recorded by
 * Robolectric, and the blacklist read back from the backend service.
 */
package ru.mivitra.contactprofile

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.life.MainScreen
import ru.mivitra.torronor.appbase.ui.CallActivity
import ru.mivitra.torronor.appbase.ui.ChatActivity
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen

/**
 * Job: a contact opened from the messenger's contacts page: called over the messenger, edited in the phone book,
 * blocked on the backend, written to in the messenger (ContactProfileFragment in ContactActivity).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactProfileTest {

    @Test
    fun aContactIsEditedBlockedAndWrittenTo() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        signIn("992900000051")
        // Makes Anna's number a messenger user on the test backend, matching the isTorronorUser
        // flag stored for her below.
        MessengerData.phone("992900000052")
        val koin = StandAloneContext.getKoin().koinContext
        // two phone-book contacts, as the contacts' sync stores them; Anna uses the messenger
        Single.fromCallable {
            // Index 0 (Anna) is flagged as a user on both the contact and the phone row;
            // acpContactId becomes 1 for Anna and 2 for Boris.
            listOf("Anna" to "992900000052", "Boris" to "992900000053").forEachIndexed { i, (name, number) ->
                val id = koin.get<ContactsDao>().insertContact(ContactsItem(displayName = name, msisdn = number, isTorronorUser = i == 0, acpContactId = i + 1L))
                koin.get<PhonesDao>().insertPhone(PhonesItem(id, number, number, isPrimary = true, isTorronorUser = i == 0))
            }
        }.subscribeOn(Schedulers.io()).blockingGet()

        // Opens a new messenger tab each time and waits until the profile shows the given name, so
        // each caller starts from a fresh profile.
        fun profileOf(name: String): Screen {
            val screen = messengerTab()
            (screen.find("view_pager") as ViewPager).currentItem = 2
            screen.step("click:$name")
            screen.until("$name's profile") {
                screen.activity is ContactActivity && (screen.find("contactprofile_layout_name") as? TextView)?.text?.toString() == name
            }
            return screen
        }

        // Robolectric reports permissions as denied until they are granted, so both audio
        // permissions are granted before the call is placed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        val call = profileOf("Anna")
        call.step("click:contactprofile_layout_action_call")
        call.step("click:" + app.getString(R.string.activity_contact_call_via_torronor))
        call.until("the call screen") { call.activity is CallActivity }

        val anna = profileOf("Anna")
        (anna.find("contactprofile_layout_toolbar") as Toolbar).menu.performIdentifierAction(R.id.contactprofile_menu_contact_editname, 0)
        val edit = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_INSERT }
        // The phone extra is the stored msisdn as is, without "+" or spaces.
        assertEquals("992900000052", edit?.getStringExtra(android.provider.ContactsContract.Intents.Insert.PHONE))

        anna.step("click:contactprofile_layout_functions_block")
        // The block choice is confirmed with the dialog's positive-button string.
        anna.step("click:" + app.getString(R.string.message_about_del_chat_pos))
        anna.until("Anna blocked on the backend") {
            // Polls the backend each time; the list must hold exactly Anna's number.
            koin.get<TorronorBackend.ContactService>().blacklistGet().subscribeOn(Schedulers.io()).blockingGet() == listOf("992900000052")
        }
        anna.step("click:contactprofile_layout_action_chat")
        anna.step("click:" + app.getString(R.string.activity_contact_message_via_torronor))
        // The chat opens from the same profile screen after the block.
        anna.until("Anna's chat") { anna.activity is ChatActivity }
    }
}
