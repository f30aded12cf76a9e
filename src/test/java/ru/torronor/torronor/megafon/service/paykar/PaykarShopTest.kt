package ru.torronor.torronor.megafon.service.paykar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Test
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import ru.torronor.torronor.megafon.Screen
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.at
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceGraph
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource

/** The grocery shop: its main page, a product made a favourite, and a shopping list created; a section's category lists its products. */
@RunWith(RobolectricTestRunner::class)
class PaykarShopTest {

    @Test
    fun aFavouriteAndANewListShowOnTheShopsMainPage() {
        val app = RuntimeEnvironment.getApplication() as App
        val token = CabinetSession.signIn(app, "+992900000703")
        val shop = PaykarViewModel(app)
        val main = CabinetSession.await("the shop", { shop.mainResult.value as? Resource.Success }).data!!.data!!
        assertTrue(main.sections.first().child.isNotEmpty())
        val product = main.featured_categories.first().products.first()

        val added = runBlocking { shop.repository.addOrDeleteFavorite(product.id, token, isAdd = true).toList().last() }
        assertTrue(added is Resource.Success)
        shop.createSelection("Weekend")
        CabinetSession.await("the new list", { shop.createSelectionResult.value as? Resource.Success })

        val again = PaykarViewModel(app)
        val favorites = CabinetSession.await("the favourites", { again.favoritesResult.value as? Resource.Success }).data!!.data!!
        assertEquals(listOf(product.id), favorites.map { it.id })
        val page = CabinetSession.await("the shop again", { again.mainResult.value as? Resource.Success }).data!!.data!!
        assertEquals(listOf("Weekend"), page.selections.custom_selections.map { it.title })
    }

    @Test
    @LooperMode(LooperMode.Mode.PAUSED)
    fun aCategoryTappedOnTheShopsPageListsItsProducts() {
        val shown = serviceGraph(R.xml.paykar_nav_graph, "+992900000746")
        val screen = shown.first
        // The section's category tile on the shop's Compose page.
        screen.step("click:Fruit")
        shown.at(R.id.paykarCatalogProductsFragment)
        screen.await("the category's products") { screen.find("Apples") != null && screen.find("Bananas") != null && screen.find("Tomatoes") == null }
    }

    @Test
    @LooperMode(LooperMode.Mode.PAUSED)
    fun theShopsReadyListBelowTheFirstScreenOpensItsProducts() {
        val shown = serviceGraph(R.xml.paykar_nav_graph, "+992900000747")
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
