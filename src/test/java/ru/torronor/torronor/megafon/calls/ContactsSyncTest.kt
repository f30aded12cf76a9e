package ru.torronor.torronor.megafon.calls

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.adapters.ContactsAdapter
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.hub
import ru.torronor.torronor.megafon.messenger.data.repository.MessengerRepository
import ru.torronor.torronor.megafon.pin.until

/**
 * The hub's contact search (the calls tab's search button) over the phone book: its contacts go to the server, which
 * names the messenger's users, and a contact gone from the book goes from the app too; a contact is found by name or
 * number.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactsSyncTest {

    /** The device's phone book (ContactsContract's phone rows). */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(Phone._ID, Phone.NUMBER, Phone.DISPLAY_NAME, Phone.PHOTO_URI)).apply { ROWS.forEach { addRow(it) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object { val ROWS = mutableListOf<Array<Any?>>() }
    }

    /** The names of the contacts listed on the contact search (not the letter headers). */
    private fun Screen.listed(): List<String?> =
        (activity.findViewById<RecyclerView>(R.id.contacts_list).adapter as ContactsAdapter).currentList.filter { it.id != null }.map { it.name }

    @Test
    fun contactsAreSyncedAndTheMessengersUsersMarked() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000802")
        MessengerSession.signIn(app, "+992900000801")
        phoneBook(app, arrayOf(1, "90 000 08 02", "Friend", null), arrayOf(2, "8 (912) 345-67-89", "Aunt", null))
        val (screen, _) = hub("call_video_button")
        screen.step("click:search_button")
        // The server answers with the names that it was sent: a messenger user keeps the phone book's name.
        screen.until("the contacts") { screen.listed().toSet() == setOf("Friend", "Aunt") }
        val synced = runBlocking { MessengerRepository(app).getAllContactSuspend() }.sortedBy { it.contactId }
        assertEquals(listOf("+992900000802" to true, "+79123456789" to false), synced.map { it.phone to it.isLife })

        PhoneBook.ROWS.removeAt(0)
        screen.step("back")
        screen.step("click:search_button")
        screen.until("the contact removed") { screen.listed() == listOf("Aunt") }
    }

    @Test
    fun aContactIsFoundByNameOrNumber() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000805")
        MessengerSession.signIn(app, "+992900000803")
        phoneBook(app, arrayOf(804, "90 000 08 04", "Zarina", null), arrayOf(805, "90 000 08 05", "Zafar", null))
        val (screen, _) = hub("call_video_button")
        screen.step("click:search_button")
        screen.until("the contacts") { screen.listed().containsAll(listOf("Zarina", "Zafar")) }

        screen.step("type:search_edit_text=zar")
        screen.until("the contact found by name") { screen.listed() == listOf("Zarina") }
        screen.step("type:search_edit_text=0805")
        screen.until("the contact found by number") { screen.listed() == listOf("Zafar") }
    }

    companion object {
        /** The phone book holding [rows], readable by the app (the contacts table lasts the whole class: each test its own ids and names). */
        fun phoneBook(app: Application, vararg rows: Array<Any?>) {
            Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
            PhoneBook.ROWS.clear()
            PhoneBook.ROWS += rows
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        }
    }
}
