/*
 * Shows one event taken from the fragment arguments and lets the user either open the event page
 * or, for action events, confirm and request a service activation. The button routes to showEvent
 * or to a yes/no dialog, and a positive answer posts an ActivateService intent to the view model.
 * The resulting states come back through render. render passes the same single-use activation
 * status to two handlers under different tags: one drives the progress bar and the failure dialog,
 * and the other opens the success dialog, whose OK button presses back. The binding exists only
 * between onCreateView and onDestroyView.
 */
package ru.mivitra.finances.eventContent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.databinding.FragmentEventContentBinding
import ru.mivitra.finances.domain.common.Intent
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.eventContent.EventContentIntent
import ru.mivitra.finances.domain.eventContent.EventContentState
import ru.mivitra.finances.domain.events.EventModel
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.mvi.rx.MviViewModel

class EventContentFragment : MviFragment<EventContentIntent, EventContentState, Nothing>(), IntentProcessor<Intent>, FinanceBaseFragmentInterface,
    DialogListener {

    companion object {
        private const val TAG = "EventContentFragment"
        /**
         * This key differs from TAG, so the success-dialog handler and the progress handler in
         * render each mark the same status as handled on their own.
         */
        private const val TAG_SERVICE_ACTIVATED = "$TAG.serviceActivated"
        private const val ARGS_CODE = "code"
        /**
         * Both request codes are matched in onDialogBtnClick. A dialog shown with neither code,
         * such as the failure dialog, falls through that when and does nothing.
         */
        private const val RC_REQUEST_SERVICE_ACTIVATED = 998
        private const val RC_SERVICE_ACTIVATED = 999

        /**
         * The arguments are expected to hold an EventModel parcelable under "event", which
         * onViewCreated reads.
         */
        fun newInstance(args: Bundle) = EventContentFragment().apply {
            arguments = args
        }
    }

    private var _binding: FragmentEventContentBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every helper that touches
     * views must run while the view exists.
     */
    private val binding get() = _binding!!


    /**
     * Stays null if there are no arguments or no "event" entry. In that case no view fields are
     * filled, and the button click does nothing.
     */
    private var event: EventModel? = null

    /**
     * Resolved on first use. The cast throws if the host activity does not implement
     * FinancesNavigatorHolder.
     */
    private val navigator: FinancesNavigator by lazy {
        (activity as FinancesNavigatorHolder).financesNavigator
    }

    override fun clickActionBarHomeIcon() = super.clickActionBarHomeIcon()

    /**
     * The cast throws for any intent that is not an EventContentIntent.
     */
    override fun processIntent(intent: Intent) {
        processIntent(intent as EventContentIntent)
    }

    override fun provideViewModel(): MviViewModel<EventContentIntent, *, EventContentState, Nothing> {
        return getViewModel<EventContentViewModel>()
    }

    /**
     * This runs after onViewCreated, so event is already read and binding exists when the click,
     * toolbar and button text are set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initClicks()
        initToolbar()
        initViews()
    }

    private fun initViews() {
        event?.let {
            binding.button2.text = it.eventButtonText
        }
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Passing 0 restores the theme's default up indicator.
            setHomeAsUpIndicator(0)
            setTitle(R.string.fin_event)
            elevation = resources.getDimension(R.dimen.fin_toolbar_elevation)
            show()
        }
    }

    private fun initClicks() {
        binding.button2.setOnClickListener {
            event?.let {
                if (it.isAction) {
                    requestActivateService()
                } else {
                    showEvent()
                }
            }
        }
    }

    /**
     * If eventUrl is null, a null string is stored under "event_url".
     */
    private fun showEvent() {
        val bundle = Bundle().apply {
            putString("event_url", event?.eventUrl)
        }
        navigator.go(FinancesNavigator.Destinations.EVENT, bundle)
    }

    /**
     * Only the positive ("yes") button leads to activateService. The "no" answer is placed on the
     * neutral button and is ignored.
     */
    private fun requestActivateService() {
        val title = getString(R.string.fin_request_service_activated_title)
        val message = getString(R.string.fin_request_service_activated_message)
        UpToThreeButtonsDialog.show(
            fragment = this,
            requestCode = RC_REQUEST_SERVICE_ACTIVATED,
            title = title,
            body = message,
            positiveBtnRes = R.string.fin_yes,
            neutralBtnRes = R.string.fin_no
        )
    }

    /**
     * Nothing is posted if the event or its parameters are null.
     */
    private fun activateService() {
        event?.let { event ->
            event.parameters?.let {
                processIntent(EventContentIntent.ActivateService(it))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            event = bundle.getParcelable("event")
            event?.let { model ->
                Glide.with(view)
                    .load(model.eventLogoUrlFull)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.eventImage)
                binding.eventTitle.text = model.name
                binding.icNew.visibility = if(model.new){
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The description is parsed as HTML, so markup in fullDescription is rendered as
                // styled text rather than shown as tags.
                binding.eventFullDescription.text = HtmlCompat.fromHtml(
                    model.fullDescription,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                binding.button2.text = model.eventButtonText
            }
        }
    }

    override fun goBack() {
        navigator.goBack()
    }

    /**
     * Both handlers run on every state. The success dialog depends only on the status and the
     * code/message pair, and the progress bar depends only on the status.
     */
    override fun render(state: EventContentState) {
        processServiceActivated(state)
        processServiceActivatedStatus(state)
    }

    private fun processServiceActivated(state: EventContentState) {
        // The OK dialog needs both code and message. The failure reducer clears both, so a failed
        // activation never opens it. It opens once, on the success status that has not been
        // handled yet: a later render (a rotation, the in-flight state of another activation,
        // which keeps the old code and message) does not open it again.
        val code = state.code ?: return
        val message = state.message ?: return
        state.serviceActivationStatus?.peekIfNotHandled(TAG_SERVICE_ACTIVATED) { status ->
            if (status is LceStatus.Success) showServiceActivatedOkDialog(code, message)
            true
        }
    }

    /**
     * The OK button of this dialog is handled in onDialogBtnClick under RC_SERVICE_ACTIVATED,
     * which presses back to leave the screen.
     */
    private fun showServiceActivatedOkDialog(code: Int, message: String) {
        val title = getString(R.string.payment_state_completed)

        UpToThreeButtonsDialog.Companion.show(
            fragment = this,
            requestCode = RC_SERVICE_ACTIVATED,
            title = title,
            body = message,
            positiveBtnRes = R.string.fin_ok,
            extraArgs = bundleOf(
                ARGS_CODE to code
            )
        )
    }

    /**
     * A null or blank message falls back to the "try later" text. A message of "timeout" becomes
     * the localized reason label, then ": timeout".
     */
    private fun showServiceActivatedFailureOkDialog(throwable: Throwable) {
        val message = throwable.message
        val title = getString(R.string.payment_state_error)
        val content = when {
            message.isNullOrBlank() -> getString(R.string.fin_please_try_later)
            else -> "${getString(R.string.fin_reason)}: $message".trim()
        }
        UpToThreeButtonsDialog.show(
            fragment = this,
            title = title,
            body = content,
            positiveBtnRes = R.string.fin_ok
        )
    }

    /**
     * Visibility is only written when it actually changes, so repeated in-flight renders do not
     * touch the view.
     */
    private fun showRefreshing() {
        val progressBar = binding.eventContentProgressBar
        if (progressBar.visibility != View.VISIBLE) {
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun hideRefreshing() {
        val progressBar = binding.eventContentProgressBar
        if (progressBar.visibility == View.VISIBLE) {
            progressBar.visibility = View.GONE
        }
    }

    private fun processServiceActivatedStatus(state: EventContentState) {
        val lceStatus = state.serviceActivationStatus ?: return
        // returning false keeps the event unhandled while the request is still in flight
        lceStatus.peekIfNotHandled(TAG) { status ->
            when (status) {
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
                    showServiceActivatedFailureOkDialog(status.throwable)
                    true
                }
                else -> true
            }
        }
    }

    /**
     * There is only one intent subtype, so this when is exhaustive without an else branch.
     */
    fun processIntent(intent: EventContentIntent) = when (intent) {
        is EventContentIntent.ActivateService -> {
            postIntent(intent)
        }
    }

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        // Request codes other than these two, including the failure dialog's, are ignored.
        when (requestCode) {
            RC_SERVICE_ACTIVATED -> {
                activity?.onBackPressed()
            }
            RC_REQUEST_SERVICE_ACTIVATED -> {
                when (button) {
                    DialogListener.Button.POSITIVE -> {
                        activateService()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
        super.onDestroyView()
    }
}
