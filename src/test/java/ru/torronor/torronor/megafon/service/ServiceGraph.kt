package ru.torronor.torronor.megafon.service

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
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
