/*
 * Runs the registration screen: it takes a phone number, enables the Next button only when the
 * number matches the pattern, and opens a bottom sheet with agreement and wallet options from
 * which registration starts. The fragment and an activity-scoped RegistrationViewModel share the
 * phone number, agreement flag, wallet flag and device id. UI listeners write into the view model,
 * and LiveData observers registered in onViewCreated react to those values and to request status,
 * response and error. The sheet is built once per view and torn down together with the main
 * binding.
 */
package ru.torronor.torronor.megafon.registration.presentation.old

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.UUID
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentRegistrationBinding
import ru.torronor.torronor.megafon.databinding.SheetRegistrationProcessBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.new_abonent.NewAbonentActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class RegistrationFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentRegistrationBinding? = null
    private val binding get() = _binding!!
    /**
     * Created in setupBottomSheets for each new view and released in onDestroyView, so every
     * access goes through safe calls.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetBinding: SheetRegistrationProcessBinding? = null
    private var encryptedPrefs: EncryptedPrefs? = null

    private lateinit var registrationViewModel: RegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
        // Scoped to the activity, so this view model outlives the fragment's view and the fragment
        // itself.
        registrationViewModel = ViewModelProvider(requireActivity())[RegistrationViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentRegistrationBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    /**
     * Listeners and the sheet exist before observers are attached. LiveData then delivers current
     * values when the lifecycle starts, which sets the initial enabled state of both buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        setupBottomSheets()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed before its reference is dropped so its window does not outlive
        // the destroyed view.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
        _binding = null
    }

    override fun onDestroy() {

        super.onDestroy()
        // The activity-scoped view model keeps its values after this fragment is gone, so the
        // shared inputs are reset here.
        registrationViewModel.phoneNumber.value = null
        registrationViewModel.userAgreementIsChecked.value = false
        registrationViewModel.checkedWallet = false
    }


    private fun setupUi() {
        binding.button.text = getString(R.string.next_keyword)
    }

    private fun setupListeners() {

        binding.textPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Each edit pushes the full current text, and the phoneNumber observer revalidates
                // it.
                registrationViewModel.phoneNumber.value = text.toString()
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })

        binding.offices.setOnClickListener {
            launchOfficesActivity()
        }

        binding.newAbonent.setOnClickListener {
            launchNewAbonentActivity()
        }

        binding.button.setOnClickListener {
            // Reuses the one sheet created in setupBottomSheets rather than building a new one on
            // each tap.
            bottomSheetDialog?.show()
        }
    }

    private fun setupBottomSheets() {
        bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetBinding = SheetRegistrationProcessBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(bottomSheetBinding!!.root)

        bottomSheetBinding!!.userAgreement.setOnCheckedChangeListener{_, isChecked ->
            registrationViewModel.userAgreementIsChecked.value = isChecked
        }

        bottomSheetBinding!!.createWallet.setOnCheckedChangeListener { _, isChecked ->
            registrationViewModel.checkedWallet = isChecked
        }

        // The change listeners are already attached, so a change of checked state here also
        // reaches the view model and the registration button's enabled state.
        bottomSheetBinding!!.userAgreement.isChecked = true
        bottomSheetBinding!!.createWallet.isChecked = true

        bottomSheetBinding!!.button.setOnClickListener {
            initRegistrationProcess()
        }

        bottomSheetBinding!!.agreementTxt.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://agreement.example/")))
        }

        bottomSheetBinding!!.offerTxt.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")))
        }
    }

    private fun initRegistrationProcess() {
        // Nothing happens if prefs were not obtained. Otherwise a random UUID is stored once as
        // the device id, and every later call reuses the stored value.
        encryptedPrefs?.let {
            if (encryptedPrefs?.deviceId == null) {
                encryptedPrefs?.deviceId = UUID.randomUUID().toString()
            }

            val deviceId = encryptedPrefs?.deviceId
            // Registration starts only after the view model holds a non-null device id.
            deviceId?.let { id ->
                registrationViewModel.deviceId = id
                registerUser()
            }

        }
    }

    private fun registerUser() {
        registrationViewModel.registerUser()
    }

    private fun launchNewAbonentActivity() {
        startActivity(Intent(requireContext(), NewAbonentActivity::class.java))
    }

    private fun launchOfficesActivity() {
        startActivity(Intent(requireContext(), RegionAndOfficesActivity::class.java))
    }

    /**
     * Returns false for a null, empty or whitespace-only value and otherwise defers to the pattern
     * check.
     */
    private fun isPhoneValid(): Boolean {
        return registrationViewModel.phoneNumber.value?.let {
            if (it.isBlank()) return false
            if (it.isEmpty()) return false
            val phoneIsValid = phoneIsTajikistan(it)
            phoneIsValid
        } ?: false
    }

    private fun enableNextButton(isEnabled: Boolean) {
        binding.button.isEnabled = isEnabled
    }

    private fun enableRegistrationButton(isEnabled: Boolean) {
        bottomSheetBinding?.button?.isEnabled = isEnabled
    }

    private fun phoneIsTajikistan(phone: String): Boolean {
        // An optional plus, an optional 992 prefix, then exactly nine digits: "+992123456789",
        // "992123456789" and "123456789" pass, while "12345678" fails with eight digits.
        return phone matches """\+{0,1}(992)?(\d{9}${'$'})""".toRegex()
    }

    private fun observeLiveData() {

        registrationViewModel.phoneNumber.observe(viewLifecycleOwner) {
            enableNextButton(isPhoneValid())
        }

        // The value is cleared after handling because LiveData redelivers its last value to a new
        // observer, which would otherwise repeat the success path when the view is recreated.
        registrationViewModel.registrationResponse.observe(viewLifecycleOwner) {
            it?.let {
                registrationViewModel.registrationResponse.value = null
                bottomSheetBinding?.progressBar?.visibility = View.GONE
                bottomSheetBinding?.button?.visibility = View.VISIBLE
                bottomSheetDialog?.dismiss()
                launchOtpVerificationFragment()
            }
        }

        // Cleared after the dialog is shown for the same reason, so the error appears only once.
        registrationViewModel.registrationError.observe(viewLifecycleOwner) {
            it?.let {
                showMessageDialog(it, childFragmentManager)
                registrationViewModel.registrationError.value = null
            }
        }

        // Keeps the sheet's registration button enabled only while the agreement box is checked.
        registrationViewModel.userAgreementIsChecked.observe(viewLifecycleOwner) {
            enableRegistrationButton(it)
        }

        // While a request runs, the progress bar replaces the button. FINISHED restores the
        // button, and any other status leaves the sheet as it is.
        registrationViewModel.registrationReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    bottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                    bottomSheetBinding?.button?.visibility = View.GONE
                }
                ReqStatus.FINISHED -> {
                    bottomSheetBinding?.progressBar?.visibility = View.GONE
                    bottomSheetBinding?.button?.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    private fun launchOtpVerificationFragment() {
        registrationViewModel.phoneNumber.value
        registrationViewModel.deviceId
    }
}
