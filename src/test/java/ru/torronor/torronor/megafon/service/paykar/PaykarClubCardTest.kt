/*
 * Runs the grocery's club card under Robolectric with a paused main looper, so every wait is a
 * polled condition. The first case signs in through serviceTile and clicks through the shop's
 * Compose page, the card's sheet and its QR entry until the navigation lands in the wallet's
 * graph. The second case shows the sheet alone on a bare FragmentActivity, recreates the activity
 * and reads the text the restored dialog shows.
 */
package ru.torronor.torronor.megafon.service.paykar

import android.Manifest
import backend.standin.BackendServer
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.presentation.common.bottom_sheet.PaykarClubCardBottomSheet
import ru.torronor.torronor.megafon.service.serviceTile

/** The grocery's club card: tapped on the shop's page, it shows its barcode; "pay by QR" goes to the wallet; its sheet outlives the activity's recreation. */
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
            // Each poll looks up the merged node whose text is exactly "Club card" and invokes its
            // click action. While the card's data has not come, the safe calls make a missing node
            // or action do nothing, so the click repeats until the sheet opens.
            Screen.views(screen.shown.window.decorView).filterIsInstance<RootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Club card" } == true }
                ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
            screen.find("barcode_image") != null
        }
        // The unchecked cast is reached only after the barcode view was found; a non-null drawable
        // means the barcode image has been set.
        screen.until("the barcode") { (screen.find("barcode_image") as ImageView).drawable != null && screen.find("Your card") != null }
        screen.step("click:payment_by_qr_container")
        // Compares the parent graph, so any wallet screen ends the wait.
        screen.until("the wallet") { nav.currentDestination?.parent?.id == R.id.wallet_nav_graph }
    }

    @Test
    fun theClubCardSheetOutlivesTheActivitysRecreation() {
        BackendServer.start() // the sheet's wallet and service models reach the backends
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // Only card_description_title holds text, so the value checked after recreation can only
        // come from this card.
        val card = ClubCardResponse(card_code = "", exchange_rate = "", sections = emptyList(), title = "", card_info_title = "",
            card_description_text = "", card_description_title = "How to get a card", main_page_text = "", has_card = false)
        PaykarClubCardBottomSheet(card).show(controller.get().supportFragmentManager, "sheet")
        // Flushes the pending show transaction, so the sheet exists before the activity is
        // recreated.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        // Lets the fragment manager restore the sheet and its dialog in the new activity.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("sheet") as DialogFragment
        assertEquals("How to get a card", sheet.dialog!!.findViewById<TextView>(R.id.how_to_apply_club_card_title).text.toString())
    }
}
