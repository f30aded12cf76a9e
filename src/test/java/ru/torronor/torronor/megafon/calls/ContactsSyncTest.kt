package ru.torronor.torronor.megafon.calls

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.messenger.MessengerSession
import ru.torronor.torronor.megafon.messenger.awaitOnClock
import ru.torronor.torronor.megafon.messenger.data.repository.MessengerRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

/** The phone book: its contacts go to the server, which names the messenger's users; a contact gone from the book goes from the app too. */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun contactsAreSyncedAndTheMessengersUsersMarked() {
        val app = RuntimeEnvironment.getApplication() as App
        MessengerSession.signIn(app, "+992900000802")
        MessengerSession.signIn(app, "+992900000801")
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        PhoneBook.ROWS += arrayOf<Any?>(1, "90 000 08 02", "Friend", null)
        PhoneBook.ROWS += arrayOf<Any?>(2, "8 (912) 345-67-89", "Aunt", null)
        val contacts = MessengerRepository(app)

        val model = ContactsViewModel(app)
        model.requestSystemContacts()
        awaitOnClock("the sync", { model.requestStatus.value }) { it == ReqStatus.FINISHED }
        val synced = runBlocking { contacts.getAllContactSuspend() }.sortedBy { it.contactId }
        assertEquals(listOf("+992900000802" to true, "+79123456789" to false), synced.map { it.phone to it.isLife })

        PhoneBook.ROWS.removeAt(0)
        model.requestSystemContacts()
        awaitOnClock("the contact removed", { runBlocking { contacts.getAllContactSuspend() }.takeIf { it.size == 1 } })
    }
}
