package ru.mivitra.profile

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.life.MainScreen

/**
 * Job: the user's name changed on the personal data screen (the profile's first row) is sent and kept; a too long
 * one is refused. The name set elsewhere (on the backend) is taken first: the screen refreshes it on opening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class PersonalDataTest {

    @Test
    fun nameIsChanged() = with(MainScreen) {
        val me = "992900000021"
        val screen = openProfile(me)
        StandAloneContext.getKoin().koinContext.get<TorronorBackend.ContactService>().accountSetUsername("Olga").blockingAwait()
        screen.step("click:personal_data")
        // the backend's name: the screen's refresh has come (one coming after the change would show the old name)
        screen.until("the backend's name") { (screen.find("name_tv") as? TextView)?.text?.toString() == "Olga" }

        fun enterName(name: String) {
            screen.step("click:name_item")
            screen.step("type:name_edit_text=$name")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            screen.idle()
        }
        // longer than the limit (64): refused, the name stays
        enterName("A".repeat(65))
        screen.until("the limit message") { screen.find("The name may be at most 64 characters long") != null }
        enterName("Anna")
        screen.until("the new name shown") { (screen.find("name_tv") as TextView).text.toString() == "Anna" }
        assertEquals("Anna", session()!!.userTitle())
    }
}
