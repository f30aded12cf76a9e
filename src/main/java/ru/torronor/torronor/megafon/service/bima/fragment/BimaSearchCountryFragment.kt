/*
 * Shows a searchable list of countries and lets the user pick one as citizenship in the bima flow.
 * On creation it builds the adapter for the stored language; any other stored value is replaced
 * with "ru". Once the view exists, it loads countries from the shared view model only if none are
 * held yet. It then observes them, copies each non-empty result into list and shows it unfiltered.
 * Typing re-filters list by the name in the current language, and tapping a country stores its
 * code in selectCitizenship and goes back.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSearchCountryBinding
import ru.torronor.torronor.megafon.service.air_tickets.adapter.AirTicketSearchCountryAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class BimaSearchCountryFragment : Fragment() {

    private var _binding: FragmentSearchCountryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to bima_nav_graph, so every screen in that graph shares this instance and sees the
     * citizenship chosen here after popBackStack.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    private lateinit var adapter: AirTicketSearchCountryAdapter
    private var sharedPrefs: SharedPrefs? = null
    /**
     * Unfiltered copy of the latest country list; filter always searches this list, never the
     * adapter's current contents.
     */
    var list = arrayListOf<Countries>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
        when (sharedPrefs?.currentLanguage) {
            "tg" -> {
                adapter = AirTicketSearchCountryAdapter("tg")
            }
            "ru" -> {
                adapter = AirTicketSearchCountryAdapter("ru")
            }
            "en" -> {
                adapter = AirTicketSearchCountryAdapter("en")
            }
            else -> {
                sharedPrefs?.currentLanguage = "ru"
                adapter = AirTicketSearchCountryAdapter("ru")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips reloading when the shared model already holds a value, for example when this
        // screen is opened again within the same graph.
        if (bimaViewModel.getCountries.value == null)
            bimaViewModel.getListOfCountries()
        setupUI()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment itself
        // stays on the back stack.
        _binding = null
    }

    private fun setupUI() {
        binding.apply {
            recyclerView.adapter = adapter
            recyclerView.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.apply {
            searchQuery.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Null or empty text becomes "", which every name contains, so the full list comes
                // back. Otherwise surrounding spaces are trimmed before matching.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && s.isNotEmpty()) {
                        filter(s.trim().toString())
                    } else {
                        filter("")
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            adapter.onClick = {
                bimaViewModel.selectCitizenship.value = it.code
                findNavController().popBackStack()
            }
            closeQuery.setOnClickListener {
                searchQuery.text.clear()
            }
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * Case-insensitive substring match on one localized name per country; for example, "RUS" and
     * "rus" both match "Russia" after lowercasing.
     */
    fun filter(text: String) {
        val temp: MutableList<Countries> = mutableListOf()
        for (d in list) {
            var name: String = when (sharedPrefs?.currentLanguage) {
                "tg" -> {
                    "${d.nameTj}"
                }
                "ru" -> {
                    "${d.nameRu}"
                }
                "en" -> {
                    "${d.nameEn}"
                }
                else -> {
                    // Same fallback as onCreate: an unknown stored language is rewritten to "ru"
                    // while filtering.
                    sharedPrefs?.currentLanguage = "ru"
                    "${d.nameRu}"
                }
            }

            name = name.lowercase(Locale.getDefault())
            if (name.contains(text.lowercase(Locale.getDefault()))) {
                temp.add(d)
            }
        }

        adapter.submitList(temp)
        adapter.notifyDataSetChanged()
    }

    private fun observeLiveData() {
        bimaViewModel.getCountries.observe(viewLifecycleOwner) {
            // Null or empty emissions are ignored, so the previously shown list stays on screen.
            if (it != null && it.isNotEmpty()) {
                list.clear()
                list.addAll(it)
                filter("")
            }
        }
    }
}
