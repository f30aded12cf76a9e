package ru.mivitra.torronor.shared.android.webkit

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The family's web view client: web pages (http, https) open in the view itself, other schemes
 * (tel:, mailto:, app links) are handed to the app that handles them.
 */
open class TorronorWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        return try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())))
            true
        } catch (e: Exception) {
            false
        }
    }
}
