/*
 * Does the same as the chat input watcher. Empty text shows the attach and sticker buttons, hides
 * send and clears isSendSMS. Any text shows only send and sets isSendSMS unless numberUser is the
 * string "null". Only afterTextChanged does any work.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ChatSetupTextWatcher(private val chatFragment: ChatFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // s being null counts as non-empty here, since null never equals 0.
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
            // This reads numberUser's current value at the time of the change, so it does not
            // react to later updates of the number.
            chatFragment.messageViewModel.isSendSMS.value = chatFragment.messageViewModel.numberUser.value != "null"
        }
    }
}
