package ru.mivitra.contactslist

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Single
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
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.contactslist.core.ContactsListComponent
import ru.mivitra.contactslist.di.contactsListLifeModule
import ru.mivitra.contactslist.di.contactsListModule
import ru.mivitra.contactslist.navigation.ContactsListNavigator
import ru.mivitra.contactslist.presentation.LifeContactsMainFragment
import ru.mivitra.contactslist.presentation.list.LifeContactsListFragment
import ru.mivitra.torronor.lib.android.view.model.SearchInputViewModel

/**
 * Job: browse the All and messenger tabs of the contacts, filter them and open one
 * (LifeContactsMainFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactsListTest {

    class Host : AppCompatActivity(), ContactsListNavigator {
        var opened: Long? = null
        override fun openContactProfileScreen(contactId: Long) {
            opened = contactId
        }
        override fun onSearchViewOpened(opened: Boolean) = Unit
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    private fun names(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.contactslist_item_contact_name).text.toString() }

    @Test
    fun tabsFilterAndOpen() {
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, "992900000001", listOf(contactsListModule, contactsListLifeModule, module {
            single {
                ContactsListComponent.Config(listOf(
                    ContactsListComponent.Tab(R.string.contactslist_tab_all, ContactsScope.ALL, false, true),
                    ContactsListComponent.Tab(R.string.contactslist_tab_messenger, ContactsScope.TORRONOR, false, false)
                ))
            }
        }))
        // two phone-book contacts with their numbers, as the contacts' sync stores them; Anna uses the messenger
        val ids = Single.fromCallable {
            koin.get<ContactsDao>().bulkInsertContact(listOf(
                ContactsItem(displayName = "Anna", msisdn = "992900000002", isTorronorUser = true, acpContactId = 1),
                ContactsItem(displayName = "Boris", msisdn = "992900000003", acpContactId = 2)
            )).also { (anna, boris) ->
                koin.get<PhonesDao>().bulkInsertPhone(listOf(
                    PhonesItem(anna, "992900000002", "+992 900 000 002", isPrimary = true, isTorronorUser = true),
                    PhonesItem(boris, "992900000003", "+992 900 000 003", isPrimary = true)
                ))
            }
        }.subscribeOn(Schedulers.io()).blockingGet()

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, LifeContactsMainFragment.newInstance()).commitNow()

        val pages = { host.findViewById<androidx.viewpager.widget.ViewPager>(R.id.contactslist_main_viewpager) }
        val page = { i: Int ->
            host.supportFragmentManager.fragments.single().childFragmentManager.fragments
                .filterIsInstance<LifeContactsListFragment>().getOrNull(i)?.view?.findViewById<RecyclerView>(R.id.contactslist_recycler)
        }
        val all = until("all contacts") { page(0)?.takeIf { it.childCount == 2 } }
        assertEquals(listOf("Anna", "Boris"), names(all))

        host.findViewById<TextView>(R.id.contact_chip_life).performClick()
        until("messenger contacts") { pages().takeIf { it.currentItem == 1 } }
        val messenger = until("messenger list") { page(1)?.takeIf { it.childCount == 1 } }
        assertEquals(listOf("Anna"), names(messenger))

        host.findViewById<TextView>(R.id.contact_chip_all).performClick()
        until("all tab") { pages().takeIf { it.currentItem == 0 } }
        ViewModelProvider(host)[SearchInputViewModel::class.java].post("bor")
        val filtered = until("filtered contacts") { page(0)?.takeIf { it.childCount == 1 } }
        assertEquals(listOf("Boris"), names(filtered))
        filtered.getChildAt(0).performClick()
        assertEquals(ids[1], until("opened contact") { host.opened })
    }
}
