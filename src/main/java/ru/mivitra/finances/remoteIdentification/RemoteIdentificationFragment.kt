/*
 * Shows a remote identification web page in a WebView, taking the page address from the fragment
 * arguments. onViewCreated reads the URL, sets up the toolbar and a
 * RemoteIdentificationWebViewManager, restoring its saved state if there is any. It then loads the
 * URL only if it is an http or https address, and otherwise shows an error dialog. A Back press
 * goes to the manager first, which steps back through the web history, and only reaches the
 * finances navigator when the manager reports it did nothing. The manager and the view binding
 * exist only between onCreateView and onDestroyView.
 */
package ru.mivitra.finances.remoteIdentification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.databinding.FragmentRemoteIdentificationBinding
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog

class RemoteIdentificationFragment : Fragment(), DialogListener, FinanceBaseFragmentInterface {

    /**
     * Read from the arguments in onViewCreated; stays null if the bundle has no URL_KEY entry.
     */
    private var url: String? = null
    private var webViewManager: RemoteIdentificationWebViewManager? = null

    private var _binding: FragmentRemoteIdentificationBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRemoteIdentificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The return leaves onViewCreated itself, not just the lambda, because let is inline. So
        // the toast and goBack below run only when the fragment has no arguments.
        arguments?.let { bundle ->
            url = bundle.getString(URL_KEY)
            initView(savedInstanceState)
            processUrlsForRemoteIdentification()
            return
        }

        Toast.makeText(requireContext(), getString(R.string.error_loading_fragment), Toast.LENGTH_LONG).show()
        goBack()
    }

    private fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initAddCardWebViewManager(savedInstanceState)
    }

    private fun initAddCardWebViewManager(savedInstanceState: Bundle?) {
        webViewManager = RemoteIdentificationWebViewManager(binding.webViewForRemoteIdentification)
        // On a first start there is no saved state, so the manager keeps its fresh settings and
        // empty history.
        savedInstanceState ?: return
        webViewManager?.restoreState(savedInstanceState)
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A resource id of 0 makes the action bar use the theme's default up indicator.
            setHomeAsUpIndicator(0)
            setTitle(R.string.fin_remote_identification)
            elevation = resources.getDimension(R.dimen.fin_toolbar_elevation)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the web history, the visibility flag and the URL, which initAddCardWebViewManager
        // restores on the next view creation.
        webViewManager?.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After these are cleared, the binding getter throws and goBack skips the manager and goes
        // straight to the navigator.
        webViewManager = null
        _binding = null
    }

    override fun goBack() {
        // The manager returns true only when it stepped back in the web history. A hidden view, or
        // a view with no history left, falls through to the navigator. The cast throws if the host
        // activity is not a FinancesNavigatorHolder.
        if (webViewManager?.handleGoBack() == true) return
        (activity as FinancesNavigatorHolder).financesNavigator.goBack()
    }

    private fun processUrlsForRemoteIdentification() {
        if (!URLUtil.isNetworkUrl(url)) {
            val errorTitle = getString(R.string.fin_server_error)
            showRemoteIdentificationErrorOkDialog(IllegalArgumentException(errorTitle))
            return
        }

        webViewManager?.remoteIdentification(url!!)
    }

    private fun showRemoteIdentificationErrorOkDialog(throwable: Throwable) {
        val extendedMessage = throwable.message

        val message = getString(R.string.fin_error_getting_remote_identification)
        val extendedMessageText =
            if (extendedMessage.isNullOrBlank()) {
                getString(R.string.fin_please_try_later)
            } else {
                // With the fin_server_error title passed in above, the second line reads
                // "<fin_reason>: <fin_server_error>". A blank message falls back to
                // fin_please_try_later.
                String.format("%s: %s", getString(R.string.fin_reason), extendedMessage).trim()
            }

        UpToThreeButtonsDialog.show(this, body = "$message\n$extendedMessageText",
            positiveBtnRes = R.string.fin_ok)
    }

    /**
     * The dialog has only an OK button, and its click needs no action beyond closing.
     */
    override fun onDialogBtnClick(dialog: AppCompatDialogFragment, requestCode: Int, button: DialogListener.Button, extraArgs: Bundle?) = Unit

    companion object {
        private const val TAG = "RemoteIdentificationFragment"

        private const val URL_KEY = "url"

        /**
         * The only way the URL reaches the fragment, through the arguments read in onViewCreated.
         */
        fun newInstance(url: String): RemoteIdentificationFragment =
            RemoteIdentificationFragment().apply {
                arguments = bundleOf(URL_KEY to url)
            }
    }
}
