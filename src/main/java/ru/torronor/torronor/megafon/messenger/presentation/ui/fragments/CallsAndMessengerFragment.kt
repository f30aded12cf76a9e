/*
 * Hosts a two-tab pager with calls at position 0 and chats at position 1, and its header title,
 * search button and add-contact button follow the selected page. A page-change callback records
 * the selected position in the fragment-scoped view model, and the search button reads that
 * position to choose which search screen to open. Before it navigates, the fragment stores the
 * current tab in the activity-scoped HomeViewModel. When the view is rebuilt,
 * setupTabsAndViewPager restores that tab once and then resets it to 0.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.CallsAndMessengerViewModel
import ru.torronor.torronor.megafon.databinding.FragmentCallsAndMessengerBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.ViewPagerCallsChatsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class CallsAndMessengerFragment : Fragment() {

    /**
     * Nullable backing field, cleared in onDestroyView. The getter below throws if it is read
     * while no view exists.
     */
    private var _binding: FragmentCallsAndMessengerBinding? = null
    private val binding get() = _binding!!

    private lateinit var callsAndMessengerViewModel: CallsAndMessengerViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var viewPagerAdapter: ViewPagerCallsChatsAdapter
    val permissionHelper = PermissionHelper(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callsAndMessengerViewModel = ViewModelProvider(this).get(CallsAndMessengerViewModel::class.java)
        // Scoped to the activity, so pagerPosition outlives this fragment's view while the user is
        // on the search screens and is read again when they come back.
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCallsAndMessengerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Must be created before setupTabsAndViewPager, which assigns this lateinit adapter to the
        // pager.
        viewPagerAdapter = ViewPagerCallsChatsAdapter(this)
        setupTabsAndViewPager()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the fragment is started and removed in onStop, so returning to the
        // screen does not add a second callback.
        binding.viewPager.registerOnPageChangeCallback(changePageListener)
    }

    override fun onStop() {
        super.onStop()
        binding.viewPager.unregisterOnPageChangeCallback(changePageListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.searchButton.setOnClickListener {
            // The stored position selects the search screen. Any position other than 0 or 1 does
            // nothing.
            when(callsAndMessengerViewModel.viewpagerPosition){
                0 -> launchSearchContactsFragment()
                1 -> launchSearchChatFragment()
            }
        }
        binding.addContactButton.setOnClickListener {
            launchCreateContactActivity()
        }
    }


    private fun setupTabsAndViewPager() {
        binding.viewPager.adapter = viewPagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when(position){
                0 -> tab.text = getString(R.string.calls_keyword)
                1 -> tab.text = getString(R.string.chats)
            }
        }.attach()

        // Restore the last selected page once the pager has laid out, then reset the stored position
        val safeBinding = binding
        // Captures the binding instance itself rather than going through the getter. The getter
        // would throw if the view were destroyed before the 100 ms delay runs.
        safeBinding.viewPager.postDelayed({
            val lastPosition = homeViewModel.pagerPosition
            safeBinding.viewPager.setCurrentItem(lastPosition, false)
            // Reset after the restore, so a later entry starts on the calls tab unless a launch
            // method stores another position.
            homeViewModel.pagerPosition = 0
        }, 100)
    }

    private val changePageListener = object : ViewPager2.OnPageChangeCallback(){
        // For example, swiping to position 1 stores 1, shows the chats title and hides the
        // add-contact button. Every other position shows the calls title and both buttons.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            callsAndMessengerViewModel.viewpagerPosition = position
            when(position){
                1 -> {
                    binding.title.text = getString(R.string.chats)
                    binding.searchButton.visibility = View.VISIBLE
                    binding.addContactButton.visibility = View.GONE
                }
                else -> {
                    binding.title.text = getString(R.string.calls_keyword)
                    binding.searchButton.visibility = View.VISIBLE
                    binding.addContactButton.visibility = View.VISIBLE
                }
            }
        }
    }


    private fun launchSearchContactsFragment() {
        if (permissionHelper.isPermissionGranted(binding.root.context, Manifest.permission.READ_CONTACTS)){
            // Records the calls tab so the pager returns to it after coming back from the contacts
            // list.
            homeViewModel.pagerPosition = 0
            // Navigates only from this destination. A second quick tap would otherwise fire the
            // action from the already-opened screen, where the action does not exist.
            if(findNavController().currentDestination?.id == R.id.callsAndMessengerFragment){
                findNavController().navigate(CallsAndMessengerFragmentDirections.actionCallsAndMessengerFragmentToAllContactsFragment())
            }
        } else {
            val description = getString(R.string.contacts_settings_description)
            // Without the permission, this click only requests it, and the user must tap search
            // again after granting it.
            permissionHelper.requestPermission(Manifest.permission.READ_CONTACTS, description)
        }
    }

    private fun launchSearchChatFragment() {
        homeViewModel.pagerPosition = 1
        if(findNavController().currentDestination?.id == R.id.callsAndMessengerFragment){
            findNavController().navigate(CallsAndMessengerFragmentDirections.actionCallsAndMessengerFragmentToSearchChatFragment())
        }
    }

    private fun launchCreateContactActivity() {
        // An insert action with the raw-contact MIME type opens the system editor for a new
        // contact. Nothing is returned to this fragment.
        val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
        }
        startActivity(intent)
    }


}
