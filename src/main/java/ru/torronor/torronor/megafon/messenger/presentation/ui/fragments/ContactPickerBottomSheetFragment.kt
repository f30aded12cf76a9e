/*
 * Shows a bottom sheet that lets the user pick one device contact and hands the choice to the
 * parent fragment. The sheet shares ContactsViewModel with its parent. Each onStart asks for
 * READ_CONTACTS and stores the answer in readContactsPermissionIsGranted. An observer on that
 * value loads the contacts, and allLocalContact fills the list adapter. Search text filters that
 * list locally. A tap either shows a toast for contacts flagged isLife or reports the contact
 * through ContactSelectionListener and closes the sheet.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentContactPickerBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet.ContactPickerBottomSheetListAdapter
import ru.torronor.torronor.megafon.utills.CustomToast
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ContactPickerBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentContactPickerBottomSheetBinding? = null

    /**
     * Set in onCreate. The permission callback and every observer depend on it, so it must be
     * ready before onStart launches the request.
     */
    private lateinit var contactsViewModel: ContactsViewModel

    private val contactPickerListAdapter = ContactPickerBottomSheetListAdapter()

    companion object {
        fun newInstance(): ContactPickerBottomSheetFragment = ContactPickerBottomSheetFragment()
    }


    /**
     * Registered when the fragment is constructed, because activity-result launchers must be
     * registered before the fragment is created. The result is written to the shared ViewModel,
     * and observeLiveData reacts to it.
     */
    private val requestPermissionToReadContacts: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            contactsViewModel.readContactsPermissionIsGranted.value = isGranted
            if (!isGranted) {
                MaterialAlertDialogBuilder(requireContext()).setMessage(R.string.contacts_show_settings_description)
                    .setNegativeButton(
                        resources.getString(
                            R.string.cancel_keyword
                        )
                    ) { d, _ ->
                    d.dismiss()
                    // Also closes the sheet itself, not only the dialog, because without the
                    // permission there is nothing to pick.
                    dismiss()
                }
                    .setPositiveButton(resources.getString(R.string.ok_keyword)) { _, _ ->
                        launchPermissionSettingsActivity()
                    }.show()
            }
        }

    interface ContactSelectionListener {
        fun onContactSelected(contactInfo: LocalContact)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment so both share one instance. requireParentFragment throws
        // if the sheet was not shown through a fragment's childFragmentManager.
        contactsViewModel =
            ViewModelProvider(requireParentFragment())[ContactsViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentContactPickerBottomSheetBinding.inflate(inflater, container, false)
        // Runs when the dialog appears. It opens the sheet fully expanded and, with skipCollapsed
        // and a zero peek height, dragging it down hides it instead of stopping at a collapsed
        // state.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheetInternal).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                peekHeight = 0
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        observeLiveData()
    }

    private fun observeLiveData() {
        // Also fires each time onStart sets the value to true, so contacts are requested again on
        // every start while the permission is held.
        contactsViewModel.readContactsPermissionIsGranted.observe(viewLifecycleOwner) {
            if (it) contactsViewModel.requestSystemContacts()
        }
        contactsViewModel.requestStatus.observe(viewLifecycleOwner) { status ->
            binding.progressBar.visibility = if (status == ReqStatus.IN_PROCESS) View.VISIBLE
            else View.GONE
        }
        // A null message is ignored. After the dialog shows, requestStatus is set to null, and
        // because null is not IN_PROCESS the progress bar is hidden.
        contactsViewModel.errorMessage.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                contactsViewModel.requestStatus.value = null
            }
        }
        contactsViewModel.allLocalContact.observe(viewLifecycleOwner) { contacts ->
            contactPickerListAdapter.submitList(contacts)
        }
    }

    private fun setupUi() {
        binding.rvAllContacts.apply {
            adapter = contactPickerListAdapter
            hasFixedSize()
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // An empty query restores the full list in its original order. Any other query sorts
            // by name and keeps contacts whose lowercased name contains the lowercased query, or
            // whose phone contains the raw query. For example, "ann" matches "Anna", while "+7"
            // matches only phones containing "+7".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                contactPickerListAdapter.submitList(
                    if ((s?.length ?: 0) > 0) {
                        contactsViewModel.allLocalContact.value?.sortedBy { it.name }?.filter {
                            it.name.lowercase().contains(s.toString().lowercase()) || it.phone.contains(
                                s.toString()
                            )
                        }
                    } else {
                        contactsViewModel.allLocalContact.value
                    }
                )
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // If the parent does not implement ContactSelectionListener, the choice is dropped but the
        // sheet still closes.
        contactPickerListAdapter.onItemClick = { copiedContact ->
            if (copiedContact.isLife) {
                CustomToast(requireContext()).showSimpleToast(
                    getString(
                        R.string.has_life, copiedContact.name
                    )
                )
            } else {
                (parentFragment as? ContactSelectionListener)?.onContactSelected(
                    contactInfo = copiedContact
                )
                dismiss()
            }
        }
    }

    /**
     * Opens this app's system details page so the user can grant the permission by hand. The sheet
     * stays open behind it.
     */
    private fun launchPermissionSettingsActivity() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
            startActivity(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // Requested on every start, so coming back from settings checks the permission again. If
        // it was granted, contacts load; if it is still denied, the dialog appears again.
        requestPermissionToReadContacts.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, so the handler is dropped to stop clicks from
        // calling requireContext or dismiss once the view is gone.
        contactPickerListAdapter.onItemClick = null
        // Releases the destroyed view hierarchy. After this, any access through binding throws.
        _binding = null
    }
}
