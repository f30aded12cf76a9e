/*
 * Sets the wallet's first PIN and restore e-mail through EmailPhoneSetupInteractor and waits for
 * the answer with CabinetSession.await. It then drops the token and signs in through
 * PincodeAuthViewModel, first with a wrong PIN and then with the right one. The wrong PIN must
 * give ERROR with counts 2, one less than the 3 the view model is built with. The right PIN must
 * give OK and a valid token.
 */
package ru.mivitra.finances

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.mivitra.finances.interactors.finance.pincode.EmailPhoneSetupInteractor
import ru.mivitra.finances.interactors.finance.pincode.PincodeAuthResult.PincodeAuthStatus
import ru.mivitra.finances.retrofit.api.ApiAuthResult
import ru.mivitra.finances.retrofit.api.ApiResponse
import ru.mivitra.finances.ui.ResponseViewState
import ru.mivitra.finances.ui.pincode.PincodeAuthViewModel
import ru.mivitra.finances.utils.FinancesHole
import ru.torronor.torronor.megafon.personal_cab.CabinetSession

/** The wallet's first PIN with its restore e-mail, then sign-in: a wrong PIN counts down, the right one gives a token. */
@RunWith(RobolectricTestRunner::class)
class WalletPinTest {

    @Test
    fun aWrongPinCountsDownAndTheRightOneSignsIn() {
        FinancesSession.start("992900000302")
        val setup = EmailPhoneSetupInteractor.getInstance()
        setup.emailChanged("owner@example.com")
        var created: ApiResponse<ApiAuthResult>? = null
        // subscribe stores the answer; await returns it once created is non-null.
        setup.setPinCodeAndRestoreInfo("2580").subscribe { answer -> created = answer }
        assertTrue(CabinetSession.await("the PIN set", { created }).isSuccess)
        // Dropping the token means the token checked at the end can only come from the sign-in.
        FinancesHole.getInstance().cleanAuthToken()

        val auth = PincodeAuthViewModel(false, 3, 0, false)
        // Null until the view state is Data. The same lambda serves both waits.
        val result = { (auth.authViewState.value as? ResponseViewState.Data)?.value }
        auth.processAuth("1111", RuntimeEnvironment.getApplication())
        val refused = CabinetSession.await("the refusal", result)
        assertEquals(PincodeAuthStatus.ERROR, refused.status)
        assertEquals(2, refused.counts)

        auth.processAuth("2580", RuntimeEnvironment.getApplication())
        // The condition keeps the ERROR result still held in the view state from ending this wait;
        // only OK ends it.
        CabinetSession.await("the sign-in", result) { it.status == PincodeAuthStatus.OK }
        assertTrue(FinancesHole.getInstance().authToken.isValid())
    }
}
