/*
 * Switches the chat input's action button after each edit: the send-file button shows while the
 * message field is empty, and the send-message button shows otherwise. Exactly one of the two
 * stays visible.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import ru.torronor.torronor.megafon.databinding.FragmentConsultantMessageBinding

class MessageEditWatcher internal constructor(private val binding: FragmentConsultantMessageBinding):TextWatcher{
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // The check reads the bound field, not the editable argument, and compares with the empty
        // string, so whitespace such as " " counts as text and shows send-message.
        if (binding.messageEdit.text.toString()==""){
            binding.sendFile.visibility= View.VISIBLE
            binding.sendMessage.visibility= View.GONE
        }else{
            binding.sendFile.visibility= View.GONE
            binding.sendMessage.visibility= View.VISIBLE
        }

    }

}
