/*
 * Backs an air-ticket destination search: it fills a language-specific list of popular cities once
 * at construction, searches cities and countries through the repository on the IO dispatcher, and
 * reads, writes and deletes rows of a search-history table. Results reach observers through
 * LiveData set with postValue from background coroutines, so they arrive only after the launching
 * call has returned. Neither the history write nor the delete posts to searchHistory; that
 * LiveData changes only when readFromHistoryTable runs.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class SearchCountryAirTicketViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Internal rather than private, so code elsewhere in the module can reach the repository
     * directly.
     */
    internal val serviceRepository = ServiceRepository(application.applicationContext)

    private val sharedPrefs = SharedPrefs.getInstance(application)

    /**
     * Public and mutable; inside this class only searchCountryAndCity posts to it.
     */
    val airTicketSearch = MutableLiveData<List<SearchAirTickets>>()

    /**
     * Holds null until the first readFromHistoryTable finishes, so observers must handle a null
     * list.
     */
    private val _searchHistory = MutableLiveData<List<SearchAirTickets>>(null)
    val searchHistory : LiveData<List<SearchAirTickets>> = _searchHistory

    /**
     * Stays empty when the stored language has no entry in the map below.
     */
    val listPopularCity = arrayListOf<SearchAirTickets>()

    init {
        viewModelScope.launch {
            if (listPopularCity.isEmpty()) {
                val currentLanguage = sharedPrefs.getCurrentLanguage()
                // Keyed by language code. Each language holds the same four destinations,
                // localized names paired with unchanged codes such as MOW and RU.
                val map = mapOf(
                    "en" to listOf(
                        SearchAirTickets(
                            "Russian Federation (Russia)",
                            "Moscow",
                            "MOW",
                            "RU"
                        ),
                        SearchAirTickets("Republic of Tajikistan", "Dushanbe", "DYU", "TJ"),
                        SearchAirTickets("United Arab Emirates", "Dubai", "DXB", "AE"),
                        SearchAirTickets("Turkey", "Istanbul", "IST", "TR"),
                    ),
                    "tg" to listOf(
                        SearchAirTickets(
                            "Федератсияи Русия (Русия)",
                            "Москва",
                            "MOW",
                            "RU"
                        ),
                        SearchAirTickets("Ҷумҳурии Тоҷикистон", "Душанбе", "DYU", "TJ"),
                        SearchAirTickets("Аморати Муттахидаи Араб", "Дубай", "DXB", "AE"),
                        SearchAirTickets("Туркия", "Истанбул", "IST", "TR"),
                    ),
                    "ru" to listOf(
                        SearchAirTickets(
                            "Российская Федерация (Россия)",
                            "Москва",
                            "MOW",
                            "RU"
                        ),
                        SearchAirTickets("Республика Таджикистан", "Душанбе", "DYU", "TJ"),
                        SearchAirTickets(
                            "Объединенные Арабские Эмираты",
                            "Дубай",
                            "DXB",
                            "AE"
                        ),
                        SearchAirTickets("Турция", "Стамбул", "IST", "TR"),
                    )
                )
                // A language with no key, for example "de", matches nothing, so no popular cities
                // are added.
                map[currentLanguage]?.let {
                    listPopularCity.addAll(it)
                }
            }
        }
    }

    /**
     * Only "ru" and "en" are checked by name; any other value, including "tg" or an empty string,
     * uses the Tajik filters.
     */
    fun searchCountryAndCity(queryText: String, language:String) {
        viewModelScope.launch(Dispatchers.IO) {
            val item = arrayListOf<SearchAirTickets>()
            val cityList = arrayListOf<SearchAirTickets>()
            val countryList = arrayListOf<SearchAirTickets>()

            if (language == "ru") {
                cityList.addAll(serviceRepository.filterCitiesInRussian(queryText))
                countryList.addAll(serviceRepository.filterCountriesInRussian(queryText))
            } else if (language == "en") {
                cityList.addAll(serviceRepository.filterCitiesInEnglish(queryText))
                countryList.addAll(serviceRepository.filterCountriesInEnglish(queryText))
            } else {
                cityList.addAll(serviceRepository.filterCitiesInTajik(queryText))
                countryList.addAll(serviceRepository.filterCountriesInTajik(queryText))
            }
            // Cities are added before countries. For example, three matching cities and two
            // matching countries give five results, with the cities at indices 0 to 2.
            item.addAll(cityList)
            item.addAll(countryList)

            // postValue is used because this coroutine runs on a background thread, where setValue
            // cannot be called.
            airTicketSearch.postValue(item)
        }
    }

    fun readFromHistoryTable() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reverses the repository's order, so the row returned last is shown first.
            _searchHistory.postValue(serviceRepository.readFromHistoryTable().reversed())
        }
    }

    /**
     * Returns rows in repository order, not reversed. It runs on whatever dispatcher the caller's
     * coroutine uses.
     */
    suspend fun readFromHistorySuspened() = serviceRepository.readFromHistoryTable()

    fun writeToHistoryTable(item: SearchAirTickets) {
        // Fire-and-forget: the caller cannot wait for the insert, and searchHistory is not
        // refreshed afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            serviceRepository.writeToHistoryTable(item)
        }
    }

    /**
     * Suspends on the caller's dispatcher, and searchHistory is not refreshed afterwards.
     */
    suspend fun deleteFromHistoryTable(cityCode: String) {
        serviceRepository.deleteFromHistoryTable(cityCode)
    }
}
