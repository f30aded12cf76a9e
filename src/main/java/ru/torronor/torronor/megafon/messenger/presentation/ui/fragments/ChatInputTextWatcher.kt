/*
 * Switches the chat input controls after each text change. Empty input shows the attach and
 * sticker buttons and hides send. Non-empty input shows send. It also sets the view model's
 * isSendSMS flag, which is true only when there is text and numberUser is not the string "null".
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ChatInputTextWatcher(private val chatFragment: ChatFragment) : TextWatcher  {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is not equal to 0, so it takes the non-empty branch.
        if(s?.length == 0) {
            with(chatFragment.binding) {
                attachFile.visibility = View.VISIBLE
                stickers.visibility = View.VISIBLE
                sendKeyboard.visibility = View.GONE
            }
            chatFragment.messageViewModel.isSendSMS.value = false
        } else {
            with(chatFragment.binding) {
                attachFile.visibility = View.GONE
                stickers.visibility = View.GONE
                sendKeyboard.visibility = View.VISIBLE
            }
            // The comparison is against the literal text "null". An actual null value differs from
            // it and yields true.
            chatFragment.messageViewModel.isSendSMS.value = chatFragment.messageViewModel.numberUser.value != "null"
        }
    }
}
