/*
 * Shows notifications whose targetType is "news" from a NotificationViewModel scoped to the
 * activity, and opens a detail screen when one is tapped. onCreate fetches the ViewModel and
 * requests notifications only if none are loaded yet. onViewCreated then attaches the adapter,
 * sets the click handler and starts observing. The fragment also observes a set of boolean flags
 * on the same ViewModel and leaves this screen whenever one of them becomes true.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentNotificationsBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.Notification
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.notifications.NewsListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.notification.NotificationViewModel

class NewsFragment : Fragment() {

    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView.
     */
    private val binding
        get() = _binding!!

    private lateinit var notificationViewModel: NotificationViewModel

    private val newsListAdapter = NewsListAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With activity scope, the loaded notifications survive this fragment being recreated,
        // which is why the null check below can skip a second request.
        notificationViewModel = ViewModelProvider(requireActivity())[NotificationViewModel::class.java]
        if (notificationViewModel.notification.value == null) {
            notificationViewModel.requestNotification("NewsFragment")
        }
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
        setupListeners()
        setupRecyclerView()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        // Attaches the adapter to the RecyclerView, and setHasFixedSize(true) tells it that item
        // changes do not alter its own size.
        binding.rvHomeNotification.apply {
            adapter = newsListAdapter
            setHasFixedSize(true)
        }
    }


    private fun setupRecyclerView() {
        newsListAdapter.onItemClick = {
            launchAboutNotificationFragment(it)
        }
    }

    private fun launchAboutNotificationFragment(notification: Notification) {
        // Nullable fields become plain arguments here. message, image and description go through
        // toString(), so a null becomes the text "null". A null status becomes true. pushId goes
        // through its text, so 42 gives 42, while null or non-numeric text gives 0.
        findNavController().navigate(
            NotificationNewsFragmentDirections.actionNotificationNewsFragmentToAboutNotificationFragment(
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
        notificationViewModel.apply {
            notification.observe(viewLifecycleOwner) {
                // An empty list changes nothing, so the list and the empty message keep whatever
                // visibility they already had.
                if (it.isNotEmpty()) {
                    // Only "news" entries are shown, and if notifications exist but none are of
                    // that type, the no_news text replaces the list.
                    val news = it.filter { notification ->
                        notification.targetType == "news"
                    }
                    if (news.isNotEmpty()) {
                        newsListAdapter.submitList(news)
                        binding.emptyList.visibility = View.GONE
                        binding.rvHomeNotification.visibility = View.VISIBLE
                    } else {
                        binding.emptyList.text = getString(R.string.no_news)
                        binding.emptyList.visibility = View.VISIBLE
                        binding.rvHomeNotification.visibility = View.GONE
                    }
                }
            }

            // Each flag observer below follows the same pattern. On true it pops this fragment off
            // the back stack and writes false back, so the LiveData no longer holds true and a
            // later observer, such as one attached after the view is recreated, does not pop
            // again. Writing false calls the observer once more, and that call does nothing.
            isConstructor.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isConstructor.value = false
                }
            }

            isAirTicket.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isAirTicket.value = false
                }
            }

            isEchipta.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isEchipta.value = false
                }
            }

            isSalomat.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isSalomat.value = false
                }
            }

            isPaykar.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isPaykar.value = false
                }
            }

            isBima.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isBima.value = false
                }
            }

            isGame.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isGame.value = false
                }
            }

            isCashback.observe(viewLifecycleOwner) {
                if (it == true) {
                    findNavController().popBackStack()
                    isCashback.value = false
                }
            }
        }

    }

    companion object {

        fun newInstance(): NewsFragment {
            return NewsFragment()
        }

    }
}
