/*
 * Shows a Link's url in an in-app web view and closes the screen once navigation reaches the
 * link's redirect address. onCreate reads the Link from the intent, sets up the web view, then
 * loads the url. The client is set before loading so that the first navigation is already watched.
 * The inner client sees every navigation and finishes the activity when the url contains the
 * redirect with its trailing slashes trimmed.
 */
package ru.mivitra.personal_cabinet.ui.browser

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import ru.mivitra.personal_cabinet.R
import ru.mivitra.personal_cabinet.vo.Link
import ru.mivitra.torronor.shared.android.webkit.TorronorWebViewClient

class CabinetBrowserActivity : AppCompatActivity() {

    private var link: Link? = null

    /** The layout's web view (kotlinx synthetic's web_view, which current Kotlin no longer has). */
    private val web_view: WebView get() = findViewById(R.id.web_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.mlpc_activity_browser)

        extractBundleParam()
        initWebView()
        loadUrl()
    }

    private fun extractBundleParam() {
        // Null when the extra is missing; loadUrl then does nothing and the page stays blank.
        link = intent.getParcelableExtra(ARG_KEY_LINK)
    }

    private fun initWebView() {
        web_view.webViewClient = CabinetWebViewClient()

        web_view.settings.builtInZoomControls = true
        web_view.settings.displayZoomControls = false
        web_view.settings.setSupportZoom(true)
        web_view.settings.useWideViewPort = true
        web_view.requestFocus(View.FOCUS_DOWN)
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
    }

    private fun loadUrl() {
        link?.let {
            web_view.loadUrl(it.url)
        }
    }

    private inner class CabinetWebViewClient : TorronorWebViewClient() {
        /**
         * Both platform overloads send the url to handleRedirect, so old and new API levels behave
         * alike.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ) = handleRedirect(url)

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ) = handleRedirect(request.url.toString())

        /**
         * Returning true cancels the navigation, and false lets it load. With no redirect, every
         * url loads.
         */
        private fun handleRedirect(url: String) = if (link?.redirect != null) {
            if (isRedirectUrl(url)) {
                finish()
                true
            } else false
        } else false

        private fun isRedirectUrl(url: String): Boolean {
            val redirectUrl = getRedirectUrl()
            // A redirect of "/" trims to "", and contains("") matches every url, so a blank
            // redirect never counts as a match.
            return if (redirectUrl.isNullOrBlank()) false
            else url.contains(redirectUrl)
        }

        private fun getRedirectUrl(): String? {
            // "/cb/" becomes "/cb", which then matches urls ending in "/cb", "/cb/" or "/cb?x=1".
            return link?.redirect?.trimEnd(SLASH)
        }
    }

    companion object {
        private const val SLASH = '/'
        const val ARG_KEY_LINK = "ru.mivitra.personal_cabinet.ARG_KEY_LINK"
    }
}
