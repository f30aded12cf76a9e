/*
 * Keeps the phone-number field's UI in step with its text after every edit, working directly on
 * the fragment's binding and view model; only afterTextChanged does any work.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible

class PhoneNumberTextWatcher(
    private val fragment: IncomingTransferFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // The clear button shows only while the field is focused and holds text.
        fragment.binding.phoneNumberContainer.clearBtn.isVisible =
            fragment.binding.phoneNumberContainer.editText.isFocused && s.isNotEmpty()

        // A complete 9-digit number moves focus on and starts the receiver pre-check
        if (s.length == 9) {
            fragment.binding.amount1Container.editText.requestFocus()

            // The vendor's receiver prefix is prepended so the view model gets the complete
            // number.
            val phoneNumber = fragment.vendor.receiverPrefix + s
            fragment.transferViewModel.sendPreCheck(phoneNumber)
        } else {
            fragment.phoneFieldChangeColorState(false)
            fragment.binding.cardNumberValidationStatus.isVisible = false
        }
    }

}
