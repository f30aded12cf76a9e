/*
 * Shows the purse license page with the public offer title and the purse license URL taken from
 * the config.
 */
package ru.mivitra.finances.ui.license

import android.os.Bundle
import android.webkit.WebView

import org.koin.android.ext.android.inject

import ru.mivitra.finances.R
import ru.mivitra.finances.di.config.FinancesLicenseConfig

import timber.log.Timber

/**
 * Фрагмент для просмотра кошельковой лицензии
 */
internal class FinancesPurseLicenseFragment
    : FinancesLicenseFragment() {

    private val licenseConfig: FinancesLicenseConfig by inject()

    // Read lazily, so the resource string is looked up only after the fragment is attached.
    private val link: String? by lazy {
        getString(licenseConfig.linkPurseLicense)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        setActionBarTitle(R.string.public_oferta)
        // Called after super.onActivityCreated, so the no-cache and UTF-8 settings are already on
        // the web view when loadUrl runs.
        loadOffer()
    }

    /**
     * Подгружает лицензию, если она существует
     */
    private fun loadOffer() {
        link?.also {
            val webView: WebView = requireView().findViewById(R.id.web_view)
            webView.loadUrl(it)
        }
    }
}
