/*
 * Holds the Active and Closed tranche pages in a tabbed ViewPager2 under a pull-to-refresh
 * container. It shares the activity-scoped OrzuViewModel with those pages. A refresh re-requests
 * both lists, and the spinner follows the two request-status LiveData values. Refresh is enabled
 * only while the pager is idle, so a sideways swipe cannot start a reload.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.orzu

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
import ru.torronor.torronor.megafon.databinding.FragmentAllTranchesOrzuBinding
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu.ViewPagerTranchesOrzuAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.orzu.OrzuViewModel

class AllTranchesOrzuFragment : Fragment() {
    private lateinit var orzuViewModel: OrzuViewModel
    private var _binding: FragmentAllTranchesOrzuBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewPagerTranchesOrzuAdapter: ViewPagerTranchesOrzuAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orzuViewModel = ViewModelProvider(requireActivity()).get(OrzuViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllTranchesOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includedToolbar.title.text = getString(R.string.tranches_keyword)

        setupListeners()
        setupTabsAndViewPager()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            // Guards against a repeated tap: once the first pop leaves this destination, later
            // clicks see another id and pop nothing more.
            if (findNavController().currentDestination?.id == R.id.allTranchesOrzuFragment) {
                findNavController().popBackStack()
            }
        }

        binding.refresh.setOnRefreshListener {
            // Both lists reload with the same id, and each !! throws if the shared view model has
            // no Orzu id.
            orzuViewModel.getOrzuActiveTranches(
                orzuId = orzuViewModel.getOrzuId().value!!
            )
            orzuViewModel.getOrzuClosedTranches(
                orzuId = orzuViewModel.getOrzuId().value!!
            )
        }
    }

    private fun setupTabsAndViewPager() {
        viewPagerTranchesOrzuAdapter = ViewPagerTranchesOrzuAdapter(this)
        binding.viewPager.adapter = viewPagerTranchesOrzuAdapter

        // Labels depend only on position, so they are correct only while the pager keeps the
        // active page at 0 and the closed page at 1; any other position keeps its default text.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.active_keyword)
                }
                1 -> {
                    tab.text = getString(R.string.closed_keyword)
                }
            }
        }.attach()

        // Pull-to-refresh is only allowed while the pager is not being swiped
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // For example, a drag reports SCROLL_STATE_DRAGGING and then SETTLING, and both
                // disable the refresh; it becomes enabled again only when SCROLL_STATE_IDLE
                // arrives.
                toggleRefreshing(state == ViewPager2.SCROLL_STATE_IDLE)
            }
        })
    }

    private fun toggleRefreshing(shouldRefresh: Boolean) {
        binding.refresh.isEnabled = shouldRefresh
    }

    private fun observeLiveData() {
        // Both observers write the same flag, so the status delivered last decides it. For
        // example, active becomes non-IN_PROCESS while closed is still IN_PROCESS, and the spinner
        // hides.
        orzuViewModel.getOrzuActiveTranchesReqStatus().observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = it == ReqStatus.IN_PROCESS
        }

        orzuViewModel.getOrzuClosedTranchesReqStatus().observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = it == ReqStatus.IN_PROCESS
        }
    }

}
