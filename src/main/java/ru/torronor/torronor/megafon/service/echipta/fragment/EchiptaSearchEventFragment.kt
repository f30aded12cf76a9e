/*
 * Searches the events already held in a shared view model and lists the matches. Each non-empty
 * edit of the search field is trimmed, upper-cased and matched against every event's title,
 * original name and genre across all categories and subcategories. The matches go into
 * resultSearchEvent, and an observer on it passes them to the adapter. Tapping a result stores its
 * id in the view model and opens the detail screen.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentEchiptaSearchEventBinding
import ru.torronor.torronor.megafon.service.echipta.adapter.EchiptaVerticalEventAdapter
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel

class EchiptaSearchEventFragment : Fragment() {

    private var _binding: FragmentEchiptaSearchEventBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the echipta navigation graph, so other screens in that graph share the loaded
     * response and the selected event id.
     */
    private val echiptaViewModel: EchiptaViewModel by navGraphViewModels(R.id.echipta_nav_graph)
    private val echiptaVerticalEventAdapter = EchiptaVerticalEventAdapter(null)
    /**
     * Holds the last non-empty, trimmed query.
     */
    private var searchText = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEchiptaSearchEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Сбрасываем результат поиска
        echiptaViewModel.resultSearchEvent.value = null
        _binding = null
    }

    private fun setupUi() {
        // The field gets focus first so the soft keyboard opens for it.
        binding.textSearch.requestFocus()
        showKeyboard()
        with(binding) {
            eventList.adapter = echiptaVerticalEventAdapter
            eventList.hasFixedSize()
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener { findNavController().popBackStack() }

        binding.textSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text is skipped, so clearing the field leaves the previous results on
                // screen.
                if (s != null && s.isNotEmpty()) {
                    searchText = s.toString().trim()
                    updateSearchResult()
                }
            }
        })

        echiptaVerticalEventAdapter.onItemClick = { event ->
            echiptaViewModel.selectedEventId = event.id.toString()
            launchEventDetail()
        }
    }

    private fun updateSearchResult() {
        // The query and each field are upper-cased with the same locale, making the match
        // case-insensitive; for example, "rock" matches the genre "Rock".
        val query = searchText.uppercase(Locale.getDefault())
        val mainResponse = echiptaViewModel.mainEchiptaResponse.value
        // A null response, category list, subcategory list or event list adds nothing, so
        // searching before data loads yields an empty list.
        val allEvents = mainResponse?.categories
            ?.flatMap { category ->
                category.subCategories?.flatMap { subCategory ->
                    subCategory.events?.filter { event ->
                        // Проверяем все поля на наличие текста, игнорируя регистр
                        event.title?.uppercase(Locale.getDefault())?.contains(query) == true ||
                                event.originalName?.uppercase(Locale.getDefault())?.contains(query) == true ||
                                event.genre?.uppercase(Locale.getDefault())?.contains(query) == true
                    } ?: emptyList()
                } ?: emptyList()
            } ?: emptyList()

        // Setting the value triggers the observer registered in observeLiveData.
        echiptaViewModel.resultSearchEvent.value = allEvents
    }

    private fun showKeyboard() {
        val inputMethodManager = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(binding.textSearch, 0)
    }

    private fun launchEventDetail() {
        val currentDestination = findNavController().currentDestination
        // Navigates only while this screen is current, so a second quick tap after navigation has
        // already started does not fire the action again.
        if (currentDestination?.id == R.id.echiptaSearchEventFragment) {
            findNavController().navigate(
                EchiptaSearchEventFragmentDirections
                    .actionEchiptaSearchEventFragmentToEchiptaEventDetailFragment(false)
            )
        }
    }

    private fun observeLiveData() {
        echiptaViewModel.resultSearchEvent.observe(viewLifecycleOwner) { result ->
            result?.let {
                // A null value, such as the reset in onDestroyView, is ignored and does not clear
                // the list.
                echiptaVerticalEventAdapter.submitList(it)
            }
        }
    }
}
