/*
 * Shows a searchable list of contacts held in a ContactsViewModel shared with the parent fragment,
 * and opens a chat when a row is tapped. On every start the fragment asks for READ_CONTACTS. The
 * permission result is written into the view model, which makes the list visible and loads the
 * local contacts. When permission is granted, the fragment compares phone contacts with the
 * database and watches allLocalContact; if that list is empty it requests contacts from the
 * network and, once per view, observes the request status and errors. Search results and the full
 * list both feed the same adapter.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.new_chat

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentLifeUsersBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts.LifeUsersListAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class LifeUsersFragment : Fragment() {
    companion object {
        fun newInstance(): LifeUsersFragment = LifeUsersFragment()
    }

    private var _binding: FragmentLifeUsersBinding? = null
    /**
     * Valid only between onCreateView and onDestroy, where _binding is cleared; reading it outside
     * that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var contactsViewModel: ContactsViewModel

    private val lifeUsersListAdapter = LifeUsersListAdapter()
    /**
     * Limits the automatic jump to system settings to one per fragment instance.
     */
    private var settingsLaunched = false
    /**
     * Holds the view lifecycle owner that already has requestStatus and errorMessage observers, so
     * repeated empty-list emissions do not stack duplicate observers.
     */
    private var requestObserversOwner: LifecycleOwner? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment so sibling fragments share the same contact state;
        // requireParentFragment throws if this fragment is not nested.
        contactsViewModel = ViewModelProvider(requireParentFragment())[ContactsViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLifeUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        observeLiveData()
        recyclerViewOnClickListener()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start. If access is already granted the callback still fires with true,
        // which repeats the phone-to-database comparison.
        requestPermissionToReadContacts.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the adapter's lambda, which captures this fragment.
        lifeUsersListAdapter.onItemClick = null
        _binding = null
    }

    private fun setupUi() {
        binding.rvLifeContacts.apply {
            adapter = lifeUsersListAdapter
            hasFixedSize()
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Non-empty text is lowercased before the search, so "Ann" queries "ann".
                    // Clearing the field reloads the full local list, and a null value changes
                    // nothing.
                    if (s.isNotEmpty() && s != "") {
                        contactsViewModel.getSearchLifeContact(s.toString().lowercase())
                    } else {
                        contactsViewModel.getLocalLifeContact_2()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun launchChatActivity(user: LocalContact) {
        val startChatActivityIntent = Intent(context, ChatActivity::class.java)
        // The messenger id goes under the key "chat_activity". Avatar and group name are the
        // literal string "null", not null extras, and the group description repeats the contact
        // name.
        startChatActivityIntent.putExtra("chat_activity", user.messengerId)
        startChatActivityIntent.putExtra("avatar_url", "null")
        startChatActivityIntent.putExtra("full_name", user.name)
        startChatActivityIntent.putExtra("group_name", "null")
        startChatActivityIntent.putExtra("number_user", user.phone)
        startChatActivityIntent.putExtra("group_description", user.name)
        startChatActivityIntent.putExtra(
            "status_number_user",
            false
        )
        startActivity(startChatActivityIntent)
    }

    private fun recyclerViewOnClickListener() {
        lifeUsersListAdapter.onItemClick = {
            launchChatActivity(it)
        }
    }

    private fun launchPermissionSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // A "package" URI pointing the settings screen at this app's own details page.
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            data = uri
        }
        startActivity(intent)
    }

    /**
     * Registered in a property initializer, before the fragment is created, as the Activity Result
     * API requires.
     */
    private val requestPermissionToReadContacts: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isPermissionGranted ->
            contactsViewModel.readContactsPermissionIsGranted.value = isPermissionGranted
            if (isPermissionGranted) {
                contactsViewModel.comparisonContactPhoneAndDb()
                // Clears earlier observers first, so each granted result leaves only one observer
                // on allLocalContact.
                contactsViewModel.allLocalContact.removeObservers(viewLifecycleOwner)
                contactsViewModel.allLocalContact.observe(viewLifecycleOwner) {
                    // An empty list is detected through its string form "[]", and only then are
                    // contacts requested from the network; a non-empty list is only logged.
                    if (it.toString() == "[]") {
                        contactsViewModel.requestContactsLife()
                        if (requestObserversOwner == viewLifecycleOwner) return@observe
                        requestObserversOwner = viewLifecycleOwner
                        contactsViewModel.requestStatus.observe(viewLifecycleOwner) { reqStatus ->
                            when (reqStatus) {
                                ReqStatus.IN_PROCESS -> binding.progressBar.visibility =
                                    View.VISIBLE

                                ReqStatus.FINISHED -> binding.progressBar.visibility =
                                    View.GONE

                                else -> {}
                            }
                        }
                        contactsViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
                            errorMessage?.let {
                                showMessageDialog(
                                    it,
                                    childFragmentManager
                                )
                                // After the dialog, the status is reset to null. The when below
                                // treats this as its else case, so the progress bar is left as it
                                // is.
                                contactsViewModel.requestStatus.value = null
                            }
                        }
                    } else {
                        Log.d("LocalContact", "$it")
                    }
                }
            } else {
                // The first denial opens this app's system settings page so the user can grant
                // contacts access by hand.
                if (!settingsLaunched) {
                    settingsLaunched = true
                    launchPermissionSettingsActivity()
                }
            }
        }
    private fun observeLiveData() {
        contactsViewModel.apply {
            readContactsPermissionIsGranted.observe(viewLifecycleOwner) { isGranted ->
                if (isGranted) {
                    // Inside this branch isGranted is true, so the list is only ever made visible
                    // here; a false value leaves visibility unchanged.
                    binding.rvLifeContacts.visibility =
                        if (isGranted) View.VISIBLE else View.GONE
                    getLocalLifeContact_2()
                }
            }
            // The local list and the search results are both submitted to the same adapter, so
            // whichever emits last is what is shown.
            localLifeContact.observe(viewLifecycleOwner) { listLocalLifeContact ->
                lifeUsersListAdapter.submitList(listLocalLifeContact)
            }
            lifeLifeContacts.observe(viewLifecycleOwner) { listLifeContact ->
                lifeUsersListAdapter.submitList(listLifeContact)
            }
        }
    }
}
