/*
 * Drives the app from MainActivity through sign-up. It picks the language, enters a number, opens
 * the licence, returns, registers, and calls support from the SMS code screen. Screen wraps the
 * running activity: step performs an action written as text, and until waits for a named
 * condition. The active network is first given internet capability. The test then checks the
 * licence WebView's loaded URL against a string resource, and the support button's dial intent
 * against the tech number.
 */
package ru.mivitra.auth

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.mivitra.auth.modules.agreement.AgreementFragment
import ru.mivitra.auth.modules.msisdn.MsisdnFragment
import ru.mivitra.life.MainScreen
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.ui.RegistrationActivity
import ru.torronor.torronor.megafon.Screen

/**
 * Job: at sign-up (the app's first run) the licence opens from the number screen and the support line is
 * dialled from the SMS code screen (MsisdnFragment, AgreementFragment, VerificationFragment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class SignUpTest {

    @Test
    fun theLicenceAndTheSupportCallAtSignUp() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        // the device is online (the registration checks the active network first)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // Without the internet capability on the active network, the registration would not see
        // the device as online.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // setup takes the activity through create, start and resume before Screen wraps it.
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.step("click:Русский")
        screen.until("the registration") { screen.activity is RegistrationActivity && screen.find("country_spinner") != null }
        (screen.find("country_spinner") as Spinner).setSelection(0)
        screen.idle()
        screen.step("type:msisdn_edit_text=900000047")
        screen.until("the licence's link") { screen.find("agreement_button") != null }
        screen.step("click:agreement_button")
        // A lambda, so each call reads the fragments of the activity current at that moment.
        val fragments = { (screen.activity as FragmentActivity).supportFragmentManager.fragments }
        screen.until("the licence") { fragments().lastOrNull() is AgreementFragment }
        val web = screen.find("web_view") as WebView
        // lastLoadedUrl is the last URL the shadow WebView was asked to load.
        assertEquals(app.getString(ru.torronor.torronor.megafon.R.string.life_public_licence_link), shadowOf(web).lastLoadedUrl)

        screen.step("back")
        // Back must return to MsisdnFragment with its register button, not close the registration.
        screen.until("the number screen") { fragments().lastOrNull() is MsisdnFragment && screen.find("register_button") != null }
        // The agreement box is checked before the register button is clicked.
        screen.step("click:agreement_check_box")
        screen.step("click:register_button")
        screen.until("the SMS code screen") { screen.find("support_call_button") != null }
        screen.step("click:support_call_button")
        // Drains the started activities in order until the first ACTION_DIAL. If none is found the
        // sequence ends at null, and the assertion then compares against null.
        val dial = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:" + app.getString(ru.torronor.torronor.megafon.R.string.tech_number), dial?.dataString)
    }
}
