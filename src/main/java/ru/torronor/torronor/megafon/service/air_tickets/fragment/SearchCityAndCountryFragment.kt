/*
 * Shows the screen where the user searches for a city or country and picks one as a flight
 * departure or destination. Typing at least two characters runs a search in the screen's own view
 * model. Shorter input shows the search history instead. Both results, with popular cities added
 * after them, are filtered and passed to the adapter. A click writes the chosen city into the
 * nav-graph-scoped AirTicketViewModel, shared with the other ticket screens, then goes back and
 * updates the history off the main thread. The ticket and isFrom navigation arguments decide which
 * shared field gets the choice.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSearchCityAndCountryBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AirTicketSearchCountyAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.local.ItemSearchCountry
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.SearchCountryAirTicketViewModel

/**
 * Serves both the simple from/to search (ticket argument null) and the multi-city search, where
 * ticket names the container being filled.
 */
class SearchCityAndCountryFragment : Fragment() {

    private var _binding: FragmentSearchCityAndCountryBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    lateinit var adapter: AirTicketSearchCountyAdapter

    /**
     * Scoped to this fragment, so its search results and history live only as long as this screen.
     */
    lateinit var searchCountryAirTicketViewModel: SearchCountryAirTicketViewModel

    /**
     * Shared by every fragment in air_ticket_nav_graph; writing here is how the chosen city
     * reaches the screen that opened this one.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)
    private val args by navArgs<SearchCityAndCountryFragmentArgs>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before any view callback, so onViewCreated and the listeners can
        // use it.
        searchCountryAirTicketViewModel =
            ViewModelProvider(this).get(SearchCountryAirTicketViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSearchCityAndCountryBinding.inflate(inflater, container, false)
        // A new adapter is made for each view, so it must be set up again in setupUI and
        // adapterInvoke every time the view is created.
        adapter = AirTicketSearchCountyAdapter()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // only the search that opened the multi-city screen is skipped, not the ones that screen opens
        if (airTicketViewModel.dontShowThisFragment && args.ticket == null) {
            // The flag is cleared so that the next normal opening of this screen is not skipped as
            // well.
            airTicketViewModel.dontShowThisFragment = false
            findNavController().popBackStack()
        }
        // setupUI must run before observeLiveData, because the observers submit lists to the
        // adapter set here.
        setupUI()
        historyTable()
        setupListeners()
        observeLiveData()
        adapterInvoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment stays on the back
        // stack.
        _binding = null
    }

    private fun setupUI() {
        with(binding) {
            recyclerView.adapter = adapter
            recyclerView.hasFixedSize()
            // The entry to the multi-city screen is hidden when this screen was opened from that
            // screen.
            if (args.ticket != null) {
                hardAirlineContainer.visibility = View.GONE
            }
            if (args.isFrom) {
                title.text = getString(R.string.from_airticket)
            } else {
                title.text = getString(R.string.where_airticket)
            }
        }
    }

    fun historyTable() {

        searchCountryAirTicketViewModel.readFromHistoryTable()
    }

    private fun adapterInvoke() {
        // Every call path ends in popBackStack, so each click both saves the selection and closes
        // the screen.
        adapter.onClick = {
            if (args.ticket != null) {

                // For example ticket "to_container_3" stores the city in hardAirLineTo3. Any other
                // non-null value, including an unknown one, stores it in hardAirLineFrom1.
                when (args.ticket) {
                    "to_container_1" -> {
                        airTicketViewModel.hardAirLineTo1.value = SearchAirTickets(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode
                        )
                    }
                    "to_container_2" -> {
                        airTicketViewModel.hardAirLineTo2.value = SearchAirTickets(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode
                        )
                    }
                    "to_container_3" -> {
                        airTicketViewModel.hardAirLineTo3.value = SearchAirTickets(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode
                        )
                    }
                    "to_container_4" -> {
                        airTicketViewModel.hardAirLineTo4.value = SearchAirTickets(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode
                        )
                    }

                    else -> {
                        airTicketViewModel.hardAirLineFrom1.value = SearchAirTickets(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode
                        )
                    }
                }

                findNavController().popBackStack()

            } else {
                if (args.isFrom) {
                    // Unlike the multi-city branch, which sets value at once, postValue hands the
                    // update to the main thread later, after popBackStack has been called.
                    airTicketViewModel.airLineFrom.postValue(
                        SearchAirTickets(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode
                        )
                    )
                } else {
                    airTicketViewModel.airLineTo.postValue(
                        SearchAirTickets(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode
                        )
                    )
                }
                findNavController().popBackStack()
            }
            // Store the chosen city in the history; an existing entry is removed first and written again
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs on Dispatchers.IO because the suspend read and the writes touch the history
                // table.
                val list = searchCountryAirTicketViewModel.readFromHistorySuspened()
                // isNew stays true only when no stored entry has the same cityCode. The match is
                // by city code alone, so names are not compared.
                var isNew = true
                list.forEach { item ->
                    if (item.cityCode == it.cityCode) {
                        isNew = false
                    }
                }
                if (isNew) {
                    searchCountryAirTicketViewModel.writeToHistoryTable(
                        SearchAirTickets(it.countryName, it.cityName, it.cityCode, it.countyCode)
                    )
                } else {
                    searchCountryAirTicketViewModel.deleteFromHistoryTable(it.cityCode)
                    searchCountryAirTicketViewModel.writeToHistoryTable(
                        SearchAirTickets(it.countryName, it.cityName, it.cityCode, it.countyCode)
                    )
                }
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            searchQuery.doOnTextChanged { text, start, before, count ->
                if (text != null && text.length >= 2) {
                    closeQuery.visibility = View.VISIBLE
                    // The language comes from the first character of the untrimmed text. A leading
                    // space therefore selects TAJIK.
                    val language = inputLanguage(text.first())
                    if (language == ENGLISH) {
                        searchCountryAirTicketViewModel.searchCountryAndCity(text.trim().toString(), ENGLISH)
                    } else if (language == RUSSIAN) {
                        searchCountryAirTicketViewModel.searchCountryAndCity(text.trim().toString(), RUSSIAN)
                    } else {
                        searchCountryAirTicketViewModel.searchCountryAndCity(text.trim().toString(), TAJIK)
                    }
                } else {
                    // Emptying or shortening the query to one character brings the history list
                    // back.
                    historyTable()
                    closeQuery.visibility = View.GONE

                }
            }
            closeQuery.setOnClickListener {
                // Clearing the text fires the text listener with an empty query, which reloads
                // history and hides this button. submitList(null) empties the list until that
                // history arrives.
                searchQuery.text.clear()
                adapter.submitList(null)
            }
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            hardAirline.setOnClickListener {
                findNavController().navigate(
                    SearchCityAndCountryFragmentDirections.actionSearchCityAndCountryFragmentToAirHardLineFragment()
                )
                // Set after navigating, so that when the user comes back from the multi-city
                // screen, onViewCreated pops this screen at once.
                airTicketViewModel.dontShowThisFragment = true
            }
        }
    }

    // Drops cities that are already selected for the current leg of the route
    fun filterList(list: List<ItemSearchCountry>): ArrayList<ItemSearchCountry> {
        // Example: with airLineFrom set to a city with code A and airLineTo unset, only items with
        // code A are removed. An unset field compares against null and removes nothing.
        val list = if (args.ticket == null) {
            list.filter {
                it.cityCode != airTicketViewModel.airLineFrom.value?.cityCode &&
                        it.cityCode != airTicketViewModel.airLineTo.value?.cityCode
            }
        } else {
            // Each multi-city container hides the city held in one other shared field, for example
            // to_container_2 against hardAirLineTo1.
            when (args.ticket) {
                "to_container_1" -> list.filter { it.cityCode != airTicketViewModel.hardAirLineFrom1.value?.cityCode }
                "to_container_2" -> list.filter { it.cityCode != airTicketViewModel.hardAirLineTo1.value?.cityCode }
                "to_container_3" -> list.filter { it.cityCode != airTicketViewModel.hardAirLineTo2.value?.cityCode }
                "to_container_4" -> list.filter { it.cityCode != airTicketViewModel.hardAirLineTo3.value?.cityCode }
                else -> list.filter { it.cityCode != airTicketViewModel.hardAirLineTo1.value?.cityCode }
            }
        }
        // Copied into a new ArrayList so the adapter gets its own list.
        return ArrayList(list)
    }

    private fun observeLiveData() {
        with(searchCountryAirTicketViewModel) {
            searchHistory.observe(viewLifecycleOwner) {
                // Built fresh on every history update, so old items never pile up across
                // emissions.
                val history = arrayListOf<ItemSearchCountry>()
                if (it != null) {
                    // With more than six history entries, subList(0, 6) shows indices 0 to 5.
                    // With 10 entries, six are shown, from the first to the sixth.
                    var list = if (it.size > 6) {
                        it.subList(0, 6)
                    } else {
                        it
                    }
                    history.addAll(
                        list.map { city ->
                            ItemSearchCountry(
                                city.countryName,
                                city.cityName,
                                city.cityCode,
                                city.countyCode,
                                isPopular = false,
                                isHistory = true
                            )
                        }
                    )
                }

                // Popular cities are added even when the history is null or empty. Null entries in
                // listPopularCity are dropped first.
                history.addAll(
                    listPopularCity.filterNotNull().map {
                        ItemSearchCountry(
                            it.countryName,
                            it.cityName,
                            it.cityCode,
                            it.countyCode,
                            true,
                            false
                        )
                    }
                )
                // Filtering runs after history and popular items are joined, so an already
                // selected city is removed from both parts.
                val list1 = filterList(history)

                adapter.submitList(list1)
            }
            airTicketSearch.observe(viewLifecycleOwner) {
                // A null search result leaves the current list on screen.
                if (it != null) {
                    // Search results come first and are marked neither popular nor history.
                    // Popular cities follow them.
                    val list = arrayListOf<ItemSearchCountry>()
                    list.addAll(
                        it.map {
                            ItemSearchCountry(
                                it.countryName,
                                it.cityName,
                                it.cityCode,
                                it.countyCode,
                                isPopular = false,
                                isHistory = false
                            )
                        }
                    )
                    list.addAll(
                        listPopularCity.filterNotNull().map {
                            ItemSearchCountry(
                                it.countryName,
                                it.cityName,
                                it.cityCode,
                                it.countyCode,
                                true,
                                false
                            )
                        }
                    )
                    val list1 = filterList(list)

                    adapter.submitList(list1)
                }
            }
        }
    }

    /**
     * Only basic Latin letters map to "en", and only the Cyrillic ranges U+0410 to U+042F and
     * U+0430 to U+044F map to "ru". Every other character returns "tj", digits included. For
     * example "Moscow" gives "en".
     */
    fun inputLanguage(letter: Char): String {
        return when (letter) {
            in 'A'..'Z' -> {
                "en"
            }
            in 'a'..'z' -> {
                "en"
            }
            in '\u0410'..'\u042F' -> {
                "ru"
            }
            in '\u0430'..'\u044F' -> {
                "ru"
            }
            else -> {
                "tj"
            }
        }
    }


    /**
     * These strings are passed to searchCountryAndCity and are the same values that inputLanguage
     * returns, so the comparisons in setupListeners match.
     */
    companion object {
        const val ENGLISH = "en"
        const val RUSSIAN = "ru"
        const val TAJIK = "tj"
    }
}
