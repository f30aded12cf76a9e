package ru.mivitra.profile

import android.widget.CompoundButton
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.life.MainScreen
import ru.mivitra.life.ui.LifeProfileActivity
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.ui.LanguageSelectorActivity
import ru.torronor.torronor.megafon.Screen

/** The profile (home's Settings) of [me], signed in, from the main screen. */
internal fun openProfile(me: String): Screen = with(MainScreen) {
    signIn(me)
    val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
    screen.step("click:Settings")
    screen.until("the profile") { screen.activity is LifeProfileActivity && screen.find("finish_session") != null }
    screen
}

/** Job: signing out from the profile ends the session and leads to the language choice. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ProfileTest {

    @Test
    fun signOut() = with(MainScreen) {
        val screen = openProfile("992900000022")
        screen.step("click:finish_session")
        screen.step("click:Sign out")
        screen.until("the language choice") { screen.activity is LanguageSelectorActivity }
        assertNull(session())
    }
}

/** Job: the profile recreated (a rotation) keeps its restored screens: the start screen is not pushed again. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ProfileRecreatedTest {

    @Test
    fun recreatedKeepsOneStartScreen() = with(MainScreen) {
        signIn("992900000028")
        val profile = Robolectric.buildActivity(LifeProfileActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, profile.get().supportFragmentManager.backStackEntryCount)
        profile.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, profile.get().supportFragmentManager.backStackEntryCount)
    }
}

/** Job: the account removed from the profile: the session ends and the app leads to the language choice, as on sign-out. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class DeleteAccountTest {

    @Test
    fun accountRemoved() = with(MainScreen) {
        val screen = openProfile("992900000023")
        screen.step("click:del_account")
        screen.step("click:Delete")
        screen.until("the language choice") { screen.activity is LanguageSelectorActivity }
        assertNull(session())
    }
}

/**
 * Job: the profile's switches (GSM routing and the chat bot on the backend, save to gallery on the device) tapped on
 * are kept: the profile opened again shows them on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ProfileSwitchesTest {

    @Test
    fun switchesAreKept() = with(MainScreen) {
        val screen = openProfile("992900000024")
        val switches = listOf("redirect_call_gsm_switch", "attach_chatbot_switch", "save_to_gallery_switch")
        // the switches' states loaded (a tap before then is overwritten by the load's answer)
        screen.until("the switches' states") { listOf("routing", "bot", "save_to_gallery").all { screen.find(it + "_progress_bar") == null } }
        // each tap is answered (its progress bar gone); the switch shown at once may lag: the page renders the answer and the
        // switch's own click toggles it, in either order as the threads come; the profile opened again shows what was kept
        for ((id, progress) in switches.zip(listOf("routing", "bot", "save_to_gallery"))) {
            screen.step("touch:$id")
            screen.idle(500)
            screen.until("$id answered") { screen.find(progress + "_progress_bar") == null }
        }
        screen.idle(2000)
        screen.step("back")
        screen.until("the main screen") { screen.activity is MainActivity }
        screen.step("click:Settings")
        screen.until("the profile again") { screen.activity is LifeProfileActivity && screen.find("finish_session") != null }
        for (id in switches) screen.until("$id on again") { (screen.find(id) as CompoundButton).isChecked }
    }
}
