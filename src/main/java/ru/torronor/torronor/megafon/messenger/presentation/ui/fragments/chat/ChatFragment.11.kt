package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter

class ChatFragment : Fragment() {

    /**
     * Stays 0 until setSenderId is called.
     */
    private var senderId = 0
    lateinit var chatAdapter: ChatAdapter

    // Hides the rich input controls and leaves only the SMS send button
    private fun changeTheChatToSMSMode() = with(binding) {
        // Nothing in this method restores these views, so leaving SMS mode must make them visible
        // again.
        stickers.visibility = View.GONE
        attachFile.visibility = View.GONE
        sendPaymentIcon.visibility = View.GONE
        voiceMessage.visibility = View.GONE
        sendSmsKeyboard.visibility = View.VISIBLE
    }

    /**
     * sendSMS runs only from the positive button, after the user sees the charge warning;
     * cancelling just dismisses the dialog.
     */
    private fun showSendSMSDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.attention))
            .setMessage(getString(R.string.sms_charge_info_ru))
            .setPositiveButton(getString(R.string.send_sms)){
                    di, _ ->
                sendSMS()
                di.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel_keyword)){
                di, _ ->
                di.dismiss()
            }
            .create()
            .show()
    }

    fun getSenderId(): Int {
        return senderId
    }

    fun setSenderId(senderId: Int) {
        this.senderId = senderId
    }

    companion object
}
