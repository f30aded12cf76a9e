/*
 * Hosts the bonus exchange screen. It creates the ExchangeBonusViewModel scoped to itself and
 * requests the accessible bonuses only when none are loaded yet. It then puts a three-tab pager
 * over ViewPagerBonusesAdapter. Nested fragments that build their ViewModelProvider from their
 * parent fragment get this same instance, so every page shares one loaded result and request
 * status. The fragment itself only handles the toolbar back button and shows, then clears, alert
 * messages from the ViewModel.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChangeBonusBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus.ViewPagerBonusesAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.ExchangeBonusViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog

class ExchangeBonusFragment: Fragment() {

    private var _binding: FragmentChangeBonusBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var exchangeBonusViewModel: ExchangeBonusViewModel
    private lateinit var viewPagerBonusesAdapter: ViewPagerBonusesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exchangeBonusViewModel = ViewModelProvider(this)[ExchangeBonusViewModel::class.java]
        // The ViewModel survives recreation of the fragment, so once data is present, a new
        // onCreate does not fetch it again.
        if (exchangeBonusViewModel.accessibleBonus.value == null) {
            exchangeBonusViewModel.requestAccessibleBonuses("ExchangeBonusFragment")
        }
        viewPagerBonusesAdapter = ViewPagerBonusesAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeBonusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includedToolbar.title.text = getString(R.string.change_bonus)
        setupTabsAndViewPager()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment outlives its view and must not keep destroyed views.
        _binding = null
    }

    private fun setupTabsAndViewPager() {
        binding.viewPager.adapter = viewPagerBonusesAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                // Positions 0 to 2 are labelled. Any other position would get a tab with no text.
                0 -> tab.text = getString(R.string.internet_keyword)
                1 -> tab.text = getString(R.string.minutes_keyword)
                2 -> tab.text = getString(R.string.sms_keyword)
            }
        }.attach()
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // Pops only while this screen is still the current destination, so a second tap after
            // leaving it does nothing.
            if (findNavController().currentDestination?.id == R.id.changeBonusFragment)
                findNavController().popBackStack()
        }
    }

    private fun observeLiveData() {

        exchangeBonusViewModel.accessibleBonusRequestStatus.observe(viewLifecycleOwner) { }

        //Вывод сообщения
        exchangeBonusViewModel.accessibleBonusAlertMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Reset after showing so the same message is not shown again when the observer is
                // attached to a new view. The null check above skips this reset value.
                exchangeBonusViewModel.accessibleBonusAlertMessage.value = null
            }
        }
    }
}
