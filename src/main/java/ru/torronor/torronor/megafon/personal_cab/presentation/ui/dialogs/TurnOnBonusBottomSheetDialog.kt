/*
 * Shows one bonus pack described by navigation arguments and lets the user activate it either for
 * themselves or, when the pack allows it, for another number typed in or picked from contacts.
 * setupUi fills the views and stores the pack id, setupListeners wires the switch, the activate
 * button, the contact picker and a text watcher, and observeLiveData reacts to the view model's
 * number, request status, response and error. Typed text flows into the view model's dialedNumber,
 * whose value decides both the button state and whether the click checks the length. A successful
 * response navigates to the result screen and dismisses the sheet.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs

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
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.databinding.FragmentTurnOnBonusBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus.TurnOnBonusViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class TurnOnBonusBottomSheetDialog: BottomSheetDialogFragment() {

    private var _binding: FragmentTurnOnBonusBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Filled from args.bonusId in setupUi and sent with the activation request; stays 0 until
     * setupUi runs.
     */
    private var packId = 0
    private lateinit var turnOnBonusViewModel: TurnOnBonusViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation but
        // not the fragment itself.
        turnOnBonusViewModel = ViewModelProvider(this)[TurnOnBonusViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTurnOnBonusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUi runs first so packId and the views are set before any listener or observer can
        // fire.
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        val args = TurnOnBonusBottomSheetDialogArgs.fromBundle(requireArguments())
        packId = args.bonusId
        binding.apply {
            textName.text = args.bonusName
            textDuration.text = args.bonusDuration
            textDescription.text = args.bonusDescription
            // When the pack cannot be given to another person the card with the switch stays
            // hidden, so dialedNumber is never set by typing.
            cardTransferToAnother.isVisible = args.activatesForOther
            Glide.with(requireContext())
                .load(args.bonusIcon)
                .into(image)
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, before it is started. A null URI means the picker was closed without a choice.
     * Phones are copied into selectedPhones so list positions from the chooser index the same
     * items; with exactly one number it goes straight into the field, which fires the text
     * watcher.
     */
    private val pickContactCallback = registerForActivityResult(ActivityResultContracts.PickContact()) { contactUri: Uri? ->
        if (contactUri != null) {
            // Получаем номер телефона из URI контакта
            val phoneNumbers = turnOnBonusViewModel.getSelectedContactPhones(contactUri)
            if (phoneNumbers.isNotEmpty()) {
                turnOnBonusViewModel.selectedPhones.clear()
                phoneNumbers.forEach { turnOnBonusViewModel.selectedPhones.add(it) }
                if (phoneNumbers.size > 1) showSelectPhoneDialog(
                    turnOnBonusViewModel.selectedPhones.toTypedArray()
                )
                else binding.receiverNumber.setText(phoneNumbers[0])
            }
        }
    }

    /**
     * On denial nothing happens; on grant the contact picker opens with no input.
     */
    private val requestPermissionAndSelectContact = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) pickContactCallback.launch(null)
    }

    /**
     * checked means activating for another number: the input appears and the button stays disabled
     * until the watcher sees 9 characters.
     */
    private fun updateUI(checked:Boolean) {
        if (checked) {
            binding.cardInput.isVisible = true
            binding.buttonTurnOn.isEnabled = false
            binding.buttonTurnOn.backgroundTintList = ContextCompat.getColorStateList(
                binding.root.context,
                R.color.n_fill_color_tertiary
            )
            binding.buttonTurnOn.text = getString(R.string.activate_bonus_keyword)
        }
        else {
            // Cleared first: its watcher stores the empty text and disables the button, which the lines below undo.
            binding.receiverNumber.text?.clear()
            // isInvisible keeps the card's space in the layout, so the sheet height does not jump
            // when toggling.
            binding.cardInput.isInvisible = true
            binding.buttonTurnOn.isEnabled = true
            binding.buttonTurnOn.text =
                getString(R.string.activate_to_myself_bonus_keyword)
            binding.buttonTurnOn.backgroundTintList = ContextCompat.getColorStateList(
                binding.root.context,
                R.color.n_basic_green
            )
            // null marks self-activation: the click handler then skips the length check and the
            // observer re-enables the button.
            turnOnBonusViewModel.dialedNumber.value = null
        }
    }

    private fun setupListeners() {
        // A tap fires both listeners, so updateUI runs twice with the same value and ends in the
        // same state.
        binding.switchButton.setOnClickListener {
            updateUI(binding.switchButton.isChecked)
        }
        binding.switchButton.setOnCheckedChangeListener { _, checked ->
            updateUI(checked)
        }

        binding.buttonTurnOn.setOnClickListener {
            // A non-null number must be exactly 9 characters, e.g. "12345678" shows the toast and
            // stops; null goes straight to the request.
            if(turnOnBonusViewModel.dialedNumber.value != null) {
                if(turnOnBonusViewModel.dialedNumber.value.toString().length != 9){
                    Toast.makeText(
                        binding.root.context,
                        getString(R.string.inter_phone_number),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnClickListener
                }
            }
            turnOnPlPack()
        }

        binding.imageContact.setOnClickListener {
            // A true rationale means the user already refused once, so a dialog pointing to app
            // settings is shown instead of asking again. Otherwise the system request is launched;
            // if permission is already held, the callback receives true and opens the picker.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showSettingsDialog()
            } else {
                // Запрашиваем разрешение
                requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
            }
        }

        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Length is counted on the raw text, so any 9 characters enable the green button
                // here.
                if(s.toString().length == 9) {
                    binding.buttonTurnOn.isEnabled = true
                    binding.buttonTurnOn.backgroundTintList = ContextCompat.getColorStateList(
                        binding.root.context,
                        R.color.n_basic_green
                    )
                } else {
                    binding.buttonTurnOn.isEnabled = false
                    binding.buttonTurnOn.backgroundTintList = ContextCompat.getColorStateList(
                        binding.root.context,
                        R.color.n_fill_color_tertiary
                    )
                }

                // Written after the button update; the observer then re-evaluates the enabled
                // state only when the switch is off.
                turnOnBonusViewModel.dialedNumber.value = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun turnOnPlPack() {
        // Passes the pack id together with a tag naming this screen.
        turnOnBonusViewModel.turnOnPlPack(packId, "TurnOnBonusBottomSheetDialog")
    }

    private fun showSettingsDialog() {
        val permissionsList = listOf(
            Permission(
                "Контакты",
                getString(R.string.contacts_settings_description),
                R.drawable.icon_permission_contacts
            ),
        )
        val dialogOpenSettings = PermissionOpenDialog(permissionsList)

        // Tied to viewLifecycleOwner, so the listener is dropped with the view. The answer string
        // picks the branch: "OK" opens this app's system details page, "CANCEL" only clears the
        // stored result, and any other value is ignored.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            if (requestKey == "confirm_dialog_target") {
                when (bundle.getString("answer_key")) {
                    "OK" -> {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri =
                            Uri.fromParts("package", requireActivity().packageName, null)
                        intent.data = uri
                        startActivity(intent)

                        // Clearing the stored result keeps it from being delivered again to a
                        // later listener on the same key.
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }
        dialogOpenSettings.show(childFragmentManager, "dialog")
    }

    internal fun navigateToResultExchangeBonusesFragment() {
        val result = getString(R.string.exchange_completed_successfully)
        // Arguments are read again here only to get the name for the formatted success message.
        val bonusName = TurnOnBonusBottomSheetDialogArgs.fromBundle(requireArguments()).bonusName
        val message = getString(R.string.you_have_successfully_exchanged_a, bonusName)
        findNavController().navigate(
            TurnOnBonusBottomSheetDialogDirections.actionTurnOnBonusBottomSheetDialogToResultExchangeBonusesFragment(
                result, message
            )
        )
    }

    /**
     * The tapped position indexes selectedPhones, which holds the same items as phones; the
     * emptiness check guards against the list having been cleared meanwhile.
     */
    private fun showSelectPhoneDialog(phones: Array<String>) {
        createListDialog(
            getString(R.string.select_phone_number),
            phones,
            requireContext(),
        ) { position ->
            if (turnOnBonusViewModel.selectedPhones.isNotEmpty()) {
                binding.receiverNumber.setText(
                    turnOnBonusViewModel.selectedPhones[position]
                )
            }
        }.show()
    }

    private fun observeLiveData() {
        // A null value enables the button for self-activation; a non-null one changes it only when
        // the switch is off, using the view model's isDialedNumberCorrect.
        turnOnBonusViewModel.dialedNumber.observe(viewLifecycleOwner) { text ->
            if (text != null) {
                if(!binding.switchButton.isChecked)
                    binding.buttonTurnOn.isEnabled = turnOnBonusViewModel.isDialedNumberCorrect(text)
            } else binding.buttonTurnOn.isEnabled = true
        }

        turnOnBonusViewModel.turnOnPlPackResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                //Очищаем Liveadata, чтобы она не сработала повтроно
                turnOnBonusViewModel.turnOnPlPackResponse.value = null

                // Navigation runs before dismiss while the sheet's nav controller is still
                // reachable.
                navigateToResultExchangeBonusesFragment()

                dismiss()
            }
        }

        turnOnBonusViewModel.turnOnPlPackReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    binding.progressBar.isVisible = true
                    binding.buttonTurnOn.isVisible = false

                }

                ReqStatus.FINISHED -> {
                    binding.progressBar.isVisible = false
                    binding.buttonTurnOn.isVisible = true
                }

                else -> {}
            }
        }

        turnOnBonusViewModel.turnOnPlPackError.observe(viewLifecycleOwner) {
            if (it != null) {
                // The error is shown in a message dialog hosted by this sheet's child fragment
                // manager.
                showMessageDialog(it, childFragmentManager)
                //Очищаем Liveadata, чтобы она не сработала повтроно
                turnOnBonusViewModel.turnOnPlPackError.value = null
            }
        }
    }
}
