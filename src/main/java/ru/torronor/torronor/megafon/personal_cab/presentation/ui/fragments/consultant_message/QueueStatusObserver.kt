/*
 * Maps a request status onto the consultant chat layout. While a request is in process, only the
 * progress bar is visible and the keyboard is hidden. When it finishes, the start-message view
 * appears, the list scrolls to its end, the input is cleared and the keyboard is hidden again.
 * Null and other statuses change nothing. The fragment's adapter and hideKeyboard are read at
 * event time.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import android.view.View
import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.databinding.FragmentConsultantMessageBinding
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

internal class QueueStatusObserver(
        private val binding: FragmentConsultantMessageBinding,
        private val fragment: NewConsultantMessageFragment
) : Observer<ReqStatus?> {
    override fun onChanged(it: ReqStatus?) {
        when (it) {
            ReqStatus.IN_PROCESS -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.linearQueue.visibility = View.GONE
                binding.startMessage.visibility = View.GONE
                binding.linearChatting.visibility = View.GONE
                fragment.hideKeyboard()
            }
            ReqStatus.FINISHED -> {
                binding.progressBar.visibility = View.GONE
                binding.linearQueue.visibility = View.GONE
                binding.startMessage.visibility = View.VISIBLE
                binding.linearChatting.visibility = View.GONE
                // The target is the list size, one past the last index; with 5 items it scrolls
                // toward position 5.
                binding.recyclerView.smoothScrollToPosition(fragment.consultantMessageAdapter.currentList.size)
                binding.messageEdit.text.clear()
                fragment.hideKeyboard()
            }
            else -> {}
        }
    }

}
