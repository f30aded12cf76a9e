/*
 * Shows recent calls and payments in one RecyclerView, with a chip group choosing which adapter is
 * attached, as an MVI fragment that posts intents to its view model and redraws in render.
 * onResume installs the listeners and posts LoadData, and onPause clears the Rx subscriptions, so
 * they are registered again on every resume. Each rendered state pushes both lists into both
 * adapters, so switching chips only swaps the attached adapter, and the state decides whether the
 * list or the placeholder is visible. Call clicks go to the host activity as a CallLogNavigator,
 * while payment clicks start FinancesActivity with extras for the payment details screen.
 */
package ru.mivitra.life.recentevents

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import ru.mivitra.calllog.di.CallLogComponent
import ru.mivitra.calllog.navigation.CallLogNavigator
import ru.mivitra.calllog.ui.CallLogItemDecoration
import ru.mivitra.calllog.ui.adapter.CallLogAdapter
import ru.mivitra.calllog.utils.CallType
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.paymentdetails.PaymentDetailsSimpleParcelable
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.finances.ui.history.PaymentListItem
import ru.mivitra.finances.ui.history.PaymentsListAdapter
import ru.mivitra.finances.ui.history.RecyclerViewClickListener
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.LifeRecentEventsFragmentBinding
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Фрагмент 'Последние события'
 */
class RecentEventsFragment : MviFragment<RecentEvents.State>() {

    private var _binding: LifeRecentEventsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because the getter throws on a null
     * _binding outside that window.
     */
    private val binding: LifeRecentEventsFragmentBinding get() = _binding!!
    /**
     * One lazily created instance is reused, so the removeItemDecoration call for payments removes
     * the same object that the calls branch added.
     */
    private val itemDecoration by lazy { CallLogItemDecoration(requireContext()) }

    private val disposables = CompositeDisposable()
    /**
     * Call-action clicks pass through this subject so initListeners can throttle them before any
     * navigation happens.
     */
    private val callActionClickPublisher: PublishSubject<Pair<String, CallType>> =
        PublishSubject.create()

    /**
     * Both adapters are fragment fields, so they outlive a destroyed view and are attached again
     * to the new recycler by setupRecycler.
     */
    private val paymentsAdapter by lazy { providePaymentsAdapter() }
    private val callsAdapter by lazy { provideCallsAdapter() }

    private val adapters by lazy {
        mapOf(
            RecentEventSection.TRANSACTIONS to paymentsAdapter,
            RecentEventSection.CALLS to callsAdapter
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LifeRecentEventsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.recentEventsRecycler) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
        // Restores the section from the last known state, or uses CALLS when there is none, so a
        // recreated view reattaches the adapter the user had chosen.
        val section = currentState?.view?.selectedSection
            ?: RecentEventSection.CALLS
        setupRecycler(section)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Checks the matching chip and attaches its adapter; the call-log divider decoration is used
     * only for calls, and NONE leaves the recycler unchanged.
     */
    private fun setupRecycler(which: RecentEventSection) {
        when (which) {
            RecentEventSection.CALLS -> {
                binding.recentEventsFilterChips.check(RecentEventSection.CALLS.id)
                binding.recentEventsRecycler.adapter = callsAdapter
                binding.recentEventsRecycler.addItemDecoration(itemDecoration)
            }
            RecentEventSection.TRANSACTIONS -> {
                binding.recentEventsFilterChips.check(RecentEventSection.TRANSACTIONS.id)
                binding.recentEventsRecycler.adapter = paymentsAdapter
                binding.recentEventsRecycler.removeItemDecoration(itemDecoration)
            }
            else -> {}
        }
    }

    override fun onResume() {
        initListeners()
        postIntent(RecentEvents.Intent.LoadData)
        super.onResume()
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    private fun initListeners() {
        // throttleFirst lets the first click through and drops repeats for 2500 ms, e.g. taps at 0
        // s and 1 s make one call, while a tap at 3 s goes through.
        callActionClickPublisher
            .throttleFirst(2500, TimeUnit.MILLISECONDS)
            .subscribe(::handleCallActionClick)
            .addTo(disposables)
        // Maps the checked chip id to a section; for NONE the recycler setup still runs, but the
        // labelled return stops before any UpdateSection intent is posted.
        binding.recentEventsFilterChips.setOnCheckedChangeListener { _, checkedId ->
            val section = RecentEventSection.byResId(checkedId)
            setupRecycler(section)
            postIntent(RecentEvents.Intent.UpdateSection(section.takeIf { it != RecentEventSection.NONE }
                ?: return@setOnCheckedChangeListener))
        }
    }

    private fun providePaymentsAdapter(): PaymentsListAdapter {
        return PaymentsListAdapter(newRecyclerViewClickListener(), requireContext())
    }

    private fun newRecyclerViewClickListener(): RecyclerViewClickListener {
        return object : RecyclerViewClickListener {
            override fun onClick(view: View, i: Int) {
                // Position i indexes the adapter's current data, and the cast requires the item at
                // that position to be a PaymentListItem.
                val paymentListItem = paymentsAdapter.getData()!![i] as PaymentListItem
                navigateToPaymentDetails(paymentListItem.data)
            }
        }
    }

    private fun navigateToPaymentDetails(paymentHistoryModel: PaymentHistoryModel) {
        // The payment is wrapped into a parcelable bundle, and the intent extras carry both the
        // destination name and that bundle to FinancesActivity.
        val args = PaymentDetailsSimpleParcelable.fromPaymentHistoryModel(paymentHistoryModel)
        val bundle = Bundle()
        bundle.putParcelable("ARG_PAYMENT_DETAILS_SIMPLE", args)
        val intent = Intent(activity, FinancesActivity::class.java)
        intent.putExtra(
            "starting_fragment",
            FinancesNavigator.Destinations.PAYMENT_DETAILS.name
        )
        intent.putExtra("starting_fragment_args", bundle)
        startActivity(intent)
    }

    private fun provideCallsAdapter(): CallLogAdapter {
        val clickListener = object : CallLogAdapter.ItemClickListener {
            override fun onProfileClicked(contactId: Long?, msisdn: String) =
                handleItemClick(contactId, msisdn)

            override fun onLogEntryLongCLicked(callId: String) = handleItemLongClick(callId)
            override fun onGsmCallActionClicked(msisdn: String) {
                callActionClickPublisher.onNext(Pair(msisdn, CallType.GSM))
            }

            override fun onIpCallActionClicked(msisdn: String) {
                callActionClickPublisher.onNext(Pair(msisdn, CallType.IP))
            }

            override fun onVideoCallActionClicked(msisdn: String) {
                callActionClickPublisher.onNext(Pair(msisdn, CallType.VIDEO))
            }
        }
        // The adapter's config is resolved from the Koin container at the time the lazy property
        // is first read.
        return CallLogAdapter(clickListener, getKoin().get<CallLogComponent.Config>())
    }

    /**
     * The host activity must implement CallLogNavigator, or this cast throws a ClassCastException.
     */
    private fun handleItemClick(contactId: Long?, msisdn: String) {
        (activity as CallLogNavigator).contactSelected(contactId, msisdn)
    }

    private fun handleItemLongClick(callId: String) {
        // unimplemented
    }

    private fun handleCallActionClick(action: Pair<String, CallType>) {
        val navigator = activity as CallLogNavigator
        val id = action.first
        // Each supported CallType maps to one navigator method with the msisdn; any other type is
        // ignored.
        when (action.second) {
            CallType.GSM -> navigator.gsmCallActionSelected(id)
            CallType.IP -> navigator.torronorActionSelected(id)
            CallType.VIDEO -> navigator.videoCallActionSelected(id)
            else -> {}
        }
    }

    override fun render(state: RecentEvents.State) {
        // An Initial state posts LoadData, so loading starts again even when no data has come in
        // yet; unlisted states change nothing.
        when (state) {
            is RecentEvents.State.Initial -> postIntent(RecentEvents.Intent.LoadData)
            is RecentEvents.State.CurrentSectionUpdate -> renderSectionContent(state)
            is RecentEvents.State.RefreshRecentSection -> renderRefreshContent(state)
            is RecentEvents.State.SectionEmpty -> renderEmptyState(state)
            else -> {}
        }
    }

    /**
     * The list is shown and the placeholder hidden, whichever section is selected.
     */
    private fun renderSectionContent(state: RecentEvents.State.CurrentSectionUpdate) {
        callsAdapter.setItems(state.view.recentCalls)
        paymentsAdapter.setData(state.view.recentPayments)
        with(binding) {
            recentEventsRecycler.visibility = View.VISIBLE
            recentEventsPlaceholderLayout.visibility = View.GONE
        }
    }

    private fun renderRefreshContent(state: RecentEvents.State.RefreshRecentSection) {
        callsAdapter.setItems(state.view.recentCalls)
        paymentsAdapter.setData(state.view.recentPayments)
        with(binding) {
            // Unlike renderSectionContent, this also checks the chip of the state's section, so
            // the chips follow a section chosen by the view model.
            recentEventsFilterChips.check(state.view.selectedSection.id)
            recentEventsRecycler.visibility = View.VISIBLE
            recentEventsPlaceholderLayout.visibility = View.GONE
        }
    }

    private fun renderEmptyState(state: RecentEvents.State.SectionEmpty) {
        // Both adapters still get their lists, so switching to the other section can show its data
        // without a reload.
        callsAdapter.setItems(state.view.recentCalls)
        paymentsAdapter.setData(state.view.recentPayments)
        with(binding) {
            recentEventsRecycler.visibility = View.GONE
            // The icon and text are set only for CALLS or TRANSACTIONS; for any other section they
            // keep their previous visibility while the layout is shown.
            if (state.view.selectedSection == RecentEventSection.CALLS) {
                recentEventsPlaceholderIcWallet.visibility = View.GONE
                recentEventsPlaceholderIcPhone.visibility = View.VISIBLE
                recentEventsPlaceholderText.visibility = View.VISIBLE
                recentEventsPlaceholderText.setText(R.string.home_events_placeholder_no_calls)
            }
            if (state.view.selectedSection == RecentEventSection.TRANSACTIONS) {
                recentEventsPlaceholderIcWallet.visibility = View.VISIBLE
                recentEventsPlaceholderIcPhone.visibility = View.GONE
                recentEventsPlaceholderText.visibility = View.VISIBLE
                recentEventsPlaceholderText.setText(R.string.home_events_placeholder_no_payments)
            }
            recentEventsPlaceholderLayout.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView so the fragment no longer holds the destroyed views,
        // while the adapters stay in their fields for the next view.
        _binding = null
    }

    override fun provideViewModel(): RecentEventsViewModel =
        getViewModel<RecentEventsViewModel>()
}
