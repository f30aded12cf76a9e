package ru.torronor.torronor.megafon.service.salomat

import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.at
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.service.serviceTile

/** The pharmacy, from the services tab: its page lists each category's products, a category its subcategories' products; a product found by search is made a favourite from its page and listed in the favourites. */
@RunWith(RobolectricTestRunner::class)
// A phone's height: the pharmacy's product rows lie under its categories, below a small screen's fold.
@Config(qualifiers = "w411dp-h891dp")
@LooperMode(LooperMode.Mode.PAUSED)
class SalomatBrowsingTest {

    @Test
    fun aProductFoundBySearchBecomesAFavourite() {
        val shown = serviceTile("+992900000702", 1)
        val screen = shown.first
        // Ibuprofen's old price struck through; Paracetamol has none to show
        screen.await("the page's products") { screen.find("Paracetamol 500 mg") != null && screen.find("22 TJS") != null }
        assertEquals(null, screen.find("null TJS"))
        // A category opens its subcategories, a subcategory its products.
        screen.step("click:Vitamins")
        shown.at(R.id.salomatSubCategoryFragment)
        screen.step("click:Multivitamins")
        shown.at(R.id.salomatItemSubCategoryFragment)
        screen.await("the subcategory's products") { screen.find("Vitamin D3") != null }
        screen.step("back")
        screen.step("back")
        shown.at(R.id.salomatFragment)
        screen.step("click:search_view")
        shown.at(R.id.salomatSearchProductFragment)
        screen.step("type:edit_text=vitamin")
        screen.await("the products found") { (screen.find("list") as? RecyclerView)?.childCount == 2 && screen.find("Vitamin C 1000 mg") != null }
        screen.step("click:Vitamin D3")
        shown.at(R.id.aboutProductsSalomatFragment)
        screen.await("the product's page") { screen.find("Vitamin D3") != null && screen.find("favorite_button") != null }
        screen.step("click:favorite_button")
        val log = BackendServer.start().log
        screen.await("the favourite sent") { synchronized(log) { log.any { it.startsWith("POST ") && "salomat/products/favorite/106" in it } } }

        screen.step("back")
        screen.step("back")
        shown.at(R.id.salomatFragment)
        screen.step("click:favorite_button")
        screen.await("the favourites") { (screen.find("list") as? RecyclerView)?.childCount == 1 && screen.find("Vitamin D3") != null }
    }

    @Test
    fun aSubcategorySearchThatMatchesNothingEmptiesTheList() {
        val shown = serviceTile("+992900000703", 1)
        val screen = shown.first
        screen.await("the page's products") { screen.find("Paracetamol 500 mg") != null }
        screen.step("click:Vitamins")
        shown.at(R.id.salomatSubCategoryFragment)
        screen.step("click:Multivitamins")
        shown.at(R.id.salomatItemSubCategoryFragment)
        screen.await("the subcategory's products") { screen.find("Vitamin D3") != null }
        screen.step("type:edit_text=Vitamin D")
        screen.await("the product found") { (screen.find("list") as? RecyclerView)?.childCount == 1 && screen.find("Vitamin D3") != null }
        // A name that no product has: the last match is not left on the list.
        screen.step("type:edit_text=Aspirin")
        screen.await("no products") { (screen.find("list") as? RecyclerView)?.childCount == 0 }
    }
}
