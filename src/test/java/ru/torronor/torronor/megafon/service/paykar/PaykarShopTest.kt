package ru.torronor.torronor.megafon.service.paykar

import org.junit.Test
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import ru.torronor.torronor.megafon.Screen
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.at
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceTile

/** The grocery shop from the services tab: a section's category and a ready list, tapped on its page, list their products. */
@RunWith(RobolectricTestRunner::class)
class PaykarShopTest {

    @Test
    @LooperMode(LooperMode.Mode.PAUSED)
    fun aCategoryTappedOnTheShopsPageListsItsProducts() {
        val shown = serviceTile("+992900000746", 0)
        val screen = shown.first
        // The section's category tile on the shop's Compose page.
        screen.step("click:Fruit")
        shown.at(R.id.paykarCatalogProductsFragment)
        screen.await("the category's products") { screen.find("Apples") != null && screen.find("Bananas") != null && screen.find("Tomatoes") == null }
    }

    @Test
    @LooperMode(LooperMode.Mode.PAUSED)
    fun theShopsReadyListBelowTheFirstScreenOpensItsProducts() {
        val shown = serviceTile("+992900000747", 0)
        val screen = shown.first
        val page = { Screen.views(screen.first.window.decorView).filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) } }
        fun has(t: String) = page().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == t } == true }
        screen.await("the shop") { has("Fruit") }
        // The lists' row lies below the first screen: the page scrolled to it, as a finger does.
        page().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        screen.await("the lists' row") { has("For breakfast") && has("Create selection") }
        screen.step("click:For breakfast")
        shown.at(R.id.paykarCatalogProductsFragment)
        screen.await("the list's products") { screen.find("Milk 3.2%") != null && screen.find("Cheese Gouda") != null && screen.find("Apples") == null }
    }
}
