package ru.torronor.torronor.megafon.service.paykar

import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.utills.Resource

/** Shopping lists: a product opened from a category on the shop's page (services tab) ticked on two lists from its card's "add to selection" screen; the list's screen, opened from the shop's page, shows it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarSelectionsTest {

    @Test
    fun aProductAddedToTwoListsFromItsCard() {
        val app = RuntimeEnvironment.getApplication()
        CabinetSession.signIn(app, "+992900000712")
        val shop = PaykarViewModel(app)
        fun create(title: String): Int {
            shop.createSelection(title)
            val id = CabinetSession.await("the list $title", { (shop.createSelectionResult.value as? Resource.Success)?.data?.data?.selection?.selection_id })
            shop.resetCreateResult()
            return id
        }
        create("Party")
        create("Weekend")

        val (screen, nav) = serviceTile(null, 0)
        // The Compose pages' nodes, measured as a device does when it draws.
        val nodes = {
            Screen.views(screen.first.window.decorView).filterIsInstance<RootForTest>()
                .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        }
        fun text(t: String) = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }
        screen.step("click:Fruit")
        screen.await("the category's products") { nav.currentDestination?.id == R.id.paykarCatalogProductsFragment && screen.find("Apples") != null }
        screen.step("click:Apples")
        screen.await("the product card") { screen.find("Apples") != null && screen.find("add_to_selection") != null }
        screen.step("click:add_to_selection")
        screen.await("the lists") { nav.currentDestination?.id == R.id.paykarAddProductToSelectionsFragment && text("Party") != null && text("Weekend") != null }
        // Each list's row ticks by its check mark, the clickable node on the row of its title.
        for (title in listOf("Weekend", "Party")) {
            val row = text(title)!!.boundsInRoot
            nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.boundsInRoot.center.y in row.top - 40..row.bottom + 40 }
                .config[SemanticsActions.OnClick].action!!.invoke()
            screen.idle()
        }
        screen.step("click:Save")
        screen.await("back on the card") { nav.currentDestination?.id == R.id.paykarProductFragment }

        // The list's tile on the shop's page, below its first screen: the page scrolled to it, as a finger does.
        screen.step("back")
        screen.step("back")
        screen.await("the shop") { nav.currentDestination?.id == R.id.paykarFragment }
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        screen.await("the list's tile") { text("Party") != null }
        screen.step("click:Party")
        screen.await("the list's product") { nav.currentDestination?.parent?.id == R.id.paykar_selection_nav_graph && text("Apples") != null }
    }
}
