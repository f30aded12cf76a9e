/*
 * Each call history emission is handed to getCallsByDate. Once the list exceeds 80 entries, the
 * model is asked to delete 55 calls: 81 triggers it, 80 does not.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import ru.torronor.torronor.megafon.calls.common.viewmodels.CallsViewModel
import ru.torronor.torronor.megafon.calls.data.models.CallHistory

class CallHistoryObserver(private val model: CallsViewModel) : (List<CallHistory>) -> Unit {
    override fun invoke(callList: List<CallHistory>) {
        model.getCallsByDate(callList)

        if (callList.size > 80) {
            model.deleteCalls(55)
        }
    }
}
