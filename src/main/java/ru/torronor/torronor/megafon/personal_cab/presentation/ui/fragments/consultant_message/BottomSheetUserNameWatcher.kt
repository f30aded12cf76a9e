/*
 * Keeps the name-entry bottom sheet in step with its text field: on every change it enables the
 * sheet's button only for non-empty text and writes the text into the fragment's view model's
 * userName.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import android.text.Editable
import android.text.TextWatcher
import ru.torronor.torronor.megafon.databinding.SheetConsultantEnterObonentNameBinding

class BottomSheetUserNameWatcher(
        private val binding: SheetConsultantEnterObonentNameBinding,
        private val fragment: NewConsultantMessageFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // The comparison with true turns null text into false, so null disables the button just
        // like empty text does.
        binding.button.isEnabled = charSequence?.isNotEmpty() == true
        fragment.consultantMessageViewModel.userName = charSequence.toString()
    }



}
