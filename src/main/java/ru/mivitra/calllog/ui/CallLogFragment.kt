/*
 * Base fragment for a call log screen that runs a model-view-intent loop. User intents go into a
 * subject that is handed to the view model, and view-model states come back through render, which
 * toggles progress, fills the adapter or shows a toast. Subclasses supply the layout-specific
 * parts: showing calls and progress, attaching the adapter, and tabs. The adapter is lateinit and
 * set only in setupViews, so a LoadSuccess rendered before setupViews would throw. Call-action
 * clicks from rows pass through a throttled publisher to the hosting activity, and the
 * subscriptions made in bind are cleared in onStop.
 */
package ru.mivitra.calllog.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.calllog.R
import ru.mivitra.calllog.di.CallLogComponent
import ru.mivitra.calllog.domain.CallLogItem
import ru.mivitra.calllog.mvi.MviView
import ru.mivitra.calllog.navigation.CallLogNavigator
import ru.mivitra.calllog.notifications.CallNotifications
import ru.mivitra.calllog.presentation.CallLogIntent
import ru.mivitra.calllog.presentation.CallLogViewModel
import ru.mivitra.calllog.presentation.CallLogViewState
import ru.mivitra.calllog.presentation.Tabs
import ru.mivitra.calllog.ui.adapter.CallLogAdapter
import ru.mivitra.calllog.utils.CallType
import ru.mivitra.torronor.shared.android.view.dialog.GsmStubDialog
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import java.util.concurrent.TimeUnit

abstract class CallLogFragment : Fragment(), MviView<CallLogIntent, CallLogViewState> {

    protected lateinit var adapter: CallLogAdapter
    private val viewModel: CallLogViewModel by viewModel()
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest intent to a subscriber that arrives late, so the most
     * recent intent (for example RequestCallLog from onResume) still reaches it.
     */
    protected val callLogIntentPublisher: BehaviorSubject<CallLogIntent> = BehaviorSubject.create()
    protected val callNotifications: CallNotifications by inject()
    protected val config: CallLogComponent.Config by inject()
    /**
     * Carries the msisdn and call type of each call-action click; bind throttles it before
     * routing.
     */
    protected val callActionClickPublisher: PublishSubject<Pair<String, CallType>> = PublishSubject.create()
    private val initialIntent: Observable<CallLogIntent.InitialIntent> by lazy { Observable.just(CallLogIntent.InitialIntent) }
    /**
     * At construction the fragment is not yet added, so this starts as isVisible's value at that
     * point; afterwards it holds the last value passed to setUserVisibleHint.
     */
    private var wasFragmentVisible = isVisible

    abstract fun showCalls(shown: Boolean)
    abstract fun showProgress(shown: Boolean)
    abstract fun attachAdapter()
    abstract fun setupTabs()

    override fun intents(): Observable<CallLogIntent> {
        return callLogIntentPublisher
    }

    override fun render(state: CallLogViewState) {
        // NeedRefreshLog feeds InitialIntent back into the intent stream, so the view model is
        // asked to load again; Idle changes nothing on screen.
        when (state) {
            is CallLogViewState.Idle -> {
            }
            is CallLogViewState.Loading -> handleLoading()
            is CallLogViewState.Failure -> handleError(state.message)
            is CallLogViewState.LoadSuccess -> {
                handleData(state.data)
            }
            is CallLogViewState.NeedRefreshLog -> callLogIntentPublisher.onNext(CallLogIntent.InitialIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the current subscriptions but leaves the container usable, so a later
        // bind can add new ones.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Pending call notifications are dropped while the log is on screen, and the log is
        // requested again on every resume, not only the first.
        callNotifications.clearCallNotifications()
        callLogIntentPublisher.onNext(CallLogIntent.RequestCallLog)
    }

    private fun requestCallLog() {
    }

    protected fun setupViews() {
        val listener = object : CallLogAdapter.ItemClickListener {
            override fun onProfileClicked(contactId: Long?, msisdn: String) {
                handleItemClick(contactId, msisdn)
            }

            override fun onLogEntryLongCLicked(callId: String) {
                handleItemLongClick(callId)
            }

            override fun onGsmCallActionClicked(msisdn: String) {
                callActionClickPublisher.onNext(msisdn to CallType.GSM)
            }

            override fun onIpCallActionClicked(msisdn: String) {
                callActionClickPublisher.onNext(msisdn to CallType.IP)
            }

            override fun onVideoCallActionClicked(msisdn: String) {
                callActionClickPublisher.onNext(msisdn to CallType.VIDEO)
            }
        }
        adapter = CallLogAdapter(listener, get())
        attachAdapter()
        setupTabs()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Clears notifications both when the fragment becomes visible and when it stops being
        // visible (previous true, new false); only when both are false is nothing cleared.
        if (wasFragmentVisible || isVisibleToUser) {
            callNotifications.clearCallNotifications()
        }
        wasFragmentVisible = isVisibleToUser
    }

    protected fun bind() {
        // Subscribes to states before the intent stream is handed to the view model.
        viewModel.states().subscribe { render(it) }.addTo(disposables)
        // Ignore repeated call action clicks within 2.5 seconds
        callActionClickPublisher.throttleFirst(2500L, TimeUnit.MILLISECONDS).subscribe { handleCallActionClick(it) }.addTo(disposables)
        viewModel.processIntents(intents())
    }

    private fun handleLoading() {
        showProgress(true)
    }

    private fun handleIdle() {
        showProgress(false)
    }

    protected fun handleData(data: List<CallLogItem>) {
        adapter.items = data
        showCalls(true)
        showProgress(false)
    }

    /**
     * message is a string resource id; when it is null, only the progress indicator is hidden and
     * no toast appears.
     */
    private fun handleError(message: Int?) {
        showProgress(false)
        if (message != null) {
            Toast.makeText(context, getString(message), Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleItemClick(contactId: Long?, msisdn: String) {
        (activity as CallLogNavigator).contactSelected(contactId, msisdn)
    }

    /**
     * Blank ids are ignored, and the dialog shows only while a context is attached. Confirming
     * always sends RemoveCallIntent with Tabs.ALL, whatever tab is shown.
     */
    private fun handleItemLongClick(callId: String) {
        if (callId.isBlank()) {
            return
        }

        context?.let {
            showAlertDialog(
                title = "",
                messageResId = R.string.dialog_remove_call_text,
                positiveBtnResId = R.string.ok,
                negativeBtnResId = R.string.cancel,
                positiveAction = DialogInterface.OnClickListener { _, _ ->
                    callLogIntentPublisher.onNext(CallLogIntent.RemoveCallIntent(callId, Tabs.ALL))
                },
                negativeAction = DialogInterface.OnClickListener { dia, _ ->
                    dia.dismiss()
                }
            )
        }
    }

    private fun handleCallActionClick(action: Pair<String, CallType>) {
        // The cast throws if the host activity does not implement CallLogNavigator.
        val navigator = activity as CallLogNavigator
        val (msisdn, callType) = action
        when (callType) {
            CallType.GSM -> {
                // When the config flag is set, a GSM call shows the stub dialog instead of
                // reaching the navigator; IP and video calls go to the navigator in every case.
                if (config.showGsmOutgoingCallStub) {
                    GsmStubDialog(requireContext()).show()
                } else {
                    navigator.gsmCallActionSelected(msisdn)
                }
            }
            CallType.IP -> navigator.torronorActionSelected(msisdn)
            CallType.VIDEO -> navigator.videoCallActionSelected(msisdn)
        }
    }

}
