package ru.torronor.torronor.megafon.wallet

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.WalletFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * A subscriber signed in through the app's registration, with a new wallet (unless [withWallet] is
 * false) whose PIN 1234 is set on the server and the device, its PIN session open.
 */
object WalletSession {

    fun signIn(app: Application, phone: String, withWallet: Boolean = true) = runBlocking {
        BackendServer.start()
        val repository = RegistrationRepository()
        val requestId = repository.registerUser(phone, "device-$phone", false).data!!.requestId
        val token = repository.loginUser(EntryEndpoints.LAST_SMS[phone]!!, requestId, withWallet).data!!.token
        if (withWallet) EntryEndpoints.ACCOUNTS[phone]!!.pinCode = "1234"
        EncryptedPrefs.getInstance(app).apply {
            this.token = token
            this.phone = phone
            if (withWallet) pinCode = "1234"
            walletLoggedIn = true
            lastUsedTime = -1L
        }
        // The language the entry flow's first screen stores; the tests read the English texts.
        SharedPrefs.getInstance(app).currentLanguage = "en"
    }

    /** [signIn] with a wallet whose page's balances are stored as the payment screens' ways. */
    fun signInWithPaymentWays(app: Application, phone: String) {
        signIn(app, phone)
        WalletViewModel(app).requireWalletMain()
        await("the payment ways") { runBlocking { WalletRepository(app).getPaymentWays().isNotEmpty() } }
    }

    /** Runs the main looper until [done] holds (the view models post from their IO coroutines). */
    fun await(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app on its wallet tab (MainActivity's NAVIGATE_TO extra), once the wallet shows its data. */
    fun openWallet(app: Application, phone: String): Screen {
        signIn(app, phone)
        val intent = Intent(app, MainActivity::class.java).putExtra(MainActivity.NAVIGATE_TO, "WALLET")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java, intent).setup())
        val activity = screen.activity as MainActivity
        val wallet = ViewModelProvider(activity)[WalletViewModel::class.java]
        await("the wallet") { shown(activity) is WalletFragment && wallet.walletMainData.value != null }
        return screen
    }

    /** The screen of MainActivity's navigation host. */
    fun shown(activity: Activity): Fragment? =
        ((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Pays on the screen shown: its pay button, the confirmation sheet's, then the result sheet closed. */
    fun pay(view: View) {
        await("the pay button") { view.findViewById<View>(R.id.button).isEnabled }
        view.findViewById<View>(R.id.button).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        await("the confirmation") { confirm.isShowing }
        confirm.findViewById<View>(R.id.button).performClick()
        await("the result") { ShadowDialog.getLatestDialog() !== confirm && ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
    }
}
