/*
 * Shows a person's loans on a two-tab pager, one tab for active loans and one for loan history,
 * with pull-to-refresh. It sends intents to its view model and draws each state it gets back.
 * Every state passed to render goes two ways: the item lists go to the two page holders, and the
 * request status controls the refresh spinner and the error dialog. The host activity must be a
 * FinancesActivity, an AppCompatActivity and a FinancesNavigatorHolder, because the code casts it
 * to each of these.
 */
package ru.mivitra.finances.loansinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.databinding.FinFragmentLoansInfoBinding
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.loansinfo.LoansInfoIntent
import ru.mivitra.finances.domain.loansinfo.LoansInfoState
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.torronor.shared.android.dialog.UpToThreeButtonsDialog
import ru.mivitra.shared.android.mvi.rx.MviFragment

class LoansInfoFragment : MviFragment<LoansInfoIntent, LoansInfoState, Nothing>(),
    FinanceBaseFragmentInterface, IntentProcessor<LoansInfoIntent>, DialogListener {

    private var _binding: FinFragmentLoansInfoBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding: FinFragmentLoansInfoBinding get() = checkNotNull(_binding)
    /**
     * Both page holders are created in initPagerView and cleared in onDestroyView. The render path
     * reaches them through safe calls, so a missing holder just skips its list.
     */
    private var loansPageViewHolder: LoansInfoPageViewHolder? = null
    private var historyPageViewHolder: LoansInfoPageViewHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FinFragmentLoansInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The view setup runs here, after the binding from onCreateView exists and the activity is
     * available for the casts in initView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    /**
     * The holders and the binding are released before the superclass teardown, so nothing keeps
     * the destroyed view tree alive.
     */
    override fun onDestroyView() {
        historyPageViewHolder = null
        loansPageViewHolder = null
        _binding = null
        super.onDestroyView()
    }

    override fun render(state: LoansInfoState) {
        processLoansInfo(state)
        processGetLoansInfoStatus(state)
    }

    override fun clickActionBarHomeIcon() = goBack()

    override fun goBack() = (activity as FinancesNavigatorHolder).financesNavigator.goBack()

    override fun provideViewModel(): LoansInfoViewModel = getViewModel()

    /**
     * Only these three intent types go on to the view model. Any other LoansInfoIntent throws
     * NotImplementedError.
     */
    override fun processIntent(intent: LoansInfoIntent) {
        when (intent) {
            is LoansInfoIntent.OnOpenScreen -> postIntent(intent)
            is LoansInfoIntent.RefreshLoansInfo -> postIntent(intent)
            is LoansInfoIntent.GetLoansInfo -> postIntent(intent)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    /**
     * The pager must get its adapter before initTabLayout. The tab layout builds its tabs from the
     * pager's adapter and its page titles.
     */
    private fun initView() {
        hideBaseFloatActionButtonMenu()
        initToolbar()
        initSwipeRefreshLayout()
        initPagerView()
        initTabLayout()
    }

    private fun hideBaseFloatActionButtonMenu() {
        (activity as FinancesActivity).hideFloatButtonMenu()
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A resource id of 0 tells the action bar to use the theme's default up indicator.
            setHomeAsUpIndicator(0)
            setTitle(R.string.fin_loans_info)
            elevation = 0f
        }
    }

    private fun initSwipeRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.primary, R.color.primaryDark)
            // A pull gesture sends a RefreshLoansInfo intent. The spinner is later stopped by the
            // status handling, not here.
            setOnRefreshListener { refreshLoansInfo() }
        }
    }

    private fun refreshLoansInfo() {
        processIntent(LoansInfoIntent.RefreshLoansInfo)
    }

    private fun initPagerView() {
        val viewPager = binding.viewPager

        loansPageViewHolder = newLoansPageViewHolderFor(viewPager)
        historyPageViewHolder = newHistoryPageViewHolderFor(viewPager)

        // The order of pages and titles must match: index 0 is the loans page and index 1 is the
        // history page.
        val pages = arrayOf(
            loansPageViewHolder!!.binding.root.rootView,
            historyPageViewHolder!!.binding.root.rootView
        )
        val pageTitles = arrayOf(
            getString(R.string.fin_loans),
            getString(R.string.fin_history)
        )
        viewPager.adapter = LoansInfoTabsPagerAdapter(pages, pageTitles)
    }

    private fun newLoansPageViewHolderFor(viewPager: ViewPager): LoansInfoPageViewHolder {
        val loansInfoListEmptyText = getString(R.string.fin_you_have_no_active_loans_yet)
        return LoansInfoPageViewHolder.newInstanceFor(viewPager, loansInfoListEmptyText)
    }

    private fun newHistoryPageViewHolderFor(viewPager: ViewPager): LoansInfoPageViewHolder {
        val historyListEmptyText = getString(R.string.fin_loan_history_is_empty)
        return LoansInfoPageViewHolder.newInstanceFor(viewPager, historyListEmptyText)
    }

    private fun initTabLayout() {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun processLoansInfo(state: LoansInfoState) {
        processActiveLoansInfoItems(state)
        processLoansInfoItemsHistory(state)
    }

    private fun processActiveLoansInfoItems(state: LoansInfoState) {
        loansPageViewHolder?.setLoansInfoItems(state.loansInfo?.activeLoansInfoItems)
    }

    private fun processLoansInfoItemsHistory(state: LoansInfoState) {
        historyPageViewHolder?.setLoansInfoItems(state.loansInfo?.loansInfoItemsHistory)
    }

    /**
     * The lambda returns true for Success and Failure, and that result goes back to
     * peekIfNotHandled. Only InFlight returns false.
     */
    private fun processGetLoansInfoStatus(state: LoansInfoState) {
        // The event stays unhandled while the request is still in flight
        state.getLoansInfoStatus?.peekIfNotHandled(TAG) { getLoansInfoStatus ->
            when (getLoansInfoStatus) {
                is LceStatus.InFlight -> {
                    showRefreshing()
                    return@peekIfNotHandled false
                }
                is LceStatus.Success -> hideRefreshing()
                is LceStatus.Failure -> {
                    hideRefreshing()
                    showGetLoansInfoErrorOkDialog(getLoansInfoStatus.throwable)
                }
            }
            true
        }
    }

    /**
     * The check means the spinner is set only when its state actually changes, so a second
     * InFlight render changes nothing.
     */
    private fun showRefreshing() {
        if (!binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun hideRefreshing() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * If the message is null or blank, for example an empty message, the body falls back to the
     * "please try later" text. A message such as "timeout" becomes the reason label, then a colon,
     * then "timeout", with outer whitespace trimmed.
     */
    private fun showGetLoansInfoErrorOkDialog(throwable: Throwable) {
        val reason = throwable.message
        val title = getString(R.string.fin_error_getting_loans_info)
        val info = if (reason.isNullOrBlank()) {
            getString(R.string.fin_please_try_later)
        } else {
            "${getString(R.string.fin_reason)}: $reason".trim()
        }

        UpToThreeButtonsDialog.show(
            this,
            title = title,
            body = info,
            positiveBtnRes = R.string.fin_ok
        )
    }

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        // The error dialog needs no reaction to its buttons
    }

    companion object {
        private const val TAG = "LoansInfoFragment"

        /**
         * The arguments are set to an empty Bundle.
         */
        fun newInstance(): LoansInfoFragment = LoansInfoFragment().apply {
            arguments = bundleOf()
        }
    }
}
