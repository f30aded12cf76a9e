/*
 * Asks the user for a favourite-payment name and reports the choice to the calling fragment
 * through the fragment result API under DIALOG_RESULT. The bundle's DIALOG_ACTION is CANCEL or
 * ADD_FAVORITE_PAYMENT, and only the latter carries FAVORITE_PAYMENT_NAME. The binding is created
 * in onCreateDialog, wired by setupListeners and dropped in onDestroy.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.databinding.DialogAddFavoritePaymentBinding

class AddFavoritePaymentDialog : AppCompatDialogFragment() {

    companion object {
        const val DIALOG_RESULT = "dialogResult"
        const val DIALOG_ACTION = "dialogAction"
        const val CANCEL = "cancel"
        const val ADD_FAVORITE_PAYMENT = "add_favorite_payment"
        const val FAVORITE_PAYMENT_NAME = "favorite_payment_name"

        fun newInstance() = AddFavoritePaymentDialog()
    }

    private var _binding: DialogAddFavoritePaymentBinding? = null
    /**
     * Valid only between onCreateDialog and onDestroy; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs an attached activity, whose inflater builds the view. The binding must exist
        // before setupListeners runs, because every listener reads it.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            _binding = DialogAddFavoritePaymentBinding.inflate(it.layoutInflater)
            builder.setView(binding.root)
            setupListeners()
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun setupListeners() = with(binding) {

        cancelButton.setOnClickListener {
            val result = Bundle().apply {
                putString(DIALOG_ACTION, CANCEL)
            }
            // Each button sends exactly one result and then closes the dialog, and a listener on
            // DIALOG_RESULT tells them apart by DIALOG_ACTION. Closing the dialog any other way
            // sends no result.
            setFragmentResult(DIALOG_RESULT, result)
            dismiss()
        }

        addButton.setOnClickListener {
            val result = Bundle().apply {
                putString(DIALOG_ACTION, ADD_FAVORITE_PAYMENT)
                // The name is trimmed, so "  Rent " is sent as "Rent".
                putString(FAVORITE_PAYMENT_NAME, inputName.text.toString().trim())
            }
            setFragmentResult(DIALOG_RESULT, result)
            dismiss()
        }

        inputName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Add is enabled only while the field holds at least one non-blank character.
                enableButton(s != null && s.isNotBlank() && s != "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun enableButton(isEnable: Boolean) = with(binding) {
        // Enabled state and text colour change together, so the button looks inactive whenever it
        // cannot be pressed.
        addButton.isEnabled = isEnable
        addButton.setTextColor(if (isEnable) Color.parseColor("#00B956") else Color.parseColor("#8D8D8D"))
    }
}
