/*
 * Shows the full banner list from a HomeViewModel shared across the activity and lets the user
 * open one banner's details. Observers on the main data fill the adapter, and a second observer
 * drives the swipe-refresh spinner from the request status. A swipe calls requestMainData to
 * reload. Tapping an item passes that banner's fields as navigation arguments to the benefit
 * details screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.benefit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentBenefitBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Banner
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.benefit.BenefitsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AllBenefitFragment: Fragment() {
    private var _binding: FragmentBenefitBinding? = null
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel

    private val bannersListAdapter = BenefitsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity scope gives this fragment the same instance as the activity's other fragments,
        // so data they already loaded is delivered as soon as the observer registers.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentBenefitBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for each new view.
        registerLiveData()
        setupClickListener()
        setupRecyclerView()
        handleSwipeToRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupClickListener() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        bannersListAdapter.onItemClick = { banner ->
            launchAboutBenefitFragment(banner)
        }
    }

    private fun launchAboutBenefitFragment(banner: Banner) {
        // Navigates only while this destination is still current, so a second tap after navigation
        // has started is ignored.
        if (findNavController().currentDestination?.id == R.id.allBannersFragment) {
            findNavController().navigate(
                AllBenefitFragmentDirections.actionAllBannersFragmentToAboutBenefitFragment(
                    banner.actionId,
                    banner.action,
                    banner.name,
                    banner.image,
                    banner.description,
                    banner.buttonName
                )
            )
        }
    }

    private fun setupRecyclerView() {
        binding.bannerList.apply {
            adapter = bannersListAdapter
            hasFixedSize()
        }
    }

    private fun handleSwipeToRefresh() {
        binding.refresh.setOnRefreshListener {
            // The reload result reaches this screen only through the observers in
            // registerLiveData.
            homeViewModel.requestMainData("AllBenefitFragment")
        }
    }

    private fun registerLiveData() {
        homeViewModel.apply {
            // A null data object or a null banner list leaves the adapter showing its previous
            // items.
            mainData.observe(viewLifecycleOwner) { mainData ->
                mainData?.banners?.let { bannersListAdapter.banners = it }
            }

            mainDataRequestStatus.observe(viewLifecycleOwner) { reqStatus ->
                when(reqStatus) {
                    // Statuses other than IN_PROCESS and FINISHED leave the spinner in its current
                    // state.
                    ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                    ReqStatus.FINISHED -> binding.refresh.isRefreshing = false

                    else -> {}
                }
            }
        }
    }

}
