/*
 * Shows the device's contacts in a full-height bottom sheet, filters them with a search field, and
 * passes a tapped contact on to a send-contact sheet. Each start asks for READ_CONTACTS and writes
 * the result into the contacts view model. An observer of that value then loads the system
 * contacts, and the loaded list reaches the adapter through another observer. The contacts view
 * model is shared with the parent fragment. The message view model is shared across the activity,
 * which is how the chosen contact reaches the next sheet.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentContactBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet.ContactBottomSheetListAdapter
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ContactBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentContactBottomSheetBinding? = null
    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var messageViewModel : MessageViewModel
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val contactListAdapter = ContactBottomSheetListAdapter()

    companion object {
        fun newInstance() = ContactBottomSheetFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireParentFragment throws unless this sheet was shown through a fragment's
        // childFragmentManager, so it must be opened from the fragment that owns this
        // ContactsViewModel.
        contactsViewModel = ViewModelProvider(requireParentFragment()).get(ContactsViewModel::class.java)
        // Activity scope lets SendContactBottomSheetFragment read the contactInfo set in the click
        // handler.
        messageViewModel = ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        _binding = FragmentContactBottomSheetBinding.inflate(inflater, container, false)

        // Open the sheet fully expanded, without a collapsed state
        dialog?.setOnShowListener {
            val dialog = it as BottomSheetDialog
            // design_bottom_sheet is the container view inside a Material BottomSheetDialog; the
            // !! fails if that view is absent.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(bottomSheet)

            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
            // With skipCollapsed and a zero peek height, a downward drag dismisses the sheet
            // instead of stopping at a partly open state.
            behaviour.peekHeight = 0

        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        observeLiveData()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the settings screen asks again and republishes
        // the result; if access is already granted, the system answers true without a prompt.
        requestPermissionToReadContacts.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter lives as long as the fragment, so the click lambda is dropped together with
        // the view.
        contactListAdapter.onItemClick = null
        _binding = null
    }

    private fun setupUi(){
        binding.rvAllContacts.apply {
            adapter = contactListAdapter
            hasFixedSize()
        }


        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (text?.isNotEmpty() == true){
                    // Sorts by name, then keeps case-insensitive substring matches: typing "an"
                    // keeps both "Anna" and "Ivan". If the contacts have not loaded yet, null is
                    // submitted and the list is emptied.
                    contactListAdapter.submitList(contactsViewModel.allLocalContact.value?.sortedBy { it.name }?.filter { it.name.lowercase().contains(text.toString().lowercase()) })
                } else {
                    // An empty query restores the list in the view model's own order, unsorted.
                    contactListAdapter.submitList(contactsViewModel.allLocalContact.value)
                }
            }
        })


    }

    private fun setupListeners(){
        contactListAdapter.apply {
            // contactInfo must be set before the send sheet opens so that sheet can read the
            // chosen contact.
            onItemClick = {
                messageViewModel.contactInfo.value = it
                SendContactBottomSheetFragment().show(childFragmentManager, SendContactBottomSheetFragment().tag)
            }
        }


    }

    /**
     * Registered while the fragment is constructed, because launchers must exist before the
     * fragment reaches STARTED.
     */
    private val requestPermissionToReadContacts =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            contactsViewModel.readContactsPermissionIsGranted.value = isGranted

            // After a denial, OK opens the app's system settings and Cancel closes both the alert
            // and this sheet.
            if (!isGranted){
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.contacts_show_settings_description)
                    .setNegativeButton(resources.getString(R.string.cancel_keyword)) { dialog, _ ->
                        dialog.dismiss()
                        dismiss()
                    }
                    .setPositiveButton(resources.getString(R.string.ok_keyword)) { _, _ ->
                        launchPermissionSettingsActivity()
                    }.show()
            }
        }

    private fun launchPermissionSettingsActivity(){
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the settings screen at this app's own details page.
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun observeLiveData(){
        contactsViewModel.apply {
            // Each true value triggers a new load, and onStart republishes the permission result
            // on every start.
            readContactsPermissionIsGranted.observe(viewLifecycleOwner){ isGranted ->
                if (isGranted){
                    contactsViewModel.requestSystemContacts()
                }
            }

            requestStatus.observe(viewLifecycleOwner) { status ->
                when (status) {
                    ReqStatus.IN_PROCESS -> {
                        binding.progressBar.visibility = View.VISIBLE

                    }
                    ReqStatus.FINISHED -> {
                        binding.progressBar.visibility = View.GONE

                    }
                    else -> {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            }

            errorMessage.observe(viewLifecycleOwner) {
                it?.let {
                    showMessageDialog(it, childFragmentManager)
                    // Setting the status to null hides the progress bar through the else branch
                    // above.
                    contactsViewModel.requestStatus.value = null
                }
            }

            // Each newly loaded list replaces the shown one, even when a search query is active.
            allLocalContact.observe(viewLifecycleOwner){
                contactListAdapter.submitList(it)

            }
        }
    }
}
