/*
 * Turns the refresh indicator on while a request is in process and off once it has finished. A
 * null status or any other status leaves the indicator in its current state.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.consultant_message

import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.databinding.FragmentConsultantMessageBinding
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

internal class RefreshStatusObserver(
        private val binding: FragmentConsultantMessageBinding
) : Observer<ReqStatus?> {
    override fun onChanged(it: ReqStatus?) {
        when (it) {
            ReqStatus.IN_PROCESS -> binding.refresh.isRefreshing = true
            ReqStatus.FINISHED -> binding.refresh.isRefreshing = false
            else -> {}
        }
    }
}
