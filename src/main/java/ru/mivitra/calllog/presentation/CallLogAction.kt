/*
 * Business actions the processor routes by type: refresh from remote, load one tab's entries, or
 * remove one entry.
 */
package ru.mivitra.calllog.presentation

import ru.mivitra.calllog.mvi.MviAction

sealed class CallLogAction : MviAction {

  object RequestCalls : CallLogAction()
  class LoadCalls(val tab: Tabs, val filter: String = "") : CallLogAction()
  class RemoveCall(val callId: String, val tab: Tabs) : CallLogAction()
}
