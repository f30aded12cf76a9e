package ru.mivitra.contactprofile

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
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
import ru.mivitra.components.coredata.di.coreDataDbCallLogProviderModule
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.entity.ContactsItem
import ru.mivitra.components.coredata.entity.PhonesItem
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.contactprofile.presentation.ProfileFragment
import ru.mivitra.contactprofile.presentation.navigation.CommonProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.ContactProfileNavigator
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.notificationssettings.di.notificationsSettingsModule
import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase

/** Job: a contact's profile shows the contact and calls its number (ContactProfileFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactProfileTest {

    /** ContactActivity's part: the profile's navigators. */
    class Host : AppCompatActivity(), ContactProfileNavigator, CommonProfileNavigator {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun openTorronorChatScreen(number: String) = Unit
        override fun openAndroidSmsScreen(number: String?) = Unit
        override fun openGsmCallScreen(number: String) = Unit
        override fun openTorronorCallScreen(number: String) = Unit
        override fun openVideoCallScreen(number: String) = Unit
        override fun openEditContactScreen(number: String) = Unit
        override fun openAndroidEditContactScreen(contactId: Long?, lookupKey: String?, name: String, number: String?) = Unit
        override fun openInviteGsmChatScreen(number: String) = Unit
        override fun openInviteSmsChatScreen(number: String, text: String) = Unit
        override fun openGsmChatScreen(number: String) = Unit
        override fun openSharedFilesScreen(scope: ProfileScope) = Unit
        override fun openChatBackgroundSelectorScreen(scope: ProfileScope) = Unit
        override fun openNotificationsSettingsScreen(scope: ProfileScope) = Unit
    }

    /** The host's call router (life's LifeCallRouter): which number it was asked to call, and how. */
    private val calls = mutableListOf<String>()

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun contactShownAndCalled() {
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, "992900000001", listOf(
            coreDataDbCallLogProviderModule, coreDataDbUserSessionProviderModule, notificationsSettingsModule, contactProfileModule,
            module {
                single { ContactProfileComponent.Config(isTorronorGsmAvailable = true, isVideoCallsAvailable = false) }
                single(name = "isTorronorGsmAvailable") { true }
                single<ContactChatDataProvider> {
                    object : ContactChatDataProvider {
                        override fun getChatSharedFilesCount(contactId: Long) = Single.just(0)
                    }
                }
                single<StatusTextUseCase> {
                    object : StatusTextUseCase {
                        override fun observe(msisdn: String?) = Observable.never<String>()
                    }
                }
                factory<ContactProfileComponent.CallRouter> { (navigator: ContactProfileNavigator, context: Context?) ->
                    object : ContactProfileComponent.CallRouter(navigator, context) {
                        override fun call(msisdn: String, isTorronor: Boolean) { calls += "$msisdn ${if (isTorronor) "ip" else "gsm"}" }
                        override fun audioCall(msisdn: String, isTorronor: Boolean) = call(msisdn, isTorronor)
                        override fun ipAudioCall(msisdn: String) = call(msisdn, true)
                        override fun gsmAudioCall(msisdn: String) = call(msisdn, false)
                        override fun ipVideoCall(msisdn: String) { calls += "$msisdn video" }
                    }
                }
            }
        ))
        // a phone-book contact who uses the messenger, as the contacts' sync stores it
        val id = Single.fromCallable {
            koin.get<ContactsDao>().insertContact(
                ContactsItem(displayName = "Anna", msisdn = "992900000002", isTorronorUser = true, acpContactId = 1)
            ).also { koin.get<PhonesDao>().insertPhone(PhonesItem(it, "992900000002", "+992 900 000 002", isPrimary = true, isTorronorUser = true)) }
        }.subscribeOn(Schedulers.io()).blockingGet()

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ProfileFragment.newInstance(ProfileScope.Contact(id, "992900000002"))).commitNow()

        until("the contact's name") { host.findViewById<TextView>(R.id.contactprofile_layout_name).takeIf { it.text.toString() == "Anna" } }
        val numbers = until("the contact's number") { host.findViewById<RecyclerView>(R.id.contactprofile_layout_metadata).takeIf { it.childCount == 1 } }
        assertEquals("992900000002", numbers.getChildAt(0).findViewById<TextView>(R.id.contactprofile_item_metadata_value).text.toString())

        numbers.getChildAt(0).findViewById<android.view.View>(R.id.contactprofile_item_metadata_value).performClick()
        assertEquals(listOf("992900000002 ip"), until("a call") { calls.toList().takeIf { it.isNotEmpty() } })
    }
}
