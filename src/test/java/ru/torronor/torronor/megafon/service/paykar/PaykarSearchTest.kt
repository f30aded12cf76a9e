package ru.torronor.torronor.megafon.service.paykar

import android.view.View
import backend.standin.BackendServer
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceTile

/** The shop's search (the services tab's grocery) finds a product by part of its name and marks it as a favourite; the favourites list it, with its count once put in the basket. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaykarSearchTest {

    @Test
    fun aProductFoundByPartOfItsNameIsMarkedAsAFavourite() {
        val (screen, nav) = serviceTile("+992900000745", 0)
        screen.await("the shop") { screen.find("search_view") != null }
        screen.step("click:search_view")
        screen.await("the search") { nav.currentDestination?.id == R.id.paykarSearchFragment && screen.find("edit_text") != null }
        screen.step("type:edit_text=ban")
        val results = { screen.find("catalog_products_list_recyclerview") as? RecyclerView }
        screen.await("the products found") { screen.find("Bananas") != null && results()!!.childCount == 1 }
        results()!!.getChildAt(0).findViewById<View>(R.id.favorite_btn).performClick()
        val log = BackendServer.start().log
        screen.await("the favourite sent") { synchronized(log) { log.any { it.startsWith("POST ") && "paykar/favorite/202" in it } } }

        // The shop's favourites list it.
        screen.step("back")
        screen.await("the shop") { nav.currentDestination?.id == R.id.paykarFragment && screen.find("favorite_button") != null }
        screen.step("click:favorite_button")
        val favourites = { screen.find("catalog_products_list_recyclerview") as? RecyclerView }
        screen.await("the favourites") { nav.currentDestination?.id == R.id.paykarFavoritesFragment && favourites()?.childCount == 1 && screen.find("Bananas") != null }

        // Put in the basket from its card: back on the favourites, its row shows the count (0.1 kg a step).
        favourites()!!.getChildAt(0).performClick()
        screen.await("the product card") { nav.currentDestination?.id == R.id.paykarProductFragment && screen.find("add_to_basket_btn") != null }
        screen.step("click:add_to_basket_btn")
        screen.await("the product in the basket") { screen.find("add_to_basket_btn") == null }
        screen.step("back")
        val count = { (favourites()?.getChildAt(0)?.findViewById<TextSwitcher>(R.id.product_basket_count)?.currentView as? TextView)?.text?.toString() }
        screen.await("the favourite with its count") { favourites()?.childCount == 1 && screen.find("Bananas") != null && count()?.startsWith("0.1 ") == true }
    }
}
