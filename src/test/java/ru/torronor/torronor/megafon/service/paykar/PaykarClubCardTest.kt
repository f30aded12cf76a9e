package ru.torronor.torronor.megafon.service.paykar

import android.Manifest
import android.widget.ImageView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.serviceTile

/** The grocery's club card: tapped on the shop's page, it shows its barcode; "pay by QR" goes to the wallet. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarClubCardTest {

    @Test
    fun theClubCardShowsItsBarcodeAndPaysByQrInTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (screen, nav) = serviceTile("+992900000743", 0)

        // The card's tile on the shop's Compose page, clicked once the card's data has come.
        screen.until("the club card's sheet") {
            Screen.views(screen.shown.window.decorView).filterIsInstance<RootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Club card" } == true }
                ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            screen.find("barcode_image") != null
        }
        screen.until("the barcode") { (screen.find("barcode_image") as ImageView).drawable != null && screen.find("Your card") != null }
        screen.step("click:payment_by_qr_container")
        screen.until("the wallet") { nav.currentDestination?.parent?.id == R.id.wallet_nav_graph }
    }
}
