/*
 * Shows the device's contacts so the user can pick one to open a chat with, and puts "create
 * group" and "create contact" rows at the top of the list. When the view is ready it asks for
 * READ_CONTACTS and has ContactsViewModel load the system contacts. The allLocalContact observer
 * sorts them and hands them back to the view model, and the contactsWithLetter observer sends the
 * result, with the two action rows prepended, to the adapter. Search filters that same view-model
 * value. A contact click opens ChatActivity, and an action-row click dispatches on its title code.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.new_chat

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.databinding.FragmentNewChatBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts.ContactsListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.NewChatViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class NewChatContactsFragment : Fragment() {
    private var _binding: FragmentNewChatBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView because _binding is null then, so
     * only view-lifecycle code may use it.
     */
    private val binding get() = _binding!!
    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var newChatViewModel: NewChatViewModel
    private lateinit var homeViewModel: HomeViewModel

    private val contactsListAdapter = ContactsListAdapter()

    private val permissionHelper = PermissionHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactsViewModel = ViewModelProvider(this)[ContactsViewModel::class.java]
        newChatViewModel = ViewModelProvider(this)[NewChatViewModel::class.java]
        // Scoped to the activity rather than this fragment, so the same instance is shared with
        // other fragments of that activity and outlives this one.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewChatBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission request and contact load start before the observers are attached.
        // LiveData still delivers the latest value once observeLiveData registers.
        getContacts()
        setupCallsFragment()
        setupUi()
        searchListener()
        observeLiveData()
        recyclerViewOnClickListener()
        binding.searchView.searchViewStyle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field and lives as long as the fragment, so it is detached here to stop
        // it holding the destroyed RecyclerView and the click lambda.
        binding.rvLifeContacts.adapter = null
        contactsListAdapter.onItemClick = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.screenBackgroundColor)
        // Clearing the text fires onQueryTextChange with an empty string, which resubmits the full
        // list, so each return to the screen starts unfiltered.
        binding.searchView.setQuery("",false)
        binding.searchView.clearFocus()
        binding.searchView.isIconified = true
    }

    override fun onPause() {
        super.onPause()
        // Undoes the navigation bar colour set in onResume while this screen is not in front.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    private fun setupUi() {
        binding.rvLifeContacts.apply {
            adapter = contactsListAdapter
            hasFixedSize()
        }
    }

    private fun recyclerViewOnClickListener() {


        contactsListAdapter.onItemClick = { user ->
            launchChatActivity(user)
        }
        // The title is one of the companion codes set in addCreateGroupAndContacts. Any other
        // value is ignored.
        contactsListAdapter.onTitleClick = { title ->
            when (title) {
                CREATE_GROUP -> launchCreateGroupFragment()
                CREATE_NEW_CONTACT -> launchCreateContactActivity()
            }

        }

    }

    private fun getContacts() {
        // The answer to the request comes later: a grant runs this method again, which loads them.
        permissionHelper.callback = { isGranted, _ -> if (isGranted) getContacts() }
        permissionHelper.requestPermission(
            Manifest.permission.READ_CONTACTS,
            getString(R.string.contacts_show_settings_description)
        )

        // Contacts load only if the permission reads as granted at this point. Pull-to-refresh
        // and a grant given in the request's dialog call this method again.
        if (permissionHelper.isPermissionGranted(
                binding.root.context,
                Manifest.permission.READ_CONTACTS
            )
        ) {
            contactsViewModel.readContactsPermissionIsGranted.value = true
            contactsViewModel.requestSystemContacts()
        }
    }

    private fun launchChatActivity(user: ContactWithLetter) {
        // Packs the contact into extras: messengerId under "chat_activity", and the name under
        // both "full_name" and "group_description". Fixed placeholder values fill the avatar,
        // group and status keys.
        val intent = Intent(context, ChatActivity::class.java).apply {
            putExtra("chat_activity", user.messengerId)
            putExtra("avatar_url", "null")
            putExtra("full_name", user.name)
            putExtra("group_name", "null")
            putExtra("number_user", user.phone)
            putExtra("group_description", user.name)
            putExtra("status_number_user", false)
            putExtra("has_wallet", true)
            putExtra("is_life", user.isLife)

        }
        startActivity(intent)
    }

    private fun launchCreateContactActivity() {
        // Opens the system editor for inserting a new contact. Nothing here waits for its result,
        // so the list changes only when getContacts runs again.
        val intent = Intent(Intent.ACTION_INSERT).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
        }
        startActivity(intent)
    }

    // Prepends the "create group" and "create contact" title rows to the contact list
    private fun addCreateGroupAndContacts(list: List<ContactWithLetter>?): List<ContactWithLetter>? {
        // The constants passed last are the same codes that onTitleClick compares against. "3" and
        // "4" fill the first field of these rows.
        val createGroup = ContactWithLetter(
            "3", null, null, null, null,
            false, null, false, CREATE_GROUP
        )
        val createContact = ContactWithLetter(
            "4", null, null, null, null,
            false, null, false, CREATE_NEW_CONTACT
        )
        // A null input gives null, and the adapter then receives a null list. An empty input gives
        // just the two action rows. Example: [Anna, Boris] becomes [group, contact, Anna, Boris].
        val result = list?.toMutableList()

        result?.add(0, createGroup)
        result?.add(1, createContact)

        return result
    }

    private fun setupCallsFragment() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    private fun searchListener() {


        // Opening the search hides the title and widens the search box to the toolbar's width.
        binding.searchView.setOnSearchClickListener {
            binding.servicesTitle.visibility = View.GONE
            binding.searchView.maxWidth = binding.servicesToolbar.width
        }
        binding.searchView.setOnCloseListener {
            binding.servicesTitle.visibility = View.VISIBLE
            // Returning false lets SearchView do its normal collapse after the title is shown
            // again.
            false
        }

        binding.searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {

                // A null or empty query shows the whole list.
                if (newText == null || newText == ""){
                    contactsListAdapter.submitList(addCreateGroupAndContacts(contactsViewModel.contactsWithLetter.value))
                }else{
                    // The filter runs after the action rows are prepended, so they stay only if
                    // their own name or phone matches. The match is case-insensitive: "ann" keeps
                    // "Anna".
                    contactsListAdapter.submitList(addCreateGroupAndContacts(contactsViewModel.contactsWithLetter.value)?.filter { contact->
                        contact.name?.contains(newText,true) == true || contact.phone?.contains(newText,true) == true
                    })
                }
                // Returning false leaves the default handling to SearchView.
                return false
            }

        })
        binding.searchView.minimumWidth = binding.servicesToolbar.width
    }

    private fun launchCreateGroupFragment() {
        // Navigates only while this fragment is still the current destination, so a second quick
        // tap after navigation has begun does nothing.
        if (findNavController().currentDestination?.id ==
            R.id.newChatContactsFragment
        ) {
            findNavController().navigate(
                NewChatContactsFragmentDirections.actionNewChatContactsFragmentToCreateGroupFragment(
                    false
                )
            )
        }


    }

    private fun observeLiveData() {

        binding.refresh.setOnRefreshListener {
            getContacts()
            // The swipe spinner stops at once, and load progress is shown through progressBar,
            // driven by requestStatus.
            binding.refresh.isRefreshing = false
        }

        // sortedBy puts false before true, so contacts with isLife come first, and the sort is
        // stable within each group. Example: [A(false), B(true), C(false)] becomes [B, A, C].
        contactsViewModel.allLocalContact.observe(viewLifecycleOwner) { contacts ->
            contactsViewModel.getSortedByAlphabetContacts(contacts.sortedBy { !it.isLife })
        }

        contactsViewModel.contactsWithLetter.observe(viewLifecycleOwner) { contacts ->
            contactsListAdapter.submitList(addCreateGroupAndContacts(contacts))
        }

        // Only IN_PROCESS and FINISHED switch between the list and the spinner. Null or any other
        // status leaves the views unchanged.
        contactsViewModel.requestStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.rvLifeContacts.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }

                ReqStatus.FINISHED -> {
                    binding.rvLifeContacts.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }

                else -> {}
            }
        }

        contactsViewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                // After the dialog is shown, requestStatus is reset to null, and the status
                // observer then leaves visibility as it is.
                contactsViewModel.requestStatus.value = null
            }
        }


    }

    companion object {
        /**
         * Title codes that mark the two action rows and select the action in onTitleClick.
         */
        private const val CREATE_GROUP = 3
        private const val CREATE_NEW_CONTACT = 4

    }


}
