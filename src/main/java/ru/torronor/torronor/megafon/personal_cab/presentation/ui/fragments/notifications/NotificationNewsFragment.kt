/*
 * Shows the news screen: two tabs in a ViewPager2, wrapped in a pull-to-refresh layout. It shares
 * one NotificationViewModel, scoped to the activity, and asks it to load notifications only if
 * nothing has been loaded yet. Pulling to refresh asks again. The request status turns the refresh
 * spinner on and off. Each error message is shown once in a dialog and then cleared.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications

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
import ru.torronor.torronor.megafon.databinding.FragmentNotificationNewsBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.notifications.ViewPagerNotificationNewsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.notification.NotificationViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class NotificationNewsFragment : Fragment() {

    private var _binding: FragmentNotificationNewsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var notificationViewModel: NotificationViewModel
    private lateinit var viewPagerNotificationNewsAdapter: ViewPagerNotificationNewsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this instance and its loaded notifications outlive this
        // fragment and are shared with any fragment that asks the activity for the same ViewModel.
        notificationViewModel = ViewModelProvider(requireActivity())[NotificationViewModel::class.java]
        // Skips the network request when the shared ViewModel already holds notifications, for
        // example when the user comes back to this screen.
        if (notificationViewModel.notification.value == null) notificationViewModel.requestNotification("NotificationNewsFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentNotificationNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.includedToolbar.title.text = getString(R.string.news_keyword)
        setupListeners()
        setupTabsAndViewPager()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop the old view
        // hierarchy from being held.
        _binding = null
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.refresh.setOnRefreshListener {
            notificationViewModel.requestNotification("NotificationNewsFragment")
        }
    }

    private fun setupTabsAndViewPager() {
        viewPagerNotificationNewsAdapter = ViewPagerNotificationNewsAdapter(this)
        binding.viewPager.adapter = viewPagerNotificationNewsAdapter

        // Only positions 0 and 1 get a title; any further page the adapter reports would get a tab
        // with no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.news_keyword)
                1 -> tab.text = getString(R.string.offers_for_me)
            }
        }.attach()

        // Pull-to-refresh is turned off while the pager is being dragged or settling, and turned
        // back on only in SCROLL_STATE_IDLE, so a sideways swipe is not mixed up with a pull.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                toggleRefreshing(state == ViewPager2.SCROLL_STATE_IDLE)
            }
        })
    }

    private fun toggleRefreshing(enabled: Boolean) {
        binding.refresh.isEnabled = enabled
    }

    private fun observeLiveData() {
        notificationViewModel.apply {
            notificationRequestStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
                    ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
                    else -> {}
                }
            }
            notificationErrorMessage.observe(viewLifecycleOwner) { errorMessage ->
                if (errorMessage != null) {
                    showMessageDialog(errorMessage, childFragmentManager)
                    // LiveData hands its last value to each new observer, so without this reset
                    // the same dialog would reappear every time the view is recreated.
                    notificationErrorMessage.value = null
                }
            }
        }
    }
}
