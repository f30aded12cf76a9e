/*
 * Shows a URL passed in the intent in a WebView and hands file downloads to BrowserViewModel. A
 * download request from the page is packed into RequestMetadata for the view model, which starts
 * the download and remembers its id. A DownloadManager completion broadcast sends that id back to
 * the view model, which answers through its states LiveData. Error states are shown as snackbars,
 * and a finished download navigates to AndroidBrowserScreen with its URL.
 */
package ru.mivitra.torronor.appbase.ui.browser

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.lifecycle.Observer

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.mivitra.torronor.appbase.databinding.ActivityBrowserBinding
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.ui.LifeBaseActivity
import ru.mivitra.torronor.appbase.ui.browser.data.RequestMetadata
import ru.mivitra.torronor.shared.android.view.utils.createSnackbar
import ru.mivitra.torronor.shared.android.webkit.TorronorWebViewClient

import timber.log.Timber

class BrowserActivity : LifeBaseActivity() {

    companion object {
        /**
         * Intent extra key for the URL to open; without it, loadUrl loads nothing.
         */
        const val ARG_KEY_BROWSER_URL = "ru.torronor.life.ARG_KEY_BROWSER_URL"
    }

    private val viewModel: BrowserViewModel by viewModel()

    private var _binding: ActivityBrowserBinding? = null
    /**
     * Valid only after onCreate inflates the layout; any earlier access throws on the non-null
     * assertion.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initReducer()
        initWebView()
        loadUrl()
    }

    /**
     * The receiver is registered only while the activity is started and is unregistered in onStop,
     * so completions broadcast while it is stopped are not delivered here.
     */
    override fun onStart() {
        super.onStart()
        registerReceiver(
            onCompleteDownloadFileListener,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(onCompleteDownloadFileListener)
    }

    private fun initWebView() {
        binding.webView.apply {
            // Both callbacks hide the progress bar that loadUrl shows, so it disappears whether
            // the page loads or fails.
            webViewClient = object : TorronorWebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.webViewProgressBar.visibility = View.GONE
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    binding.webViewProgressBar.visibility = View.GONE
                }
            }
            settings.apply {
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                useWideViewPort = true
            }
            requestFocus(View.FOCUS_DOWN)
            setDownloadListener(onDownloadListener)
            settings.javaScriptEnabled = true
        }
    }

    private fun loadUrl() {
        // A missing extra leaves the WebView empty and the progress bar as the layout defines it.
        val url = intent.getStringExtra(ARG_KEY_BROWSER_URL)
        url?.run {
            binding.webViewProgressBar.visibility = View.VISIBLE
            binding.webView.loadUrl(this)
        }
    }

    private fun initReducer() {
        // Adds the observer only when the LiveData has none, so repeated calls never stack
        // observers.
        viewModel.states.let { states ->
            if (!states.hasObservers()) {
                states.observe(this, object : Observer<BrowserViewState> {
                    // The state already stored when observing began was rendered by an earlier instance.
                    private var stale: BrowserViewState? = states.value

                    override fun onChanged(state: BrowserViewState) {
                        // LiveData delivers its current value to a new observer, and comparing by
                        // identity with the value captured at registration skips exactly that
                        // replay. For example, an ErrorState from before a rotation would
                        // otherwise show its snackbar again. Clearing stale after the first
                        // delivery lets a later state render even if the same object is posted
                        // again.
                        val skip = state === stale
                        stale = null
                        if (!skip) render(states.value)
                    }

                })
            }
        }
    }

    /**
     * Null and unknown states render nothing.
     */
    private fun render(state: BrowserViewState?) = when (state) {
        is BrowserViewState.ErrorState -> renderErrorState(state)
        is BrowserViewState.ErrorMessageState -> renderErrorMessageState(state)
        is BrowserViewState.DownloadFileState -> renderDownloadFileState(state)
        else -> Unit
    }

    private fun renderErrorState(state: BrowserViewState.ErrorState) {
        Timber.d("renderErrorState()")
        binding.rootView.createSnackbar(state.resIdText).show()
    }

    private fun renderErrorMessageState(state: BrowserViewState.ErrorMessageState) {
        Timber.d("renderErrorMessageState()")
        // A null message shows no snackbar.
        state.message?.let { binding.rootView.createSnackbar(it).show() }
    }

    private fun renderDownloadFileState(state: BrowserViewState.DownloadFileState) {
        Timber.d("renderDownloadFileState()")
        // Passes the downloaded file's URL to the navigator's AndroidBrowserScreen destination.
        navigator.navigate(Destination.AndroidBrowserScreen(state.url))
    }

    /**
     * Реагирует на запрос скачить файл, передает во [ViewModel] данные запроса для обработки и скачивания файла
     */
    private val onDownloadListener = DownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
        val metadata = RequestMetadata(
            url = url, userAgent = userAgent, contentDisposition = contentDisposition, mimeType = mimeType
        )
        // Starting the download, keeping track of its id and reporting errors all happen in the
        // view model; this listener only packs the request, and it drops the content length.
        viewModel.onDownloadFile(metadata)
    }

    /**
     * Реагирует на сигнал о завершении скачивания, передает запрос, который пришел с сигналом, во [ViewModel]
     * для обработки и вызова действия
     */
    private val onCompleteDownloadFileListener = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Ignores any action other than download completion, even though the registered filter
            // lists only that one.
            if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
            val requestId = getRequestIdFrom(intent)
            viewModel.onCompleteDownloadFile(requestId)
        }

        // Falls back to 0 when the extra is missing; the view model then finds no URL for that id
        // and does nothing.
        private fun getRequestIdFrom(intent: Intent) = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L)
    }
}
