/*
 * Shows an event web page whose address comes from the "event_url" fragment argument, using an
 * EventWebViewManager bound to the layout's web view. onViewCreated hides the activity's floating
 * menu, sets up the toolbar and creates the manager, restoring saved state if any; only then does
 * it decide whether to start loading. The manager reports load results back through the
 * EventUrlLoader callbacks, which hide the progress bar and may open an error dialog. Back presses
 * walk the web history first and only then leave through the navigator, and any dialog button also
 * leaves. The host activity is cast to FinancesNavigatorHolder, FinancesActivity and
 * AppCompatActivity, so it must be all three or a ClassCastException is thrown.
 */
package ru.mivitra.finances.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.databinding.FragmentEventBinding
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.shared.android.utils.argumentString

class EventFragment : Fragment(), FinanceBaseFragmentInterface, EventUrlLoader, DialogListener {

    companion object {

        private const val TAG = "EventFragment"

        /**
         * The bundle is expected to carry the event address under the "event_url" key that urlLazy
         * reads.
         */
        fun newInstance(args: Bundle) = EventFragment().apply {
            arguments = args
        }
    }

    private val urlLazy = argumentString("event_url")
    /**
     * Resolved on first use, so the fragment must be attached by then; the cast fails if the host
     * does not implement FinancesNavigatorHolder.
     */
    private val navigatorLazy = lazy {
        (activity as FinancesNavigatorHolder).financesNavigator
    }

    private var _binding: FragmentEventBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val navigator
        get() = navigatorLazy.value

    /**
     * Recreated for every new view in initEventWebViewManager and dropped in onDestroyView, so it
     * never outlives its web view.
     */
    private var eventWebViewManager: EventWebViewManager? = null

    private val url
        get() = urlLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        // A restored event keeps its history; with nothing restored the event is shown anew.
        if (eventWebViewManager?.hasEvent() != true) processUrlsForShowEvent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The manager writes web history, web view visibility and the current url into the bundle
        // so restoreState can rebuild them.
        eventWebViewManager?.saveState(outState)
    }

    override fun onDestroyView() {
        // Loading is stopped while the binding still exists; any callback arriving afterwards
        // meets a null _binding and does nothing.
        binding.webViewForEvent.stopLoading()
        eventWebViewManager = null
        _binding = null
        super.onDestroyView()
    }

    override fun goBack() {
        // True means the web view stepped back in its own history; false, or a null manager, means
        // the screen itself is left.
        if (eventWebViewManager?.handleGoBack() == true) return
        navigator.goBack()
    }

    override fun clickActionBarHomeIcon() {
        goBack()
    }

    private fun initView(savedInstanceState: Bundle?) {
        hideBaseFloatActionButtonMenu()
        initToolbar()
        initEventWebViewManager(savedInstanceState)
    }

    private fun hideBaseFloatActionButtonMenu() = (activity as FinancesActivity).hideFloatButtonMenu()

    private fun initToolbar() {
        val supportActionBar = ((activity as AppCompatActivity).supportActionBar) ?: return
        supportActionBar.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Passing 0 restores the theme's default up indicator.
            setHomeAsUpIndicator(0)
            setTitle(R.string.fin_event)
            elevation = resources.getDimension(R.dimen.fin_toolbar_elevation)
        }
    }

    private fun initEventWebViewManager(savedInstanceState: Bundle?) {
        // Must run before onViewCreated calls hasEvent, otherwise the check would always see a
        // null manager and reload.
        eventWebViewManager = EventWebViewManager(binding.webViewForEvent, this)
        if (savedInstanceState == null) return
        eventWebViewManager?.restoreState(savedInstanceState)
    }

    private fun processUrlsForShowEvent() {
        val url = url
        // isNetworkUrl accepts only http and https addresses and returns false for null, so a
        // missing or malformed argument shows an error dialog instead of loading.
        if (!URLUtil.isNetworkUrl(url)) {
            val errorMessage = getString(R.string.fin_server_error)
            val error = IllegalArgumentException(errorMessage)
            showEventErrorOkDialog(error)
            return
        }
        // Stays visible until onUrlLoaded or onErrorUrlLoaded hides it.
        binding.progressBar.visibility = View.VISIBLE
        url?.let { eventWebViewManager?.showEvent(it) }
    }

    private fun showEventErrorOkDialog(throwable: Throwable) {
        val reason = throwable.message
        val title = getString(R.string.fin_loading_event_error)
        // With a reason such as "bad host" the body becomes the fin_reason text followed by ": bad
        // host"; a null or blank reason falls back to the try-later text.
        val message = if (reason.isNullOrBlank()) {
            getString(R.string.fin_please_try_later)
        } else {
            val detail = getString(R.string.fin_reason)
            "$detail: $reason".trim()
        }
        UpToThreeButtonsDialog.show(
            this,
            title = title,
            body = message,
            positiveBtnRes = R.string.fin_ok
        )
    }

    override fun onUrlLoaded() {
        // Safe call because load callbacks can arrive after the view has been destroyed.
        _binding?.apply {
            progressBar.visibility = View.GONE
        }
    }

    override fun onErrorUrlLoaded() {
        _binding?.apply {
            progressBar.visibility = View.GONE

            showGetEventFailureOkDialog()
        }
    }

    private fun showGetEventFailureOkDialog() {
        val title = getString(R.string.fin_loading_event_error)
        val message = getString(R.string.fin_please_try_later)
        UpToThreeButtonsDialog.show(
            this,
            title = title,
            body = message,
            positiveBtnRes = R.string.fin_ok
        )
    }

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        // requestCode and button are not checked, so every dialog button on this screen closes it.
        navigator.goBack()
    }
}
