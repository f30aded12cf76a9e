package ru.torronor.torronor.megafon.personal_cab

import backend.standin.EntryEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.AddAccountViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.ConfirmSmsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts.CurrentDeviceAccountsViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.devices.DevicesViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Accounts on the device (a second number added by its SMS code, a switch back, signing out hands over) and the devices signed in. */
@RunWith(RobolectricTestRunner::class)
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
    fun anotherDeviceIsListedAndSignedOut() {
        CabinetSession.signIn(app, "+992900000503")
        CabinetSession.signIn(app, "+992900000503")
        val devices = DevicesViewModel(app)
        devices.requireDevices("DevicesFragment")
        val other = CabinetSession.await("both devices", { devices.devices.value }) { it.size == 2 }.single { !it.current }

        devices.removeDevices(other.token, "DevicesFragment")
        CabinetSession.await("the removal", { devices.removingReqStatus.value }) { it == ReqStatus.FINISHED }
        devices.requireDevices("DevicesFragment")
        CabinetSession.await("the device gone", { devices.devices.value }) { it.size == 1 && it.single().current }
    }
}
