/*
 * Drives a screen of recent call-log entries and payment history through an MVI loop: act turns
 * each intent into a stream of results, and reduce folds each result into a new view state.
 * Payments come first from the local cache and then from the network, whose non-empty answer also
 * overwrites the cache; calls come from the call-log interactor. A full load picks the section
 * holding the newest event, while a section update keeps the section the user asked for.
 */
package ru.mivitra.life.recentevents

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory
import ru.mivitra.android.torronor.life.feature.billingcache.provider.PaymentHistoryProvider
import ru.mivitra.calllog.domain.Interactor
import ru.mivitra.calllog.presentation.Tabs
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel
import ru.mivitra.finances.interactors.transformations.Converter
import ru.mivitra.finances.ui.history.PaymentListItem
import ru.mivitra.life.recentevents.RecentEventSection.CALLS
import ru.mivitra.life.recentevents.RecentEventSection.NONE
import ru.mivitra.life.recentevents.RecentEventSection.TRANSACTIONS
import ru.mivitra.life.recentevents.RecentEvents.Intent.LoadData
import ru.mivitra.life.recentevents.RecentEvents.Intent.UpdateSection
import ru.mivitra.life.recentevents.RecentEvents.Result.CallsDataLoaded
import ru.mivitra.life.recentevents.RecentEvents.Result.DataLoaded
import ru.mivitra.life.recentevents.RecentEvents.Result.PaymentsDataLoaded
import ru.mivitra.life.recentevents.RecentEvents.State.CurrentSectionUpdate
import ru.mivitra.life.recentevents.RecentEvents.State.Initial
import ru.mivitra.life.recentevents.RecentEvents.State.RefreshRecentSection
import ru.mivitra.life.recentevents.RecentEvents.State.SectionEmpty
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class RecentEventsViewModel(
    private val callLogInteractor: Interactor,
    private val paymentHistoryProvider: PaymentHistoryProvider,
    private val paymentHistoryNetworkProvider: PaymentHistoryNetworkProvider
) : MviViewModel<RecentEvents.Intent, RecentEvents.Result, RecentEvents.State, Nothing>(Initial()) {

    override fun act(state: RecentEvents.State, intent: RecentEvents.Intent): Observable<out RecentEvents.Result> {
        return when (intent) {
            is LoadData -> executeLoadData()
            is UpdateSection -> executeUpdateData(intent.section)
        }
    }

    /**
     * Emits up to two DataLoaded results: first from cached payments, then from network payments,
     * since concat subscribes to the second stream only after the first completes. If the network
     * answer is empty or fails, that source completes with no value, so combineLatest emits
     * nothing and the cached result stays on screen. getEntries is called once for each of the two
     * pairs.
     */
    private fun executeLoadData(): Observable<RecentEvents.Result> {
        val callsAndPayments = Observable
            .combineLatest(
                loadCallsData(),
                loadPaymentsDataFromCache(),
                BiFunction { calls: CallsDataLoaded, payments: PaymentsDataLoaded ->
                    chooseLatestEvent(calls, payments)
                }
            )
            .flatMap { it }

        val callsAndPaymentsFromNetwork = Observable
            .combineLatest(
                loadCallsData(),
                loadAndCachePaymentsDataFromNetwork(),
                BiFunction { calls: CallsDataLoaded, payments: PaymentsDataLoaded ->
                    chooseLatestEvent(calls, payments)
                }
            )
            .flatMap { it }

        return Observable.concat(callsAndPayments, callsAndPaymentsFromNetwork)
    }

    /**
     * Calls and payments arrive as separate results, each copied to carry the requested section in
     * place of the NONE placeholder, so reduce updates one list at a time; cached payments come
     * before network payments.
     */
    private fun executeUpdateData(section: RecentEventSection): Observable<RecentEvents.Result> {
        return Observable.merge(
            loadCallsData().map { it.copy(selectedSection = section) },
            Observable.concat(
                loadPaymentsDataFromCache(),
                loadAndCachePaymentsDataFromNetwork()
            ).map { it.copy(selectedSection = section) }
        )
    }

    // Selects the section whose newest entry is the most recent one
    private fun chooseLatestEvent(
        calls: CallsDataLoaded,
        payments: PaymentsDataLoaded
    ): Observable<out RecentEvents.Result> {
        return Observable.defer {
            val lastPayment = payments.data.firstOrNull()?.data
            val lastCall = calls.data.firstOrNull()
            // Treats the first entry of each list as its newest. With no payment the choice is
            // CALLS even when calls are empty too, and a tie also goes to CALLS. For example, a
            // payment time of 2000 against a call timestamp of 1500 gives TRANSACTIONS.
            val section = when {
                lastPayment == null -> CALLS
                lastCall == null -> TRANSACTIONS
                lastPayment.date.time > lastCall.timestamp -> TRANSACTIONS
                else -> CALLS
            }
            Observable.just(DataLoaded(calls.data, payments.data, section))
        }
    }

    private fun loadPaymentsDataFromCache(): Observable<PaymentsDataLoaded> {
        return paymentHistoryProvider.getMainLatestPayments(MAX_LOADED_EVENTS_COUNT)
            .map(::mapToPaymentListItem)
            .map(::mapToResultPaymentsDataLoaded)
            .toObservable()
    }

    /**
     * Only a non-empty network list is written to the cache, before mapping. An empty list or any
     * error ends the stream with no value and leaves the cache as it was.
     */
    private fun loadAndCachePaymentsDataFromNetwork(): Observable<PaymentsDataLoaded> {
        return paymentHistoryNetworkProvider.getLatestPayments(MAX_LOADED_EVENTS_COUNT)
            .filter { it.isNotEmpty() }
            .doOnSuccess { paymentHistoryProvider.updateMainPaymentHistory(it) }
            .map(::mapToPaymentListItem)
            .map(::mapToResultPaymentsDataLoaded)
            .toObservable()
            .onErrorResumeNext(Observable.empty())
    }

    private fun mapToPaymentListItem(list: List<PaymentHistory>): List<PaymentListItem> {
        return Converter.convertList(list, PaymentHistoryModel::from)
            .map(PaymentListItem::Data)
    }

    /**
     * NONE is a placeholder: callers either copy in a section or read only the data.
     */
    private fun mapToResultPaymentsDataLoaded(list: List<PaymentListItem>) =
        PaymentsDataLoaded(list, NONE)

    private fun loadCallsData(): Observable<CallsDataLoaded> {
        // The interactor is asked for at most five entries, and its result is passed through limit
        // with the same cap.
        return callLogInteractor.getEntries(Tabs.ALL, MAX_LOADED_EVENTS_COUNT)
            .map { it.limit(MAX_LOADED_EVENTS_COUNT) }
            .map { CallsDataLoaded(it, NONE) }
            .toObservable()
    }

    /**
     * A partial result keeps the other list from the previous view, while a full load replaces
     * both lists and the section.
     */
    override fun reduce(oldState: RecentEvents.State, result: RecentEvents.Result): RecentEvents.State {
        val newState = when (result) {
            is CallsDataLoaded -> CurrentSectionUpdate(oldState.view.copy(selectedSection = result.selectedSection, recentCalls = result.data))
            is PaymentsDataLoaded -> CurrentSectionUpdate(oldState.view.copy(selectedSection = result.selectedSection, recentPayments = result.data))
            is DataLoaded -> RefreshRecentSection(oldState.view.copy(selectedSection = result.mostRecentSection, recentCalls = result.calls, recentPayments = result.payments))
        }
        // A selected section with no entries is wrapped as SectionEmpty around the same view. NONE
        // never counts as empty.
        return if (isSelectedSectionEmpty(newState.view)) SectionEmpty(newState.view) else newState
    }

    private fun isSelectedSectionEmpty(viewState: RecentEvents.ViewState) =
        (viewState.selectedSection == TRANSACTIONS && viewState.recentPayments.isEmpty()) ||
                (viewState.selectedSection == CALLS && viewState.recentCalls.isEmpty())

    companion object {
        private const val MAX_LOADED_EVENTS_COUNT = 5
    }
}
