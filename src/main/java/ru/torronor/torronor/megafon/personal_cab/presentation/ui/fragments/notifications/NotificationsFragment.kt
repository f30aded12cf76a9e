/*
 * Shows the notifications whose targetType is "news", fetched through an activity-scoped
 * NotificationViewModel, and opens a detail screen for the item the user taps. The fetch starts in
 * onCreate and again on pull-to-refresh. onViewCreated wires the listeners, the adapter's click
 * callback and the LiveData observers, in that order. When HomeViewModel holds a targetId, the
 * matching item is opened once and targetId is cleared. Nine boolean LiveData flags each pop this
 * screen off the back stack when set to true, and are then reset to false.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentNotificationsBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.Notification
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.notifications.NotificationsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.notification.NotificationViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class NotificationsFragment : Fragment() {

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Throws if read after onDestroyView has nulled _binding, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!
    private lateinit var notificationViewModel: NotificationViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Built once per fragment instance, so it outlives each view and must be detached in
     * onDestroyView.
     */
    private val notificationsListAdapter = NotificationsListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping both view models to the activity lets this fragment share targetId and the flags
        // with other screens of the same activity.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        notificationViewModel = ViewModelProvider(requireActivity())[NotificationViewModel::class.java]
        // Requested here rather than in onViewCreated, so coming back from the back stack (view
        // recreated, fragment kept) does not refetch; the observers receive the last stored list
        // instead.
        notificationViewModel.requestNotification("NewsFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // set title
            includedToolbar.title.text = getString(R.string.notification_keyword)
        }

        setupListeners()
        setupRecyclerView()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the destroyed RecyclerView be released while the longer-lived
        // adapter stays.
        binding.rvHomeNotification.adapter = null
        _binding = null
    }

    private fun setupListeners() {
        binding.apply {
            rvHomeNotification.apply {
                adapter = notificationsListAdapter
                setHasFixedSize(true)
            }

            refresh.setOnRefreshListener {
                notificationViewModel.requestNotification("NewsFragment")
            }

            includedToolbar.backButton.setOnClickListener {
                val navController = findNavController()
                // Pops only while this fragment is the current destination, so a second tap during
                // the transition does not pop the screen below.
                if (navController.currentBackStackEntry?.destination?.id == R.id.notificationsFragment)
                    navController.popBackStack()
            }
        }

    }

    private fun setupRecyclerView() {
        // Taps and the targetId path in observeLiveData both open the detail screen through the
        // same method.
        notificationsListAdapter.onItemClick = { notification ->
            launchAboutNotificationFragment(notification)
        }
    }

    private fun launchAboutNotificationFragment(notification: Notification) {
        // message, image and description are converted with toString(), status defaults to true
        // when null, and pushId is parsed to Int with 0 as the fallback, e.g. "42" gives 42 and
        // "abc" gives 0. The constant "pull" is passed as the eighth argument.
        findNavController().navigate(
            NotificationsFragmentDirections.actionNotificationNewsFragmentToAboutNotificationFragment(
                notification.actionId,
                notification.action,
                notification.message.toString(),
                notification.image.toString(),
                notification.description.toString(),
                notification.buttonName,
                notification.status ?: true,
                "pull",
                notification.pushId.toString().toIntOrNull() ?: 0
            )
        )
    }

    fun observeLiveData() {
        notificationViewModel.notification.observe(viewLifecycleOwner) { notifications ->

            if (notifications.isNotEmpty()) {
                // Only "news" items are kept; if none remain the empty-state text is shown
                // instead.
                val list = notifications.filter { it.targetType == "news" }

                if (list.isNotEmpty()) {
                    notificationsListAdapter.submitList(list)
                    binding.emptyList.isVisible = false
                    binding.rvHomeNotification.isVisible = true
                    // targetId is matched as a string against pushId.toString(), and it is cleared
                    // even when no item matches, so later emissions never reopen an item.
                    if (homeViewModel.targetId != null) {
                        list.firstOrNull { it.pushId.toString() == homeViewModel.targetId }?.let {
                            launchAboutNotificationFragment(it)
                        }
                        homeViewModel.targetId = null
                    }
                } else {
                    binding.emptyList.setText(getString(R.string.no_news))
                    binding.emptyList.isVisible = true
                    binding.rvHomeNotification.isVisible = false
                }
            }
        }

        notificationViewModel.notificationRequestStatus.observe(viewLifecycleOwner) {
            // The refresh spinner is shown only while the request status is IN_PROCESS and hidden
            // for every other status.
            binding.refresh.isRefreshing = it == ReqStatus.IN_PROCESS
        }

        // Each flag is reset to false after popping, because LiveData redelivers its last value to
        // the observer registered for a recreated view and a stale true would pop again. A null
        // value is ignored.
        notificationViewModel.isConstructor.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isConstructor.value = false
                }
            }
        }
        notificationViewModel.isAirTicket.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isAirTicket.value = false
                }
            }
        }
        notificationViewModel.isEchipta.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isEchipta.value = false
                }
            }
        }
        notificationViewModel.isSalomat.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isSalomat.value = false
                }
            }
        }

        notificationViewModel.isPaykar.observe(viewLifecycleOwner) {

            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isPaykar.value = false
                }
            }
        }
        notificationViewModel.isBima.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isBima.value = false
                }

            }

        }
        notificationViewModel.isTransferByPhoneFragment.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isTransferByPhoneFragment.value = false
                }
            }
        }
        notificationViewModel.isGame.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isGame.value = false
                }
            }
        }

        notificationViewModel.isCashback.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it) {
                    findNavController().popBackStack()
                    notificationViewModel.isCashback.value = false
                }
            }
        }
    }

    companion object {

        /**
         * Returns a fragment with no arguments; the data it shows comes only from the view models.
         */
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }

    }
}
