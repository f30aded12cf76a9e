/*
 * Shows all events for the scope named in the fragment arguments, built on an MVI base. User
 * actions become EventsAllIntent values, the view model answers with EventsAllState, and render
 * pushes the event list into the adapter and drives the swipe-refresh spinner from the load
 * status. The binding exists only between onCreateView and onDestroyView. The adapter exists only
 * after initView runs in onActivityCreated, so render depends on that order. Tapping an event
 * navigates to its content screen, and a failed load opens an OK dialog.
 */
package ru.mivitra.finances.eventsAll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.databinding.FragmentEventsAllBinding
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.events.EventModel
import ru.mivitra.finances.domain.eventsAll.EventsAllDialogs
import ru.mivitra.finances.domain.eventsAll.EventsAllIntent
import ru.mivitra.finances.domain.eventsAll.EventsAllState
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class EventsAllFragment : MviFragment<EventsAllIntent, EventsAllState, Nothing>(),
    FinanceBaseFragmentInterface,
    IntentProcessor<EventsAllIntent>,
    DialogListener
{
    private var _binding: FragmentEventsAllBinding? = null

    // Throws if read outside the view's lifetime, because _binding is null before onCreateView and
    // after onDestroyView.
    private val binding: FragmentEventsAllBinding
        get() = _binding!!

    private lateinit var eventsAdapter: EventsAllRecyclerViewAdapter

    // Resolved on first use, so the hosting activity must implement FinancesNavigatorHolder by
    // then.
    private val navigator by lazy {
        (activity as FinancesNavigatorHolder).financesNavigator
    }

    private val dialogs = EventsAllDialogs(this)

    /**
     * Значение переданное в Fragment из открывшего его экрана.
     */
    private val eventScope by lazy {
        // A missing argument falls back to an empty string before parsing.
        val extra = arguments?.getString("event_scope") ?: ""
        EventScope.fromString(extra)
    }

    // - Overridden methods ------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventsAllBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun provideViewModel(): MviViewModel<EventsAllIntent, *, EventsAllState, Nothing> {
        // The view model is fetched through Koin with the scope tag among its lookup arguments.
        return getViewModelByClass(EventsAllViewModel::class, null, eventScope.tag, null, emptyParameterDefinition())
    }

    override fun render(state: EventsAllState) {
        processEvents(state)
        processGetEventsStatus(state)
    }

    override fun onDestroyView() {
        // Dropping the binding before super releases the view references the fragment would
        // otherwise keep.
        _binding = null
        super.onDestroyView()
    }

    private fun initView() {
        initRecyclerView()
        initSwipeRefreshLayout()
        initToolbar()
    }

    private fun initToolbar() {
        val activity = activity as AppCompatActivity
        activity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Passing 0 restores the theme's default up indicator.
            setHomeAsUpIndicator(0)
            title = getTitleRes()
            elevation = resources.getDimension(R.dimen.fin_toolbar_elevation)
            show()
        }
    }

    private fun initRecyclerView() = with(binding) {
        val getOnEventClick = getOnEventClickAction()
        eventsAdapter = EventsAllRecyclerViewAdapter(getOnEventClick)
        eventRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = eventsAdapter
        }
    }

    private fun initSwipeRefreshLayout() = with(binding) {
        swipeRefreshLayoutEventsAll.apply {
            setColorSchemeResources(R.color.primary, R.color.primaryDark)
            // A pull gesture posts RefreshEvents to the view model, and render later clears the
            // spinner when the status arrives.
            setOnRefreshListener {
                refreshCards()
            }
        }
    }

    private fun refreshCards() {
        processIntent(EventsAllIntent.RefreshEvents)
    }

    private fun getTitleRes(): String = resources.getString(R.string.fin_event)

    private fun getOnEventClickAction(): (EventModel) -> Unit {
        return { event ->
            showEvent(event)
        }
    }

    private fun showEvent(event: EventModel) {
        val arguments = Bundle()
        // The event is passed as a Parcelable under the key "event" for the content screen to
        // read.
        arguments.putParcelable("event", event)
        navigator.go(FinancesNavigator.Destinations.EVENT_CONTENT, arguments)
    }



    // - Methods for render ------------------------------------------------------------------------
    // - Methods for render ------------------------------------------------------------------------
    // - Methods for render ------------------------------------------------------------------------
    
    
    private fun processEvents(state: EventsAllState) {
        val events = state.events
        // Every render replaces the whole list, even when only the status changed.
        eventsAdapter.updateData(events)
    }

    private fun processGetEventsStatus(state: EventsAllState) {
        // peekIfNotHandled(TAG) hands the status to the lambda, whose Boolean result marks whether
        // this fragment has handled it. InFlight returns false, so the status stays pending and
        // later renders keep the spinner on. Success and Failure return true, so a failure dialog
        // is not reopened on each render.
        state.getEventsStatus?.peekIfNotHandled(TAG) { status ->
            when(status) {
                is LceStatus.InFlight -> {
                    showRefreshing()
                    false // Событие еще не отработано.
                }
                is LceStatus.Success -> {
                    hideRefreshing()
                    true // Событие отработано.
                } 
                is LceStatus.Failure -> {
                    hideRefreshing()
                    showGetEventsFailureOkDialog(status.throwable)
                    true // Событие отработано.
                }
                else -> true
            }
        }
    }

    // Methods for render ----------------------------------------------------------------------- //
    // Methods for render ----------------------------------------------------------------------- //
    // Methods for render ----------------------------------------------------------------------- //

    private fun showRefreshing() = with(binding) {
        // Guarded so that repeated InFlight renders write the flag only when it actually changes.
        if (!swipeRefreshLayoutEventsAll.isRefreshing) {
            swipeRefreshLayoutEventsAll.isRefreshing = true
        }
    }

    private fun hideRefreshing() = with(binding) {
        if (swipeRefreshLayoutEventsAll.isRefreshing) {
            swipeRefreshLayoutEventsAll.isRefreshing = false
        }
    }

    // --- Process Intent ---

    override fun processIntent(intent: EventsAllIntent) = when(intent) {
        is EventsAllIntent.OnOpenScreen,
        EventsAllIntent.RefreshEvents,
        EventsAllIntent.GetEvents
        -> {
            // Screen-open, refresh and load intents go to the view model, while ShowOkDialog is
            // handled locally by dialogs.
            postIntent(intent)
        }
        is EventsAllIntent.ShowOkDialog -> {
            dialogs.processIntent(intent)
        }
    }


    // --- Utils ---

    private fun showGetEventsFailureOkDialog(throwable: Throwable) {
        val title = getString(R.string.fin_event_error)
        val message = throwable.message
        // A null or blank message shows the generic retry text. Otherwise the body is the reason
        // label, a colon and the message, trimmed: for example, the message "timeout" gives
        // "<reason label>: timeout".
        val body = if (message.isNullOrBlank()) {
            getString(R.string.fin_please_try_later)
        } else {
            "${getString(R.string.fin_reason)}: $message".trim()
        }
        // Only a positive OK button is set, so the dialog just acknowledges the error.
        with(UpToThreeButtonsDialog) {
            show(
                fragment = this@EventsAllFragment,
                title = title,
                body = body,
                positiveBtnRes = R.string.fin_ok
            )
        }
    }







    // - Overridden Methods ------------------------------------------------------------------------

    override fun goBack() {
        navigator.goBack()
    }

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?)
    {
        /* Не используем, но вызов нужно оставить */
    }

    companion object {
        /**
         * Identifies this fragment when it marks the load status as handled.
         */
        private const val TAG = "EventsAllFragment"

        fun newInstance(arguments: Bundle?): EventsAllFragment {
            val fragment = EventsAllFragment()
            // Null arguments become an empty bundle, so eventScope reads a real bundle and takes
            // the empty-string fallback.
            fragment.arguments = arguments ?: bundleOf()
            return fragment
        }
    }
}
