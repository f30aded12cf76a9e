package ru.torronor.torronor.megafon.personal_cab

import android.os.Environment
import backend.standin.EntryEndpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.await

/** Detailing from the more tab: a report for a period ordered after the SMS code and opened as a PDF; its charge shows in the three-day list. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailingTest {

    @Test
    fun aReportOrderedBySmsCodeIsOpenedAndItsChargeListed() {
        val app = RuntimeEnvironment.getApplication()
        // A device's shared storage, where the report is saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val (screen, nav) = CabinetSession.more(app, "+992900000601", "Statement")
        screen.step("click:${app.getString(R.string.for_period_keyword)}")
        screen.await("the order button") { screen.find("button")?.isShown == true }
        screen.step("click:button")
        screen.await("the SMS code asked") { screen.find("otp_edit_text") != null }
        screen.step("type:otp_edit_text=${EntryEndpoints.LAST_SMS["+992900000601"]}")
        screen.await("the report listed") { screen.find("download") != null }
        screen.step("click:download")
        screen.await("the PDF opened") { shadowOf(screen.shown).peekNextStartedActivity()?.type == "application/pdf" }
        shadowOf(screen.shown).nextStartedActivity

        nav.popBackStack()
        // the more list again (the report's page, titled "Statement" too, has gone)
        screen.await("the more list") { screen.find("forwarding_text_view") != null }
        screen.step("click:Statement")
        screen.await("the charge in the three days") { screen.find("14.00 TJS") != null }
    }
}
