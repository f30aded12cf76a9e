/*
 * Shows a dialog listing when a chat message was sent, delivered and read. The three timestamps
 * travel as fragment arguments set by newInstance, which show calls before attaching the dialog.
 * onCreateDialog then builds an AlertDialog whose text getMessage assembles from those arguments,
 * leaving out any stage whose time is 0.
 */
package ru.mivitra.feature.chat.chat.messages

import android.os.Bundle
import android.text.format.DateUtils
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.mivitra.feature.chat.R

class MessageInfoDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Fails at once with IllegalStateException if the fragment is not attached to an activity.
        val activity = activity ?: error("Activity can't be null.")
        return AlertDialog.Builder(activity, R.style.TorronorDialogTheme)
                .setTitle(R.string.chat_message_info)
                .setMessage(getMessage())
                .setPositiveButton(R.string.chat_ok, null)
                .create()
    }

    private fun getMessage(): String {
        // Formats epoch milliseconds for the current context as an abbreviated weekday, date, year
        // and time.
        val formatTime = { timeInMs: Long -> DateUtils.formatDateTime(context, timeInMs, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME) }
        val args = arguments ?: throw NullPointerException("args=null.")
        val sentStr = getString(R.string.chat_sent)
        val deliveredStr = getString(R.string.chat_delivered)
        val readStr = getString(R.string.chat_read)
        val msgSentDateTimeInMs = args.getLong(BUNDLE_MSG_SENT_DATE_TIME_IN_MS, 0)
        val msgDeliveredDateTimeInMs = args.getLong(BUNDLE_MSG_DELIVERED_DATE_TIME_IN_MS, 0)
        val msgReadDateTimeInMs = args.getLong(BUNDLE_MSG_READ_DATE_TIME_IN_MS, 0)
        // Each present stage adds its label, a newline and the time, and a blank line goes before
        // a stage only when an earlier stage was added. For example, sent=1000, delivered=0 and
        // read=5000 give the sent block, a blank line and the read block, with no delivered block.
        // All three at 0 give an empty message.
        var message = ""
        if (msgSentDateTimeInMs != 0L) {
            message += "${sentStr}:\n${formatTime(msgSentDateTimeInMs)}"
        }
        if (msgDeliveredDateTimeInMs != 0L) {
            if (msgSentDateTimeInMs != 0L) message += "\n\n"
            message += "${deliveredStr}:\n${formatTime(msgDeliveredDateTimeInMs)}"
        }
        if (msgReadDateTimeInMs != 0L) {
            if (msgSentDateTimeInMs != 0L || msgDeliveredDateTimeInMs != 0L) message += "\n\n"
            message += "${readStr}:\n${formatTime(msgReadDateTimeInMs)}"
        }
        return message
    }

    companion object {
        private const val BUNDLE_MSG_SENT_DATE_TIME_IN_MS = "BUNDLE_MSG_SENT_DATE_TIME_IN_MS"
        private const val BUNDLE_MSG_DELIVERED_DATE_TIME_IN_MS = "BUNDLE_MSG_DELIVERED_DATE_TIME_IN_MS"
        private const val BUNDLE_MSG_READ_DATE_TIME_IN_MS = "BUNDLE_MSG_READ_DATE_TIME_IN_MS"

        fun newInstance(
                msgSentDateTimeInMs: Long?,
                msgDeliveredDateTimeInMs: Long?,
                msgReadDateTimeInMs: Long?
        ): MessageInfoDialog {
            val fragment = MessageInfoDialog()
            // A null timestamp is stored as a null entry, which getLong reads back as its default
            // 0, so that stage is left out of the text.
            fragment.arguments = bundleOf(
                    BUNDLE_MSG_SENT_DATE_TIME_IN_MS to msgSentDateTimeInMs,
                    BUNDLE_MSG_DELIVERED_DATE_TIME_IN_MS to msgDeliveredDateTimeInMs,
                    BUNDLE_MSG_READ_DATE_TIME_IN_MS to msgReadDateTimeInMs
            )
            return fragment
        }

        fun show(fragment: Fragment,
                 msgSentDateTimeInMs: Long?,
                 msgDeliveredDateTimeInMs: Long?,
                 msgReadDateTimeInMs: Long?) {
            // Returns without showing anything when the fragment has no fragment manager.
            val fragmentManager = fragment.fragmentManager ?: return
            val messageInfoDialog = newInstance(
                    msgSentDateTimeInMs,
                    msgDeliveredDateTimeInMs,
                    msgReadDateTimeInMs
            )
            messageInfoDialog.show(fragmentManager, null)
        }
    }
}
