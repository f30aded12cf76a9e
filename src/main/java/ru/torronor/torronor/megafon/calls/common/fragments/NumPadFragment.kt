/*
 * A dial-pad screen that builds a phone number in an EditText from on-screen keys, mirrors it into
 * NumPadViewModel.enteredPhone, and uses that number to start a call or open a contact editor. Key
 * taps go through addDigitToPhone/addSymbol or popDigitFromPhone, which rewrite the whole field
 * text. A TextWatcher copies that text into the view model, and an observer shows or hides the
 * add-contact button. Pressing call with no number asks the view model for the last used phone,
 * whose LiveData refills the field; with a number it shows the call-type sheet, which leads to
 * launchCallActivity.
 */
package ru.torronor.torronor.megafon.calls.common.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.fragments.utils.chooseCallTypeBottomSheet
import ru.torronor.torronor.megafon.calls.common.viewmodels.NumPadViewModel
import ru.torronor.torronor.megafon.calls.enums.CallingType
import ru.torronor.torronor.megafon.calls.outgoing_call.CallingActivity
import ru.torronor.torronor.megafon.databinding.FragmentNumPadBinding
import ru.torronor.torronor.megafon.databinding.SheetCallTypeBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class NumPadFragment : Fragment() {
    private var _binding: FragmentNumPadBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every view helper below must
     * only run while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var numPadViewModel: NumPadViewModel
    private var callTypeBottomSheetBinding: SheetCallTypeBinding? = null
    private var callTypeBottomSheetDialog: BottomSheetDialog? = null
    private val permissionHelper = PermissionHelper(this)
    private lateinit var homeViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment-scoped, so the entered number lives only as long as this screen; homeViewModel
        // below is activity-scoped and shared beyond it.
        numPadViewModel = ViewModelProvider(this)[NumPadViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]

        requireActivity().window.setSoftInputMode(
            android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNumPadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the field focusable so the cursor can still be moved by touch, while no system
        // keyboard opens; onStart sets it again.
        binding.phone.showSoftInputOnFocus = false
        // Devices whose smallest width is 360dp or less place guideline1 at 28% of the height
        // instead of 38%.
        if (requireActivity().resources.configuration.smallestScreenWidthDp <= 360){
            val params = binding.guideline1.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = 0.28F // 0% - 100% (1F = 100%)
            binding.guideline1.layoutParams = params
        } else {
            val params = binding.guideline1.layoutParams as ConstraintLayout.LayoutParams
            params.guidePercent = 0.38F // 0% - 100% (1F = 100%)
            binding.guideline1.layoutParams = params
        }
        setupListeners()
        setupBottomSheets()
        observeLiveData()
    }

    override fun onStart() {
        super.onStart()
        binding.phone.showSoftInputOnFocus = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        callTypeBottomSheetBinding = null
        // Dismisses before dropping the reference so a sheet that is still showing does not
        // outlive the view it was built for.
        callTypeBottomSheetDialog?.dismiss()
        callTypeBottomSheetDialog = null
    }

    private fun setupListeners() {
        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs synchronously inside every setText below, so the cursor is first forced to the
            // end here and then moved by the caller's own setSelection.
            override fun afterTextChanged(s: Editable?) {
                val newNumText = binding.phone.text.toString()

                if (newNumText.isNotEmpty()) {
                    binding.phone.setSelection(newNumText.length)
                    numPadViewModel.enteredPhone.value = newNumText

                } else {
                    // An empty field is stored as null, not "", which the call button's
                    // isNullOrEmpty check and the add-contact observer both read as no number.
                    numPadViewModel.enteredPhone.value = null
                }
            }
        })

        binding.backButton.setOnClickListener { closeFragment() }
        binding.one.setOnClickListener { addDigitToPhone("1") }
        binding.two.setOnClickListener { addDigitToPhone("2") }
        binding.three.setOnClickListener { addDigitToPhone("3") }
        binding.four.setOnClickListener { addDigitToPhone("4") }
        binding.five.setOnClickListener { addDigitToPhone("5") }
        binding.six.setOnClickListener { addDigitToPhone("6") }
        binding.seven.setOnClickListener { addDigitToPhone("7") }
        binding.eight.setOnClickListener { addDigitToPhone("8") }
        binding.nine.setOnClickListener { addDigitToPhone("9") }
        binding.zero.setOnClickListener { addDigitToPhone("0") }

        // Long-pressing zero inserts "+" only; returning true consumes the press so the click
        // listener does not also add "0".
        binding.zero.setOnLongClickListener {
            addDigitToPhone("+")
            return@setOnLongClickListener true
        }
        binding.asterix.setOnClickListener { addDigitToPhone("*") }
        binding.hashTag.setOnClickListener { addDigitToPhone("#") }
        binding.backspace.setOnClickListener { popDigitFromPhone() }

        binding.makeCall.setOnClickListener {
            val context = binding.root.context
            // Without RECORD_AUDIO only the permission request runs, whether or not a number was
            // entered.
            if (permissionHelper.isPermissionGranted(context, Manifest.permission.RECORD_AUDIO)){
                if (numPadViewModel.enteredPhone.value.isNullOrEmpty()){
                    // The result arrives through the lastUsedPhone observer and only fills the
                    // field, so the user must press call again to pick a call type.
                    numPadViewModel.findLastUsedPhone()
                }else callTypeBottomSheetDialog?.show()
            }else{
                permissionHelper.requestPermission(Manifest.permission.RECORD_AUDIO,
                    this.getString(R.string.make_call_description))
            }

        }
        binding.addPhone.setOnClickListener {
            launchWriteContactActivity()
        }
    }

    private fun setupBottomSheets() {
        // A new dialog is built each time the view is created; the returned sheet binding is kept
        // only so onDestroyView can release it.
        callTypeBottomSheetDialog = BottomSheetDialog(requireContext())
        callTypeBottomSheetBinding = chooseCallTypeBottomSheet(
            requireContext(),
            callTypeBottomSheetDialog,
            onMakeCall = {
                launchCallActivity(it)
                Log.e("TAG", "setupBottomSheets: onMakeCall")

            },
            onShowSettingsDialog = {
                if (it == CallingType.LIFE_VIDEO){
                    // Only for LIFE_VIDEO: the camera is requested first, and audio is checked
                    // only once the camera is already granted, so each tap shows at most one
                    // prompt.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                        Log.e("TAG", "setupBottomSheets: permission.CAMERA")
                        permissionHelper.requestPermission(Manifest.permission.CAMERA,
                            this.getString(R.string.make_video_call_description))
                    }else{
                        if (!permissionHelper.isPermissionGranted(requireContext(), Manifest.permission.RECORD_AUDIO)){
                            permissionHelper.requestPermission(Manifest.permission.RECORD_AUDIO,
                                this.getString(R.string.make_call_description))
                        }
                    }

                }
            }
        )
    }

    private fun addDigitToPhone(digit: String) {
        // The null branch replaces the text; the usual path inserts at the cursor instead of
        // appending.
        if (binding.phone.text == null) {
            binding.phone.setText("$digit")
        } else {
            addSymbol(binding.phone, digit)
        }
    }

    private fun popDigitFromPhone() {
        try {
            val phone = binding.phone.text ?: return
            val cursorStart = binding.phone.selectionStart
            // A cursor at 0 has nothing to its left to delete. Example: "123" with the cursor at 2
            // becomes removeRange(1, 2) = "13", with the cursor at 1.
            if (cursorStart <= 0 || phone.isEmpty()) return
            binding.phone.setText(phone.removeRange(cursorStart - 1, cursorStart))
            binding.phone.setSelection(cursorStart - 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closeFragment() {
        // Pops only while this fragment is the current destination, so a late second tap cannot
        // pop whatever screen is shown next.
        if (findNavController().currentDestination?.id == R.id.numPadFragment)
            findNavController().popBackStack()
    }

    private fun launchCallActivity(callingType: CallingType) {
        // Nothing starts, with no message, unless mainData has loaded with a non-null isOur and
        // the entered number is non-empty.
        val isOur = homeViewModel.mainData.value?.isOur
        isOur?.let {
            numPadViewModel.enteredPhone.value?.let {
                if (it.isNotEmpty()) {
                    if (context != null)
                        startActivity(CallingActivity.newIntent(requireContext(), it, callType = callingType, isOurAbonent = isOur))
                }
            }
        }
    }

    private fun launchWriteContactActivity() {
        val dialPhone = numPadViewModel.enteredPhone.value
        // Opens the system contact editor for a new raw contact, with the number filled in only
        // when one is entered.
        val intent = Intent(Intent.ACTION_INSERT).apply {
            if (dialPhone != null) {
                putExtra(ContactsContract.Intents.Insert.PHONE, dialPhone)
            }
            type = ContactsContract.RawContacts.CONTENT_TYPE
        }
        startActivity(intent)
    }

    private fun observeLiveData() {
        numPadViewModel.enteredPhone.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                binding.addPhone.visibility = View.VISIBLE
                binding.addPhone.isEnabled = true
            } else {
                // INVISIBLE rather than GONE keeps the button's layout space, so the keypad does
                // not shift as the number empties.
                binding.addPhone.visibility = View.INVISIBLE
                binding.addPhone.isEnabled = false
            }
        }
        numPadViewModel.lastUsedPhone.observe(viewLifecycleOwner) {
            if (it != null) {
                // Cleared before use because LiveData delivers its last value again to each new
                // observer, and a recreated view would otherwise refill the field.
                numPadViewModel.lastUsedPhone.value = null
                numPadViewModel.enteredPhone.value = it
                // This setText fires the TextWatcher, which writes the same number back into
                // enteredPhone.
                binding.phone.setText(numPadViewModel.enteredPhone.value)
            }
        }
    }

    private fun addSymbol(editText: EditText, symbol: String) {
        var pos = editText.selectionStart
        try {
            // selectionStart is -1 when the field has no selection, and then nothing is inserted.
            // Example: "12" with the cursor at 1 and symbol "5" gives "1" + "5" + "2" = "152",
            // with the cursor at 2.
            if (pos > editText.text.length || pos < 0    ) return
            val before = editText.text.subSequence(0, pos).toString()
            val after = editText.text.subSequence(pos, editText.text.length).toString()
            editText.setText("$before$symbol$after")
            editText.setSelection(++pos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
