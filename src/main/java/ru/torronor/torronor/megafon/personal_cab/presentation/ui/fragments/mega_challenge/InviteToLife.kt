/*
 * Bottom sheet where the user types a nine-character phone number or takes one from a contact
 * picker, then asks the shared challenge view model to send an invitation to it. A text watcher
 * keeps the invite button, the contact icon and the clear icon in step with the field's contents.
 * The view model's response LiveData shows a success toast and empties the field, and its error
 * LiveData shows an alert. The view model comes from requireParentFragment, so this sheet must be
 * hosted by a parent fragment, and both use the same instance.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentInviteToLifeBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.messenger.data.models.LocalContact
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.ContactPickerBottomSheetFragment
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.ChallengeViewModel
import ru.torronor.torronor.megafon.utills.CustomToast

/**
 * Implements the picker's selection listener; onContactSelected fills the number field from the
 * chosen contact.
 */
class InviteToLife : BottomSheetDialogFragment(), ContactPickerBottomSheetFragment.ContactSelectionListener {
    private var _binding: FragmentInviteToLifeBinding? = null
    /**
     * Non-null accessor that works only while _binding is set; reading it when _binding is null
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var challengeViewModel: ChallengeViewModel
    /**
     * Built when the fragment object is constructed, with this fragment passed in, before any view
     * exists.
     */
    private val permissionHelper = PermissionHelper(this)
    val selectedNumber = mutableListOf<String>()
    private var receivedNumber: String = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInviteToLifeBinding.inflate(inflater, container, false)
        // Because the scope is the parent fragment, this sheet and its parent share one
        // ChallengeViewModel, so results of sendInvitationToLife are seen by both.
        challengeViewModel = ViewModelProvider(requireParentFragment())[ChallengeViewModel::class.java]
        // The button starts disabled with the tertiary tint; the watcher in observe enables it
        // once the field holds exactly nine characters.
        binding.inviteButton.isEnabled = false;
        binding.inviteButton.backgroundTintList =
            ContextCompat.getColorStateList(
                binding.root.context,
                R.color.n_fill_color_tertiary
            )

        listeners()
        observe()
        return binding.root
    }

    private fun listeners(){

        // If the platform says a rationale should be shown, the permission is requested with the
        // explanatory text; otherwise the picker opens directly on this sheet's
        // childFragmentManager.
        binding.imageContact.setOnClickListener{
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                // Ask for the permission with an explanation

                permissionHelper.requestPermission(
                    Manifest.permission.READ_CONTACTS,
                    getString(R.string.contacts_settings_description))
            } else {
                val contactPickerBottomSheet = ContactPickerBottomSheetFragment()
                contactPickerBottomSheet.show(childFragmentManager, contactPickerBottomSheet.tag)
            }

        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // Emptying the text fires the watcher, which hides this icon, shows the contact icon again
        // and disables the invite button.
        binding.clearNumber.setOnClickListener {
            binding.receiverNumber.setText("")
        }

        binding.inviteButton.setOnClickListener{
            val number: String = binding.receiverNumber.text.toString()
            // The digit check is needed because the watcher checks only length: "12345678a" has
            // nine characters and enables the button, but it fails here and shows the wrong-number
            // toast.
            val isNumberValid =
                number.length == 9 && TextUtils.isDigitsOnly(number)
            if(isNumberValid){
                challengeViewModel.sendInvitationToLife(number)
            }else{
                Toast.makeText(requireContext(),getString(R.string.wrong_phone_number_keyword),Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Shows a plain dialog with one OK button that dismisses it; used for invitation error
     * messages.
     */
    private fun showAlert(message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton(builder.context.getString(R.string.ok_keyword)) { dialog, _ -> dialog?.dismiss() }
        builder.create().show()
    }

    private fun observe(){
        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phoneNumber = s.toString()

                // The contact icon and the clear icon never show together: an empty field shows
                // only the contact icon, and any text shows only the clear icon.
                val contactVisibility = if (phoneNumber.isEmpty()) View.VISIBLE else View.GONE
                binding.imageContact.visibility = contactVisibility

                val clearVisibility = if (phoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
                binding.clearNumber.visibility = clearVisibility
                if (phoneNumber.length == 9) {
                    binding.inviteButton.isEnabled = true;
                    // Set this color when the button is enabled
                    binding.inviteButton.backgroundTintList =
                        ContextCompat.getColorStateList(
                            binding.root.context,
                            R.color.n_basic_green
                        )
                } else {
                    binding.inviteButton.isEnabled = false;
                    binding.inviteButton.backgroundTintList =
                        ContextCompat.getColorStateList(
                            binding.root.context,
                            R.color.n_fill_color_tertiary
                        )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // A non-null response shows the server's message with a status icon and clears the field,
        // which through the watcher disables the button again.
        challengeViewModel.invitationResponse.observe(viewLifecycleOwner) { response ->
            response?.let {
                val customToast = CustomToast(requireContext())
                customToast.showSimpleToastWithIcon(
                    it.message,
                    null,
                    R.drawable.icon_status_type_1
                )
                binding.receiverNumber.setText("")

            }
        }
        // A non-null error string is shown in an alert; null values are ignored.
        challengeViewModel.invitationErrorMessage.observe(viewLifecycleOwner) { error ->
            error?.let {
                showAlert(it)
            }
        }
    }



    override fun onContactSelected(contactInfo: LocalContact) {
        val phone = contactInfo.phone
        // Keeps only the last nine characters of the contact's phone, so "+123456789012" becomes
        // "456789012"; spaces or dashes inside those nine characters stay and then fail the digit
        // check on invite.
        binding.receiverNumber.setText(phone.takeLast(9))
        // Puts the cursor after the inserted number.
        binding.receiverNumber.setSelection(binding.receiverNumber.length())
    }
}
