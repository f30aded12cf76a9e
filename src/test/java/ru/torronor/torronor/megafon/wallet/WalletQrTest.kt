/*
 * Pays a merchant by QR from the wallet and reaches PaymentByQrFragment in two ways: openQrPayment
 * draws a QR code into a PNG and feeds it to QrActivity as a gallery pick, while the favourite
 * test starts FavoriteQrActivity from a saved QR favourite. In both, the QR activity finishes with
 * a result that the test hands back to MainActivity with receiveResult, as if Android delivered
 * it, before the payment screen shows. Native graphics mode makes Bitmap pixels and PNG encoding
 * real, which the drawn code depends on. Each payment of 10 TJS takes 1_000 diram and leaves
 * 49_000.
 */
package ru.torronor.torronor.megafon.wallet

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.CreateFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.FavoriteQrActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.QrActivity
import ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.PaymentByQrFragment
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import java.io.File

/** Paying by QR from the wallet: a merchant's code read from a picture in the gallery, or a saved QR favourite, paid from the wallet. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletQrTest {

    @Test
    fun aMerchantsQrCodeFromTheGalleryIsPaidFromTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        val wallet = openQrPayment(app, "+992501110065")
        val view = WalletSession.shown(wallet)!!.requireView()
        view.findViewById<TextView>(R.id.payment_amount).text = "10"
        WalletSession.pay(view)
        val walletViewModel = ViewModelProvider(wallet)[WalletViewModel::class.java]
        // 50_000 minus 1_000 diram for 10 TJS is 49_000.
        WalletSession.await("the new balance", 20_000) { walletViewModel.walletMainData.value?.balance == 49_000L }
    }

    @Test
    fun aSavedBankQrFavouriteIsPaidFromTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        // A bank's QR payment saved as a favourite, as the history saves one: its code as receiver, no vendor.
        WalletSession.signIn(app, "+992501110068")
        runBlocking {
            // The favourite is created through the repository with the stored token before
            // MainActivity starts, so the wallet tab lists it on first load.
            WalletRepository(app).createFavoritePayment(EncryptedPrefs.getInstance(app).token!!,
                CreateFavoritePaymentBody("https://qr.bank.example/pay?merchant=42", null, 1000, "Corner shop", ""))
        }
        // The wallet's tab (the NAVIGATE_TO extra would run the first favourite at once, as the widget asks).
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        // The activity is taken as MainActivity before the favourite opens another one, since
        // screen.activity moves on to FavoriteQrActivity below.
        val wallet = screen.shown as MainActivity
        wallet.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.wallet_nav_graph
        WalletSession.await("the favourite") { screen.find("Corner shop") != null }
        screen.find("Corner shop")!!.performClick()
        // The saved QR's screen opens as the app starts it; its pre-checked code goes back to the wallet.
        WalletSession.await("the saved QR screen") { screen.activity is FavoriteQrActivity }
        val qr = screen.activity
        // FavoriteQrActivity finishes once its pre-check is done; only then are its result code
        // and intent final.
        WalletSession.await("the code's pre-check") { qr.isFinishing }
        // The result is passed back by hand, with the QR activity's own intent standing for the
        // request.
        shadowOf(wallet).receiveResult(qr.intent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)

        WalletSession.await("the QR payment") { WalletSession.shown(wallet) is PaymentByQrFragment }
        val view = WalletSession.shown(wallet)!!.requireView()
        view.findViewById<TextView>(R.id.payment_amount).text = "10"
        WalletSession.pay(view)
        val walletViewModel = ViewModelProvider(wallet)[WalletViewModel::class.java]
        WalletSession.await("the new balance", 20_000) { walletViewModel.walletMainData.value?.balance == 49_000L }
    }

    @Test
    fun aClearedAmountTurnsTheQrPaymentsButtonOff() {
        val wallet = openQrPayment(RuntimeEnvironment.getApplication(), "+992501110069")
        val view = WalletSession.shown(wallet)!!.requireView()
        view.findViewById<TextView>(R.id.payment_amount).text = "10"
        WalletSession.await("the pay button") { view.findViewById<View>(R.id.button).isEnabled }

        // The amount typed, then deleted: nothing is left to pay.
        view.findViewById<TextView>(R.id.payment_amount).text = ""
        // Lets the cleared amount's watchers run before the button is read.
        WalletSession.await("the main looper") { true }
        assertFalse(view.findViewById<View>(R.id.button).isEnabled)
    }

    /** The QR payment screen of a merchant's code read from a picture in the gallery. */
    private fun openQrPayment(app: Application, phone: String): MainActivity {
        // Granted so that tapping qr_scan starts QrActivity instead of asking for the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val wallet = WalletSession.openWallet(app, phone).activity as MainActivity
        wallet.findViewById<View>(R.id.qr_scan).performClick()
        // The intent MainActivity started for a result; QrActivity is built from it so its result
        // can later go back under that same intent.
        val scan = shadowOf(wallet).nextStartedActivityForResult
        val qr = Robolectric.buildActivity(QrActivity::class.java, scan.intent).setup().get()

        // The picture of the merchant's code, as the gallery hands it over.
        val matrix = QRCodeWriter().encode("M0000042", BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // PNG is lossless, so the quality of 100 does not change the file; it is written to the
        // cache directory for the gallery pick.
        val file = File(app.cacheDir, "qr.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        qr.findViewById<View>(R.id.from_gallery).performClick()
        val pick = shadowOf(qr).nextStartedActivityForResult
        // The gallery's answer is RESULT_OK with the PNG's file Uri as data.
        shadowOf(qr).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        WalletSession.await("the code's pre-check") { qr.isFinishing }
        // Hands QrActivity's result back to MainActivity under the scan's request intent, as
        // Android would on return.
        shadowOf(wallet).receiveResult(scan.intent, shadowOf(qr).resultCode, shadowOf(qr).resultIntent)

        WalletSession.await("the QR payment") { WalletSession.shown(wallet) is PaymentByQrFragment }
        return wallet
    }
}
