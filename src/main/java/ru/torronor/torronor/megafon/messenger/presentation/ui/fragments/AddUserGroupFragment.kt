/*
 * Shows the device's contacts so the user can pick members to add to a group, after asking for
 * permission to read contacts. On each start the fragment requests READ_CONTACTS. The result goes
 * into the contacts view model's permission flag, and that flag's observer shows the list and
 * loads the system contacts. Selected contacts appear as chips. The contacts view model belongs to
 * this fragment, while the message view model belongs to the activity and holds the group name and
 * the subscribe status, result and error. A successful subscribe asks for the stream id by group
 * name, closes the screen and clears the result.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentAddUserGroupBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts.ContactsListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class AddUserGroupFragment : Fragment() {

    private var _binding: FragmentAddUserGroupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var contactsViewModel: ContactsViewModel
    private val selectUserAdapter = ContactsListAdapter()
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var encryptedPrefs: EncryptedPrefs
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. The
     * callback runs only after launch in onStart, so contactsViewModel is already set in onCreate.
     * The flag is stored before the dialog so the observer reacts either way.
     */
    private val requestPermissionToReadContacts =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            // Если разрешение не дано - покажем уведомление.
            contactsViewModel.readContactsPermissionIsGranted.value = isGranted
            if (!isGranted) {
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


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactsViewModel = ViewModelProvider(this)[ContactsViewModel::class.java]
        // Scoped to the activity, so the group name and subscription state are shared with other
        // fragments of the same activity.
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddUserGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the settings screen checks the permission again
        // and updates the flag.
        requestPermissionToReadContacts.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment itself may outlive its
        // view.
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.add_user_group)
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.rvCreateGroup.apply {
            adapter = selectUserAdapter
            hasFixedSize()
        }
    }

    private fun launchPermissionSettingsActivity() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package" URI with this app's package name opens the settings page for this app in
        // particular.
        val uri = Uri.fromParts(
            "package",
            requireActivity().packageName,
            null
        )
        intent.data = uri
        startActivity(intent)
    }

    private fun observeLiveData() {
        contactsViewModel.readContactsPermissionIsGranted.observe(viewLifecycleOwner) { isGranted ->
            if (isGranted) {
                // Set only on grant; a false value leaves the list's current visibility as it is.
                binding.rvCreateGroup.isVisible = isGranted
                contactsViewModel.requestSystemContacts()
            }

        }
        // The progress bar is also driven by the subscribe status further down, so whichever
        // status changes last decides whether it shows.
        contactsViewModel.requestStatus.observe(viewLifecycleOwner) { status ->
            binding.progressBar.isVisible = status == ReqStatus.IN_PROCESS
        }

        contactsViewModel.errorMessage.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg?.let {
                showMessageDialog(it, childFragmentManager)
                // Clearing the status after the dialog also hides the progress bar through the
                // observer above.
                contactsViewModel.requestStatus.value = null
            }
        }

        contactsViewModel.selectedContacts.observe(viewLifecycleOwner) { selectedContacts ->
            binding.chipGroup.removeAllViews()
            selectedContacts.forEach {
                val chip = Chip(requireContext()).apply {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    setChipBackgroundColorResource(R.color.n_basic_green)
                    setEnsureMinTouchTargetSize(false)
                    textSize = 12F
                    chipStartPadding = 8F
                    chipEndPadding = 8F
                    // Shows only the first word of the name, for example "Anna Petrova" becomes
                    // "Anna"; a null name gives no text.
                    text = it.name?.substringBefore(" ")
                }
                binding.chipGroup.addView(chip)
            }
            binding.chipGroup.isGone = selectedContacts.isEmpty()
        }

        messageViewModel.subscribeReqStatus.observe(viewLifecycleOwner) { reqStatus ->
            binding.progressBar.visibility =
                if (reqStatus == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        }

        messageViewModel.subscribeResult.observe(viewLifecycleOwner) { result ->
            if (result?.result == "success") {
                // The stream id is requested using the group name currently held by the shared
                // view model, before the screen closes.
                messageViewModel.getStreamId(messageViewModel.groupName.value.toString())
                findNavController().popBackStack()
                // Clears the result so that a LiveData redelivery, when a view observes it again,
                // does not close a screen a second time.
                messageViewModel.subscribeResult.postValue(null)
            }
        }

        messageViewModel.subscribeError.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg?.let {
                showMessageDialog(it, childFragmentManager)
                // Clears both the result and the error so that neither the dialog nor the
                // navigation repeats when observers attach again.
                messageViewModel.subscribeResult.postValue(null)
                messageViewModel.subscribeError.postValue(null)
            }
        }

    }
}
