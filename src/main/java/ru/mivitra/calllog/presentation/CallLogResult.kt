/*
 * Outcomes that the action processor emits and that the view model's reducer folds into view
 * states; Error carries an Int message.
 */
package ru.mivitra.calllog.presentation

import ru.mivitra.calllog.domain.CallLogItem
import ru.mivitra.calllog.mvi.MviResult

sealed class CallLogResult : MviResult {
    data class Success(val data : List<CallLogItem>,  val tabs: Tabs) : CallLogResult()
    object CallLogRequested : CallLogResult()
    data class Error(val message: Int) : CallLogResult()
    object Loading : CallLogResult()
}
