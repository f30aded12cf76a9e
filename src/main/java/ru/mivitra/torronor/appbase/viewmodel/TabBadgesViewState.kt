package ru.mivitra.torronor.appbase.viewmodel

/** What the tab badges show. */
sealed class TabBadgesViewState {

    /** The messenger tab's counters: unread messages (chats) and missed calls (call log). */
    data class SetTabBadgeCounters(
        val unreadMessagesTotal: Int,
        val missedCallsTotal: Int
    ) : TabBadgesViewState()
}
