/*
 * Mirrors a request status onto the refresh indicator, and also clears the message field when a
 * request starts. Null and other statuses leave both untouched.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.databinding.FragmentConsultantMessageBinding
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

internal class RefreshAndClearObserver(
        private val binding: FragmentConsultantMessageBinding
) : Observer<ReqStatus?> {
    override fun onChanged(it: ReqStatus?) {
        when (it) {
            ReqStatus.IN_PROCESS -> {
                binding.refresh.isRefreshing = true
                // The field is emptied at the start of the request, not when it finishes.
                binding.messageEdit.text.clear()
            }
            ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
            else -> {}
        }
    }
}
