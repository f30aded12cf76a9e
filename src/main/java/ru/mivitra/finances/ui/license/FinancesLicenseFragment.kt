/*
 * Base for license screens that show an offer page in a WebView. onActivityCreated sets up the
 * toolbar, the agree button and the WebView settings, and subclasses load their URL after calling
 * super. The agree button appears only in agreement mode, where tapping it leads to new PIN code
 * setup.
 */
package ru.mivitra.finances.ui.license

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button

import org.koin.android.ext.android.inject

import ru.mivitra.finances.R
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.ui.FinanceFragmentBase
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.shared.android.utils.argumentInt
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

/**
 * Базовый для наследников. Управляет отображением лицензионного соглашения
 */
internal abstract class FinancesLicenseFragment
    : FinanceFragmentBase<Boolean>() {

    companion object {
        private const val UTF_8 = "utf-8"
    }

    init {
        needFloatButtonMenu = false
    }

    // Null when the argument is missing. Only ScreenMode.AGREEMENT (1) shows the agree button, so
    // null, 0 or any other value hides it.
    private val modeScreen: Int? by argumentInt("license_screen_mode")

    private val langInteractor: LanguageSelectorInteractor by inject()

    override fun onAttach(context: Context) {
        val currentLangCode = langInteractor.getSelectedLang(context)
        // super receives the context that onLangSelected returns for the saved language code, not
        // the original context.
        super.onAttach(langInteractor.onLangSelected(requireContext(), currentLangCode))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView()")
        // The layout must contain web_view and agree_button, since the init methods look both up
        // by id.
        return inflater.inflate(R.layout.fin_fragment_license, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        initToolbar()
        setActionBarIconBack()
        initAgreeButton()
        // Runs last here, so a subclass that calls super first has these settings in place before
        // it calls loadUrl.
        initWebView()
    }

    /**
     * Настраивает кнопку соглашения
     */
    private fun initAgreeButton() {
        if (ScreenMode.isAgreementScreenMode(modeScreen))
            showAgreeButton().also { initAgreeButtonListener() }
        else hideAgreeButton()
    }

    /**
     * Установка слушателя на кнопку, отвечающую за принятие условий соглашения
     */
    private fun initAgreeButtonListener() {
        val button: Button = requireView().findViewById(R.id.agree_button)
        // The host activity must implement FinancesNavigatorHolder, or the cast fails when the
        // button is tapped.
        button.setOnClick {
            (activity as FinancesNavigatorHolder).financesNavigator.goToSetupNewPincodeAfterLicense()
        }
    }

    private fun hideAgreeButton() {
        val button: Button = requireView().findViewById(R.id.agree_button)
        button.visibility = View.GONE
    }

    private fun showAgreeButton() {
        val button: Button = requireView().findViewById(R.id.agree_button)
        button.visibility = View.VISIBLE
    }

    /**
     * Настраивает webView.
     */
    private fun initWebView() {
        val webView: WebView = requireView().findViewById(R.id.web_view)
        val webSettings: WebSettings = webView.settings
        webSettings.defaultTextEncodingName = UTF_8
        // Each load fetches the page from the network rather than from a cached copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    internal object ScreenMode {
        const val VIEW = 0
        const val AGREEMENT = 1

        fun isAgreementScreenMode(mode: Int?) = mode == AGREEMENT
    }
}
