/*
 * Shows the user agreement. Once the activity is created, it sets the toolbar title and loads a
 * bundled HTML page into the binding's WebView.
 */
package ru.mivitra.settings.modules.agreement.ui

import android.os.Bundle

import ru.mivitra.settings.modules.agreement.R
import ru.mivitra.settings.modules.agreement.databinding.FragmentAgreementBinding
import ru.mivitra.settings.modules.base.ui.BaseFragment

import timber.log.Timber

class AgreementFragment : BaseFragment<FragmentAgreementBinding>(
    viewBindingFactory = FragmentAgreementBinding::inflate
) {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        Timber.d("onActivityCreated()")

        initToolbar(toolbarTitleResId = R.string.fragment_agreement_toolbar_title)

        loadUserAgreement()
    }

    private fun loadUserAgreement() {
        binding.webView.loadUrl(PATH_USER_AGREEMENT)
    }

    companion object {
        private const val PATH_USER_AGREEMENT: String = "file:///android_asset/license/user_agreement.html"
    }
}
