/*
 * Declares the messages for a view of recent calls and payments split into sections: intents ask
 * for a load or a section change, results carry loaded lists, and each state wraps one ViewState
 * holding the selected section and both lists.
 */
package ru.mivitra.life.recentevents

import ru.mivitra.calllog.domain.CallLogItem
import ru.mivitra.finances.ui.history.PaymentListItem

sealed class RecentEvents {

    sealed class Intent {
        object LoadData : Intent()
        data class UpdateSection(val section: RecentEventSection) : Intent()
    }

    sealed class Result {
        /**
         * Carries both lists together, with the section that mostRecentSection names.
         */
        data class DataLoaded(
            val calls: List<CallLogItem>,
            val payments: List<PaymentListItem>,
            val mostRecentSection: RecentEventSection,
        ) : Result()

        /**
         * Carries only the calls list and the section to select; no payments list is included.
         */
        data class CallsDataLoaded(
            val data: List<CallLogItem>,
            val selectedSection: RecentEventSection,
        ) : Result()

        data class PaymentsDataLoaded(
            val data: List<PaymentListItem>,
            val selectedSection: RecentEventSection,
        ) : Result()
    }

    /**
     * Subtypes override view, so state.view can be read without checking which subtype it is.
     */
    sealed class State(open val view: ViewState) {
        data class Initial(
            override val view: ViewState = ViewState(
                selectedSection = RecentEventSection.CALLS,
                recentCalls = listOf(),
                recentPayments = listOf(),
            )
        ) : State(view)

        data class CurrentSectionUpdate(override val view: ViewState) : State(view)
        data class RefreshRecentSection(override val view: ViewState) : State(view)
        data class SectionEmpty(override val view: ViewState) : State(view)
    }

    data class ViewState(
        val selectedSection: RecentEventSection,
        val recentCalls: List<CallLogItem>,
        val recentPayments: List<PaymentListItem>
    )
}
