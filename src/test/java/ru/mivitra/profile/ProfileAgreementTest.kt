/*
 * One test signs in, opens the profile through the main screen's Settings, and checks that the
 * user agreement loads a page found among the app's assets. It then goes back and checks that the
 * technical support row starts a dial intent for the tech_number string.
 */
package ru.mivitra.profile

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.life.MainScreen
import ru.mivitra.life.ui.LifeProfileActivity
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.settings.modules.agreement.ui.AgreementFragment
import ru.torronor.torronor.megafon.Screen

/**
 * Job: the profile's settings (home's Settings) show the user agreement from the app's assets and dial
 * the support line.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ProfileAgreementTest {

    @Test
    fun theAgreementOpensAndSupportIsDialled() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        signIn("992900000073")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.step("click:Settings")
        // Waits for the profile activity with its agreement row laid out, since the click needs
        // the view.
        screen.until("the profile") { screen.activity is LifeProfileActivity && screen.find("user_agreement") != null }
        val profile = screen.activity as LifeProfileActivity
        screen.step("click:user_agreement")
        screen.until("the agreement") { profile.supportFragmentManager.fragments.lastOrNull() is AgreementFragment }
        // The shadow records the last URL loaded into the agreement's WebView.
        val url = shadowOf(screen.find("web_view") as WebView).lastLoadedUrl
        // the page is one of the app's assets
        app.assets.open(url.substringAfter("file:///android_asset/")).close()
        screen.step("back")
        screen.step("click:call_technical_support")
        // Drains the recorded started activities, stopping at the first dial intent. If none is
        // found the result is null and the assertion fails.
        val dial = generateSequence { shadowOf(profile).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:" + app.getString(ru.torronor.torronor.megafon.R.string.tech_number), dial?.dataString)
    }
}
