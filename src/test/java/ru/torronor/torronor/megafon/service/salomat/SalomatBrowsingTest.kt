package ru.torronor.torronor.megafon.service.salomat

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.salomat.presentation.favorites.SalomatFavoritesViewModel
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatViewModel
import ru.torronor.torronor.megafon.service.salomat.presentation.search.SalomatSearchViewModel

/** The pharmacy: the catalogue's categories and products, a search, and a product made a favourite. */
@RunWith(RobolectricTestRunner::class)
class SalomatBrowsingTest {

    @Test
    fun aProductFoundBySearchBecomesAFavourite() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000702")

        val main = SalomatViewModel(app)
        val catalogue = CabinetSession.await("the pharmacy", { main.mainSalomatResponse.value })
        assertTrue(catalogue.categories!!.first().subCat!!.isNotEmpty())
        assertTrue(catalogue.categoryProducts!!.first().products!!.isNotEmpty())

        val search = SalomatSearchViewModel(app)
        search.searchProductSalomat("vitamin")
        val found = CabinetSession.await("the search", { search.searchProductResponse.value })
        assertTrue(found.isNotEmpty() && found.all { it.productName!!.contains("Vitamin") })

        main.addFavorite(found.first().id!!)
        CabinetSession.await("the favourite", { main.addFavoriteResponse.value })
        val favorites = SalomatFavoritesViewModel(app)
        favorites.getFavorites()
        val list = CabinetSession.await("the favourites", { favorites.getFavoritesResponse.value })
        assertEquals(listOf(found.first().id), list.map { it.id })
        assertEquals(true, list.single().isFavorite)
    }
}
