/*
 * Shows a horizontally scrolling strip of events with dot indicators, a progress bar and an error
 * dialog, driven by an MVI state stream. The binding is inflated in onCreateView, and
 * onActivityCreated then wires the recycler, the scroll listener and the click handlers. Each
 * render pushes the event list to the adapter and the dots, then reacts to the load status.
 * Tapping an event or the show-all controls navigates through the host activity's
 * FinancesNavigator. Subclasses choose the view model and the scope passed to the show-all screen.
 */
package ru.mivitra.finances.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.finances.R
import ru.mivitra.finances.databinding.FragmentEventsBinding
import ru.mivitra.finances.domain.common.Intent
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.events.EventModel
import ru.mivitra.finances.domain.events.EventsIntent
import ru.mivitra.finances.domain.events.EventsState
import ru.mivitra.finances.events.recyclerview.EventsRecyclerViewAdapter
import ru.mivitra.finances.events.recyclerview.OnScrollListenerWithDotIndicators
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.shared.android.mvi.rx.MviFragment

abstract class EventsFragment : MviFragment<EventsIntent, EventsState, Nothing>(), IntentProcessor<Intent>, DialogListener {

    private var _binding: FragmentEventsBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; outside that
     * window the !! throws NullPointerException.
     */
    private val binding get() = _binding!!
    private var eventsAdapter: EventsRecyclerViewAdapter? = null
    private var onScrollListener: OnScrollListenerWithDotIndicators? = null

    /**
     * Resolved on first use, so the host activity must implement FinancesNavigatorHolder, or the
     * cast throws ClassCastException.
     */
    private val navigator: FinancesNavigator by lazy { (activity as FinancesNavigatorHolder).financesNavigator }

    /**
     * Narrows the generic Intent to EventsIntent; any other Intent type fails the cast with
     * ClassCastException.
     */
    override fun processIntent(intent: Intent) = processIntent(intent as EventsIntent)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {
        initRecyclerView()
        initClicks()
    }

    private fun initClicks() {
        binding.showAllTv.setOnClickListener { showEventsAll() }
        binding.arrowIv.setOnClickListener { showEventsAll() }
    }

    private fun initRecyclerView() {
        // A horizontal, non-reversed layout manager, shared between the recycler and the dot
        // scroll listener.
        val snapHelper = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        onScrollListener = OnScrollListenerWithDotIndicators(
            snapHelper,
            requireContext(),
            binding.dotsLinearLayout
        )
        with(binding.eventRecycler) {
            layoutManager = snapHelper
            setHasFixedSize(true)
            onScrollListener?.let { addOnScrollListener(it) }
            eventsAdapter = EventsRecyclerViewAdapter(
                getOnEventClickAction()
            )
            adapter = eventsAdapter
        }
        binding.eventRecycler.addOnItemTouchListener(PromosHorizontalScrollFix())
    }

    override fun onDestroyView() {
        // Dropping these with the binding releases references to the destroyed view; processEvents
        // reaches them through safe calls, so its updates become no-ops once they are null.
        eventsAdapter = null
        onScrollListener = null
        _binding = null
        super.onDestroyView()
    }

    override fun render(state: EventsState) {
        processEvents(state)
        processGetEventsStatus(state)
    }

    private fun showRefreshing() {
        // The check skips reassigning a visibility that already matches.
        if (binding.eventProgressBar.visibility != View.VISIBLE) {
            binding.eventProgressBar.visibility = View.VISIBLE
        }
    }

    private fun hideRefreshing() {
        if (binding.eventProgressBar.visibility == View.VISIBLE) {
            binding.eventProgressBar.visibility = View.GONE
        }
    }

    private fun processGetEventsStatus(state: EventsState) {
        // The lambda returns false for InFlight and for unlisted statuses, and true for Success
        // and Failure; that boolean goes back to peekIfNotHandled, keyed by TAG.
        state.getEventsStatus?.peekIfNotHandled(TAG) { getEventsStatus ->
            when (getEventsStatus) {
                is LceStatus.InFlight -> {
                    showRefreshing()
                    false
                }
                is LceStatus.Success -> {
                    hideRefreshing()
                    true
                }
                is LceStatus.Failure -> {
                    hideRefreshing()
                    showGetEventsFailureOkDialog(getEventsStatus.throwable)
                    true
                }
                else -> false
            }
        }
    }

    open fun processIntent(intent: EventsIntent) {
        when (intent) {
            is EventsIntent.OnOpenScreen -> {
                // Only OnOpenScreen is forwarded to the view model; every other EventsIntent
                // throws NotImplementedError, so a subclass adding intents must handle them before
                // reaching this method.
                postIntent(intent)
            }
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    private fun processEvents(state: EventsState) {
        val events = state.events
        // Runs on every render, not only when the list changes; a failure state carries an empty
        // list, which clears the strip and sets zero dots.
        eventsAdapter?.updateEvents(events)
        onScrollListener?.updateDots(events.size)
    }

    /**
     * Open so subclasses can replace the click behaviour; by default a tap opens the event content
     * screen.
     */
    open fun getOnEventClickAction(): (EventModel) -> Unit = {
        showEventContent(it)
    }

    private fun showEventContent(event: EventModel) {
        val arguments = Bundle().apply {
            // The event travels as a Parcelable under the key "event" to the EVENT_CONTENT
            // destination.
            putParcelable("event", event)
        }
        navigator.startWithinActivity(
            FinancesNavigator.Destinations.EVENT_CONTENT,
            arguments
        )
    }

    abstract val eventsAllScope: EventScope

    private fun showEventsAll() {
        val arguments = Bundle().apply {
            // Only the scope's tag string is passed, under "event_scope", so the show-all screen
            // receives the scope chosen by the subclass.
            putString("event_scope", eventsAllScope.tag)
        }
        navigator.startWithinActivity(
            FinancesNavigator.Destinations.EVENTS_ALL,
            arguments
        )
    }

    private fun showGetEventsFailureOkDialog(throwable: Throwable) {
        val throwableMessage = throwable.message
        val title = getString(R.string.fin_event_error)
        // A null or blank message falls back to the try-later text; for a message "timeout" the
        // body is the fin_reason text, a colon, a space and "timeout", trimmed.
        val reason = if (throwableMessage.isNullOrBlank()) {
            getString(R.string.fin_please_try_later)
        } else {
            "${getString(R.string.fin_reason)}: $throwableMessage".trim()
        }
        UpToThreeButtonsDialog.show(
            fragment = this,
            title = title,
            body = reason,
            positiveBtnRes = R.string.fin_ok
        )
    }

    /**
     * Presses on the failure dialog's button need no reaction, so the callback returns Unit.
     */
    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) = Unit

    companion object {
        /**
         * Also the key passed to peekIfNotHandled.
         */
        private const val TAG = "EventsFragment"
    }
}
