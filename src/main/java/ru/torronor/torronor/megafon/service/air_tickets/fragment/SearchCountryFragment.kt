/*
 * Shows a searchable list of countries inside the air ticket navigation graph and writes the
 * tapped country's code into the shared view model as the selected citizenship. onCreate picks the
 * adapter's language from shared preferences. Once the view exists, the fragment wires the
 * adapter, the search listeners and the countries LiveData. Each countries update is copied into
 * list and shown unfiltered, and each text change filters that copy by the name in the current
 * language. The binding is only valid between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSearchCountryBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AirTicketSearchCountryAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import java.util.Locale

class SearchCountryFragment : Fragment() {
    private var _binding: FragmentSearchCountryBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the navigation graph, so the value written to selectCitizenship is still readable
     * by the graph's other fragments after popBackStack.
     */
    private val airTicketViewModel: AirTicketViewModel by navGraphViewModels(R.id.air_ticket_nav_graph)

    private lateinit var adapter: AirTicketSearchCountryAdapter

    private var sharedPrefs : SharedPrefs? = null

    /**
     * Full, unfiltered copy of the countries from the view model; filter only reads it and builds
     * a separate list for the adapter.
     */
    var list = arrayListOf<Countries>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
        // Any stored language other than en, ru or tg, including null, is overwritten with "ru",
        // so filter later searches the same names the adapter shows.
        adapter = when (sharedPrefs?.currentLanguage) {
            "en" -> {
                AirTicketSearchCountryAdapter("en")
            }

            "ru" -> {
                AirTicketSearchCountryAdapter("ru")
            }

            "tg" -> {
                AirTicketSearchCountryAdapter("tg")
            }

            else -> {
                sharedPrefs?.currentLanguage = "ru"
                AirTicketSearchCountryAdapter("ru")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() = with(binding) {
        recyclerView.adapter = adapter
        recyclerView.hasFixedSize()
    }

    private fun setupListeners() = with(binding) {
        searchQuery.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(query: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Leading and trailing spaces are trimmed, so "  Ta " searches for "Ta". A null or
                // empty query passes "", which every name contains, so the whole list comes back.
                if (query != null && query.isNotEmpty()){
                    filter(query.trim().toString())
                } else filter("")
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
        // Tapping a country stores its code in the shared view model and returns to the previous
        // screen.
        adapter.onClick = { item ->
            airTicketViewModel.selectCitizenship.value = item.code
            findNavController().popBackStack()
        }

        closeQuery.setOnClickListener {
            // Clearing the field fires onTextChanged with an empty query, which restores the full
            // list.
            searchQuery.text.clear()
        }

        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Keeps the countries whose current-language name contains text, ignoring case under the
     * default locale. For example, with language en, "rus" matches "Russia". Names are read
     * through toString, so a null name is compared as the string "null".
     */
    fun filter(text: String) {
        val list = arrayListOf<Countries>()
        for (item in this.list) {
            val name = when (sharedPrefs?.currentLanguage) {
                "en" -> {
                    item.nameEn.toString()
                }

                "tg" -> {
                    item.nameTj.toString()
                }

                "ru" -> {
                    item.nameRu.toString()
                }

                else -> {
                    sharedPrefs?.currentLanguage = "ru"
                    item.nameRu.toString()
                }
            }
            if (name.lowercase(Locale.getDefault())
                    .contains(text.lowercase(Locale.getDefault()))
            ) {
                list.add(item)
            }
        }

        adapter.submitList(list)
        adapter.notifyDataSetChanged()
    }

    private fun observeLiveData() {
        airTicketViewModel.getCountries.observe(viewLifecycleOwner){
            // Null or empty emissions are ignored, leaving the previous list and the current
            // filter in place.
            if (it != null){
                if (it.isNotEmpty()){
                    this.list.clear()
                    this.list.addAll(it)
                    // Shows the whole new list, whatever text is currently in the search field.
                    filter("")
                }
            }
        }
    }

}
