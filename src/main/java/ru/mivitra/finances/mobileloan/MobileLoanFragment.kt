/*
 * Shows the user's active mobile loan on a screen driven by an MVI view model: user actions become
 * MobileLoanIntent values sent through processIntent to postIntent, and each emitted
 * MobileLoanState is redrawn by render. Render toggles the content block, fills or resets the loan
 * card, reacts to the loading status of the active-loan request and rebuilds the categories menu
 * from scratch. The view binding and the card holder exist only between onCreateView and
 * onDestroyView, and initView runs in onActivityCreated. The hosting activity is cast to
 * FinancesNavigatorHolder, FinancesActivity and AppCompatActivity, so it must be all three.
 */
package ru.mivitra.finances.mobileloan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.finances.R
import ru.mivitra.finances.common.ActiveLoanCardViewHolder
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.common.isClosed
import ru.mivitra.finances.common.isUnknown
import ru.mivitra.finances.databinding.FinCategoriesMenuItemBinding
import ru.mivitra.finances.databinding.FinFragmentMobileLoanBinding
import ru.mivitra.finances.domain.common.Intent
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.mobileloan.MobileLoanIntent
import ru.mivitra.finances.domain.mobileloan.MobileLoanState
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.setOnClick

class MobileLoanFragment : MviFragment<MobileLoanIntent, MobileLoanState, Nothing>(),
    FinanceBaseFragmentInterface,
    IntentProcessor<Intent>,
    DialogListener {

    private var _binding: FinFragmentMobileLoanBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so view
     * code must run only while the view exists.
     */
    private val binding get() = _binding!!

    private var activeLoanCardViewHolder: ActiveLoanCardViewHolder? = null

    /**
     * Lazy, so the activity cast happens on first use, typically a menu click or back action, and
     * throws ClassCastException if the host is not a FinancesNavigatorHolder.
     */
    private val navigator by lazy {
        (activity as FinancesNavigatorHolder).financesNavigator
    }

    override fun processIntent(intent: Intent) {
        // The cast picks the MobileLoanIntent overload below; any other Intent subtype fails here
        // with ClassCastException.
        processIntent(intent as MobileLoanIntent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FinFragmentMobileLoanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        // Both references are dropped before super so nothing keeps the destroyed view hierarchy
        // alive.
        activeLoanCardViewHolder = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Called for every new state, so each step must be repeatable. Visibility helpers skip no-op
     * changes, and the menu clears itself before adding items.
     */
    override fun render(state: MobileLoanState) {
        showOrHideContent(state)
        processActiveLoan(state)
        processGetActiveLoanStatus(state)
        initCategoriesMenu(state)
    }

    override fun goBack() {
        navigator.goBack()
    }

    override fun clickActionBarHomeIcon() {
        goBack()
    }

    fun processIntent(intent: MobileLoanIntent) {
        // Only these three intents are forwarded to the view model; any other MobileLoanIntent
        // throws NotImplementedError instead of being ignored.
        when (intent) {
            is MobileLoanIntent.OnOpenScreen,
            is MobileLoanIntent.RefreshActiveLoan,
            is MobileLoanIntent.GetActiveLoan -> postIntent(intent)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    private fun initView() {
        hideBaseFloatActionButtonMenu()
        initToolbar()
        initSwipeRefreshLayout()
        initActiveLoanCardViewHolder()
    }

    private fun hideBaseFloatActionButtonMenu() {
        (activity as FinancesActivity).hideFloatButtonMenu()
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            // A resource id of 0 makes the action bar use the theme's default up indicator.
            it.setHomeAsUpIndicator(0)
            it.setTitle(R.string.fin_mobile_loan)
            it.setElevation(resources.getDimension(R.dimen.fin_toolbar_elevation))
        }
    }

    private fun initSwipeRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.primary, R.color.primaryDark)
            // Pull-to-refresh posts RefreshActiveLoan; the spinner is turned off again by
            // processGetActiveLoanStatus when the request succeeds or fails.
            setOnRefreshListener { refreshActiveLoan() }
        }
    }

    private fun refreshActiveLoan() {
        processIntent(MobileLoanIntent.RefreshActiveLoan)
    }

    private fun initActiveLoanCardViewHolder() {
        val view = binding.activeLoanCardInclude
        activeLoanCardViewHolder = ActiveLoanCardViewHolder(view)
    }

    private fun showOrHideContent(state: MobileLoanState) {
        val activeLoan = state.activeLoan

        // Content is visible only for a non-null loan that is not unknown; a null or unknown loan
        // hides the whole block.
        if (activeLoan != null && !activeLoan.isUnknown()) {
            showContent()
        } else {
            hideContent()
        }
    }

    private fun showContent() {
        val contentLl = binding.contentLl
        if (contentLl.visibility != View.VISIBLE) {
            contentLl.visibility = View.VISIBLE
        }
    }

    private fun hideContent() {
        val contentLl = binding.contentLl
        // Only a VISIBLE block is switched to GONE; a block that is INVISIBLE stays as it is.
        if (contentLl.visibility == View.VISIBLE) {
            contentLl.visibility = View.GONE
        }
    }

    private fun processActiveLoan(state: MobileLoanState) {
        val activeLoan = state.activeLoan

        // The card is shown only for a known, not-closed loan. A closed, null or unknown loan
        // hides the card and resets the holder, so stale loan data is not left in the card views.
        if (activeLoan != null && !activeLoan.isUnknown()) {
            if (activeLoan.isClosed()) {
                hideActiveLoanCard()
                activeLoanCardViewHolder?.reset()
            } else {
                activeLoanCardViewHolder?.setActiveLoan(activeLoan)
                showActiveLoanCard()
            }
        } else {
            hideActiveLoanCard()
            activeLoanCardViewHolder?.reset()
        }
    }

    private fun showActiveLoanCard() {
        val view = binding.activeLoanCardInclude.root
        if (view.visibility != View.VISIBLE) {
            binding.activeLoanCardInclude.root.visibility = View.VISIBLE
        }
    }

    private fun hideActiveLoanCard() {
        val view = binding.activeLoanCardInclude.root
        if (view.visibility == View.VISIBLE) {
            binding.activeLoanCardInclude.root.visibility = View.GONE
        }
    }

    private fun initCategoriesMenu(state: MobileLoanState) {
        val container = binding.categoriesMenuLl
        // The menu is rebuilt on every render, so the old items must be removed first or they
        // would pile up with each state.
        container.removeAllViews()

        val activeLoan = state.activeLoan
        if (activeLoan != null && !activeLoan.isUnknown()) {
            val inflater = LayoutInflater.from(container.context)

            // A closed loan gets the extra get-loan item at the top, so a closed loan shows 4
            // items, an open one shows 3, and a null or unknown loan shows none.
            if (activeLoan.isClosed()) {
                container.addView(newGetLoanCategoryMenuItem(inflater, container))
            }
            container.addView(newRepayLoanCategoryMenuItem(inflater, container))
            container.addView(newLoansInfoCategoryMenuItem(inflater, container))
            container.addView(newPublicOfferCategoryMenuItem(inflater, container))
        }
    }

    private fun newGetLoanCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = newCategoriesMenuItem(
        inflater, container, R.drawable.ic_dollar, R.string.fin_get_loan
    )

    private fun newRepayLoanCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = newCategoriesMenuItem(
        inflater, container, R.drawable.ic_qr_code, R.string.fin_repay_loan
    )

    private fun newLoansInfoCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = newCategoriesMenuItem(
            inflater, container, R.drawable.ic_favourites_done, R.string.fin_loans_info
        )
        // Opens the loans info destination through the lazily resolved navigator.
        view.setOnClick { navigator.go(FinancesNavigator.Destinations.LOANS_INFO) }
        return view
    }

    private fun newPublicOfferCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        val view = newCategoriesMenuItem(
            inflater, container, R.drawable.ic_public_offer_24dp, R.string.credit_oferta
        )
        view.setOnClick { navigator.navigateToCreditFinancesLicense(0, true) }
        return view
    }

    private fun newCategoriesMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup,
        @DrawableRes iconRes: Int,
        @StringRes textRes: Int
    ): View {
        // Inflated with attachToRoot false, so the caller attaches the item with addView. The
        // local binding shadows the fragment's binding property.
        val binding = FinCategoriesMenuItemBinding.inflate(inflater, container, false)
        binding.iconIv.setImageResource(iconRes)
        binding.textTv.setText(textRes)
        return binding.root
    }

    private fun processGetActiveLoanStatus(state: MobileLoanState) {
        // The lambda returns false only for InFlight and true for Success and Failure. The result
        // goes to peekIfNotHandled together with TAG as this screen's key, so a finished status is
        // reported as handled while an in-flight one is not.
        state.getActiveLoanStatus?.peekIfNotHandled(TAG) { status ->
            when (status) {
                is LceStatus.InFlight -> showRefreshing()
                is LceStatus.Success -> hideRefreshing()
                is LceStatus.Failure -> {
                    hideRefreshing()
                    // The spinner is hidden before the dialog opens, so a failed refresh does not
                    // leave the refresh indicator running behind the error.
                    showGetActiveLoanErrorOkDialog(status.throwable)
                }
            }
            status !is LceStatus.InFlight
        }
    }

    private fun showRefreshing() {
        val swipeRefreshLayout = binding.swipeRefreshLayout
        if (!swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun hideRefreshing() {
        val swipeRefreshLayout = binding.swipeRefreshLayout
        if (swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showGetActiveLoanErrorOkDialog(throwable: Throwable) {
        // Uses the throwable's message. A null or blank message becomes the try-later text;
        // otherwise the body is the reason label, a colon and the message, trimmed. For example, a
        // message of "timeout" yields "<reason>: timeout".
        val localizedMessage = throwable.message

        val title = getString(R.string.fin_error_getting_active_loan)
        val message = if (localizedMessage.isNullOrBlank()) {
            getString(R.string.fin_please_try_later)
        } else {
            val reason = getString(R.string.fin_reason)
            "$reason: $localizedMessage".trim()
        }

        // Only a positive button is configured, and this fragment is passed as the dialog's owner.
        UpToThreeButtonsDialog.show(
            this,
            title = title,
            body = message,
            positiveBtnRes = R.string.fin_ok
        )
    }

    /**
     * Resolves the view model from Koin by class, with null for the three optional arguments and
     * an empty parameter definition.
     */
    override fun provideViewModel(): MobileLoanViewModel =
        getViewModelByClass(MobileLoanViewModel::class, null, null, null, emptyParameterDefinition())

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        // Not implemented
    }

    companion object {

        /**
         * Also serves as this screen's key when consuming the one-time loading status.
         */
        private const val TAG = "MobileLoanFragment"

        /**
         * Creates the fragment with an empty arguments bundle, so arguments is never null.
         */
        fun newInstance() = MobileLoanFragment().apply { arguments = bundleOf() }
    }
}
