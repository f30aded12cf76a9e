package ru.torronor.torronor.megafon.service.paykar

import android.Manifest
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.pin.until

/** The grocery's club card: tapped on the shop's page, it shows its barcode; "pay by QR" goes to the wallet. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarClubCardTest {

    @Test
    fun theClubCardShowsItsBarcodeAndPaysByQrInTheWallet() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000743")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        // The main screen's graph, opened on its services tab (the wallet is its sibling).
        val host = NavHostFragment()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val nav = host.navController
        nav.graph = nav.navInflater.inflate(R.xml.main_nav_graph).apply { setStartDestination(R.id.service_nav_graph) }
        val screen = Screen(controller)
        val tiles = { screen.find("service_list") as? RecyclerView }
        screen.until("the tiles") { (tiles()?.childCount ?: 0) > 0 }
        tiles()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The card's tile on the shop's Compose page, clicked once the card's data has come.
        screen.until("the club card's sheet") {
            Screen.views(controller.get().window.decorView).filterIsInstance<RootForTest>()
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
