package ru.mivitra.contactslist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.life.MainScreen
import ru.mivitra.contactslist.presentation.LifeContactsMainFragment
import ru.mivitra.contactslist.presentation.list.LifeContactsListFragment
import ru.mivitra.torronor.appbase.ui.ContactActivity
import ru.torronor.torronor.megafon.Screen

/** The names on the contacts page's current tab (the messenger tab's third page), or null before it shows. */
internal fun contactNames(screen: Screen): List<String>? = with(MainScreen) {
    val main = screen.fragments().filterIsInstance<LifeContactsMainFragment>().firstOrNull() ?: return null
    val pager = main.view?.findViewById<ViewPager>(R.id.contactslist_main_viewpager) ?: return null
    val list = main.childFragmentManager.fragments.filterIsInstance<LifeContactsListFragment>().getOrNull(pager.currentItem)
        ?.view?.findViewById<RecyclerView>(R.id.contactslist_recycler) ?: return null
    (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.contactslist_item_contact_name)?.text?.toString() }
}

/**
 * Stores phone-book contacts with their primary numbers, as the contacts' sync stores them (a number
 * 992900000002 is written +992 900 000 002); a messenger user's number is marked as one.
 */
internal fun storeContacts(vararg contacts: ContactsItem) {
    val koin = StandAloneContext.getKoin().koinContext
    Single.fromCallable {
        koin.get<ContactsDao>().bulkInsertContact(contacts.toList()).also { ids ->
            koin.get<PhonesDao>().bulkInsertPhone(contacts.zip(ids) { contact, id ->
                val msisdn = contact.msisdn!!
                PhonesItem(id, msisdn, "+${msisdn.take(3)} ${msisdn.substring(3, 6)} ${msisdn.substring(6, 9)} ${msisdn.drop(9)}",
                    isPrimary = true, isTorronorUser = contact.isTorronorUser)
            })
        }
    }.subscribeOn(Schedulers.io()).blockingGet()
}

/**
 * Job: the messenger tab's contacts page: the All and messenger tabs, the toolbar's search filters them, and a
 * contact opens (LifeContactsMainFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactsListTest {

    @Test
    fun tabsFilterAndOpen() = with(MainScreen) {
        signIn("992900000001")
        // two phone-book contacts with their numbers, as the contacts' sync stores them; Anna uses the messenger
        storeContacts(
            ContactsItem(displayName = "Anna", msisdn = "992900000002", isTorronorUser = true, acpContactId = 1),
            ContactsItem(displayName = "Boris", msisdn = "992900000003", acpContactId = 2)
        )

        val screen = messengerTab()
        (screen.find("view_pager") as ViewPager).currentItem = 2
        fun names() = contactNames(screen)
        screen.until("all contacts") { names() == listOf("Anna", "Boris") }
        screen.step("click:contact_chip_life")
        screen.until("the messenger's contacts") { names() == listOf("Anna") }
        screen.step("click:contact_chip_all")
        screen.until("all contacts again") { names() == listOf("Anna", "Boris") }

        screen.step("click:contacts_list_search")
        screen.step("type:search_src_text=bor")
        screen.until("the filtered contacts") { names() == listOf("Boris") }
        screen.step("click:Boris")
        screen.until("Boris's profile") {
            screen.activity is ContactActivity && (screen.find("contactprofile_layout_name") as? TextView)?.text?.toString() == "Boris"
        }
    }
}

/** Job: the contacts page's tab chosen stays chosen when a contact's profile opened from it is closed. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactsListTabKeptTest {

    @Test
    fun theChosenTabStaysAfterAContactIsOpened() = with(MainScreen) {
        signIn("992900000011")
        storeContacts(
            ContactsItem(displayName = "Anna", msisdn = "992900000012", isTorronorUser = true, acpContactId = 1),
            ContactsItem(displayName = "Boris", msisdn = "992900000013", acpContactId = 2)
        )

        // the main screen stops under the profile and resumes when it closes
        val screen = messengerTab().apply { returnToBelow = true }
        (screen.find("view_pager") as ViewPager).currentItem = 2
        screen.until("all contacts") { contactNames(screen) == listOf("Anna", "Boris") }
        screen.step("click:contact_chip_life")
        screen.until("the messenger's contacts") { contactNames(screen) == listOf("Anna") }
        screen.step("click:Anna")
        screen.until("Anna's profile") { screen.activity is ContactActivity }
        // back from the profile, the messenger's tab is still the one shown
        screen.step("back")
        screen.until("the messenger's contacts again") { screen.activity !is ContactActivity && contactNames(screen) == listOf("Anna") }
    }
}

/** Job: the contacts page lists Cyrillic names first when that sorting is chosen in the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactsListCyrillicFirstTest {

    @Test
    fun cyrillicNamesComeFirstWhenChosen() = with(MainScreen) {
        signIn("992900000021")
        val koin = StandAloneContext.getKoin().koinContext
        // the user chose the Cyrillic-first sorting in the settings
        koin.get<SettingsProvider>().setSetting(SettingItem(SettingsScope.General, "ru.mivitra.coredata.CONTACTS_SORTING_ORDER", "CYRILLIC"))
            .subscribeOn(Schedulers.io()).blockingAwait()
        storeContacts(
            ContactsItem(displayName = "Anna", msisdn = "992900000022", acpContactId = 1),
            ContactsItem(displayName = "Вера", msisdn = "992900000023", acpContactId = 2)
        )

        val screen = messengerTab()
        (screen.find("view_pager") as ViewPager).currentItem = 2
        screen.until("the Cyrillic name first") { contactNames(screen) == listOf("Вера", "Anna") }
    }
}
