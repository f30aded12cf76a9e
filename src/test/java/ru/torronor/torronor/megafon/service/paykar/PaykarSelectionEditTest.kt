package ru.torronor.torronor.megafon.service.paykar

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.standin.BackendServer
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.node
import ru.torronor.torronor.megafon.service.nodes
import ru.torronor.torronor.megafon.service.serviceTile
import ru.torronor.torronor.megafon.service.tap

/** A shopping list created on the shop's page from the services tab, its products' search keeping a history, renamed and deleted from its own screen's menu. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarSelectionEditTest {

    @Test
    fun aListCreatedRenamedAndDeleted() {
        // The sheets ask for a frame after each frame (their animations): frames come every 16 ms of the clock, not all at once.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val (screen, nav) = serviceTile("+992900000744", 0)
        fun type(text: String) = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)).also { screen.idle() }
        // The list screen's menu: the rightmost button of its top bar.
        fun menu() = nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < 200 }
            .maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action!!.invoke().also { screen.idle() }
        screen.await("the shop") { node("Fruit") != null }
        // The lists' row lies below the first screen: the page scrolled to it, as a finger does.
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(3)
        screen.await("the lists' row") { node("Create selection") != null }
        screen.tap("Create selection")
        screen.await("the new list's sheet") { node("Create") != null }
        type("Weekend")
        screen.tap("Create")
        screen.await("the new list's screen") { nav.currentDestination?.parent?.id == R.id.paykar_selection_nav_graph && node("Weekend") != null }

        // Its products' search: a product found and opened joins the search's history, shown when the search opens again.
        screen.tap("Add")
        screen.await("the products' pages") { nav.currentDestination?.id == R.id.paykarCustomSelectionChooseProductsFragment && node("Search") != null }
        screen.tap("Search")
        screen.await("the search") { nav.currentDestination?.id == R.id.paykarCustomSelectionSearch }
        type("ban")
        nodes().first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }.config[SemanticsActions.OnImeAction].action!!.invoke()
        screen.await("the product found") { node("Bananas") != null }
        screen.tap("Bananas")
        screen.await("the product's card") { nav.currentDestination?.id == R.id.paykarProductFragment }
        screen.step("back")
        screen.step("back")
        screen.await("the products' pages") { nav.currentDestination?.id == R.id.paykarCustomSelectionChooseProductsFragment }
        screen.tap("Search")
        screen.await("the search's history") { nav.currentDestination?.id == R.id.paykarCustomSelectionSearch && node("You searched for") != null && node("Bananas") != null }
        screen.step("back")
        screen.step("back")
        screen.await("the list's screen") { nav.currentDestination?.id == R.id.paykarCustomSelectionFragment }

        menu()
        screen.tap("Rename")
        screen.await("the rename sheet") { node("Rename") != null }
        type("Party")
        screen.tap("Rename")
        screen.await("the new name") { node("Party") != null && node("Weekend") == null }

        menu()
        screen.tap("Delete")
        val log = BackendServer.start().log
        screen.await("the list deleted once the undo has passed") {
            nav.currentDestination?.id == R.id.paykarFragment && synchronized(log) { log.any { it.startsWith("DELETE ") && "paykar/selection" in it } }
        }
    }
}
