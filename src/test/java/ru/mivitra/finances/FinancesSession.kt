package ru.mivitra.finances

import backend.standin.BackendServer
import okhttp3.Dns
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RuntimeEnvironment
import ru.mivitra.finances.interactors.finance.pincode.EmailPhoneSetupInteractor
import ru.mivitra.finances.interactors.finance.pincode.PincodeAuthResult
import ru.mivitra.finances.retrofit.api.ApiAuthResult
import ru.mivitra.finances.retrofit.api.ApiResponse
import ru.mivitra.finances.ui.ResponseViewState
import ru.mivitra.finances.ui.pincode.PincodeAuthViewModel
import ru.mivitra.finances.utils.FinancesHole
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

/** Points the wallet's clients at the backends' stand-in for a subscriber, as FinancesManager does after sign-in. */
object FinancesSession {
    fun start(phone: String, vararg modules: Module) {
        // The finances client takes its resolver from Koin (the messenger's DI gives the plib one).
        StandAloneContext.startKoin(listOf(module { factory<Dns> { Dns.SYSTEM } }) + modules)
        init(phone)
    }

    fun init(phone: String) {
        BackendServer.start()
        FinancesHole.getInstance().init(
            phone, "session-$phone",
            BackendUrl.of("https://life.operator.example:3344"), BackendUrl.of("https://life.operator.example:3333")
        )
        FinancesHole.getInstance().setDebugInfo("Robolectric")
    }

    /** The wallet's first PIN with its restore e-mail, as the setup screens set them; then signed out. */
    fun setPin(pin: String) {
        val setup = EmailPhoneSetupInteractor.getInstance()
        setup.emailChanged("owner@example.com")
        var created: ApiResponse<ApiAuthResult>? = null
        setup.setPinCodeAndRestoreInfo(pin).subscribe { answer -> created = answer }
        CabinetSession.await("the PIN set", { created })
        FinancesHole.getInstance().cleanAuthToken()
    }

    /** Signs in with [pin] as the PIN screen does (an accepted PIN is kept for the fingerprint sign-in). */
    fun signIn(pin: String): PincodeAuthResult = PincodeAuthViewModel(false, 3, 0, false).let { auth ->
        auth.processAuth(pin, RuntimeEnvironment.getApplication())
        CabinetSession.await("the sign-in", { (auth.authViewState.value as? ResponseViewState.Data)?.value })
    }
}
