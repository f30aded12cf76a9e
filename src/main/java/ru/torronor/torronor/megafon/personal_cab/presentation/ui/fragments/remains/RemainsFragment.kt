/*
 * Shows remaining minutes, internet and SMS balances as three tabs in a ViewPager2 linked to a
 * TabLayout, inside a pull-to-refresh container. A view model scoped to this fragment is asked for
 * the data once when the fragment is created and again on each pull. Its request status turns the
 * refresh spinner on and off, and its error message is shown in a dialog. The view is set up in a
 * fixed order: toolbar text, listeners, tabs and pager, then observers. The first page shown comes
 * from the navigation arguments.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains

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
import ru.torronor.torronor.megafon.databinding.FragmentRemainsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.remains.ViewPagerRemainsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class RemainsFragment : Fragment() {
    private var _binding: FragmentRemainsBinding? = null
    private val binding: FragmentRemainsBinding
        get() = _binding!!

    private lateinit var remainsViewModel: RemainsViewModel
    private lateinit var viewPagerRemainsAdapter: ViewPagerRemainsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the model lives as long as the fragment, not the activity;
        // requesting in onCreate means recreating only the view does not repeat the request.
        remainsViewModel = ViewModelProvider(this)[RemainsViewModel::class.java]

        remainsViewModel.requestRemainsRoot(false, "RemainsFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemainsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        setupTabsAndViewPager()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding lets ViewPager2 release the
        // fragment-backed adapter along with the destroyed view.
        binding.viewPager.adapter = null
        _binding = null
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.remain_keyword)
    }
    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.refresh.setOnRefreshListener {
            remainsViewModel.requestRemainsRoot(false, "RemainsFragment")
        }
    }

    private fun setupTabsAndViewPager() {
        viewPagerRemainsAdapter =  ViewPagerRemainsAdapter(this)

        binding.viewPager.adapter = viewPagerRemainsAdapter
        // Titles must follow the adapter's page order; any position other than 0 to 2 gets no
        // text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.minutes_keyword)
                }
                1 -> {
                    tab.text = getString(R.string.internet_keyword)
                }
                2 -> {
                    tab.text = getString(R.string.sms_keyword)
                }
            }
        }.attach()

        // Posting defers the jump until the pager has laid out with its adapter; false skips the
        // scroll animation, so position 1 opens directly on the internet tab.
        binding.viewPager.post {
            val args = RemainsFragmentArgs.fromBundle(requireArguments())
            binding.viewPager.setCurrentItem(args.position, false)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh works only while the pager is idle, so a horizontal swipe does
                // not also start a vertical refresh.
                binding.refresh.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
            }
        })
    }
    private fun observeLiveData() {
        remainsViewModel.remainRootErrorMessage.observe(viewLifecycleOwner) {
            it?.let { errorMessage ->
                showMessageDialog(errorMessage, childFragmentManager)
                // Resetting to null stops the same dialog from reappearing when a new view
                // re-observes; the null check above ignores this reset.
                remainsViewModel.remainRootErrorMessage.value = null
            }
        }

        remainsViewModel.remainsDataRequestStatus.observe(viewLifecycleOwner) {
            when (it) {
                // Other statuses leave the spinner as it is.
                ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                ReqStatus.FINISHED ->  binding.refresh.isRefreshing = false
                else -> {}
            }
        }
    }
}
