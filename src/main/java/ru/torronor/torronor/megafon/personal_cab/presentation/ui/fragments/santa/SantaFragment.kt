/*
 * Runs a holiday promotion screen with two actions: registering the subscriber for a discount, and
 * sending a greeting to a 9-digit receiver number chosen by typing or from the contact picker.
 * Taps call SantaViewModel, and LiveData observers turn its request status, result and error
 * values into progress bars, a reusable success bottom sheet or a message dialog. Each result and
 * error is set back to null once handled, so it is not shown again when the view is recreated.
 * HomeViewModel is shared with the activity; its mainData decides the discount text, and it is
 * refreshed after a successful registration.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.santa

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.databinding.FragmentSantaBinding
import ru.torronor.torronor.megafon.databinding.SheetResultSuccessSantaBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.santa.SantaViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class SantaFragment : Fragment() {

    private var _binding: FragmentSantaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var santaViewModel: SantaViewModel
    private lateinit var homeViewModel: HomeViewModel

    private var successfulResultBottomSheetBinding: SheetResultSuccessSantaBinding? = null
    private var successfulResultBottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, while HomeViewModel is scoped to the activity so its mainData
        // is shared with other screens.
        santaViewModel = ViewModelProvider(this)[SantaViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSantaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Dismissed and dropped with the view so the dialog built in setupUi does not outlive the
        // view it was created for; the next view builds a new one.
        successfulResultBottomSheetDialog?.dismiss()
        successfulResultBottomSheetDialog = null
        successfulResultBottomSheetBinding = null
    }

    private fun setupUi() = binding.run {
        // Disk and memory caches are both off, so the banner is downloaded again each time the
        // view is built, with the progress drawable shown until it loads.
        Glide.with(root)
                .load("https://banners.example/static/banners/new_year.jpg")
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(image)


        // Built once per view and reused by showSuccessfulResultBottomSheet for both discount and
        // message results; its button only dismisses it.
        successfulResultBottomSheetDialog = BottomSheetDialog(requireContext())
        val bottomSheetBinding = SheetResultSuccessSantaBinding.inflate(LayoutInflater.from(requireContext()))
        val bottomSheet = bottomSheetBinding.root
        successfulResultBottomSheetDialog?.setContentView(bottomSheet)
        bottomSheetBinding.button.text = getString(R.string.understand_keyword)
        bottomSheetBinding.button.setOnClickListener {
            successfulResultBottomSheetDialog?.dismiss()
        }
        successfulResultBottomSheetBinding = bottomSheetBinding
    }

    private fun setupListeners() = binding.run {
        closeButton.setOnClickListener {
            findNavController().popBackStack()
        }

        button.setOnClickListener {
            santaViewModel.registerDiscount()
        }

        textUrl.setOnClickListener {
            launchWebViewFragment()
        }

        receiverNumberLayout.setEndIconOnClickListener {
            // The first request returns false here, so the system prompt is launched; after a
            // denial it returns true and only the settings dialog is offered.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                // Offer to grant the permission in the app settings
                showSettingsDialog()
            } else {
                // Launch permission dialog
                requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
            }
        }

        receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Sending is enabled only for a 9-digit number with a known prefix
            override fun afterTextChanged(p0: Editable?) {
                val receiverNumber = binding.receiverNumber.text

                // The + in the pattern cannot repeat at this length: each prefix adds two digits,
                // and 2k + 7 = 9 only for k = 1. So "901234567" passes, while "121234567" shows
                // the error. Shorter or longer input clears the error and keeps sending disabled.
                if (receiverNumber?.length == 9) {
                    if (Regex("(^(90|41|55|88|00|97)+[0-9]{7}\$)").matches(receiverNumber)) {
                        buttonSend.isEnabled = true
                        binding.receiverNumberLayout.isErrorEnabled = false
                    } else {
                        binding.receiverNumberLayout.isErrorEnabled = true
                        binding.receiverNumberLayout.error = getString(R.string.fill_the_value_correct_keyword)
                        buttonSend.isEnabled = false
                    }
                } else {
                    binding.receiverNumberLayout.isErrorEnabled = false
                    buttonSend.isEnabled = false
                }
            }
        })

        buttonSend.setOnClickListener {
            // langId is set only by the chip group listener below; the send button takes the
            // current field text as is, since afterTextChanged enables it only for a matching
            // number.
            val langId = santaViewModel.langId.value!!
            santaViewModel.sendSantaMessage(langId, receiverNumber.text.toString())
        }

        chipGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // The ru chip stores 1 and the tj chip stores 3; any other checked id, including
                // none, leaves langId unchanged.
                ruChip.id -> santaViewModel.langId.value = 1
                tjChip.id -> santaViewModel.langId.value = 3
            }
        }
    }

    private fun showSuccessfulResultBottomSheet(message: String) {
        // The title is set before show so the sheet never appears with a previous message;
        // progress is reset to 0 so the animation replays from its start on each show.
        successfulResultBottomSheetBinding?.title?.text = message
        successfulResultBottomSheetDialog?.show()
        successfulResultBottomSheetBinding?.animationView?.progress = 0f
        successfulResultBottomSheetBinding?.animationView?.playAnimation()
    }

    private fun launchWebViewFragment() {
        val currentDestination = findNavController().currentDestination
        // Navigating only while this fragment is the current destination keeps a second quick tap
        // from calling an action that the new destination does not have, which the Navigation
        // component rejects with an exception.
        if (currentDestination != null && currentDestination.id == R.id.santaFragment) {
            val action = SantaFragmentDirections.actionSantaFragmentToWebViewOfferAndUserAgFragment("new_year")
            findNavController().navigate(action)
        }
    }

    // Requests the contacts permission; once it is granted, opens the contact picker
    private val requestPermissionAndSelectContact =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // A denied permission opens no picker; when the system will no longer show its prompt,
            // the settings dialog is offered. The picker opens only when the permission is granted.
            if (it) pickContactCallback.launch(null)
            else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) showSettingsDialog()
        }

    /**
     * Like the permission launcher, this is registered in a property initializer so it exists
     * before the fragment is created, as registerForActivityResult requires. A null uri, from a
     * cancelled picker, changes nothing.
     */
    private val pickContactCallback =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            uri?.let {
                // Formatting characters are removed and only the last 9 characters are kept. For
                // example, "+1 (23) 456-78-901" becomes "12345678901", 11 characters, so
                // "345678901" is entered. setText fires afterTextChanged, so the picked number
                // goes through the same prefix check as typed input.
                val selectedContactNumber = santaViewModel.getSelectedContactNumber(it)
                    .toString().replace(" ", "")
                    .replace("-", "")
                    .replace("(", "")
                    .replace(")", "")
                    .replace("+", "")
                    .replace("_", "")

                if (selectedContactNumber.length > 9) {
                    val validNumber = selectedContactNumber.substring(
                        selectedContactNumber.length - 9, selectedContactNumber.length
                    )
                    binding.receiverNumber.setText(validNumber)
                } else {
                    binding.receiverNumber.setText(selectedContactNumber)
                }
            }
        }

    private fun showSettingsDialog() {
        val description = getString(R.string.contacts_settings_description)

        val permissions = listOf(
            Permission(
                "Контакты",
                description,
                R.drawable.icon_permission_contacts
            )
        )

        val dialog = PermissionOpenDialog(permissions)
        // Registering again under the same key replaces the earlier listener, so repeated calls do
        // not stack handlers. It is tied to viewLifecycleOwner and expects the answer under
        // "answer_key"; "OK" opens this app's details page in system settings, and any other
        // answer does nothing.
        childFragmentManager.setFragmentResultListener("confirm_dialog_target", viewLifecycleOwner) { key, bundle ->
            when (key) {
                "confirm_dialog_target" -> {
                    when (bundle.getString("answer_key")) {
                        "CANCEL" -> {
                            // Clearing the stored result keeps a later listener on this key from
                            // receiving the old answer.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }

                        "OK" -> {
                            with(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)) {
                                data = Uri.fromParts("package", requireActivity().packageName, null)
                                startActivity(this)
                            }
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun observeLiveData() = binding.run {
        santaViewModel.discountSubscriber.observe(viewLifecycleOwner) {
            // "0" is the value posted after a successful registration below. For any other value
            // the text comes from HomeViewModel's isDiscountSubscriber: null shows the register
            // button and first text, "0" the second text, "1" the third. Any other value leaves
            // the view unchanged.
            if (it == "0") {

                button.visibility = View.GONE
                description.text = getString(R.string.description_new_year2)

            } else {

                if (homeViewModel.mainData.value?.isDiscountSubscriber == null) {

                    button.visibility = View.VISIBLE
                    description.text = getString(R.string.description_new_year1)

                } else if (homeViewModel.mainData.value?.isDiscountSubscriber == "0") {

                    button.visibility = View.GONE
                    description.text = getString(R.string.description_new_year2)

                } else if (homeViewModel.mainData.value?.isDiscountSubscriber == "1") {

                    button.visibility = View.GONE
                    description.text = getString(R.string.description_new_year3)

                }
            }
        }

        // Обработка статуса запроса на регистрацию скидки
        santaViewModel.registerDiscountRequestStatus.observe(viewLifecycleOwner) { requestStatus ->
            when (requestStatus) {
                ReqStatus.IN_PROCESS -> {
                    button.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                }
                // Only the progress bar is hidden here; the register button stays hidden, and its
                // visibility is left to the discountSubscriber observer.
                ReqStatus.FINISHED -> {
                    progressBar.visibility = View.GONE
                }
                else -> Unit
            }
        }

        // Обработка Ошибки при получении данных
        santaViewModel.registerDiscountError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showMessageDialog(error, childFragmentManager)
                // Set back to null so the same error is not shown again when observers re-attach
                // to a recreated view; the null check above skips that reset value.
                santaViewModel.registerDiscountError.postValue(null)
            }
        }

        // Обработка успешного получения данных
        santaViewModel.registerDiscountResult.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                showSuccessfulResultBottomSheet(msg.toString())

                // Posting "0" makes the discountSubscriber observer hide the button and show the
                // second text, and the main data is requested again so the shared HomeViewModel
                // matches the new state.
                santaViewModel.discountSubscriber.postValue("0")
                homeViewModel.requestMainData("SantaFragment")
                // Сброс LiveData
                santaViewModel.registerDiscountResult.postValue(null)
            }
        }

        // Обработка статуса запроса на отправку сообщения
        santaViewModel.sendSantaMessageRequestStatus.observe(viewLifecycleOwner) { requestStatus ->
            when (requestStatus) {
                ReqStatus.IN_PROCESS -> {
                    buttonSend.visibility = View.GONE
                    progressBarSend.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    // Unlike the registration flow, the send button comes back after each request
                    // so another greeting can be sent.
                    buttonSend.visibility = View.VISIBLE
                    progressBarSend.visibility = View.GONE
                }
                else -> Unit
            }
        }

        // Обработка успешного отправления сообщения
        santaViewModel.sendSantaMessageResult.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                // As with the registration result, the value is reset after display so a recreated
                // view does not show the sheet a second time.
                showSuccessfulResultBottomSheet(msg.toString())
                // Сброс LiveData
                santaViewModel.sendSantaMessageResult.postValue(null)
            }
        }

        // Обработка ошибок при попытке отправки сообщения
        santaViewModel.sendSantaMessageError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Shown through the child fragment manager, then cleared so the dialog appears
                // once per error.
                showMessageDialog(error, childFragmentManager)
                santaViewModel.sendSantaMessageError.postValue(null)
            }
        }
    }
}
