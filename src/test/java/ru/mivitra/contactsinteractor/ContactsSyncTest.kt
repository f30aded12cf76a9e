package ru.mivitra.contactsinteractor

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.BaseColumns
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.contacts.ProfilesList
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.FS_PutAvatar_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.dao.BackendProfileDTO
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.dto.contacts.OrganizationDTO
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.contactsinteractor.synchronization.dto.SyncBatchDto
import ru.mivitra.contactsinteractor.synchronization.strategy.LifeSyncStrategy
import ru.mivitra.contactslist.contactNames
import ru.mivitra.life.MainScreen
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App

/**
 * Job: at the start, the phone book's contacts are sent to the backend, which tells which of them use the
 * messenger: the contacts page lists both, its messenger tab the user alone, whom the backend's blacklist shows blocked
 * on his profile; his avatar is fetched; a contact who joins later is a user after the next start (contactsinteractor's
 * startup, avatar and regular syncs).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactsSyncTest {

    /** The device's phone book of [CONTACTS] (ids from 1): each one's row, phone, name and e-mail, in the columns asked for. */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                val kind = args.orEmpty().firstOrNull { it.startsWith("vnd.") }
                CONTACTS.forEachIndexed { i, (name, number) ->
                    val data = when (kind) { StructuredName.CONTENT_ITEM_TYPE -> name; Email.CONTENT_ITEM_TYPE -> "${name.lowercase()}@mail.example"; else -> number }
                    val values = mapOf(BaseColumns._ID to i + 1, ContactsContract.Data.CONTACT_ID to i + 1, "version" to 1,
                        ContactsContract.Contacts.DISPLAY_NAME_PRIMARY to name, ContactsContract.Data.DATA1 to data)
                    addRow(projection!!.map { values[it] })
                }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object { val CONTACTS = mutableListOf<Pair<String, String>>() }
    }

    @Test
    fun thePhoneBookIsSyncedAtTheStart() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        PhoneBook.CONTACTS += listOf("Friend" to "+992 900 000 008", "Stranger" to "+992 900 000 009")
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        signIn("992900000007")
        // Friend uses the messenger, with his picture as avatar
        val picture = ByteArray(64) { it.toByte() }
        MessengerData.phone("992900000008").Send(Client.Request(3, FS_PutAvatar_Req().apply {
            hash = 8; bin = picture; full_size = BigInteger.valueOf(picture.size.toLong()); file_ext = "jpg" }))
        // the user blocked Friend earlier: the backend's blacklist holds him
        StandAloneContext.getKoin().koinContext.get<TorronorBackend.ContactService>().blacklistAdd("992900000008").blockingAwait(30, TimeUnit.SECONDS)

        val screen = messengerTab()
        (screen.find("view_pager") as ViewPager).currentItem = 2
        screen.until("both contacts") { online(app); contactNames(screen) == listOf("Friend", "Stranger") }
        screen.step("click:contact_chip_life")
        screen.until("the messenger's user") { online(app); contactNames(screen) == listOf("Friend") }
        // the blacklist is synced last: the profile reads it once the startup sync has ended
        screen.until("the startup sync's end") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("Torronor:ContactSyncOnStartup").get().all { it.state == WorkInfo.State.SUCCEEDED }
        }
        screen.step("click:Friend")
        screen.until("Friend's profile, blocked") {
            (screen.find("contactprofile_layout_functions_block") as? TextView)?.text?.toString() == app.getString(R.string.action_profile_remove_blacklist)
        }
        // his avatar is fetched (the avatar sync, enqueued by the startup sync) and kept as his contact's picture
        val contacts = StandAloneContext.getKoin().koinContext.get<ContactsProvider>()
        screen.until("Friend's avatar") {
            online(app)
            contacts.getByMsisdns(listOf("992900000008")).subscribeOn(Schedulers.io()).blockingGet().single().actualAvatarUri
                ?.let { File(Uri.parse(it).path!!).readBytes().contentEquals(picture) } == true
        }

        // Stranger joins the messenger; the next start's regular sync tells it
        MessengerData.phone("992900000009")
        val next = messengerTab()
        (next.find("view_pager") as ViewPager).currentItem = 2
        next.until("the contacts again") { online(app); contactNames(next) == listOf("Friend", "Stranger") }
        next.step("click:contact_chip_life")
        next.until("both messenger users") { online(app); contactNames(next) == listOf("Friend", "Stranger") }
    }

    @Test
    fun aMessengerProfilesOrganizationIsStoredWhole() {
        RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.getKoin().koinContext
        // a messenger user's profile, as the sync gets it from the backend, with the company he works for
        val profile = BackendProfileDTO(0, "Olga", "Olga", "", organizations = listOf(OrganizationDTO(0, "Acme", "Sales", "Clerk", 0)), isUpdated = true)
        val org = Single.fromCallable {
            koin.get<SyncContactsDao>().processProfilesChanges(mapOf("992900000031" to profile))
            val contacts = koin.get<ContactsProvider>()
            contacts.getContactFull(contacts.getContactByPrimaryMsisdn("992900000031").blockingGet().id).blockingGet().organizationsList.single()
        }.subscribeOn(Schedulers.io()).blockingGet()
        assertEquals(listOf("Acme", "Sales", "Clerk"), listOf(org.company, org.department, org.position))
    }

    @Test
    fun aPullAsksTheBackendForTheProfilesEachTimeItRuns() {
        RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.getKoin().koinContext
        // the backend's profile list, its requests counted; it has no changed profiles
        var asked = 0
        val contacts = object : TorronorBackend.ContactService by koin.get<TorronorBackend.ContactService>() {
            override fun profilesGetList(lastHistoryIndex: Long): Maybe<ProfilesList> = Maybe.empty<ProfilesList>().also { asked++ }
        }
        val pull = LifeSyncStrategy(contacts, koin.get<SyncContactsDao>(), koin.get<HIndexProvider>()).pull(SyncBatchDto(localHindex = 5))
        assertEquals(0, asked)
        pull.blockingGet()
        pull.blockingGet()
        assertEquals(2, asked)
    }
}

/**
 * Job: a contact added to the phone book while the app runs is synced and listed on the contacts page
 * (contactsinteractor's phone-book observer and ACP sync).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactsAddedWhileRunningTest {

    @Test
    fun aContactAddedWhileTheAppRunsIsListed() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        Robolectric.setupContentProvider(ContactsSyncTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        ContactsSyncTest.PhoneBook.CONTACTS.clear()
        ContactsSyncTest.PhoneBook.CONTACTS += "Friend" to "+992 900 000 018"
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        signIn("992900000017")
        val screen = messengerTab()
        (screen.find("view_pager") as ViewPager).currentItem = 2
        screen.until("the phone book's contact") { online(app); contactNames(screen) == listOf("Friend") }
        screen.until("the startup sync's end") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("Torronor:ContactSyncOnStartup").get().all { it.state == WorkInfo.State.SUCCEEDED }
        }

        // the user adds Nina to the phone book while the app runs
        ContactsSyncTest.PhoneBook.CONTACTS += "Nina" to "+992 900 000 019"
        app.contentResolver.notifyChange(ContactsContract.Contacts.CONTENT_URI, null)
        screen.until("the new contact") { online(app); contactNames(screen) == listOf("Friend", "Nina") }
    }
}
