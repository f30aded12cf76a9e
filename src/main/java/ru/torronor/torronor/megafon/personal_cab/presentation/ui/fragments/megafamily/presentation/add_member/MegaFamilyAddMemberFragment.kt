/*
 * Shows a screen for inviting a new family member: the user types or picks a 9-character phone
 * number, chooses a role, reads a terms link and confirms in a dialog. Each keystroke goes into
 * viewModel.phone and triggers viewModel.checkPhone. Flows for role, phone, check result and add
 * result are collected to redraw the screen and recompute whether the send button is enabled. A
 * successful add navigates to a success screen and increments a member counter on the outer view
 * model. Both view models are scoped to navigation graphs, so their state outlives this fragment's
 * view, while the binding exists only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.add_member

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyAddMemberBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.TextParams
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.getSelectedContactNumber
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/**
 * Every view access goes through binding, so it must only happen while the view exists.
 */
class MegaFamilyAddMemberFragment : Fragment() {
    private var _binding: FragmentMegaFamilyAddMemberBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, for example from a callback that
     * fires after the view is gone.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the add-member graph, so the phone, chosen role and results survive navigating to
     * the role chooser and back.
     */
    private val viewModel: MegaFamilyAddMemberViewModel by navGraphViewModels(R.id.mega_family_add_member_nav_graph)
    /**
     * Scoped to the outer graph; supplies the terms URL and holds the members counter updated
     * after a successful add.
     */
    private val mainViewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)

    /**
     * Lazy so requireContext is only called once the fragment is attached.
     */
    private val keyboardController: InputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val permissionHelper = PermissionHelper(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMegaFamilyAddMemberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupTextField adds its TextWatcher before setupListeners adds the second one, so on
        // each change visibility is updated before the view model is.
        setupUI()
        setupTextField()
        setupListeners()
        observers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() {
        binding.terms.text = getTermsText()
    }

    private fun setupListeners() {
        binding.terms.setOnClickListener {
            // Any null step in the loaded main result makes the click do nothing.
            mainViewModel.mainResult.value.data?.data?.common?.offer_url?.let { url ->
                openBrowser(url)
            }
        }
        binding.contactBtn.setOnClickListener {
            // True when the user has already denied the permission once; the helper is shown with
            // an explanation instead of the system prompt, whose result lands in
            // requestPermissionAndSelectContact.
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                permissionHelper.requestPermission(
                    android.Manifest.permission.READ_CONTACTS,
                    getString(R.string.contacts_settings_description)
                )
            } else {
                requestPermissionAndSelectContact.launch(android.Manifest.permission.READ_CONTACTS)
            }
        }
        binding.chooseRoleBtn.setOnClickListener {
            findNavController().navigate(
                MegaFamilyAddMemberFragmentDirections.actionAddMemberMegaFamilyFragmentToMegaFamilyChooseMemberRoleFragment()
            )
        }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // phone receives null for null text, while checkPhone always gets a string, empty
                // in that case.
                viewModel.phone.value = text?.toString()
                viewModel.checkPhone(text?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.button.setOnClickListener {
            // The confirmation text embeds the current phone, or an empty string when none is set.
            val message = getString(R.string.mega_family_add_member_dialog_message, (viewModel.phone.value ?: ""))
            createSimpleAlertDialog(
                context = requireContext(),
                title = "",
                message = message,
                positiveButtonTitle = getString(R.string.invite_keyword),
                negativeButtonTitle = getString(R.string.cancel_keyword),
                positiveButtonListener = dialogListener,
                negativeButtonListener = dialogListener
            ).show()
        }
    }

    private fun setupTextField() {
        // Applies the initial state from whatever text the field already holds, such as text
        // restored after recreation.
        setupComponentsState(binding.editText.text?.toString())
        binding.editTextContainer.setOnClickListener {
            binding.editText.requestFocus()
            keyboardController.showSoftInput(binding.editText, 0)
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setupComponentsState(s?.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.editText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null &&
                        event.action == KeyEvent.ACTION_DOWN &&
                        event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) hideKeyboard()
            // Returns true for every editor action, not only done or enter, so the default IME
            // handling is always skipped.
            true
        }
    }

    private fun setupComponentsState(text: String?) {
        // Null or empty text shows the hint, spacer and contact button and hides the mask; a
        // single character flips all four.
        binding.editTextMaskText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.valueHintText.visibility = if (text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.editTextSpacer.visibility = if (text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.contactBtn.visibility = if (text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun observers() {
        lifecycleScopeOnResume {
            viewModel.chooseFamilyRole.collect {
                // A non-null role loads its icon, the base address plus role.icon, into
                // memberImage and shows its name; null only toggles the containers below.
                it?.let {  role ->
                    Glide.with(requireActivity()).asBitmap()
                        .load("https://api.example/" + role.icon)
                        .into(binding.memberImage)
                    binding.memberName.text = role.name
                }
                binding.chooseRoleNoneContainer.visibility = if (it == null) View.VISIBLE else View.GONE
                binding.chooseRoleContainer.visibility = if (it == null) View.GONE else View.VISIBLE
                // Selecting a role can change the check result's effect, so the button state is
                // recomputed here too.
                isAddButtonEnable()
            }
        }

        lifecycleScopeOnResume {
            viewModel.phone.collect {
                isAddButtonEnable()
            }
        }

        lifecycleScopeOnResume {
            viewModel.addMemberResult.collect {
                // Loading swaps the button for a progress bar; Error shows the message if present
                // and restores the button; Success navigates away.
                when (it) {
                    is Resource.Success -> {
                        // Null title or message from the response are passed on as empty strings.
                        findNavController().navigate(
                            MegaFamilyAddMemberFragmentDirections
                                .actionAddMemberMegaFamilyFragmentToMegaFamilySuccessAddMemberFragment(
                                    it.data?.data?.title ?: "",
                                    it.data?.data?.message ?: ""
                                )
                        )
                        // The handled result is reset so it is not left stored in the view model.
                        viewModel.resetAddMemberResult()
                        // Counts the new member on the outer view model, which outlives this
                        // screen.
                        mainViewModel.membersAmount.value +=1
                    }
                    is Resource.Error -> {
                        it.data?.errorMessage?.let { error ->
                            showMessageDialog(error, childFragmentManager)
                        }
                        binding.progressBar.visibility = View.GONE
                        binding.buttonContainer.visibility = View.VISIBLE
                        viewModel.resetAddMemberResult()
                    }
                    is Resource.Inactive -> {}
                    is Resource.Loading -> {
                        binding.buttonContainer.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }

        lifecycleScopeOnResume {
            viewModel.checkPhoneResult.collect {
                // Loading, error and inactive states leave the tries text and button untouched.
                if (it is Resource.Success) {
                    it.data?.data?.let { result ->
                        binding.triesRemainingText.text = result.title
                        // A null title sets empty text and hides the label; any title shows it.
                        binding.triesRemainingText.visibility = if (result.title == null) View.GONE else View.VISIBLE
                        isAddButtonEnable()
                    }
                }
            }
        }
    }

    private fun isAddButtonEnable() {
        // With check data present, the button needs exactly 9 characters and buttonIsActive, so
        // "123456789" with buttonIsActive false stays disabled; without data, length 9 alone is
        // enough and "12345678" stays disabled.
        binding.button.isEnabled = viewModel.checkPhoneResult.value.data?.data?.let {
            viewModel.phone.value?.length == 9 && it.buttonIsActive
        } ?: (viewModel.phone.value?.length == 9)
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null) {
            // Uses the fragment's window token; keyboardController is not reused here.
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    /**
     * Registered as a field initializer, which happens before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val requestPermissionAndSelectContact: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Permission granted: opens the system contact picker.
                pickContactCallback.launch()
            } else {
                // Denial goes to the helper with the settings explanation instead of retrying the
                // system prompt.
                permissionHelper.requestPermission(
                    android.Manifest.permission.READ_CONTACTS,
                    getString(R.string.contacts_settings_description)
                )
            }
        }

    private val pickContactCallback: ActivityResultLauncher<Void?> =
        registerForActivityResult(ActivityResultContracts.PickContact()) { contactData: Uri? ->
            contactData?.let {
                // contactData is null when the picker is cancelled, so nothing happens then.
                val phoneNumberList = getSelectedContactNumber(requireContext(), contactData)
                if (phoneNumberList.isNotEmpty()) {
                    // Several numbers lead to a choice dialog; a single number is used only if it
                    // has exactly 9 characters, so a 12-character number is silently ignored.
                    if (phoneNumberList.size > 1)
                        showSelectPhoneDialog(phoneNumberList.toTypedArray())
                    else phoneNumberList[0].let { number ->
                        if (number.length == 9) {
                            // setText fires both TextWatchers, so visibility, viewModel.phone and
                            // the phone check all update as if typed.
                            binding.editText.setText(number)
                            // Puts the cursor after the last character.
                            binding.editText.setSelection(number.length)
                        }
                    }
                }
            }
        }

    private fun showSelectPhoneDialog(items: Array<String>) {
        createListDialog(
            title = getString(R.string.select_phone_number),
            list = items,
            context = requireContext()
        ) {
            // it is the index of the tapped item in items; the same 9-character rule as a single
            // contact applies.
            items[it].let { number ->
                if (number.length == 9) {
                    binding.editText.setText(number)
                    binding.editText.setSelection(number.length)
                }
            }
        }.show()
    }

    /**
     * The stored language's string picks the texts: "en", "tg", and every other value, including
     * null turned into "null", falls to the last branch.
     */
    private fun getTermsText() = when (SharedPrefs.getInstance(requireContext()).currentLanguage.toString()) {
        "en" -> {
            textBuilder.build(
                TextParams(
                    text = "By clicking the «Send Invitation» button, you agree to ",
                    fontFamily = R.font.roboto_medium,
                    color = R.color.n_label_color_secondary,
                    fontSize = 12
                ),
                TextParams(
                    text = "terms of transfers under the MegaFamily option",
                    fontFamily = R.font.roboto,
                    color = R.color.n_system_link,
                    fontSize = 12
                )
            )
        }
        "tg" -> {
            // This branch has three parts, because the closing words follow the link-colored part.
            textBuilder.build(
                TextParams(
                    text = "Бо пахши тугмаи \"Ирсоли даъват\" Шумо бо",
                    fontFamily = R.font.roboto_medium,
                    color = R.color.n_label_color_secondary,
                    fontSize = 12
                ),
                TextParams(
                    text = "шартҳои интиқол бо истифода аз опсияи МегаОила ",
                    fontFamily = R.font.roboto,
                    color = R.color.n_system_link,
                    fontSize = 12
                ),
                TextParams(
                    text = "розӣ мешавед.",
                    fontFamily = R.font.roboto,
                    color = R.color.n_label_color_secondary,
                    fontSize = 12
                ),
            )
        }
        else -> {
            textBuilder.build(
                TextParams(
                    text = "Нажимая на кнопку «Отправить приглашение», вы соглашаетесь с",
                    fontFamily = R.font.roboto_medium,
                    color = R.color.n_label_color_secondary,
                    fontSize = 12
                ),
                TextParams(
                    text = "условиями осуществления переводов \n по опции МегаСемья",
                    fontFamily = R.font.roboto,
                    color = R.color.n_system_link,
                    fontSize = 12
                )
            )
        }
    }

    private val dialogListener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Any other button, including negative, does nothing here.
                viewModel.addMember()
            }
        }
    }

    /**
     * Lazy and built from binding.root, so first use must happen while the view exists; setupUI
     * calls it from onViewCreated.
     */
    private val textBuilder: TextBuilder by lazy {
        TextBuilder(binding.root.context)
    }

    fun openBrowser(url: String) {
        // Opens the URL with ACTION_VIEW so the system chooses the app that handles it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }
}
