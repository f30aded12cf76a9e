package ru.mivitra.finances

import android.app.KeyguardManager
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.hardware.fingerprint.FingerprintManager
import backend.standin.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mivitra.calllog.ui.LifeCallLogFragment
import ru.mivitra.life.MainScreen
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import ru.mivitra.component.MessengerData
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.finances.fingerprint.CryptoUtils
import ru.mivitra.finances.fingerprint.FinancesBiometricManager
import ru.mivitra.finances.interactors.payWallet.NetworkPayWalletInteractor
import ru.mivitra.finances.retrofit.FinancesApiService
import ru.mivitra.finances.utils.FinancesHole
import ru.mivitra.life.ui.MainActivity
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen

/** The messenger main screen's wallet tab: the wallet's sign-in, its home and a job from its menu. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class WalletTabTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The messenger's account [me] signed in, as the app keeps it after registration; the wallet pointed at it. */
    private fun signedIn(me: String) {
        BackendServer.start()
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, me)
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        FinancesSession.init(me)
    }

    @Test
    fun theWalletSignsInByFingerprintAndItsMenuOpensTheHistory() {
        // a device with a fingerprint enrolled under a screen lock
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply { setIsHardwareDetected(true); setDefaultFingerprints(1) }
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        signedIn("992900000330")
        FinancesSession.setPin("3141")
        // once signed in with the PIN (which keeps it for the fingerprint) and the fingerprint switched on in settings
        FinancesSession.signIn("3141")
        FinancesBiometricManager.enableUseFingerPrint(app)
        FinancesHole.getInstance().cleanAuthToken()

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.idle()
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_wallet
        screen.until("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The finger is accepted: the sensor hands back the cipher that it unlocked (Robolectric's prompt hands back none).
        val session = ReflectionHelpers.getStaticField<Any>(ShadowBiometricPrompt::class.java, "currentAuthenticateSession")
        val unlocked = BiometricPrompt.CryptoObject(CryptoUtils.getBiometricCryptoObject()!!.cipher!!)
        ReflectionHelpers.getField<BiometricPrompt.AuthenticationCallback>(session, "callback").onAuthenticationSucceeded(
            ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, unlocked), ClassParameter.from(Int::class.javaPrimitiveType, 2))
        )
        screen.until("the wallet's home") { it.contains("GeneralFragment") && it.contains("250,00 TJS") }

        NetworkPayWalletInteractor(FinancesApiService.getInstance().api).createPaySIM("20", 250.0).blockingGet()
        screen.step("click:Payment history")
        screen.until("the history") { it.contains("PaymentsHistoryFragment") && it.contains("SIM card top-up") }
    }
}

/** The wallet tab signed in by PIN: its home (balances, identification, the active loan) tops up the SIM. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class WalletHomeTest {

    private fun signedIn(me: String) {
        BackendServer.start()
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, me)
        koin.get<UserSessionProvider>().createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        FinancesSession.init(me)
    }

    @Test
    fun aPinSignsInAndTheHomeTopsUpTheSimWhichRepaysTheLoan() {
        signedIn("992900000332")
        FinancesSession.setPin("2580")

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.idle()
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_wallet
        screen.until("the PIN") { it.contains("PincodeAuthFragment") && screen.find("key_2") != null }
        "2580".forEach { screen.step("click:key_$it") }
        screen.until("the wallet's home with its loan") { it.contains("250,00 TJS") && it.contains("The wallet is not identified") && it.contains("#loan_remainder_amount_tv \"15") }

        // 20 from the wallet to the SIM: 15 repay the loan
        screen.step("click:card_balance")
        screen.step("click:transfer_from_purse_to_balance_container")
        screen.until("the SIM top-up") { it.contains("PayWalletFragment") }
        screen.step("type:amount_replenishment_et=20")
        screen.step("click:replenish_button")
        screen.until("the top-up done") { screen.activity.isFinishing }
        val purse = FinancesApiService.getInstance().api.getGeneralInfo().blockingGet().result
        assertEquals("105.00" to "230.00", purse.balance to purse.balanceWallet)
    }
}

/** Idles until the screen's text satisfies [done], for at most 30 s (the wallet's and the cabinet's screen tests share it). */
fun Screen.until(what: String, done: (String) -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done(text())) {
        if (System.currentTimeMillis() > end) error("timed out waiting for $what:\n${text()}")
        idle(200)
    }
}

/** The home page's shortcuts: the call one opens the call log page, the cards one the wallet's cards once the PIN is in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class HomeShortcutsTest {

    @Test
    fun theCallShortcutOpensTheCallLogAndTheCardsOneTheWalletsCards() {
        BackendServer.start()
        val koin = StandAloneContext.getKoin().koinContext
        MessengerData.signIn(koin, "992900000335")
        koin.get<UserSessionProvider>().createSession("992900000335", "session-992900000335", "device-992900000335").subscribeOn(Schedulers.io()).blockingGet()
        FinancesSession.init("992900000335")
        FinancesSession.setPin("2580")

        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the home page") { _ -> screen.find("home_page_call_btn") != null }
        screen.step("click:home_page_call_btn")
        screen.until("the call log") { _ -> with(MainScreen) { screen.fragments() }.any { it is LifeCallLogFragment && it.isResumed } }
        screen.activity.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.navigation_home
        screen.until("the home page") { _ -> screen.find("home_page_cards_btn") != null }
        screen.step("click:home_page_cards_btn")
        screen.until("the PIN") { _ -> screen.find("key_2") != null }
        "2580".forEach { screen.step("click:key_$it") }
        screen.until("the cards") { it.contains("MyCardsFragment") }
    }
}
