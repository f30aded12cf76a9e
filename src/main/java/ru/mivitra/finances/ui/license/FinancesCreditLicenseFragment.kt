/*
 * Shows the credit license page. The base class sets up the toolbar, agree button and WebView
 * settings, and this class then sets the credit offer title and loads the configured URL into the
 * web view.
 */
package ru.mivitra.finances.ui.license

import android.os.Bundle
import android.webkit.WebView

import org.koin.android.ext.android.inject

import ru.mivitra.finances.R
import ru.mivitra.finances.di.config.FinancesLicenseConfig

import timber.log.Timber

/**
 * Фрагмент для просмотра кредитной лицензии
 */
internal class FinancesCreditLicenseFragment
    : FinancesLicenseFragment() {

    private val licenseConfig: FinancesLicenseConfig by inject()

    // Resolved lazily on first use in loadOffer, when the fragment is attached and getString can
    // read resources.
    private val link: String? by lazy { getString(licenseConfig.linkCreditLicense) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        setActionBarTitle(R.string.credit_oferta)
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
