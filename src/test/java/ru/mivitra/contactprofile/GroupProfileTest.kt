package ru.mivitra.contactprofile

import android.app.Application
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
import ru.mivitra.components.coredata.di.coreDataDbCallLogProviderModule
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.provider.ChatInfoProvider
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.contactprofile.presentation.ProfileFragment
import ru.mivitra.contactprofile.presentation.navigation.CommonProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.GroupProfileNavigator
import ru.mivitra.contactprofile.presentation.navigation.listener.AvatarSelectorListener
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener
import ru.mivitra.core.ContactProfileComponent
import ru.mivitra.notificationssettings.di.notificationsSettingsModule
import ru.mivitra.torronor.lib.android.statustext.api.StatusTextUseCase

/** Job: a group's profile shows the group's name and its members (GroupProfileFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class GroupProfileTest {

    /** ContactActivity's part: the group profile's navigators. */
    class Host : AppCompatActivity(), GroupProfileNavigator, CommonProfileNavigator {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun openSelectAvatarScreen(listener: AvatarSelectorListener) = Unit
        override fun openSelectContactsScreen(listener: ContactSelectorListener) = Unit
        override fun doDeleteGroupAndLeft() = Unit
        override fun openSharedFilesScreen(scope: ProfileScope) = Unit
        override fun openChatBackgroundSelectorScreen(scope: ProfileScope) = Unit
        override fun openNotificationsSettingsScreen(scope: ProfileScope) = Unit
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun groupShown() {
        val me = "992900000071"
        val member = "992900000072"
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, me, listOf(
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
            }
        ))
        // as after sign-in and the contact book's sync: the session, contacts for the numbers, the group stored
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        koin.get<ContactsProvider>().createDirtyContacts(listOf(me, member)).subscribeOn(Schedulers.io()).blockingAwait()
        koin.get<ChatInfoProvider>().createChat(ChatInfo(9, ChatType.GROUP, "Friends", participantsMsisdn = listOf(me, member)), true)
            .subscribeOn(Schedulers.io()).blockingAwait()

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ProfileFragment.newInstance(ProfileScope.Group(9))).commitNow()

        until("the group's name") { host.findViewById<TextView>(R.id.contactprofile_layout_name).takeIf { it.text.toString() == "Friends" } }
        until("the group's members") { host.findViewById<RecyclerView>(R.id.contactprofile_layout_groupchat_participants).takeIf { it.childCount == 2 } }
    }
}
