/*
 * Opens Orzu from the services hub's third tile and goes through its screens, waiting with until
 * on the NavController's destination. One test applies through the app: the SMS code read from the
 * server's log, then the form and a city chosen in a dialog. The other applies over
 * ServiceRepository first, so the tile opens the activation screens, and ends back on the hub with
 * the wallet holding the line. openOrzu sets nav, so at only works after it.
 */
package ru.torronor.torronor.megafon.service.orzu

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu_identify.model.BodyIdentifyOrzu
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** Orzu from the services' tile: applying for it (SMS code, INN, name and city), and activating it once approved. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrzuApplicationTest {

    /**
     * Takes the code from the last logged "SMS to " line, as the text after its last space. The
     * log is read under its own lock, and it must already hold such a line, or last throws.
     */
    private fun lastCode(): String = BackendServer.start().log.let { log ->
        synchronized(log) { log.last { it.startsWith("SMS to ") } }
    }.substringAfterLast(" ")

    /**
     * Set by openOrzu from serviceTile's controller.
     */
    private lateinit var nav: NavController

    /** The services hub (MainActivity's services tab) of a subscriber with a wallet whose PIN session is open, the wallet's data loaded; taps the Orzu tile. */
    private fun openOrzu(phone: String, apply: Boolean = false): Screen {
        // Signs in through the wallet's session.
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, phone)
        val prefs = EncryptedPrefs.getInstance(app)
        // Marks the app as just used, so the PIN session counts as open.
        prefs.lastUsedTime = System.currentTimeMillis()
        // With apply, the OTP is sent and the application filed over the repository, so the tile
        // leads to activation instead of the application.
        if (apply) runBlocking {
            val services = ServiceRepository(app)
            services.sendOtpOrzu(prefs.token!!)
            services.sendIdentifyOrzu(prefs.token!!, BodyIdentifyOrzu(lastCode(), "123456789", "Ali", "Valiev", null, 1))
        }
        // Null phone: the session above is kept, and the hub stays.
        val (screen, nav) = serviceTile(null, null)
        this.nav = nav
        // The activity-scoped WalletViewModel is the one the hub's screens share.
        val wallet = ViewModelProvider(screen.first as FragmentActivity)[WalletViewModel::class.java]
        wallet.requireWalletMain()
        val tiles = { screen.find("service_list") as? RecyclerView }
        // Needs at least three tiles, since position 2 is tapped, and the wallet's data loaded.
        screen.until("the tiles and the wallet") { (tiles()?.childCount ?: 0) > 2 && wallet.walletMainData.value != null }
        tiles()!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        return screen
    }

    /**
     * True when the NavController's current destination is [id].
     */
    private fun at(id: Int) = nav.currentDestination?.id == id

    @Test
    fun anApplicationSentWithItsSmsCodeIsAccepted() {
        val screen = openOrzu("+992501110081")
        screen.until("the Orzu's page") { at(R.id.orzuIdentifyFragment) && screen.find("button") != null }
        screen.step("click:button")
        screen.until("the SMS code's screen") { at(R.id.otpOrzuFragment) && screen.find("otp_edit_text") != null }
        // The code read here was sent when the button was tapped.
        screen.step("type:otp_edit_text=${lastCode()}")
        screen.until("the applicant's form") { at(R.id.activateOrzuFragment) && screen.find("inn_id") != null }
        screen.step("type:inn_id=123456789")
        screen.step("type:first_name=Ali")
        screen.step("type:last_name=Valiev")
        screen.step("click:city_name")
        // The city field opens a list dialog; its first city is picked and confirmed.
        val cities = ShadowDialog.getLatestDialog() as AlertDialog
        cities.listView.performItemClick(null, 0, 0)
        cities.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the chosen city reach the form before submitting.
        screen.idle()
        screen.step("click:button")
        screen.until("the result") { at(R.id.resultOrzuIdentifyFragment) && screen.find("close_button") != null }
    }

    @Test
    fun anApprovedApplicationIsActivatedWithPassportAndSmsCode() {
        val screen = openOrzu("+992501110082", apply = true)
        // An application already filed leads the tile to the activation's intro.
        screen.until("the activation's intro") { at(R.id.noOrzuFragment) && screen.find("button_activate_orzu") != null }
        screen.step("click:button_activate_orzu")
        screen.until("the activation's form") { at(R.id.orzuActivatingFragment) && screen.find("passport_id") != null }
        screen.step("type:inn_id=123456789")
        screen.step("type:passport_id=1234567")
        // Focus moves from passport_id to inn_id before the birth date is typed; these steps run
        // in this order.
        screen.find("passport_id")!!.requestFocus()
        screen.find("inn_id")!!.requestFocus()
        screen.step("type:date_of_birth=01.01.1990")
        screen.step("click:button")
        screen.until("the SMS code's screen") { at(R.id.orzuActivatingOtpFragment) && screen.find("otp_edit_text") != null }
        screen.step("type:otp_edit_text=${lastCode()}")
        // The result shows as a dialog along with a title.
        screen.until("the result") { screen.find("title") != null && ShadowDialog.getLatestDialog()?.isShowing == true }
        screen.step("click:button")
        val wallet = ViewModelProvider(screen.first as FragmentActivity)[WalletViewModel::class.java]
        // Done returns to the hub, and the wallet's data now holds the Orzu line.
        screen.until("the line open") { at(R.id.mainServiceFragment) && wallet.walletMainData.value?.orzu != null }
    }
}
