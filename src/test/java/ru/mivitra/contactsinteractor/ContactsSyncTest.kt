package ru.mivitra.contactsinteractor

import android.app.Application
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.di.contactsInteractorModule
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationACP

/**
 * Job: device contacts edited since the last sync are sent to the backend, which tells which of
 * them use the messenger.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactsSyncTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    private fun <T : Any> io(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    @Test
    fun dirtyContactsAreSentAndMessengerUsersMarked() {
        val app = RuntimeEnvironment.getApplication()
        val me = "992900000001"
        val friend = "992900000002"
        val stranger = "992900000003"
        MessengerData.phone(friend)
        val koin = MessengerData.start(app, me, listOf(contactsInteractorModule, module {
            single { ContactsSyncConfig(batchSize = 50, minSyncInterval = 6000L) }
        }))
        val contacts = koin.get<ContactsDao>()
        val phones = koin.get<PhonesDao>()
        io {
            listOf("Friend" to friend, "Stranger" to stranger).forEach { (name, number) ->
                val id = contacts.bulkInsertContact(listOf(ContactsItem(displayName = name, msisdn = number))).first()
                phones.bulkInsertPhone(listOf(PhonesItem(contactId = id, msisdn = number, originalMsisdn = number, isDirty = true)))
            }
        }

        koin.get<SynchronizationACP>().executeActual().blockingAwait(30, TimeUnit.SECONDS)

        val found = io { koin.get<ContactsProvider>().getByMsisdns(listOf(friend, stranger)).blockingGet() }.associateBy { it.msisdn }
        assertTrue(found.getValue(friend).isTorronorUser)
        assertFalse(found.getValue(stranger).isTorronorUser)
    }
}
