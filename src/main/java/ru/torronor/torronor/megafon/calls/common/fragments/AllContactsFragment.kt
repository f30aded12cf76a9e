/*
 * Shows the device contacts as a searchable list, and from it starts calls or opens a contact
 * card. Contact data lives in a ContactsViewModel owned by the parent fragment. A READ_CONTACTS
 * request on each start records the grant there and asks it to load contacts. The loaded list,
 * filtered by the search text, goes to getSortedByAlphabetContacts, and the adapter is filled from
 * contactsWithLetter. A tapped call icon stores selectedContact first, and the later call launch
 * reads it together with the activity-scoped HomeViewModel. Views, the call-type sheet and the
 * bindings exist only between onViewCreated and onDestroyView.
 */
package ru.torronor.torronor.megafon.calls.common.fragments

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.adapters.ContactsAdapter
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.common.dialogs.OpenSettingsDialog
import ru.torronor.torronor.megafon.common.enums.ConfirmDialogAnswerEnum
import ru.torronor.torronor.megafon.databinding.FragmentAllContactsBinding
import ru.torronor.torronor.megafon.databinding.SheetCallTypeBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class AllContactsFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws because of the !!.
     */
    private var _binding: FragmentAllContactsBinding? = null
    private val binding: FragmentAllContactsBinding
        get() = _binding!!

    private lateinit var contactsViewModel: ContactsViewModel
    private lateinit var homeViewModel: HomeViewModel
    /**
     * Created with the fragment, so it outlives each view; its click lambdas are set in
     * setupListeners and cleared in onDestroy.
     */
    private val listAdapter = ContactsAdapter()
    private var callTypeBottomSheetDialog: BottomSheetDialog? = null
    private var callTypeBottomSheetBinding: SheetCallTypeBinding? = null

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is started; the callback runs later, after onCreate has set contactsViewModel.
     */
    private val requestPermissionToReadContacts =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            contactsViewModel.readContactsPermissionIsGranted.value = it
            if (it) {
                contactsViewModel.requestSystemContacts()
            }
        }

    /**
     * The call-type sheet opens once the request returns, whether the permission was granted or
     * not.
     */
    private val requestPermissionsOnCall =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            callTypeBottomSheetDialog?.show()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so every fragment that asks the parent's provider for
        // ContactsViewModel gets this same instance; HomeViewModel is shared at activity level
        // instead.
        contactsViewModel = ViewModelProvider(requireParentFragment())[ContactsViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        setupBottomSheets()
        setupListeners()
        observeLiveData()
    }

    /**
     * Asked again on every start, so coming back from the system settings rechecks the grant and
     * reloads contacts when it was given.
     */
    override fun onStart() {
        super.onStart()
        requestPermissionToReadContacts.launch(Manifest.permission.READ_CONTACTS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the references are dropped so the dialog window does not stay attached
        // after the view is gone.
        callTypeBottomSheetDialog?.dismiss()
        _binding = null
        callTypeBottomSheetBinding = null
        callTypeBottomSheetDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter outlives each view, so these lambdas, which capture this fragment, are
        // dropped only when the fragment itself is destroyed.
        listAdapter.onItemClick = null
        listAdapter.onItemLongClick = null
        listAdapter.onIconCallClick = null
        listAdapter.onIconVideoCallClick = null
    }

    private fun setupListeners() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Names are matched case-insensitively and phones as typed: the query "an" keeps
            // "Anna", and "912" keeps a contact whose phone contains 912; empty text passes the
            // whole loaded list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isEmpty() == false && s != "") {
                        val query = s.toString().lowercase()
                        contactsViewModel.getSortedByAlphabetContacts(
                            contactsViewModel.allLocalContact.value.orEmpty()
                                .filter { it.name.lowercase().contains(query) || it.phone.contains(query) }
                        )
                    } else {
                        contactsViewModel.getSortedByAlphabetContacts(contactsViewModel.allLocalContact.value.orEmpty())
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.buttonSettings.setOnClickListener {
            launchPermissionSettingsActivity()
        }

        // A tap opens the contact card; the call icon goes through the audio-permission step
        // before the call-type sheet, while the video icon skips both and starts a LIFE_VIDEO call
        // directly.
        listAdapter.onItemClick = { item ->
            launchAboutContactFragment(contact = item)
        }
        listAdapter.onItemLongClick = { }
        listAdapter.onIconCallClick = { contact ->
            contactsViewModel.selectedContact.value = contact
            if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showSettingsDialog()
            } else {
                requestPermissionsOnCall.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
        listAdapter.onIconVideoCallClick = {
            contactsViewModel.selectedContact.value = it
            launchVideoCallActivity()
        }
    }

    private fun launchVideoCallActivity() {
        launchCallActivity(type = CallingType.LIFE_VIDEO)
    }

    /**
     * Built once per view; each button starts the call with its own type from the stored
     * selectedContact and then closes the sheet.
     */
    private fun setupBottomSheets() {
        callTypeBottomSheetDialog = BottomSheetDialog(requireContext())
        val bindingCallType = SheetCallTypeBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        callTypeBottomSheetDialog?.setContentView(bindingCallType.root)
        bindingCallType.callToLife.setOnClickListener {
            launchCallActivity(type = CallingType.LIFE)
            callTypeBottomSheetDialog?.dismiss()
        }
        bindingCallType.callToGsm.setOnClickListener {
            launchCallActivity(type = CallingType.GSM)
            callTypeBottomSheetDialog?.dismiss()
        }
        callTypeBottomSheetBinding = bindingCallType
    }

    private fun setupUi() {
        binding.contactsList.apply {
            this.adapter = listAdapter
            hasFixedSize()
        }
    }

    private fun launchAboutContactFragment(contact: ContactWithLetter) {
        val phone = contact.phone
        // Requires a non-empty phone and that the current destination is still the search screen;
        // navigating with this action from any other destination, for example after a second quick
        // tap, would throw.
        if (phone != null && phone.isNotEmpty() == true
            && findNavController().currentDestination?.id == R.id.searchContactsFragment
        ) {
            val directions = SearchContactsFragmentDirections
                .actionSearchContactsFragmentToAboutContactFragment(
                    contact.name.orEmpty(),
                    phone,
                    contact.image
                )
            // The card also requires whether the contact uses the messenger and its messenger id
            // (as the call log's route passes them), which this action's Directions lack.
            findNavController().navigate(directions.actionId, directions.arguments.apply {
                putBoolean("hasWallet", contact.isLife)
                // A missing messenger id is passed as 0.
                putInt("messegerId", contact.messengerId ?: 0)
            })
        }
    }

    private fun launchCallActivity(type: CallingType) {
        val isCallFromOur = homeViewModel.mainData.value?.isOur
        val selectedPerson = contactsViewModel.selectedContact.value
        // Does nothing until the home data has loaded its isOur flag and the selected contact has
        // a phone.
        if (isCallFromOur != null && selectedPerson != null && selectedPerson.phone != null) {
            startActivity(
                CallingActivity.newIntent(
                    context = requireContext(),
                    phone = selectedPerson.phone,
                    name = selectedPerson.name,
                    photo = selectedPerson.image,
                    callType = type,
                    isOurAbonent = isCallFromOur
                )
            )
        }
    }

    private fun launchPermissionSettingsActivity() {
        // Opens this app's details page in the system settings, where the user can grant
        // permissions by hand.
        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", requireActivity().packageName, null)
        }
        startActivity(intent)
    }

    private fun showSettingsDialog() {
        val dialog = OpenSettingsDialog.newInstance(
            message = getString(R.string.make_call_description),
            title = getString(R.string.require_permission)
        )
        // Listens on the child manager, where the dialog is shown, and only while the view exists;
        // the result is expected to carry a ConfirmDialogAnswerEnum name under "answer_key".
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { key: String, bundle: Bundle ->
            when (key) {
                // Check is dialog answer
                "confirm_dialog_target" -> {
                    val dialogAnswerKey = bundle.getString("answer_key")

                    when (dialogAnswerKey) {
                        ConfirmDialogAnswerEnum.OK.name -> {
                            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                            startActivity(intent)
                            // Clearing the stored result after handling keeps the same answer from
                            // being delivered again.
                            childFragmentManager.clearFragmentResult(key)
                        }

                        ConfirmDialogAnswerEnum.CANCEL.name -> {
                            childFragmentManager.clearFragmentResult(key)
                        }

                        else -> {}
                    }
                }

                else -> {}
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun observeLiveData() {
        contactsViewModel.apply {
            // Reapplies the current search text whenever contacts reload, so a refresh does not
            // drop an active filter.
            allLocalContact.observe(viewLifecycleOwner) { contacts ->
                val query = binding.searchEditText.text?.toString().orEmpty().lowercase()
                getSortedByAlphabetContacts(
                    if (query.isEmpty()) contacts
                    else contacts.filter { it.name.lowercase().contains(query) || it.phone.contains(query) }
                )
            }
            contactsWithLetter.observe(viewLifecycleOwner) {
                // The only place the list is filled.
                listAdapter.submitList(it)
            }
            // A grant shows the search field and list and hides the permission text and settings
            // button; a denial does the reverse and sets the explanation text.
            readContactsPermissionIsGranted.observe(viewLifecycleOwner) { isGranted ->
                binding.searchContainer.visibility = if (isGranted) View.VISIBLE else View.GONE
                binding.contactsList.visibility = if (isGranted) View.VISIBLE else View.GONE
                binding.permissionTitle.visibility = if (isGranted) View.GONE else View.VISIBLE
                binding.buttonSettings.visibility = if (isGranted) View.GONE else View.VISIBLE
                if (!isGranted) {
                    binding.permissionTitle.text =
                        getString(R.string.contacts_show_settings_description)
                }
            }
        }
    }

    companion object {
        fun newInstance() = AllContactsFragment()
    }
}
