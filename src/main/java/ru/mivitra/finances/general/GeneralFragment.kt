/*
 * Shows a wallet screen that draws each GeneralState snapshot from an MVI view model:
 * identification labels, the main and wallet balances, service provider text and an active-loan
 * panel. User actions either become intents posted to the view model (pull-to-refresh posts
 * RefreshGeneralInfo, and view setup posts RefreshActiveLoan) or go to the navigator that the host
 * activity supplies. render is the single entry point for state and keeps the latest snapshot in
 * oldState, which the replenish flow later reads for balances and currency. View access is only
 * valid between onCreateView and onDestroyView, because the binding exists only in that window.
 * Status events pass through peekIfNotHandled, so one-shot reactions such as dialogs and PIN
 * navigation run once, while the panels are redrawn from the current content on every render.
 */
package ru.mivitra.finances.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf

import org.koin.androidx.viewmodel.ext.android.getViewModelByClass

import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.common.FinanceNumberFormatter
import ru.mivitra.finances.common.IdentifiedType
import ru.mivitra.finances.common.isClosed
import ru.mivitra.finances.common.isUnknown
import ru.mivitra.finances.common.hideViewIfNotYet
import ru.mivitra.finances.common.showViewIfNotYet
import ru.mivitra.finances.databinding.FinFragmentGeneralBinding
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.general.GeneralInfo
import ru.mivitra.finances.domain.general.GeneralIntent
import ru.mivitra.finances.domain.general.GeneralState
import ru.mivitra.finances.domain.loan.Loan
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.payWallet.PayWalletFragment
import ru.mivitra.finances.payWallet.PayWalletListener
import ru.mivitra.finances.ui.mainfragment.FragmentWithTitle
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.setOnClick

import timber.log.Timber

/**
 * Intents go up to GeneralViewModel, and states come back through render; the third type argument
 * is Nothing, so the screen emits no side-effect type. The listener interfaces let dialogs and the
 * pay-wallet flow call back into this fragment.
 */
class GeneralFragment : MviFragment<GeneralIntent, GeneralState, Nothing>(), FragmentWithTitle,
    DialogListener, FinanceBaseFragmentInterface, PayWalletListener, TransferringMoneyListener {

    companion object {
        private const val TAG = "GeneralFragment"

        /**
         * Arguments are set to an empty bundle, so the fragment takes no parameters.
         */
        fun newInstance(): GeneralFragment {
            val fragment = GeneralFragment()
            fragment.arguments = bundleOf()
            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold views after
     * they are destroyed.
     */
    private var _binding: FinFragmentGeneralBinding? = null
    /**
     * Casts the host activity on first use, so a host that does not implement
     * FinancesNavigatorHolder fails with ClassCastException at that moment rather than at
     * creation.
     */
    private val navigator: FinancesNavigator by lazy {
        (activity as FinancesNavigatorHolder).financesNavigator
    }
    /**
     * Lazy because it needs the navigator, which in turn needs an attached activity.
     */
    private val menu: GeneralMenu by lazy {
        GeneralMenu(navigator)
    }
    private val dialogs: GeneralDialogs = GeneralDialogs(this)
    /**
     * The last rendered state. It stays null until the first render, and replenish falls back to
     * defaults in that case.
     */
    private var oldState: GeneralState? = null

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun provideViewModel(): GeneralViewModel {
        return getViewModelByClass(GeneralViewModel::class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("FIN_NAV").d("GeneralFragment.onResume()")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Timber.tag("FIN_NAV").d("GeneralFragment.onCreateView()")

        _binding = FinFragmentGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * View setup runs here because initToolbar casts the activity to AppCompatActivity and
     * installs the toolbar from the binding, which needs both the view and the activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.general_menu, menu)
    }

    /**
     * Only the settings item is handled here. Other ids go to the superclass, which decides
     * whether they are consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.general_menu_settings -> {
            navigator.go(FinancesNavigator.Destinations.SETTINGS)
            true
        } else -> super.onOptionsItemSelected(item)
    }

    /**
     * The reset calls go before the binding is nulled because both of them write through binding.
     */
    override fun onDestroyView() {
        resetGeneralInfo()
        resetLoanInfo()
        _binding = null
        super.onDestroyView()
    }

    /**
     * The order matters: content visibility first, then the labels and balances, the refresh
     * spinner, the menu URL and last the loan panel, all from the same snapshot.
     */
    override fun render(state: GeneralState) {
        oldState = state
        showOrHideContent(state)
        processGeneralInfo(state)
        processGetGeneralInfoStatus(state)
        processRemoteIdentificationUrl(state)
        processLoanInfo(state)
    }

    private fun processRemoteIdentificationUrl(state: GeneralState) {
        // Passes null when general info is absent, so the menu also receives the no-info case.
        menu.setRemoteIdentificationUrl(state.generalInfo?.identificationUrl)
    }

    override fun goBack() {
        navigator.goBack()
    }

    override fun clickActionBarHomeIcon() {
        goBack()
    }

    override fun getTitleRes() = R.string.fin_wallet_title

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        dialogs.onDialogBtnClick(dialog, requestCode, button, extraArgs)
    }

    /**
     * The loan refresh is posted each time the view is built, so a recreated view asks for the
     * active loan again.
     */
    private fun initView() {
        initToolbar()
        initSwipeRefreshLayout()
        initIdentifiedLabelClicks()
        initCategoriesMenu()
        initCardBalanceClick()
        initLoanInfo()
        refreshLoanInfo()
    }

    private fun initCardBalanceClick() {
        binding.cardBalance.setOnClickListener {
            showTransferringMoneyDialog()
        }
    }

    private fun showTransferringMoneyDialog() {
        val dialog = TransferringMoneyDialog()
        dialog.listener = this
        dialog.show(requireActivity().supportFragmentManager, "PhotoDialog")
    }

    override fun onTransferringMethodSelect(method: TransferringMethod) {
        replenish(method)
    }

    /**
     * Missing state falls back to zero balances and an empty currency. For example, before the
     * first render the target receives 0.0, 0.0, "" and the chosen method.
     */
    private fun replenish(method: TransferringMethod) {
        val args = PayWalletFragment.bundleArgs(oldState?.generalInfo?.balance ?: 0.0,
            oldState?.generalInfo?.balanceWallet ?: 0.0,
            oldState?.generalInfo?.currency ?: "",
            method)
        navigator.startWithinActivity(FinancesNavigator.Destinations.REPLENISH_BALANCE, args)
    }

    override fun onSuccessPayWallet(requestCode: Int) {

    }

    /**
     * Hides the up button and its indicator, so this screen shows a plain title with the toolbar
     * elevation from resources.
     */
    private fun initToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setHomeAsUpIndicator(0)
            setTitle(R.string.fin_wallet_title)
            elevation = resources.getDimension(R.dimen.fin_toolbar_elevation)
        }
    }

    private fun initSwipeRefreshLayout() {
        with(binding.swipeRefreshLayout) {
            setColorSchemeResources(R.color.primary, R.color.primaryDark)
            // A pull refreshes only general info; the loan panel is not refreshed by this gesture.
            setOnRefreshListener {
                refreshGeneralInfo()
            }
        }
    }

    private fun refreshGeneralInfo() {
        postIntent(GeneralIntent.RefreshGeneralInfo)
    }

    private fun refreshLoanInfo() {
        postIntent(GeneralIntent.RefreshActiveLoan)
    }

    private fun initIdentifiedLabelClicks() {
        binding.identifiedTv.setOnClick{
            dialogs.showIdentificationInfoOkDialog()
        }
        binding.notIdentifiedTv.setOnClick{
            dialogs.showIdentificationInfoOkDialog()
        }
    }

    private fun initLoanInfo() {
        binding.loanInfoFl.setOnClick {
            navigator.go(FinancesNavigator.Destinations.MOBILE_LOAN)
        }
    }

    private fun initCategoriesMenu() {
        menu.initCategoriesMenu(binding.categoriesMenuLl)
    }

    /**
     * Puts the balances back to the no-money placeholder and clears the dialog state.
     * remoteIdentifiedTv is not touched here.
     */
    private fun resetGeneralInfo() {
        binding.apply {
            identifiedTv.hideViewIfNotYet()
            notIdentifiedTv.hideViewIfNotYet()
            balanceTv.text = getString(R.string.fin_no_money_symbol)
            balanceWalletTv.text = getString(R.string.fin_no_money_symbol)
        }
        dialogs.clear()
    }

    private fun resetLoanInfo() {
        binding.apply {
            gettingLoanInfoContainerLl.hideViewIfNotYet()
            errorGettingLoanInfoTv.hideViewIfNotYet()
            getLoanTv.hideViewIfNotYet()
            loanRemainderContainerLl.hideViewIfNotYet()
            loanRemainderAmountTv.text = getString(R.string.fin_no_money_symbol)
            loanRemainderCurrencyTv.text = ""
        }
    }

    /**
     * The whole scroll content is hidden until general info exists, so the placeholders are never
     * shown.
     */
    private fun showOrHideContent(state: GeneralState) {
        if (state.generalInfo == null) {
            binding.contentSv.visibility = View.GONE
        } else {
            binding.contentSv.visibility = View.VISIBLE
        }
    }

    private fun showRemoteIdentificationCategory(isRemoteIdentification: Boolean) {
        menu.showRemoteIdentificationCategory(isRemoteIdentification)
    }

    private fun processGeneralInfo(state: GeneralState) {

        val generalInfo = state.generalInfo

        // A null info resets the visible values instead of leaving figures from an earlier state.
        if (generalInfo == null) {
            resetGeneralInfo()
            return
        }

        processIdentification(generalInfo)
        setBalance(generalInfo.balance, generalInfo.currency)
        setBalanceWallet(generalInfo.balanceWallet, generalInfo.currency)
        setServiceProviderInfo(generalInfo.serviceProviderInfo)
    }

    private fun setServiceProviderInfo(serviceProviderInfo: String?) {
        binding.serviceProviderInfoTv.text = serviceProviderInfo
    }

    /**
     * Each known IdentifiedType value shows exactly one of the three labels and toggles the
     * remote-identification menu category. A value that matches none of them leaves the labels and
     * menu as they were, but identificationInfo is still updated for the info dialogs.
     */
    private fun processIdentification(generalInfo: GeneralInfo) {
        if (generalInfo.identified == IdentifiedType.IDENTIFIED.value) {
            switchIdentifiedLabelToOn()
            showRemoteIdentificationCategory(isRemoteIdentification = false)
        } else if (generalInfo.identified == IdentifiedType.NOT_IDENTIFIED.value) {
            switchIdentifiedLabelToOff()
            showRemoteIdentificationCategory(isRemoteIdentification = true)
        } else if (generalInfo.identified == IdentifiedType.REMOTE_IDENTIFIED.value) {
            switchRemoteIdentifiedLabelToOn()
            showRemoteIdentificationCategory(isRemoteIdentification = false)
        }

        dialogs.identificationInfo = generalInfo.identificationInfo
    }

    private fun switchIdentifiedLabelToOn() {
        binding.apply {
            identifiedTv.showViewIfNotYet()
            notIdentifiedTv.hideViewIfNotYet()
            remoteIdentifiedTv.hideViewIfNotYet()
        }
    }

    private fun switchIdentifiedLabelToOff() {
        binding.apply {
            identifiedTv.hideViewIfNotYet()
            notIdentifiedTv.showViewIfNotYet()
            remoteIdentifiedTv.hideViewIfNotYet()
        }
    }

    private fun switchRemoteIdentifiedLabelToOn() {
        binding.apply {
            identifiedTv.hideViewIfNotYet()
            notIdentifiedTv.hideViewIfNotYet()
            remoteIdentifiedTv.showViewIfNotYet()
        }
    }

    /**
     * Formats with the FULL formatter into fin_balance_format. A null currency is passed through
     * to the format string as is.
     */
    private fun setBalance(balance: Double, currency: String?) {
        binding.balanceTv.text = resources.getString(
            R.string.fin_balance_format,
            FinanceNumberFormatter.FULL.format(balance),
            currency
        )
    }

    private fun setBalanceWallet(balanceWallet: Double, currency: String?) {
        binding.balanceWalletTv.text = resources.getString(
            R.string.fin_balance_format,
            FinanceNumberFormatter.FULL.format(balanceWallet),
            currency
        )
    }

    private fun processGetGeneralInfoStatus(state: GeneralState) {

        val getGeneralInfoStatus = state.getGeneralInfoStatus

        // No status means no request is tracked, so the spinner is stopped.
        if (getGeneralInfoStatus == null) {
            hideProgressBar()
            return
        }

        // The event stays unhandled while the request is still in flight
        getGeneralInfoStatus.peekIfNotHandled("GeneralFragment") { status ->

            Timber.tag("FIN_NAV").d("GeneralFragment: processGetGeneralInfoStatus($status)")

            // InFlight shows the spinner and returns false, which leaves the event to be seen on
            // the next render. Success hides the spinner. Failure hides it and sends the user to
            // PIN entry with this fragment as the caller. Both of those return true.
            when (status) {
                is LceStatus.InFlight -> {
                    showProgressBar()
                    return@peekIfNotHandled false
                }
                is LceStatus.Success -> hideProgressBar()
                is LceStatus.Failure -> {
                    hideProgressBar()
                    navigator.goEnterPinCode(this)
                }
            }
            true
        }
    }

    private fun showProgressBar() {
        // The check skips the write when the spinner is already in the wanted state;
        // hideProgressBar uses the same guard.
        if (!binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun hideProgressBar() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }


    private fun processLoanInfo(state: GeneralState) {

        val getActiveLoanStatus = state.getActiveLoanStatus

        // A missing loan status is drawn as loading, not as an error.
        if (getActiveLoanStatus == null) {
            switchLoanInfoToGettingLoanInfo()
            return
        }

        // Only a Failure is consumed here, so its error dialog shows once per event. Other
        // statuses stay unhandled, and this block only serves the dialog.
        getActiveLoanStatus.peekIfNotHandled("GeneralFragment") { status ->
            if (status is LceStatus.Failure) {
                dialogs.showGettingLoanInfoErrorOkDialog(status.throwable)
                true
            } else {
                false
            }
        }

        // The panel is chosen from the current content on every render, whether or not the event
        // was handled, so the error panel stays after the dialog has been dismissed.
        when (getActiveLoanStatus.content) {
            is LceStatus.InFlight -> switchLoanInfoToGettingLoanInfo()
            is LceStatus.Success -> {
                processActiveLoanWhenGettingStatusIsSuccess(state)
            }
            is LceStatus.Failure -> switchLoanInfoToGettingLoanInfoError()
        }
    }

    /**
     * A null loan after success counts as an error. An unknown or closed loan offers a new loan,
     * and any other loan shows its remainder.
     */
    private fun processActiveLoanWhenGettingStatusIsSuccess(state: GeneralState) {

        val activeLoan = state.activeLoan

        if (activeLoan == null) {
            switchLoanInfoToGettingLoanInfoError()
        } else if (activeLoan.isUnknown() || activeLoan.isClosed()) {
            switchLoanInfoToGetLoan()
        } else {
            switchLoanInfoToLoanRemainder(activeLoan)
        }
    }

    /**
     * Each switch resets all loan views first, so exactly one loan panel is visible after it.
     */
    private fun switchLoanInfoToGettingLoanInfo() {
        resetLoanInfo()
        binding.gettingLoanInfoContainerLl.showViewIfNotYet()
    }

    private fun switchLoanInfoToGettingLoanInfoError() {
        resetLoanInfo()
        binding.errorGettingLoanInfoTv.showViewIfNotYet()
    }

    private fun switchLoanInfoToGetLoan() {
        resetLoanInfo()
        binding.getLoanTv.showViewIfNotYet()
    }

    private fun switchLoanInfoToLoanRemainder(loan: Loan) {
        resetLoanInfo()
        // Uses the SHORT formatter, unlike the FULL one used for the balances, with the currency
        // written into a separate view.
        binding.loanRemainderAmountTv.text = FinanceNumberFormatter.SHORT.format(loan.remainder)
        binding.loanRemainderCurrencyTv.text = loan.currency
        binding.loanRemainderContainerLl.showViewIfNotYet()
    }
}
