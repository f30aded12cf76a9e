/*
 * Shows the phone's contacts in a searchable list and opens a chat screen when one is tapped. On
 * each start it asks for the contacts permission and writes the result into a ContactsViewModel
 * shared with the parent fragment. When that flag is true, the list is made visible and local
 * contacts are loaded, arriving through localContacts into the adapter. If the stored contact list
 * is empty after a grant, a fetch starts whose status drives the progress bar and error dialog,
 * while a denial opens the app's settings screen once per fragment instance.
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentAllUsersBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts.AllUsersListAdapter
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class AllUsersFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after its
     * view is gone.
     */
    private var _binding: FragmentAllUsersBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and cleared. Reading it
     * outside that span throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var contactsViewModel: ContactsViewModel
    /**
     * Created once per fragment instance and kept across view recreations; its click handler is
     * cleared only in onDestroy.
     */
    private val allUsersListAdapter by lazy { AllUsersListAdapter() }
    /**
     * Keeps repeated denials, one per onStart, from reopening the settings screen; it lives in
     * memory only and resets if the fragment is recreated.
     */
    private var permissionSettingsOpened = false

    companion object {
        fun newInstance() =
            AllUsersFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so every child of that parent gets the same ViewModel
        // instance; requireParentFragment throws if there is no parent fragment.
        contactsViewModel = ViewModelProvider(requireParentFragment())[ContactsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setupUi and observeLiveData read binding and contactsViewModel, so they must run
        // after onCreateView and onCreate.
        setupUi()
        observeLiveData()
        recyclerViewOnClickListener()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the permission result callback fires each time the
        // fragment becomes visible. While permission is denied, the settings screen opens only
        // the first time.
        requestPermissionToReadContacts.launch(Manifest.permission.READ_CONTACTS)
    }

    // Регистрируем обработчик результата запроса разрешений
    private val requestPermissionToReadContacts =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            contactsViewModel.readContactsPermissionIsGranted.value = isGranted
            if (isGranted) {
                // Dropping the old observer first stops each repeated grant from stacking another
                // observer on allLocalContact.
                contactsViewModel.allLocalContact.removeObservers(viewLifecycleOwner)
                contactsViewModel.allLocalContact.observe(viewLifecycleOwner) {
                    // An empty list prints as "[]", so only an empty result starts the fetch; a
                    // non-empty one is just logged.
                    if (it.toString() == "[]") {
                        contactsViewModel.requestContactsLife()
                        // Same removal pattern, so each empty emission leaves exactly one status
                        // observer and one error observer.
                        contactsViewModel.requestStatus.removeObservers(viewLifecycleOwner)
                        contactsViewModel.errorMessage.removeObservers(viewLifecycleOwner)
                        contactsViewModel.requestStatus.observe(viewLifecycleOwner) { reqStatus ->
                            when (reqStatus) {
                                ReqStatus.IN_PROCESS -> {
                                    binding.progressBar.visibility = View.VISIBLE
                                }
                                ReqStatus.FINISHED -> {
                                    binding.progressBar.visibility = View.GONE
                                }
                                else -> {}
                            }
                        }
                        contactsViewModel.errorMessage.observe(viewLifecycleOwner) { error ->
                            if (error != null) {
                                showMessageDialog(error, childFragmentManager)
                                // Resets the status after the dialog; the status observer's else
                                // branch does nothing for null.
                                contactsViewModel.requestStatus.value = null
                            }
                        }
                    } else {
                        Log.d("LocalContact", it.toString())
                    }
                }
            } else if (!permissionSettingsOpened) {
                permissionSettingsOpened = true
                launchPermissionSettingsActivity()
            }
        }

    private fun setupUi() = with(binding) {
        rvAllContacts.adapter = allUsersListAdapter
        rvAllContacts.hasFixedSize()
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        // Search text is lowercased before querying, and clearing the field
                        // reloads the full list rather than searching for an empty string.
                        contactsViewModel.getSearchContact(s.toString().lowercase())
                    } else {
                        contactsViewModel.getLocalContact()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun launchChatActivity(user: LocalContact) {
        val intent = Intent(context, ChatActivity::class.java).apply {
            putExtra("chat_activity", user.messengerId)
            // Avatar and group name are sent as the literal text "null", not as missing extras;
            // the contact's name fills both full_name and group_description.
            putExtra("avatar_url", "null")
            putExtra("full_name", user.name)
            putExtra("group_name", "null")
            putExtra("number_user", user.phone)
            putExtra("group_description", user.name)
            putExtra("status_number_user", false)
        }
        startActivity(intent)
    }

    private fun recyclerViewOnClickListener() = with(allUsersListAdapter) {
        onItemClick = { user ->
            launchChatActivity(user)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the lambda, which captures this fragment, from the adapter that outlives
        // individual views.
        allUsersListAdapter.onItemClick = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun sendMessage(phone: String) {
        val uri = "smsto:${phone}".toUri()
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", "ТелеСвязь Плюс - уникальное приложение с расширенным функционалом. Скачай: https://app.example")
        startActivity(intent)
    }

    private fun launchPermissionSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package URI with this app's package name makes the settings screen open on this app's
        // details page.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun observeLiveData() = with(contactsViewModel) {
        // Bound to the view lifecycle, so the observer goes away with the view and is added again
        // on the next onViewCreated.
        readContactsPermissionIsGranted.observe(this@AllUsersFragment.viewLifecycleOwner) { isGranted ->
            if (isGranted) {
                binding.rvAllContacts.visibility = if (isGranted) View.VISIBLE else View.GONE
                contactsViewModel.getLocalContact()
            }
        }
        localContacts.observe(this@AllUsersFragment.viewLifecycleOwner){
            // Each emission from either a search or a full load replaces what the list shows.
            allUsersListAdapter.submitList(it)
        }
    }

}
