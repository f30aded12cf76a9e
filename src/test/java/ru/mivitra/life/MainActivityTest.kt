package ru.mivitra.life

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import io.reactivex.schedulers.Schedulers
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.chatslist.presentation.LifeChatsListFragment
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Online_Req
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.cmp.plibwrapper.SetSubcriberInfo_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactselector.presentation.ContactSelectorFragment
import ru.mivitra.contactslist.presentation.ContactsMainFragment
import ru.mivitra.createchat.presentation.screen.group.CreateGroupChatFragment
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.life.ui.MainFragment
import ru.mivitra.torronor.appbase.ui.LanguageSelectorActivity
import ru.mivitra.torronor.appbase.ui.RegistrationActivity
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewModel
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewState
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen

/** The messenger's main screen (ru.mivitra.life.ui.MainActivity) as its tests drive it, under App. */
object MainScreen {

    /** The device is online: the app's work that waits for the network (the chat sync) runs (work that ran or was
     *  replaced since it was listed is left). */
    fun online(context: Context) = WorkManager.getInstance(context).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        .forEach { try { WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(it.id) } catch (_: IllegalArgumentException) {} }

    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    fun session() = StandAloneContext.getKoin().koinContext.get<UserSessionProvider>()
        .getSessionInfo().subscribeOn(Schedulers.io()).blockingGet()

    /** [me] signed in on this device, as the registration leaves it. */
    fun signIn(me: String) {
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, me)
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
    }

    /** The main screen, signed in, on the messenger tab (its chats page). */
    fun messengerTab(me: String): Screen {
        signIn(me)
        return messengerTab()
    }

    /** The main screen of the user signed in, on the messenger tab. */
    fun messengerTab(): Screen {
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_messenger
        screen.until("the chats page") { screen.fragments().any { it is LifeChatsListFragment && it.isResumed } }
        return screen
    }

    /** Idles until [done], for at most 30 s (the backends answer after their delay). */
    fun Screen.until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what:\n${text()}" }
            idle(100)
        }
    }

    fun Screen.fragments() = (activity as MainActivity).supportFragmentManager.all()
}

/**
 * Job: the messenger's main screen, in the app whose App starts the messenger's modules, keeps a
 * signed-in user and shows the five tabs; the messenger tab pages through chats, call log and contacts.
 * (One test a class: the plib stand-in's client lives once a JVM.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class MainActivityTest {

    private fun FragmentManager.all() = with(MainScreen) { all() }

    @Test
    fun theSignedInMainScreenShowsItsTabsAndTheMessengersPages() {
        MainScreen.signIn("992900000041")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // the session is checked with the backend, which answers after its delay
        val session = ViewModelProvider(activity)[SessionViewModel::class.java].observable
        val deadline = System.currentTimeMillis() + 30_000
        while (session.value == null && System.currentTimeMillis() < deadline) { looper.idle(); Thread.sleep(20) }
        assertEquals(SessionViewState.SessionExists, session.value)

        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        assertEquals(
            listOf(R.id.navigation_home, R.id.navigation_messenger, R.id.navigation_wallet, R.id.navigation_services, R.id.navigation_cabinet),
            (0 until bottomNav.menu.size()).map { bottomNav.menu.getItem(it).itemId }
        )

        bottomNav.selectedItemId = R.id.navigation_messenger
        looper.idle()
        val messenger = activity.supportFragmentManager.all().filterIsInstance<MainFragment>().single()
        val pager = messenger.requireView().findViewById<ViewPager>(R.id.view_pager)
        val pages = (0 until pager.adapter!!.count).map { page ->
            pager.currentItem = page
            looper.idle()
            messenger.childFragmentManager.fragments.single { it.isResumed }.javaClass
        }
        assertEquals(3, pages.size)
        assertEquals(true, ChatsListFragment::class.java.isAssignableFrom(pages[0]))
        assertEquals(true, LifeCallLogFragment::class.java.isAssignableFrom(pages[1]))
        assertEquals(true, ContactsMainFragment::class.java.isAssignableFrom(pages[2]))
    }
}

/** Job: the first run without a session: language choice, the messenger's registration, then the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class FirstRunTest {

    @Test
    fun theFirstRunChoosesALanguageRegistersAndOpensTheMainScreen() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        // the device is online (the registration checks the active network first)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the language choice") { screen.activity is LanguageSelectorActivity }
        screen.step("click:Русский")
        screen.until("the registration") { screen.activity is RegistrationActivity && screen.find("country_spinner") != null }
        (screen.find("country_spinner") as Spinner).setSelection(0)
        screen.idle()
        screen.step("type:msisdn_edit_text=900000043")
        screen.until("the number taken") { screen.find("register_button") != null }
        screen.step("click:agreement_check_box")
        screen.step("click:register_button")
        screen.until("the SMS code") { screen.find("code_edit_text") != null && PlibBackend.get().pendingCode("992900000043") != null }
        screen.step("type:code_edit_text=" + PlibBackend.get().pendingCode("992900000043"))
        screen.until("the main screen") { screen.activity is MainActivity }
        assertEquals("992900000043", MainScreen.session()?.msisdn)
        screen.until("its tabs") { screen.find("bottom_nav_view") != null }
    }
}

/** Job: the chats page's FAB menu opens the screens that make a private, a group and a bot chat. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class FabMenuTest {

    @Test
    fun theChatsPagesFabMenuOpensAPrivateAGroupAndABotChat() = with(MainScreen) {
        val screen = messengerTab("992900000044")
        val menu = screen.find("menu_fab_life") as android.view.ViewGroup
        // each action opens its screen over the main screen; back returns to the chats page
        for (action in listOf("chatlist_fab_menu_private", "chatlist_fab_menu_group", "chatlist_fab_menu_bot")) {
            menu.getChildAt(menu.childCount - 1).performClick()
            screen.step("click:$action")
            val opened = screen.fragments().last { it.isResumed && it.parentFragment == null }
            when (action) {
                "chatlist_fab_menu_group" -> assertEquals(CreateGroupChatFragment::class.java, opened.javaClass)
                else -> assertEquals(action.endsWith("bot"), (opened as ContactSelectorFragment).requireArguments().getBoolean("isChatBot"))
            }
            screen.step("back")
            screen.until("the chats page") { screen.fragments().any { it is LifeChatsListFragment && it.isResumed } }
        }
    }
}

/** Job: a registration of the same number on another device is told in a dialog, then the user is signed out. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class RegistrationRevokedTest {

    @Test
    fun aRegistrationOnAnotherDeviceIsToldAndSignsOut() = with(MainScreen) {
        val me = "992900000045"
        val screen = messengerTab(me)
        // the same number registers on another device: the backend tells this one
        Client().apply {
            Send(Client.Request(1, SetSubcriberInfo_Req().apply { number = me; devID = "another-device"; uid = "s$me" }))
            Send(Client.Request(2, Online_Req()))
        }
        // the app starts the main screen with the news, which tells it in a dialog
        screen.until("the dialog") { screen.activity !== screen.first && ShadowDialog.getShownDialogs().any { it.isShowing } }
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<Button>(android.R.id.button1).performClick()
        screen.until("the language choice") { screen.activity is LanguageSelectorActivity }
        assertNull(session())
    }
}
