/*
 * User intents for the call log screen; Search is a data class, so identical queries compare
 * equal.
 */
package ru.mivitra.calllog.presentation

import ru.mivitra.calllog.mvi.MviIntent

sealed class CallLogIntent : MviIntent {
  object InitialIntent : CallLogIntent()
  object RequestCallLog : CallLogIntent()
  class SelectTabIntent(val tab: Tabs) : CallLogIntent()
  class RemoveCallIntent(val id: String, val tab: Tabs) : CallLogIntent()
  data class Search(val query: String) : CallLogIntent()
}
