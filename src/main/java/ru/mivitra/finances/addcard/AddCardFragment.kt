/*
 * Works as an MVI view. The first intent, OnOpenScreen, makes the view model fetch the URLs.
 * render then reacts to each new fetch status by toggling the refresh spinner, opening the page or
 * showing an error dialog. Page loading and back-navigation inside the page go to
 * AddCardWebViewManager, which lives only as long as the view. Its success callback tells the
 * target fragment and leaves the screen.
 */
package ru.mivitra.finances.addcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.databinding.FinFragmentAddCardBinding
import ru.mivitra.finances.domain.addcard.AddCardIntent
import ru.mivitra.finances.domain.addcard.AddCardState
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.lib.validators.Validated
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog

/**
 * Adds a card on the bank's page: loads its URLs, opens the page in a WebView and, once the page
 * reaches the success URL, tells the target fragment (AddCardListener) and goes back.
 */
class AddCardFragment : MviFragment<AddCardIntent, AddCardState, Nothing>(AddCardIntent.OnOpenScreen),
    FinanceBaseFragmentInterface, DialogListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws outside that span.
     */
    private var _binding: FinFragmentAddCardBinding? = null
    private val binding get() = _binding!!

    private var webViewManager: AddCardWebViewManager? = null

    /**
     * Lazy, so the activity is read on first use. The cast throws if the activity is not a
     * FinancesNavigatorHolder.
     */
    private val navigator by lazy {
        (activity as FinancesNavigatorHolder).financesNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FinFragmentAddCardBinding.inflate(inflater, container, false)
        webViewManager = AddCardWebViewManager(binding.webViewForAddingCard) { onSuccessAddingCard() }
        // Restores the page state that onSaveInstanceState wrote.
        savedInstanceState?.let { webViewManager?.restoreState(it) }
        // Pull-to-refresh is turned off; the layout only shows the loading spinner through
        // isRefreshing.
        binding.swipeRefreshLayout.isEnabled = false
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle(R.string.fin_my_cards)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webViewManager?.saveState(outState)
    }

    override fun onDestroyView() {
        webViewManager = null
        _binding = null
        super.onDestroyView()
    }

    override fun render(state: AddCardState) {
        // TAG names this consumer of the event. The block returns false while the fetch is in
        // flight and true once it has succeeded or failed.
        state.getUrlsForAddingCardStatus?.peekIfNotHandled(TAG) { status ->
            binding.swipeRefreshLayout.isRefreshing = status is LceStatus.InFlight
            when (status) {
                is LceStatus.Success -> openBankPage(state)
                is LceStatus.Failure -> showError(status.throwable.message)
            }
            status !is LceStatus.InFlight
        }
    }

    override fun goBack() {
        // Back first steps back through the page's history. It leaves the screen when there is no
        // history or the manager is already gone.
        if (webViewManager?.handleGoBack() != true) {
            navigator.goBack()
        }
    }

    /**
     * The home icon leaves at once, skipping the page history.
     */
    override fun clickActionBarHomeIcon() {
        navigator.goBack()
    }

    override fun provideViewModel(): AddCardViewModel =
        getViewModelByClass(AddCardViewModel::class, null, null, null, emptyParameterDefinition())

    override fun onDialogBtnClick(dialog: AppCompatDialogFragment, requestCode: Int, button: DialogListener.Button,
                                  extraArgs: Bundle?) {
        // The error dialog has only an OK button.
    }

    private fun openBankPage(state: AddCardState) {
        // Only a successful validation opens the page; otherwise the validator's error is shown.
        when (val urls = UrlsForAddingCardValidator.validate(state.urlsForAddingCard)) {
            is Validated.Ok -> webViewManager?.addCard(urls.value!!)
            else -> showError(urls.error)
        }
    }

    private fun onSuccessAddingCard() {
        (targetFragment as? AddCardListener)?.onSuccessAddingCard(targetRequestCode)
        navigator.goBack()
    }

    private fun showError(message: String?) {
        // A null message shows the generic try-later text instead.
        UpToThreeButtonsDialog.show(
            this,
            title = getString(R.string.fin_error),
            body = message ?: getString(R.string.fin_please_try_later),
            positiveBtnRes = R.string.fin_ok
        )
    }

    companion object {

        private const val TAG = "AddCardFragment"

        fun newInstance() = AddCardFragment().apply { arguments = bundleOf() }
    }
}
