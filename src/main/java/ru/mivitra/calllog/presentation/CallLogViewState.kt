/*
 * View states rendered by the call log screen; each state exposes the tab it belongs to, and Idle
 * and NeedRefreshLog are fixed to ALL.
 */
package ru.mivitra.calllog.presentation

import ru.mivitra.calllog.domain.CallLogItem
import ru.mivitra.calllog.mvi.MviViewState

sealed class CallLogViewState(open val tab: Tabs) : MviViewState {
    class Idle : CallLogViewState(Tabs.ALL)
    class Loading(override val tab: Tabs) : CallLogViewState(tab)
    class Failure(override val tab: Tabs, val message: Int?) : CallLogViewState(tab)
    class LoadSuccess(override val tab: Tabs, val data: List<CallLogItem>) :
        CallLogViewState(tab)
    class NeedRefreshLog : CallLogViewState(Tabs.ALL)
}
