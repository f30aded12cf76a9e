/*
 * Language picker screen: it lists three language names paired with locale codes and highlights
 * the one reported by a fragment-scoped view model. On a tap it stores the choice, switches the
 * resources locale, nulls data held in activity-scoped view models and recreates the activity. The
 * current language is requested in onCreate, and its LiveData drives the adapter's selection once
 * the view exists. The binding exists only between onCreateView and onDestroyView, and the window
 * bar colours are set on resume and changed again on pause.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.language

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChooseLanguageBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.language.LanguageAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.language.ChooseLanguageViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

class ChooseLanguageFragment: Fragment() {

    private var _binding: FragmentChooseLanguageBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var chooseLanguageViewModel: ChooseLanguageViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var historyViewModel: HistoryViewModel
    private lateinit var moreViewModel: MoreViewModel

    private lateinit var languageAdapter: LanguageAdapter

    companion object {

        const val RU = "ru"
        const val TG = "tg"
        const val EN = "en"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, while the four view models below are shared with the activity,
        // so values cleared in clearViewModelData are seen by every screen of that activity.
        chooseLanguageViewModel = ViewModelProvider(this)[ChooseLanguageViewModel::class.java]

        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        historyViewModel = ViewModelProvider(requireActivity())[HistoryViewModel::class.java]
        moreViewModel = ViewModelProvider(requireActivity())[MoreViewModel::class.java]

        // The result arrives through currentLanguage, which is observed only later, in
        // observeLiveData.
        chooseLanguageViewModel.getCurrentLanguage()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The toolbar and screen colours apply only while this screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
    }

    /**
     * Makes the status bar transparent and gives the navigation bar its own colour when leaving
     * this screen.
     */
    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupUi() {
        // Toolbar
        binding.includedToolbar.title.text = getString(R.string.language_keyword)

        // Languages
        languageAdapter = LanguageAdapter { groupName ->
            chooseLanguageViewModel.setCurrentLanguage(groupName)
            // The callback receives the code half of a row's pair, so tapping the second row
            // passes "tg", which is stored first and then applied.
            updateResources(groupName)
        }

        binding.languagesRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = languageAdapter
        }

        // Each pair is display text then locale code; the list order is the row order.
        val languages = listOf(
            getString(R.string.ru_language) to RU,
            getString(R.string.tj_language) to TG,
            getString(R.string.en_language) to EN,
        )
        languageAdapter.submitList(languages)
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun updateResources(languageCode: String) {
        val locale = Locale(languageCode)

        // Only the locale on this configuration object is changed in place; the visible texts
        // change after the activity recreation below.
        resources.configuration.apply {
            setLocale(locale)
        }

        // Cleared before recreate so the rebuilt screens do not start from data already loaded.
        clearViewModelData()
        // Runs off the main thread, in an activity-scoped view model's scope that outlives the
        // recreation below.
        moreViewModel.viewModelScope.launch(Dispatchers.IO) {
             chooseLanguageViewModel.clearVendors()
        }

        requireActivity().recreate()

        // Runs after recreate has been requested, on the activity-scoped moreViewModel, which is
        // kept across the recreation.
        moreViewModel.moreRequestExecute()
    }

    private fun clearViewModelData() {
        walletViewModel.walletMainData.value = null
        homeViewModel.mainData.value = null
        historyViewModel.historyResponse.value = null
    }

    private fun observeLiveData() {
        // Bound to the view lifecycle; null values leave the adapter's selection unchanged.
        chooseLanguageViewModel.currentLanguage.observe(viewLifecycleOwner) { currentLanguage ->
            if (currentLanguage != null) languageAdapter.setSelectedLanguage(currentLanguage)
        }
    }

}
