package ru.mivitra.profile

import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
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
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.profile.core.TorronorProfileComponent
import ru.mivitra.profile.di.personalDataModule
import ru.mivitra.profile.di.profileModule
import ru.mivitra.profile.life.R
import ru.mivitra.profile.modules.PersonalDataFragment
import ru.mivitra.profile.navigation.PersonalDataNavigator
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

/**
 * Job: the user's name changed on the personal data screen is sent and kept; a too long one is refused. The name
 * set elsewhere (on the backend) is taken first: the screen refreshes it on opening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class PersonalDataTest {

    /** The profile's host (LifeProfileActivity). */
    class Host : AppCompatActivity(), NavHostActivity, PersonalDataNavigator {
        override val containerViewId: Int get() = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun personalDataSelectAvatarScreen() = Unit
        override fun personalDataSelectCameraScreen() = Unit
        override fun personalDataOpenAvatarScreen(avatarFileUri: Uri) = Unit
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    private fun Host.enterName(name: String) {
        findViewById<View>(R.id.name_item).performClick()
        val dialog = until("the name dialog") { ShadowDialog.getLatestDialog() as? AlertDialog }
        dialog.findViewById<EditText>(R.id.name_edit_text)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun nameIsChanged() {
        val me = "992900000021"
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, me, listOf(coreDataDbUserSessionProviderModule, profileModule, personalDataModule, module {
            single("NicknameLengthLimit") { 10 }
            single { TorronorProfileComponent.Config() }
            factory { (activity: NavHostActivity) -> Router(activity) }
        }))
        val sessions = koin.get<UserSessionProvider>()
        sessions.createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        koin.get<TorronorBackend.ContactService>().accountSetUsername("Olga").blockingAwait()

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        Router(host).showFragment(PersonalDataFragment())
        until("the number") { host.findViewById<TextView>(R.id.phone_tv)?.text?.toString()?.takeIf { it == "+$me" } }
        // the backend's name: the screen's refresh has come (one coming after the change would show the old name)
        until("the backend's name") { host.findViewById<TextView>(R.id.name_tv).text.toString().takeIf { it == "Olga" } }

        // longer than the limit: refused, the name stays
        host.enterName("Abcdefghijk")
        until("the limit message") { host.window.decorView.findViewWithText("The name may be at most 10 characters long") }
        host.enterName("Anna")
        until("the new name shown") { host.findViewById<TextView>(R.id.name_tv).text.toString().takeIf { it == "Anna" } }
        assertEquals("Anna", sessions.getSessionInfo().subscribeOn(Schedulers.io()).blockingGet()!!.userTitle())
    }

    private fun View.findViewWithText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
}
