/*
 * Lets the user pick contacts for a group chat, either to start a new group by moving on to the
 * next screen or to add members to an existing group by subscribing them to a stream. Contacts
 * load into the activity-scoped ContactsViewModel only once READ_CONTACTS is held. Only entries
 * with isLife set are shown, and the shared selectedContacts list feeds a second list and the Next
 * button. The search box filters the visible list by name without touching the selection. In add
 * mode, MessageViewModel's subscribe status, result and error drive the progress bar, the pop back
 * and error dialogs.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import org.json.JSONObject

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.common.fragments.utils.searchViewStyle
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentCreateGroupBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.SelectedUsersAdapter
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts.ContactsListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class CreateGroupFragment : Fragment() {

    /**
     * Both are taken from the activity scope, so the selection and group name are kept by the
     * activity and outlive this fragment's view.
     */
    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var messageViewModel: MessageViewModel

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentCreateGroupBinding? = null

    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView and onDestroy clears its click callback.
     */
    private val contactsAdapter: ContactsListAdapter = ContactsListAdapter(
        chooseContact = true
    )

    private val selectedContactsAdapter = SelectedUsersAdapter()
    private val permissionHelper = PermissionHelper(this)
    private val args by navArgs<CreateGroupFragmentArgs>()

    private lateinit var encryptedPrefs: EncryptedPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactsViewModel = ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java)
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
        encryptedPrefs = EncryptedPrefs.getInstance(application = App.application as Application)
        // A grant only ever sets the flag to true and a denial changes nothing here, so the
        // settings dialog in observeLiveData appears only if the flag is set to false elsewhere.
        permissionHelper.callback = { isGranted, _ ->
            if (isGranted) contactsViewModel.readContactsPermissionIsGranted.value = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupUi runs first so both adapters are attached before the observers start delivering
     * LiveData values that are already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        observeLiveData()
        searchListener()
        recyclerViewClick()
        binding.searchView.searchViewStyle()
    }

    override fun onStart() {
        super.onStart()
        val description = getString(R.string.contacts_show_settings_description)
        // Runs on every start, so coming back from the settings screen checks the permission
        // again. The list loads once the permission is held (ChatActivity's view model has no
        // other screen that reports it).
        permissionHelper.ifPermissionGranted(requireContext(), Manifest.permission.READ_CONTACTS to description) {
            contactsViewModel.readContactsPermissionIsGranted.value = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter field lives as long as the fragment, so the lambda that captures this
        // fragment is dropped here.
        contactsAdapter.onItemClick = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the long-lived adapters stops them from keeping the destroyed RecyclerViews
        // reachable.
        binding.rvCreateGroup.adapter = null
        binding.rvSelectedUsers.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The bar takes the screen colour only while this screen is resumed; onPause puts the
        // usual colour back.
        activity?.window?.navigationBarColor = ContextCompat.getColor(
            binding.root.context,
            R.color.screenBackgroundColor
        )
        // Each resume starts with a collapsed, empty search box, so a filter typed earlier is not
        // left applied.
        binding.searchView.apply {
            setQuery("", false)
            clearFocus()
            isIconified = true
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor = ContextCompat.getColor(
            binding.root.context,
            R.color.navBarBackgroundColor
        )
    }

    private fun searchListener() {
        binding.searchView.apply {
            setOnSearchClickListener {
                binding.servicesTitle.visibility = View.GONE
                // Once the title is hidden, the expanded search field may take the full toolbar
                // width.
                maxWidth = binding.servicesToolbar.width
            }
        }

        binding.searchView.apply {
            setOnCloseListener {
                binding.servicesTitle.visibility = View.VISIBLE
                with(contactsAdapter) {
                    submitList(contactsViewModel.contactsWithLetter.value?.filter { it.isLife })
                }
                // Returning false lets SearchView carry out its default collapse after the full
                // list is restored.
                false
            }
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Matching ignores case: "an" keeps "Anna" and "Ivan". A contact with a null name
            // never matches, because the safe call yields null, which is not equal to true.
            override fun onQueryTextChange(newText: String?): Boolean {
                with(contactsAdapter) {
                    if (newText.isNullOrEmpty()) {
                        submitList(contactsViewModel.contactsWithLetter.value?.filter { it.isLife })
                    } else {
                        submitList(
                            contactsViewModel.contactsWithLetter.value?.filter { it.isLife }
                                ?.filter { it.name?.contains(newText, true) == true })
                    }
                }
                return false
            }
        })
    }

    private fun addUsersToGroup() {
        // JSONObject.quote escapes the name, so a group named Team gives [{"name": "Team"}]. A
        // null groupName becomes the string "null" through toString.
        val name = "[{\"name\": ${JSONObject.quote(messageViewModel.groupName.value.toString())}}]"
        val userList = mutableListOf<String>()
        contactsViewModel.selectedContacts.value?.forEach {
            userList.add(it.messengerId.toString())
        }
        if (userList.isNotEmpty()) {
            // userList.toString() gives Kotlin's list form, so ids 12 and 34 are sent as "[12,
            // 34]" with no quotes around the items.
            messageViewModel.subscribeStream(name, userList.toString())
        } else {
            // Reached only with an empty selection; the selectedContacts observer also hides the
            // Next button in that case.
            Toast.makeText(requireContext(), "Заполните все поля", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupUi() {
        // The addUsers navigation argument picks the mode: it sets the title here and decides what
        // the Next button does.
        binding.servicesTitle.text = if (!args.addUsers) {
            getString(R.string.create_group)
        } else {
            getString(R.string.add_user_group)
        }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.rvCreateGroup.adapter = contactsAdapter
        binding.rvSelectedUsers.adapter = selectedContactsAdapter
        binding.floatingNext.setOnClickListener {
            if (args.addUsers) {
                addUsersToGroup()
            } else {
                launchGroupSelectedUsers()
            }
        }
    }

    private fun launchPermissionSettingsActivity() {
        // Opens this app's system details page, where the user can grant the contacts permission;
        // onStart checks again when the user comes back.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun launchGroupSelectedUsers() {
        val action =
            CreateGroupFragmentDirections.actionCreateGroupFragmentToGroupSelectedUsersFragment()

        findNavController().navigate(action)
    }

    private fun recyclerViewClick() {
        // The contact is removed from the shared list, its isSelected flag is cleared in the main
        // list (matched by equality), and the list is assigned back so LiveData notifies observers
        // of the in-place change.
        selectedContactsAdapter.onItemDeleteClick = {
            var selectedContacts = contactsViewModel.selectedContacts.value
            selectedContacts?.remove(it)
            contactsAdapter.currentList.forEachIndexed { index, localContact ->
                if (localContact == it) {
                    // The item is changed in place, so a diff over the same objects would see no
                    // change; a full refresh redraws the check state.
                    contactsAdapter.currentList[index].isSelected = false
                    contactsAdapter.notifyDataSetChanged()
                }
            }
            contactsViewModel.selectedContacts.value = selectedContacts
        }

        // Toggles membership by the item's isSelected value as the adapter passes it, writes the
        // list back to notify observers, then clears the query and reshows the full unfiltered
        // list.
        contactsAdapter.onItemClick = {
            val selectedContacts = contactsViewModel.selectedContacts.value
            if (it.isSelected) {
                selectedContacts?.remove(it)
            } else {
                selectedContacts?.add(it)
            }

            contactsViewModel.selectedContacts.value = selectedContacts
            //Clean search view
            binding.searchView.setQuery("", true)
            contactsAdapter.submitList(
                contactsViewModel.contactsWithLetter.value?.filter { it.isLife }
            )
        }
    }

    private fun observeLiveData() {
        contactsViewModel.requestStatus.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        }

        contactsViewModel.errorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Resetting both values stops the same error from being shown again when a new
                // view observes the LiveData and receives its last value.
                contactsViewModel.errorMessage.value = null
                contactsViewModel.requestStatus.value = null
            }
        }

        contactsViewModel.allLocalContact.observe(viewLifecycleOwner) {
            // Only entries with isLife set are sorted; the sorted result arrives through
            // contactsWithLetter below.
            contactsViewModel.getSortedByAlphabetContacts(it.filter { contact -> contact.isLife })
        }

        contactsViewModel.contactsWithLetter.observe(viewLifecycleOwner) { contacts ->
            contactsAdapter.submitList(contacts.filter { it.isLife })
        }

        contactsViewModel.selectedContacts.observe(viewLifecycleOwner) {
            val isEmpty = it.isEmpty()
            // 150 is a raw pixel height that keeps the strip open while anything is selected.
            binding.rvSelectedUsers.minimumHeight = if (isEmpty) 0 else 150
            binding.floatingNext.visibility = if (isEmpty) View.GONE else View.VISIBLE
            selectedContactsAdapter.submitList(it)
            // The same mutable list instance is submitted each time, so submitList alone may not
            // redraw; the full notify forces it.
            selectedContactsAdapter.notifyDataSetChanged()
        }

        contactsViewModel.readContactsPermissionIsGranted.observe(viewLifecycleOwner) {
            // True loads system contacts and shows the list; false offers a dialog that leads to
            // the app's settings page.
            if (it) {
                binding.rvCreateGroup.visibility = if (it) View.VISIBLE else View.GONE
                contactsViewModel.requestSystemContacts()
            } else {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.contacts_show_settings_description)
                    .setNegativeButton(resources.getString(R.string.cancel_keyword)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(resources.getString(R.string.ok_keyword)) { _, _ ->
                        launchPermissionSettingsActivity()
                    }
                    .show()
            }
        }

        // This shares the progress bar with requestStatus, so whichever status changes last sets
        // its visibility.
        messageViewModel.subscribeReqStatus.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        }

        messageViewModel.subscribeResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only a "success" result is acted on; any other result stays in the LiveData
                // without a response.
                if (it.result == "success") {
                    // The stream id lookup for the group name starts before the pop back, while
                    // the view model still holds groupName.
                    messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
                    findNavController().popBackStack()
                    // postValue clears the result on a later main-thread pass, so a returning
                    // observer does not pop the screen again.
                    messageViewModel.subscribeResult.postValue(null)
                }
            }
        }

        messageViewModel.subscribeError.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // The result and the error are both cleared, so neither the dialog nor a stale
                // result is replayed when a new view observes again.
                messageViewModel.subscribeResult.postValue(null)
                messageViewModel.subscribeError.postValue(null)
            }
        }
    }
}
