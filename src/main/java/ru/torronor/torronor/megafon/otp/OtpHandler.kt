/*
 * Shows a bottom-sheet dialog where the user types an SMS confirmation code for a fragment, and
 * passes each complete code to OtpViewModel. setupBottomSheet must run first, because it creates
 * the dialog and binding; the other methods reach both through null-safe calls and do nothing
 * before then. When the field holds six characters, the text listener starts a coroutine in the
 * fragment's lifecycle scope that calls validateOtpCode. The host passes request status and errors
 * back through validateReqStatus and validateError, which switch the progress indicator and field
 * and mark the field as wrong.
 */
package ru.torronor.torronor.megafon.otp

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.SheetSmsVerifyBinding
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class OtpHandler(
    private val fragment: Fragment,
    private val otpViewModel: OtpViewModel
) {
    private var otpBottomSheetDialog: BottomSheetDialog? = null
    private var otpBottomSheetDialogBinding: SheetSmsVerifyBinding? = null
    private var otpAutoSmsCode = ""

    fun setupBottomSheet() {
        // The sheet opens fully expanded and cannot be dragged down, so the back button and
        // hideOtpBottomSheet are the ways the code closes it.
        otpBottomSheetDialog = BottomSheetDialog(fragment.requireContext()).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
        otpBottomSheetDialogBinding = SheetSmsVerifyBinding.inflate(LayoutInflater.from(fragment.requireContext()))
        // The non-null assertion holds because the binding was assigned on the line above.
        otpBottomSheetDialog?.setContentView(otpBottomSheetDialogBinding!!.root)

        otpBottomSheetDialogBinding?.includedToolbar?.title?.text = fragment.resources.getString(R.string.confirm_keyword)
        otpBottomSheetDialogBinding?.includedToolbar?.backButton?.setOnClickListener {
            otpBottomSheetDialog?.dismiss()
        }

        otpBottomSheetDialogBinding?.otpEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each text change starts its own coroutine in the fragment's lifecycle scope, so
                // work still pending is cancelled when that lifecycle ends.
                fragment.lifecycleScope.launch {
                    s?.let { smsCode ->
                        if (smsCode.isNotEmpty() && smsCode.length == 6) {
                            // If otpAutoSmsCode is set, validation waits one second and then
                            // clears it, so the wait happens only once.
                            if (otpAutoSmsCode.isNotEmpty()) {
                                delay(1000)
                                otpAutoSmsCode = ""
                            }
                            // The code is trimmed and spaces are removed after the six-character
                            // length check.
                            otpViewModel.validateOtpCode(smsCode.toString().trim().replace(" ", ""))
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun showOtpBottomSheet() {
        // Clearing the field lets a reopened sheet start empty, and the empty text fails the
        // length check, so nothing is validated.
        otpBottomSheetDialogBinding?.otpEditText?.setText("")
        otpBottomSheetDialog?.show()
        otpBottomSheetDialogBinding?.otpEditText?.requestFocus()

        // The 100 ms wait lets the shown dialog's field take focus before the input method is
        // asked to show.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            showKeyboard()
        }

        // The stored phone number is put into the string resource, and the result is parsed as
        // HTML so markup in the resource displays.
        val messageInString = fragment.resources.getString(R.string.otp_in_detailing_new, EncryptedPrefs.getInstance(fragment.requireActivity().application).phone)

        val messageInHTML = Html.fromHtml(messageInString)

        otpBottomSheetDialogBinding?.verifyText?.text = messageInHTML
    }

    private fun showKeyboard() {
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(otpBottomSheetDialogBinding?.otpEditText, 0)
    }

    fun hideOtpBottomSheet() {
        otpBottomSheetDialog?.dismiss()
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
    }

    fun validateReqStatus(status: ReqStatus) {
        // IN_PROCESS shows only the progress indicator and FINISHED shows only the field; any
        // other status hides both.
        otpBottomSheetDialogBinding?.smsCodeProgress?.visibility = if (status == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
        otpBottomSheetDialogBinding?.otpEditText?.visibility = if (status == ReqStatus.FINISHED) View.VISIBLE else View.GONE
    }

    fun validateError(error: String?) {
        // A null error leaves the field's state unchanged.
        if (error != null) {
            otpBottomSheetDialogBinding?.otpEditText?.setIsCorrect(false)
        }
    }
}
