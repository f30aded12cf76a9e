package ru.torronor.torronor.megafon.personal_cab

import backend.standin.EntryEndpoints
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.AddAccountViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.ConfirmSmsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.CurrentDeviceAccountsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.moreGraph
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Accounts on the device (a second number added by its SMS code, a switch back, signing out hands over) and the devices signed in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountsTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** The home data's accounts once the current one is [phone]: each as "phone current". */
    private fun HomeViewModel.accounts(phone: String): List<String> {
        requestMainData("AccountsBottomSheetFragment")
        return CabinetSession.await("the accounts of $phone", { mainData.value?.accounts?.map { "${it.phone} ${it.current}" } }) {
            "$phone true" in it
        }
    }

    @Test
    fun anAddedAccountIsSwitchedToAndSigningOutHandsOver() {
        CabinetSession.signIn(app, "+992900000501")
        EncryptedPrefs.getInstance(app).deviceId = "device-+992900000501"

        val add = AddAccountViewModel(app)
        add.phoneNumber = "90 000-05-02"
        add.registerUser()
        val requestId = CabinetSession.await("the code sent", { add.registrationResponse.value }).requestId
        val confirm = ConfirmSmsViewModel(app)
        confirm.confirmSmsCode(LoginBody(EntryEndpoints.LAST_SMS["+992900000502"]!!, requestId!!, false))
        CabinetSession.await("the second account signed in", { confirm.confirmSmsResponse.value })

        val home = HomeViewModel(app)
        val both = home.accounts("992900000502")
        assertEquals(listOf("992900000502 true", "992900000501 false"), both)

        val switch = CurrentDeviceAccountsViewModel(app)
        switch.selectedAccountToken = home.mainData.value!!.accounts!!.first { !it.current }.token
        switch.toggleAccount()
        home.accounts("992900000501")

        home.logoutOrDeleteFromCurrent = true
        home.logoutAccount("", "AccountsBottomSheetFragment")
        assertEquals(false, CabinetSession.await("the sign-out", { home.logoutAccountResult.value }))
        assertEquals(listOf("992900000502 true"), home.accounts("992900000502"))
    }

    @Test
    fun anotherDeviceIsListedAndSignedOutFromItsSheet() {
        CabinetSession.signIn(app, "+992900000503")
        CabinetSession.signIn(app, "+992900000503")
        val (screen, _) = moreGraph(R.id.moreFragment, Bundle())
        val sections = screen.activity.findViewById<RecyclerView>(R.id.recycler_view)
        screen.await("the more tab") { (sections.adapter?.itemCount ?: 0) > 0 }
        var section = 0
        screen.await("the settings") {
            screen.find("Устройства") != null || false.also { sections.scrollToPosition(section++ % sections.adapter!!.itemCount) }
        }
        screen.step("click:Устройства")
        // the first session is the other device; this one is the second
        screen.await("the other device") { screen.find("Device 1") != null }
        screen.step("click:Device 1")
        screen.step("click:button")
        screen.step("click:${app.getString(R.string.finish_seans)}")
        screen.await("the device gone") { screen.find(app.getString(R.string.no_active_sessions)) != null }
        assertEquals(1, EntryEndpoints.ACCOUNTS["+992900000503"]!!.tokens.size)
    }
}
