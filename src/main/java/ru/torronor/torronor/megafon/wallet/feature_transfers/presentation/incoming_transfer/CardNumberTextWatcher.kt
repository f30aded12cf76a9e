/*
 * Reformats a card-number field into four-digit groups as the user types and drives the owning
 * fragment's UI from the result. After writing the grouped digits back over the Editable, it
 * toggles the clear and camera buttons, validates a complete number through transferViewModel and
 * sets the payment-system icon.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import ru.torronor.torronor.megafon.R

class CardNumberTextWatcher(private val fragment: IncomingTransferFragment) : TextWatcher {
    /**
     * Last text written here; starting as a space makes even an empty first edit get formatted.
     */
    private var current = " "
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // The replace below re-enters this method with text equal to current, so that pass skips
        // formatting.
        if (s.toString() != current) {
            val text: String = s.toString().replace("[^\\d]".toRegex(), "")

            // Group the digits by four; longer input keeps the previous value
            if (text.length <= 16) {
                // For example, the digits 123456789 become 1234 5678 9.
                current = text.chunked(4).joinToString(" ")
                // Drops the Editable's input filters so they cannot alter the replacement text.
                s.filters = arrayOf<InputFilter>()
            }

            s.replace(0, s.length, current, 0, current.length)
        }

        fragment.binding.cardClearBtn.visibility = if (fragment.binding.cardNumber.isFocused && s.isNotEmpty()) View.VISIBLE else View.GONE
        fragment.binding.cameraButton.visibility = if (s.toString().isEmpty()) View.VISIBLE else View.GONE

        val cardNumber = s.toString().replace("[^\\d]".toRegex(), "")
        // 16 digits plus 3 separating spaces
        if (s.length == 19) {
            val isValid = fragment.transferViewModel.isReceiverNumberValid(cardNumber)
            fragment.cardFieldChangeColorState(!isValid)
            if (isValid) {
                fragment.binding.cardNumberValidationStatus.text = fragment.getString(R.string.card_number_is_valid)
                fragment.binding.cardNumberValidationStatus.setTextColor(Color.parseColor(  "#4CAF50"))
                fragment.binding.amount1Container.editText.requestFocus()
                fragment.transferViewModel.sendPreCheck(cardNumber)
            } else {
                fragment.binding.cardNumberValidationStatus.text = fragment.getString(R.string.card_number_is_not_valid)
                fragment.binding.cardNumberValidationStatus.setTextColor(Color.parseColor(  "#F26133"))
            }
            fragment.binding.cardNumberValidationStatus.visibility = View.VISIBLE
        } else {
            // Any length other than 19 resets the colour state and hides the status text.
            fragment.cardFieldChangeColorState(false)
            fragment.binding.cardNumberValidationStatus.text = ""
            fragment.binding.cardNumberValidationStatus.visibility = View.GONE
        }
        // Goes through the nullable _binding, so nothing is set once it is null; a null resource
        // becomes 0, which clears the start drawable.
        fragment._binding?.cardNumber?.setCompoundDrawablesWithIntrinsicBounds(
            fragment.transferViewModel.getPaymentSystemImageResource(s.toString()) ?: 0, 0, 0, 0
        )
    }
}
