/*
 * Shows the user's services in a ViewPager2 with tabs, and shows the search button only when
 * accessible services exist. When the view is created, it asks the fragment-scoped
 * ServiceViewModel for user and accessible services only if each LiveData has no value yet. It
 * then observes accessibleServices to toggle search and keep a flattened list. The selected tab
 * lives in the activity-scoped HomeViewModel's pagerPosition. That value is restored at setup,
 * written on every page change, re-applied and reset to 0 after 100 ms, and can be overridden once
 * through positionIsUser.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentServicesBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServices
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service.ViewPagerServicesAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel

class ServicesFragment : Fragment() {
    private var _binding: FragmentServicesBinding? = null
    private val binding get() = _binding!!

    private lateinit var viewPagerServicesAdapter: ViewPagerServicesAdapter
    private lateinit var serviceViewModel: ServiceViewModel
    private var servicesList: List<AccessibleServices>? = null
    private lateinit var homeViewModel: HomeViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment scope keeps the loaded LiveData across view recreation, so the null checks in
        // onCreateView skip repeat requests.
        serviceViewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentServicesBinding.inflate(inflater, container, false)

        // Null means nothing has been posted yet; an empty list counts as loaded and is not
        // requested again.
        if (serviceViewModel.userServices.value == null) {
            serviceViewModel.requestUserServices("ServicesFragment")
        }

        if (serviceViewModel.accessibleServices.value == null) {
            serviceViewModel.requestAccessibleService("ServicesFragment")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is built each time the view is created, because the view and its pager are
        // recreated too.
        viewPagerServicesAdapter = ViewPagerServicesAdapter(this@ServicesFragment)
        binding.title.text = getString(R.string.my_services_keyword)
        setupTabsAndViewPager()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Uses binding, so it throws if called while the fragment has no view.
     */
    fun changePage(position: Int) {
        binding.servicesViewPager.setCurrentItem(position, true)
    }

    private fun setupTabsAndViewPager() = with(binding) {
        // Reads pagerPosition after 100 ms, by which time the page callback may have updated it.
        // It re-applies that value and then clears it to 0, so a later visit starts on the first
        // tab unless something sets pagerPosition again.
        servicesViewPager.postDelayed({
            val position = homeViewModel.pagerPosition
            servicesViewPager.setCurrentItem(position, false)
            homeViewModel.pagerPosition = 0
        }, 100)

        servicesViewPager.adapter = viewPagerServicesAdapter

        // Runs before the page callback is attached, because it writes pagerPosition and would
        // overwrite the stored value first.
        servicesViewPager.setCurrentItem(homeViewModel.pagerPosition, false)


        // Only positions 0 and 1 get a label; any further page would show an empty tab.
        TabLayoutMediator(servicesTabLayout, servicesViewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.user_keyword)
                1 -> tab.text = getString(R.string.accessible_keyword)
            }
        }.attach()
        servicesViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every selection is stored, including programmatic ones from setCurrentItem
                // below. For example, positionIsUser = 1 leads to pagerPosition = 1 before the
                // delayed restore reads it.
                homeViewModel.pagerPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // positionIsUser is one-shot. If set, it switches the page without animation, and it is
        // cleared either way.
        servicesViewPager.post {
            val position = homeViewModel.positionIsUser
            position?.let {
                binding.servicesViewPager.setCurrentItem(position, false)
            }
            homeViewModel.positionIsUser = null
        }
    }

    private fun setupListeners() = with(binding) {
        backButton.setOnClickListener {
            // Pops only this entry, unlike the result screen, which pops back to homeFragment.
            findNavController().popBackStack()
        }
        searchButton.setOnClickListener {
            findNavController().navigate(
                ServicesFragmentDirections.actionServicesFragmentToSearchServiceFragment()
            )
        }
    }

    private fun observeLiveData() = with(binding) {
        serviceViewModel.accessibleServices.observe(viewLifecycleOwner) { accessibleServices ->
            if (accessibleServices.isNotEmpty()) {
                binding.searchButton.visibility = View.VISIBLE
                // Each element of the observed list is itself a collection, so they are merged
                // into one flat list of AccessibleServices.
                servicesList = accessibleServices.flatten()
            } else {
                binding.searchButton.visibility = View.GONE
            }
        }
    }
}
