package ru.torronor.torronor.megafon.service.paykar

import android.view.View
import backend.standin.BackendServer
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.await

/** The shop's search finds a product by part of its name and marks it as a favourite; the favourites list it, with its count once put in the basket. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarSearchTest {

    @Test
    fun aProductFoundByPartOfItsNameIsMarkedAsAFavourite() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900000745")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Life)
        controller.setup()
        // The favourite's snackbar finds its parent above the host, as under the app's own layout.
        val box = FrameLayout(controller.get()).apply { id = View.generateViewId() }
        controller.get().setContentView(box)
        val host = NavHostFragment.create(R.xml.paykar_nav_graph)
        controller.get().supportFragmentManager.beginTransaction()
            .add(box.id, host).setPrimaryNavigationFragment(host).commitNow()
        val screen = Screen(controller)
        screen.await("the shop") { screen.find("search_view") != null }
        screen.step("click:search_view")
        screen.await("the search") { host.navController.currentDestination?.id == R.id.paykarSearchFragment && screen.find("edit_text") != null }
        screen.step("type:edit_text=ban")
        val results = { screen.find("catalog_products_list_recyclerview") as? RecyclerView }
        screen.await("the products found") { screen.find("Bananas") != null && results()!!.childCount == 1 }
        results()!!.getChildAt(0).findViewById<View>(R.id.favorite_btn).performClick()
        val log = BackendServer.start().log
        screen.await("the favourite sent") { synchronized(log) { log.any { it.startsWith("POST ") && "paykar/favorite/202" in it } } }

        // The shop's favourites list it.
        screen.step("back")
        screen.await("the shop") { host.navController.currentDestination?.id == R.id.paykarFragment && screen.find("favorite_button") != null }
        screen.step("click:favorite_button")
        val favourites = { screen.find("catalog_products_list_recyclerview") as? RecyclerView }
        screen.await("the favourites") { host.navController.currentDestination?.id == R.id.paykarFavoritesFragment && favourites()?.childCount == 1 && screen.find("Bananas") != null }

        // Put in the basket from its card: back on the favourites, its row shows the count (0.1 kg a step).
        favourites()!!.getChildAt(0).performClick()
        screen.await("the product card") { host.navController.currentDestination?.id == R.id.paykarProductFragment && screen.find("add_to_basket_btn") != null }
        screen.step("click:add_to_basket_btn")
        screen.await("the product in the basket") { screen.find("add_to_basket_btn") == null }
        screen.step("back")
        val count = { (favourites()?.getChildAt(0)?.findViewById<TextSwitcher>(R.id.product_basket_count)?.currentView as? TextView)?.text?.toString() }
        screen.await("the favourite with its count") { favourites()?.childCount == 1 && screen.find("Bananas") != null && count()?.startsWith("0.1 ") == true }
    }
}
