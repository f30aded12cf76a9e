package ru.torronor.torronor.megafon.personal_cab

import android.os.Environment
import backend.standin.EntryEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.detailing.DetailingViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.detailing.PeriodDetailingViewModelNew

/** Detailing: a week's report ordered after the SMS code, priced by the day, downloaded as a PDF; its charge shows in the three-day list. */
@RunWith(RobolectricTestRunner::class)
class DetailingTest {

    @Test
    fun aReportOrderedBySmsCodeIsDownloadedAndItsChargeListed() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000601")
        val period = PeriodDetailingViewModelNew(app)
        val price = CabinetSession.await("the prices", { period.detailQueries.value?.let { period.calculatePrice() } })
        assertEquals(7 * 200, price)

        period.requestOtpCode()
        CabinetSession.await("the SMS code sent", { period.requestIdArrived.value })
        period.validateOtpCode(EntryEndpoints.LAST_SMS["+992900000601"]!!)
        assertEquals(true, CabinetSession.await("the report ordered", { period.detailingOrdered.value }))

        period.requestDetailingQueries()
        val report = CabinetSession.await("the report listed", { period.detailQueries.value?.detailings?.singleOrNull() })
        assertEquals(2, report.status)
        // A device's shared storage, where the report is saved
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        period.downloadPdf(report.id)
        val pdf = CabinetSession.await("the PDF", { period.pdfFileToShow.value })
        assertTrue(pdf.readText().startsWith("%PDF"))

        val threeDays = DetailingViewModel(app)
        threeDays.requestDetailingMin("ThreeDaysDetailingFragment")
        val items = CabinetSession.await("the three days", { threeDays.detailingMin.value }).flatMap { it.items }
        assertEquals("14.00", items.single().volume)
    }
}
