package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.search.SearchViewModel

/** Global search: a word finds the packs, services and tariffs that hold it, each with its kind; words under three letters send nothing. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun aWordFindsPacksServicesAndTariffs() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900001201")
        val search = SearchViewModel(RuntimeEnvironment.getApplication())
        search.requestSearchResult("ин")
        search.requestSearchResult("интернет")
        val found = CabinetSession.await("the results", { search.searchResult.value }) { it.isNotEmpty() }
        assertEquals(listOf(0, 0, 1), found.map { it.typeId })
        assertEquals("Ночной интернет", found.last().name)
        search.requestSearchResult("life m")
        assertEquals(2, CabinetSession.await("the tariff", { search.searchResult.value?.singleOrNull() }).typeId)
    }
}
