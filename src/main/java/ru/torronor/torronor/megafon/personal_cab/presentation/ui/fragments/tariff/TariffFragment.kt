/*
 * Shows the tariff screen: a toolbar with a back button, a swipe-to-refresh layout and a two-tab
 * pager whose pages come from ViewPagerTariffAdapter. The screen state lives in a fragment-scoped
 * TariffViewModel. An activity-scoped HomeViewModel supplies a one-time starting tab through
 * pagerPosition. Pulling to refresh re-requests the user tariff and the accessible tariffs. The
 * spinner follows the status LiveData of both requests, and a one-shot alert message is shown as a
 * dialog.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentTariffBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.ViewPagerTariffAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class TariffFragment : Fragment() {

    private var _binding: FragmentTariffBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel
    private lateinit var tariffViewModel: TariffViewModel

    private lateinit var viewPagerTariffAdapter: ViewPagerTariffAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so pagerPosition set elsewhere in the same activity is visible
        // here; the tariff model lives only as long as this fragment.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        tariffViewModel = ViewModelProvider(this)[TariffViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTariffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includedToolbar.title.text = getString(R.string.tariff_keyword)
        setupListeners()
        setupTabsAndViewPager()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release view references.
        _binding = null
    }

    private fun setupListeners(){
        binding.includedToolbar.backButton.setOnClickListener {
            //Проверка, находимся ли мы на фрагменте тарифов
            if (findNavController().currentDestination?.id == R.id.tariffFragment) {
                findNavController().popBackStack()
            }
        }

        binding.refresh.setOnRefreshListener {
            // Both requests are sent together with the same tag string.
            tariffViewModel.requestUserTariff("TariffFragment")
            tariffViewModel.requestAccessibleTariffs("TariffFragment")
        }
    }

    private fun setupTabsAndViewPager(){
        viewPagerTariffAdapter = ViewPagerTariffAdapter(this)
        binding?.viewPager?.adapter = viewPagerTariffAdapter

        // Labels tabs by position; any position other than 0 or 1 gets no text.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, pos ->
            when (pos) {
                0 -> {
                    tab.text = getString(R.string.my_keyword)
                }
                1 -> {
                    tab.text = getString(R.string.accessible_keyword)
                }
            }
        }.attach()

        // Posted so the jump runs after the adapter and mediator are set up. The value is reset to
        // 0 so it applies once: pagerPosition 1 opens the second tab now, and the next visit opens
        // tab 0.
        binding?.viewPager?.post {
            binding?.viewPager?.setCurrentItem(homeViewModel.pagerPosition, false)
            homeViewModel.pagerPosition = 0
        }
    }

    private fun observeLiveData(){
        // Both observers drive the same spinner, so the last status to arrive wins: the user
        // tariff finishing while accessible tariffs are still loading hides it.
        tariffViewModel.userTariffRequestStatus.observe(viewLifecycleOwner){ status ->
            binding.refresh.isRefreshing = status === ReqStatus.IN_PROCESS
        }
        tariffViewModel.accessibleTariffsRequestStatus.observe(viewLifecycleOwner){ status ->
            binding.refresh.isRefreshing = status === ReqStatus.IN_PROCESS
        }

        tariffViewModel.userTariffMessageAlert.observe(viewLifecycleOwner){ message ->
            if(message != null) {
                // Cleared before showing, so an observer attached to a recreated view does not
                // show the same message again.
                tariffViewModel.userTariffMessageAlert.value = null
                showMessageDialog(message, childFragmentManager)
            }
        }

    }


}
