/*
 * Shows a fixed four-country picker and writes the chosen country into the RegistrationViewModel,
 * which is scoped to the activity and so shared with the screen that opened this one. setupUi
 * fills in the labels, setupListeners stores the choice and pops back, and observeLiveData moves
 * the checkmark to whichever country is selected. Rows, checkmarks and the first four entries of
 * countries are linked only by position, so index 0 must be the Tajikistan entry, index 1 Russia,
 * index 2 Kazakhstan and index 3 Uzbekistan for the checkmark to land on the tapped row.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCountryListBinding
import ru.torronor.torronor.megafon.registration.presentation.enums.CountryEnum
import ru.torronor.torronor.megafon.registration.presentation.viewmodels.RegistrationViewModel

class CountryListFragment : Fragment() {
    private var _binding: FragmentCountryListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding: FragmentCountryListBinding get() = _binding!!
    private lateinit var registrationViewModel: RegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using requireActivity() as the owner returns the same instance that other fragments in
        // this activity get. That is how the chosen country reaches the previous screen.
        registrationViewModel =
            ViewModelProvider(requireActivity())[RegistrationViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCountryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be collected while the fragment itself stays on
        // the back stack.
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.choose_country_keyword)
        with(registrationViewModel) {
            // Each label combines the country's string resource with its prefix code, for example
            // "Name (+7)". This needs at least four entries in countries, or the index throws.
            binding.tjText.text = "${getString(countries[0].name)} (${countries[0].prefixCode})"
            binding.ruText.text = "${getString(countries[1].name)} (${countries[1].prefixCode})"
            binding.kzText.text = "${getString(countries[2].name)} (${countries[2].prefixCode})"
            binding.uzText.text = "${getString(countries[3].name)} (${countries[3].prefixCode})"
        }
    }

    private fun setupListeners() {
        binding.apply {
            with(registrationViewModel) {
                tajikistanCountry.setOnClickListener {
                    // Setting value runs on the main thread and notifies observers synchronously,
                    // so the checkmark updates before the pop.
                    selectedCountry.value = countries[0]
                    navigateBack()
                }
                russiaCountry.setOnClickListener {
                    selectedCountry.value = countries[1]
                    navigateBack()
                }
                kazakhCountry.setOnClickListener {
                    selectedCountry.value = countries[2]
                    navigateBack()
                }
                uzbekistanCountry.setOnClickListener {
                    selectedCountry.value = countries[3]
                    navigateBack()
                }
            }
            // The toolbar back button leaves without changing the selection.
            includedToolbar.backButton.setOnClickListener {
                navigateBack()
            }
        }
    }

    private fun navigateBack() {
        // Pops only while this fragment is still the current destination. A second fast tap,
        // coming after navigation has already moved on, would otherwise pop the previous screen as
        // well.
        if (findNavController().currentDestination?.id == R.id.countryListFragment) {
            findNavController().popBackStack()
        }
    }

    private fun observeLiveData() {
        // The observer is bound to the view lifecycle, so it stops with onDestroyView and never
        // touches a nulled binding. It also fires at once with the current selection, which marks
        // the preselected row on open.
        registrationViewModel.selectedCountry.observe(viewLifecycleOwner) {
            // Exactly one checkmark is shown. INVISIBLE keeps each checkmark's space in the
            // layout, so rows do not shift.
            when (it.countryEnum) {
                CountryEnum.TAJIKISTAN_COUNTRY -> {
                    binding.apply {
                        checked1.visibility = View.VISIBLE
                        checked2.visibility = View.INVISIBLE
                        checked3.visibility = View.INVISIBLE
                        checked4.visibility = View.INVISIBLE
                    }
                }

                CountryEnum.RUSSIA_COUNTRY -> {
                    binding.apply {
                        checked1.visibility = View.INVISIBLE
                        checked2.visibility = View.VISIBLE
                        checked3.visibility = View.INVISIBLE
                        checked4.visibility = View.INVISIBLE
                    }
                }

                CountryEnum.KAZAKHSTAN_COUNTRY -> {
                    binding.apply {
                        checked1.visibility = View.INVISIBLE
                        checked2.visibility = View.INVISIBLE
                        checked3.visibility = View.VISIBLE
                        checked4.visibility = View.INVISIBLE
                    }
                }

                CountryEnum.UZBEKISTAN_COUNTRY -> {
                    binding.apply {
                        checked1.visibility = View.INVISIBLE
                        checked2.visibility = View.INVISIBLE
                        checked3.visibility = View.INVISIBLE
                        checked4.visibility = View.VISIBLE
                    }
                }

                else -> {}
            }
        }
    }
}
