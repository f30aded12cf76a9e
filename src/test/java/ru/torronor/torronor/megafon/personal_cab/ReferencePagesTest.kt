package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.dms.DmsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.help.CategoryAndHelpViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.roaming.RoamingViewModel

/** The more tab's reference pages: a roaming country's rates, the help by category, the medical insurance policy. */
@RunWith(RobolectricTestRunner::class)
class ReferencePagesTest {

    @Test
    fun roamingHelpAndInsuranceLoad() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000801")
        val roaming = RoamingViewModel(app)
        roaming.requestRoaming("RoamingFragment")
        val turkey = CabinetSession.await("the countries", { roaming.roaming.value }).single { it.countryName == "Турция" }
        roaming.requestCurrentCountryRoaming(turkey.countryId, "CountryRoamingFragment")
        assertEquals(3, CabinetSession.await("the rates", { roaming.countryRoaming.value }).size)

        val help = CategoryAndHelpViewModel()
        help.requestCategoryAndHelp()
        assertEquals(listOf(2, 1), CabinetSession.await("the help", { help.categoryAndHelp.value }).map { it.helps!!.size })

        val dms = DmsViewModel(app)
        assertEquals("DMS-992900000801", CabinetSession.await("the policy", { dms.dmsData.value }).policyNumber)
    }
}
