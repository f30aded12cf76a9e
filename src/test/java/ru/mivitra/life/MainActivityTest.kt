package ru.mivitra.life

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import io.reactivex.schedulers.Schedulers
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.chatslist.presentation.ChatsListFragment
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactslist.presentation.ContactsMainFragment
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.life.ui.MainFragment
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewModel
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewState
import ru.torronor.torronor.megafon.R

/**
 * Job: the messenger's main screen, in the app whose App starts the messenger's modules, keeps a
 * signed-in user and shows the five tabs; the messenger tab pages through chats, call log and contacts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class MainActivityTest {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theSignedInMainScreenShowsItsTabsAndTheMessengersPages() {
        val koin = StandAloneContext.getKoin().koinContext
        val me = "992900000041"
        MessengerData.signIn(koin, me)
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()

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
