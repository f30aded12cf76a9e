/*
 * Collects INN, first name, last name, patronymic and a city, keeps each value in a ViewModel
 * shared across the orzu_identify_nav_graph navigation graph, and submits them. On view creation
 * it asks the ViewModel to load prefill data unless a response is already cached. The response
 * observer writes that data into the fields, and their TextWatchers validate it, push trimmed
 * values back to the ViewModel and recompute whether the submit button is enabled. A non-null send
 * response navigates to the result screen, while a confirmed back action pops to
 * orzuIdentifyFragment and nulls the shared state.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.allViews
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentActivateOrzuBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.orzu_identify.model.CityList
import ru.torronor.torronor.megafon.service.orzu_identify.viewmodel.OrzuIdentifyViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.ui.BaseWalletFragment
import ru.torronor.torronor.megafon.utills.openBrowser

/**
 * The lambda handed to the base class builds a direction to the PIN screen with PinType.CHECK_PIN
 * and true; when it is invoked is decided by BaseWalletFragment.
 */
class ActivateOrzuFragment : BaseWalletFragment<FragmentActivateOrzuBinding>({ActivateOrzuFragmentDirections.actionActivateOrzuFragmentToMainPinFragment(PinType.CHECK_PIN,true)}) {

    // Scoped to the navigation graph, so this instance and its values outlive this fragment's view
    // and are shared with other screens of the same graph.
    private val orzuIdentifyViewModel: OrzuIdentifyViewModel by navGraphViewModels(R.id.orzu_identify_nav_graph)

    // Filled only from the prefill response, and only when that response carries a non-empty list.
    // Its order matches the names shown in the city dialog, so a dialog index maps straight into
    // it.
    val cityList = arrayListOf<CityList>()
    // Set when an item is tapped in the dialog and applied only on OK. It is not reset between
    // dialogs, so pressing OK without tapping reapplies the last tapped city.
    private var selectedCity: CityList? = null
    // Passed to setSingleChoiceItems, where -1 means no row starts checked.
    private val checkedItem = -1
    private var sharedPrefs: SharedPrefs? = null
    // Starts as false and is updated by imeListener on every global layout pass.
    private val isKeyboardShowed: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private var imeListener: ViewTreeObserver.OnGlobalLayoutListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPrefs = SharedPrefs.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentActivateOrzuBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (orzuIdentifyViewModel.getInfoForIdentifyOrzuResponse.value == null) {
            orzuIdentifyViewModel.getInfoForIdentifyOrzu()
        }
        imeListener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // If no root insets are available yet, the keyboard is treated as shown, so focus is
            // not cleared on that pass.
            val visible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
            isKeyboardShowed.value = visible
        }
        // The listener is kept in a field so that onDestroyView can unregister the same instance.
        view.viewTreeObserver.addOnGlobalLayoutListener(imeListener!!)
        // Listeners are attached before observeLiveData. This way the setText calls made by the
        // prefill observer already fire the TextWatchers.
        setupUi()
        setOfferText()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed from this view's tree so it no longer runs against a view that
        // has been torn down.
        imeListener?.let {
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        imeListener = null
        // Clearing the binding lets the view hierarchy be released. Later code here reaches views
        // through binding, except hideKeyBoard, which uses _binding.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is bound to the fragment's lifecycle, so system back is intercepted only
        // while this fragment is active. It routes back presses to the same confirmation as the
        // toolbar button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showActionDialogBack()
        }
    }

    private fun setupUi(){
        binding.includedToolbar.title.text = getString(R.string.orzu_credit_keyword)
    }


    private fun setupListeners() {
        binding.apply {
            includedToolbar.backButton.setOnClickListener {
                showActionDialogBack()
            }

            button.setOnClickListener {
                // The button is enabled only by isEnableButton, and the sendIdentifyOrzuReqStatus
                // observer hides it while a send is in process.
                orzuIdentifyViewModel.sendIdentifyOrzu()
            }

            innId.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every keystroke. Validation comes first so the ViewModel value is
                    // current before the button state is computed from it.
                    validateInn()
                    isEnableButton()
                }

                override fun afterTextChanged(s: Editable?) {}

            })

            firstName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateFirstName()
                    isEnableButton()
                }

                override fun afterTextChanged(s: Editable?) {}

            })

            patronymic.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validatePatronymic()
                    isEnableButton()
                }

                override fun afterTextChanged(s: Editable?) {}

            })

            lastName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateLastName()
                    isEnableButton()

                }

                override fun afterTextChanged(s: Editable?) {}

            })

            cityName.setOnClickListener {
                // The keyboard is hidden after the dialog is shown, using the city field's window
                // token.
                showCityDialog()
                hideKeyBoard()
            }
        }
    }

    private fun setOfferText() {
        // A missing language preference falls back to "ru", and any code other than "en" or "tg"
        // is rewritten to "ru" in preferences. Every branch yields the same triple: the condition
        // URL, a start offset of 56, and the full length of the offer string.
        val (url, start, end) = when(sharedPrefs?.currentLanguage ?: "ru") {
            "en" -> Triple(
                orzuIdentifyViewModel.getMainOrzuIdentifyResponse.value?.condition_url,56,
                getString(R.string.offer_orzu_identify).length
            )
            "tg" -> Triple(
                orzuIdentifyViewModel.getMainOrzuIdentifyResponse.value?.condition_url,56,
                getString(R.string.offer_orzu_identify).length
            )
            else -> {
                // По умолчанию русский
                sharedPrefs?.currentLanguage = "ru"
                Triple(
                    orzuIdentifyViewModel.getMainOrzuIdentifyResponse.value?.condition_url,56,
                    getString(R.string.offer_orzu_identify).length
                )
            }
        }

        val s = Spannable.Factory.getInstance().newSpannable(getString(R.string.offer_orzu_identify))

        // The span covers offsets 56 up to the end of the string. For an 80-character text,
        // characters 56–79 are clickable. The offer string must be at least 56 characters long,
        // because setSpan rejects a start offset past the end.
        s.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                url?.let {
                    openBrowser(requireContext(),it)
                }
            }
        },start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)



        s.setSpan(ForegroundColorSpan(Color.parseColor("#34AAF2")),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)



        binding.offerTxt.text = s
        // Without LinkMovementMethod the TextView does not dispatch touches to ClickableSpan. The
        // transparent highlight removes the colored press background.
        binding.offerTxt.movementMethod = LinkMovementMethod.getInstance()
        binding.offerTxt.highlightColor = Color.TRANSPARENT
    }


    private fun showCityDialog() {
        // The names are taken in cityList order, so the which index from the dialog picks the
        // matching CityList. An empty list shows a dialog with no rows.
        val cityNames = cityList.map { it.name }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.select_a_city_keyword))
            .setSingleChoiceItems(cityNames, checkedItem) { _, which ->
                selectedCity = cityList[which]
            }
            .setPositiveButton(getString(R.string.ok_keyword)) { dialog, _ ->
                selectedCity?.let {
                    binding.cityName.setText(it.name)
                    orzuIdentifyViewModel.cityName.value = it.name
                    orzuIdentifyViewModel.cityCode.value = it.code
                    validateCityName()
                    isEnableButton()
                }
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel_keyword)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    // The button is enabled only when otpCode, inn, firstName and lastName are non-empty and
    // cityCode is non-null. Patronymic and cityName are not checked. This fragment never sets
    // otpCode, it only nulls it, so the button stays disabled until another screen sharing the
    // ViewModel fills it.
    fun isEnableButton(){
        binding.button.isEnabled =
        !(
                orzuIdentifyViewModel.otpCode.value.isNullOrEmpty()
                || (orzuIdentifyViewModel.inn.value.isNullOrEmpty())
                || orzuIdentifyViewModel.firstName.value.isNullOrEmpty()
                || orzuIdentifyViewModel.lastName.value.isNullOrEmpty()
                || orzuIdentifyViewModel.cityCode.value  == null)
    }

    // The validators for first name, patronymic, last name, INN and city name all follow one
    // pattern. Input is trimmed, so "  " counts as empty, shows the fill-in error and stores null.
    // Otherwise the error is removed and the trimmed text is stored.
    fun validateFirstName() {
        val firstNameValue = binding.firstName.text.toString().trim()
        if (firstNameValue.isNotEmpty()) {
            binding.firstNameLayout.isErrorEnabled = false
            orzuIdentifyViewModel.firstName.value = firstNameValue
        } else {
            binding.firstNameLayout.isErrorEnabled = true
            binding.firstNameLayout.error = getString(R.string.fill_the_value_keyword)
            orzuIdentifyViewModel.firstName.value = null
        }
    }

    fun validatePatronymic() {
        val patronymicValue = binding.patronymic.text.toString().trim()
        if (patronymicValue.isNotEmpty()) {
            binding.patronymicLayout.isErrorEnabled = false
            orzuIdentifyViewModel.patronymic.value = patronymicValue
        } else {
            binding.patronymicLayout.isErrorEnabled = true
            binding.patronymicLayout.error = getString(R.string.fill_the_value_keyword)
            orzuIdentifyViewModel.patronymic.value = null
        }
    }

    fun validateLastName() {
        val lastNameValue = binding.lastName.text.toString().trim()
        if (lastNameValue.isNotEmpty()) {
            binding.lastNameLayout.isErrorEnabled = false
            orzuIdentifyViewModel.lastName.value = lastNameValue
        } else {
            binding.lastNameLayout.isErrorEnabled = true
            binding.lastNameLayout.error = getString(R.string.fill_the_value_keyword)
            orzuIdentifyViewModel.lastName.value = null
        }
    }

    fun validateInn() {
        val innValue = binding.innId.text.toString().trim()
        if (innValue.isNotEmpty()) {
            binding.innIdLayout.isErrorEnabled = false
            orzuIdentifyViewModel.inn.value = innValue
        } else {
            binding.innIdLayout.isErrorEnabled = true
            binding.innIdLayout.error = getString(R.string.fill_the_value_keyword)
            orzuIdentifyViewModel.inn.value = null
        }
    }

    fun validateCityName() {
        val cityNameValue = binding.cityName.text.toString().trim()
        if (cityNameValue.isNotEmpty()) {
            binding.cityNameLayout.isErrorEnabled = false
            orzuIdentifyViewModel.cityName.value = cityNameValue
        } else {
            binding.cityNameLayout.isErrorEnabled = true
            binding.cityNameLayout.error = getString(R.string.fill_the_value_keyword)
            orzuIdentifyViewModel.cityName.value = null
        }
    }


    private fun hideKeyBoard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // _binding is read null-safely, and a null token makes the hide request a no-op.
        imm?.hideSoftInputFromWindow(_binding?.cityName?.windowToken, 0)
    }

    private fun showActionDialogBack() {
        val dialog = ConfirmDialog.newInstance(
            title = getString(R.string.fill_everything_out_again_keyword),
            message = getString(R.string.data_will_not_be_saved_keyword),
            textPositiveButton = getString(R.string.fine_keyword),
            textNegativeButton = getString(R.string.cancel_keyword),
        )
        // The listener is registered anew for each dialog and removed after the first answer, so
        // an answer is never handled twice. It is bound to viewLifecycleOwner, so it does not fire
        // after the view is gone.
        childFragmentManager.setFragmentResultListener("confirm_dialog_target", viewLifecycleOwner) { _, bundle ->
            when (bundle.getString("answer_key")) {
                "OK" -> {
                    // The destination check keeps the pop from running if navigation has already
                    // left this screen.
                    if (findNavController().currentDestination?.id == R.id.activateOrzuFragment) {
                        // Passing false keeps orzuIdentifyFragment on the stack. The values below
                        // are then nulled so the graph-scoped ViewModel starts empty. Because
                        // getInfoForIdentifyOrzuResponse becomes null, the next onViewCreated
                        // requests prefill data again.
                        findNavController().popBackStack(R.id.orzuIdentifyFragment, false)
                        orzuIdentifyViewModel.sendIdentifyOrzuResponse.value = null
                        orzuIdentifyViewModel.getInfoForIdentifyOrzuResponse.value = null
                        orzuIdentifyViewModel.otpCode.value = null
                        orzuIdentifyViewModel.inn.value = null
                        orzuIdentifyViewModel.firstName.value = null
                        orzuIdentifyViewModel.lastName.value = null
                        orzuIdentifyViewModel.cityCode.value = null
                        orzuIdentifyViewModel.cityName.value = null
                    }
                }
                "CANCEL" -> {
                    childFragmentManager.clearFragmentResult("confirm_dialog_target")
                }
            }
            childFragmentManager.clearFragmentResultListener("confirm_dialog_target")
        }
        dialog.show(childFragmentManager, "dialog")
    }


    private fun launchResultOrzuIdentifyFragment() {
        findNavController().navigate(
            ActivateOrzuFragmentDirections.actionActivateOrzuFragmentToResultOrzuIdentifyFragment()
        )
    }

    private fun observeLiveData() {
        // LiveData replays its latest value to a new observer, so a recreated view is refilled
        // from the cached response without a new request. Each setText also fires that field's
        // TextWatcher, so the ViewModel ends up holding the trimmed text, or null for a blank
        // value.
        orzuIdentifyViewModel.getInfoForIdentifyOrzuResponse.observe(this.viewLifecycleOwner) {
            if (it != null) {
                orzuIdentifyViewModel.inn.value = it.inn
                binding.innId.setText(it.inn)
                validateInn()
                orzuIdentifyViewModel.firstName.value = it.firstName
                binding.firstName.setText(it.firstName)
                validateFirstName()
                orzuIdentifyViewModel.lastName.value = it.lastName
                binding.lastName.setText(it.lastName)
                validateLastName()
                orzuIdentifyViewModel.patronymic.value = it.patronymic
                binding.patronymic.setText(it.patronymic)
                validatePatronymic()
                // A null or empty city list leaves any earlier cityList intact. A non-empty list
                // replaces it and rechecks the city field, which is flagged as an error while no
                // city has been chosen.
                if (!it.cityList.isNullOrEmpty()) {
                    cityList.clear()
                    cityList.addAll(it.cityList!!)
                    validateCityName()
                }
                isEnableButton()
            }
        }

        orzuIdentifyViewModel.sendIdentifyOrzuResponse.observe(this.viewLifecycleOwner) {
            if(it!=null){
                // Any non-null send response leads to the result screen. The value is cleared only
                // by the confirmed back action.
                launchResultOrzuIdentifyFragment()
            }
        }

        orzuIdentifyViewModel.getInfoForIdentifyOrzuReqStatus.observe(this.viewLifecycleOwner) {
            // The load and send status observers both drive progressBar, so whichever status
            // emitted last decides its visibility.
            binding.progressBar.visibility = if (it == ReqStatus.IN_PROCESS) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        orzuIdentifyViewModel.getInfoForIdentifyOrzuErrorMessage.observe(this.viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
            }
        }

        orzuIdentifyViewModel.sendIdentifyOrzuReqStatus.observe(this.viewLifecycleOwner){
            binding.progressBar.visibility = if (it == ReqStatus.IN_PROCESS) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // During a send the button is hidden instead of disabled, so it cannot be pressed
            // again until the status leaves IN_PROCESS.
            binding.button.visibility = if (it == ReqStatus.IN_PROCESS) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        orzuIdentifyViewModel.sendIdentifyOrzuErrorMessage.observe(this.viewLifecycleOwner){
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
            }
        }

        isKeyboardShowed.observe(this.viewLifecycleOwner) {
            // When the keyboard closes while one of the form fields has focus, focus is cleared
            // from every EditText, so no field keeps a cursor with the keyboard gone.
            if (isFieldsFocused() && !it) {
                clearFocusFromFields()
            }
        }

    }



    override fun onResume() {
        super.onResume()
       // Each non-null ViewModel value is written back into its field, and fields whose value is
       // null keep their current text. For the four text fields, setText fires the TextWatcher,
       // which re-validates and stores the trimmed value. For cityName it only sets the text.
       orzuIdentifyViewModel.inn.value?.let {
           binding.innId.setText(it)
       }
       orzuIdentifyViewModel.firstName.value?.let {
           binding.firstName.setText(it)
       }
        orzuIdentifyViewModel.patronymic.value?.let {
            binding.patronymic.setText(it)
        }
        orzuIdentifyViewModel.lastName.value?.let {
            binding.lastName.setText(it)
        }
        orzuIdentifyViewModel.cityName.value?.let {
            binding.cityName.setText(it)
        }
    }

    private fun isFieldsFocused(): Boolean {
        return binding.innId.isFocused ||
                binding.firstName.isFocused ||
                binding.lastName.isFocused ||
                binding.patronymic.isFocused ||
                binding.cityName.isFocused
    }

    private fun clearFocusFromFields() {
        // allViews walks the root and all its descendants, so every EditText in the layout loses
        // focus, not just the fields that isFieldsFocused checks.
        view?.allViews
            ?.filterIsInstance<EditText>()
            ?.forEach { it.clearFocus() }
    }
}
