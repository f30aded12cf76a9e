package ru.torronor.torronor.megafon.service

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.CabinetSession

/** Signs [phone] in (none: signed in already) and shows the service's [graph] in an activity, as the services tab opens it (or the [start] destination of a main screen's graph). */
fun serviceGraph(graph: Int, phone: String?, start: Int? = null): Pair<Screen, NavController> {
    phone?.let { CabinetSession.signIn(RuntimeEnvironment.getApplication(), it) }
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.Theme_Life)
    controller.setup()
    val host = if (start == null) NavHostFragment.create(graph) else NavHostFragment()
    controller.get().supportFragmentManager.beginTransaction()
        .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    start?.let { host.navController.let { nav -> nav.graph = nav.navInflater.inflate(graph).apply { setStartDestination(it) } } }
    return Screen(controller) to host.navController
}

/** Idles until [done] holds, for at most 30 s (the stand-in answers from another thread; CI machines are slow). */
fun Screen.await(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what\n${text()}" }
        idle(100)
    }
}

/** Idles until the screen shown is [destination]. */
fun Pair<Screen, NavController>.at(destination: Int) = first.await("destination ${first.shown.resources.getResourceEntryName(destination)}") {
    second.currentDestination?.id == destination
}

/** The app started signed in as [phone] (none: signed in already), its services tab opened and the hub's [tile] tapped (0: the grocery, 1: the pharmacy; none: the hub stays). */
fun serviceTile(phone: String?, tile: Int?): Pair<Screen, NavController> {
    phone?.let { CabinetSession.signIn(RuntimeEnvironment.getApplication(), it) }
    val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
    screen.await("the services tab") { screen.find("service_nav_graph") != null }
    screen.step("click:service_nav_graph")
    tile?.let {
        screen.await("the hub's tiles") { screen.find("service_list[$it]") != null }
        screen.step("click:service_list[$it]")
    }
    val host = (screen.first as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
    return screen to host.navController
}

/** On the delivery address's map screen (opened by a checkout): Ayni Street found by the street search and chosen, back on the map screen. */
fun Pair<Screen, NavController>.addressOnMap() {
    val (screen, nav) = this
    screen.await("the map screen") { nav.currentDestination?.id == R.id.deliveryAddressFragment && screen.find("address_edit") != null }
    screen.step("click:address_edit")
    screen.await("the street search") { screen.find("edit_text") != null }
    screen.step("type:edit_text=Ayn")
    screen.await("the streets found") { screen.find("Ayni Street") != null }
    screen.step("click:Ayni Street")
    screen.await("the street chosen") { screen.find("button_save_new_address") != null }
    screen.step("click:button_save_new_address")
    screen.await("back on the map screen") { nav.currentDestination?.id == R.id.deliveryAddressFragment && screen.find("edit_text") == null }
}

/** The Compose nodes of every window shown (the page's, a bottom sheet's, a menu's), measured as a device does when it draws. */
fun nodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
    @Suppress("UNCHECKED_CAST")
    val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    return windows.filter { it.isShown }.flatMap { Screen.views(it) }.filterIsInstance<RootForTest>()
        .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
}

/** The Compose node showing [text], in any window. */
fun node(text: String) = nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

/** Taps the Compose node showing [text] (the nearest clickable node around it), then idles. */
fun Screen.tap(text: String) {
    generateSequence(node(text) ?: error("nothing shows $text\n${text()}")) { it.parent }
        .firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
    idle()
}
