/*
 * Shows the full details of one payment, driven by an MVI view model that takes intents and
 * returns PaymentDetailsState. The fragment arguments carry a parcelable payment summary and an
 * integer scope. The scope is passed to the view model factory, and the summary's transactionId
 * goes into the load and refresh intents. The favorites button and swipe-to-refresh post intents.
 * Each rendered state then toggles the content, rebuilds the additional-info rows and drives the
 * spinner and favorites button, with outcome dialogs delegated to PaymentDetailsDialogs. The view
 * binding and view holder exist only between onCreateView and onDestroyView.
 */
package ru.mivitra.finances.paymentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.common.hideViewIfNotYet
import ru.mivitra.finances.common.showViewIfNotYet
import ru.mivitra.finances.databinding.FinFragmentPaymentDetailsBinding
import ru.mivitra.finances.databinding.FinPaymentDetailsAdditionalInfoItemBinding
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.paymentdetails.AddPaymentToFavoritesParams
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsIntent
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsSimple
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsState
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.finances.ui.mainfragment.FragmentWithTitle
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.setOnClick

class PaymentDetailsFragment : MviFragment<PaymentDetailsIntent, PaymentDetailsState, Nothing>(),
    FinanceBaseFragmentInterface,
    FragmentWithTitle,
    DialogListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * a NullPointerException.
     */
    private var _binding: FinFragmentPaymentDetailsBinding? = null
    private val binding
        get() = _binding!!

    private var paymentDetailsSimpleViewHolder: PaymentDetailsSimpleViewHolder? = null

    /**
     * Resolved on first use by casting the host activity, so the activity must implement
     * FinancesNavigatorHolder or a ClassCastException is thrown.
     */
    private val navigator: FinancesNavigator by lazy {
        (activity as FinancesNavigatorHolder).financesNavigator
    }

    /**
     * Button clicks from these dialogs come back through onDialogBtnClick and are handed straight
     * back to this object.
     */
    private val dialogs = PaymentDetailsDialogs(this)

    /**
     * Read from the arguments on first access only; throws IllegalArgumentException if the summary
     * argument is missing.
     */
    private val paymentDetailsSimple by lazy { getPaymentDetailsSimpleFromArgument() }

    /**
     * Falls back to 0 when the scope argument or the whole arguments bundle is absent.
     */
    private val paymentDetailsScope by lazy { getPaymentDetailsScopeFromArgument() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FinFragmentPaymentDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Views are set up here because several setup steps cast the host activity. Details are
     * requested only on a fresh start; after recreation the existing view model state is rendered
     * instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        if (isFirstStart(savedInstanceState)) {
            getPaymentDetails()
        }
    }

    override fun onDestroyView() {
        // Released before the binding because the view holder was built from a view inside it.
        paymentDetailsSimpleViewHolder = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * The scope from the arguments is handed to the Koin factory as the view model's parameter.
     */
    override fun provideViewModel(): PaymentDetailsViewModel = getViewModel {
        parametersOf(paymentDetailsScope)
    }

    /**
     * Every state runs all four steps in this order, so each part of the screen is redrawn from
     * the full state rather than from a change.
     */
    override fun render(state: PaymentDetailsState) {
        showOrHideContent(state)
        processPaymentDetails(state)
        processGetPaymentDetailsStatus(state)
        processAddPaymentToFavoritesStatus(state)
    }

    override fun goBack() {
        navigator.goBack()
    }

    override fun clickActionBarHomeIcon() {
        goBack()
    }

    override fun getTitleRes(): Int = R.string.fin_payment_history_title

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?,
    ) {
        dialogs.onDialogBtnClick(dialog, requestCode, button, extraArgs)
    }

    /**
     * The view holder is bound to the summary right away, so the header shows before the detailed
     * response arrives.
     */
    private fun initView() {
        hideBaseFloatActionButtonMenu()
        initToolbar()
        initSwipeRefreshLayout()
        initAddToFavoritesButton()
        initPaymentDetailsSimpleViewHolder()
    }

    private fun hideBaseFloatActionButtonMenu() {
        (activity as FinancesActivity).hideFloatButtonMenu()
    }

    private fun initToolbar() {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            // A resource id of 0 restores the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0)
            actionBar.setTitle(R.string.fin_payment_details)
            actionBar.elevation = resources.getDimension(R.dimen.fin_toolbar_elevation)
        }
    }

    private fun initSwipeRefreshLayout() {
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.primary, R.color.primaryDark)
            // A pull posts RefreshPaymentDetails for the same transaction rather than a second
            // GetPaymentDetails.
            setOnRefreshListener { refreshPaymentDetails() }
        }
    }

    private fun refreshPaymentDetails() {
        val transactionId = paymentDetailsSimple.transactionId
        val intent = PaymentDetailsIntent.RefreshPaymentDetails(transactionId)
        postIntent(intent)
    }

    private fun initAddToFavoritesButton() {
        binding.addToFavoritesBtnTv!!.setOnClick { addPaymentToFavorites() }
    }

    private fun addPaymentToFavorites() {
        // Adding to favorites needs loaded details; with no state yet or no details in it, an
        // error dialog is shown and no intent is posted.
        val paymentDetails = currentState?.paymentDetails
        if (paymentDetails == null) {
            showNoInfoToAddPaymentToFavoritesErrorOkDialog()
            return
        }

        // Combines summary fields (seller name, id, logo, amount) with loaded fields (QR code,
        // category, account title and value); sellerName is passed in both the first and fourth
        // positions.
        val params = AddPaymentToFavoritesParams(
            paymentDetailsSimple.sellerName,
            paymentDetails.qrCode,
            paymentDetailsSimple.sellerId,
            paymentDetailsSimple.sellerName,
            paymentDetailsSimple.sellerLogoUri,
            paymentDetails.categoryName,
            paymentDetails.accountNumberTitle,
            paymentDetails.accountNumberValue,
            paymentDetailsSimple.amount,
        )
        val intent = PaymentDetailsIntent.AddPaymentToFavorites(params)
        postIntent(intent)
    }

    private fun showNoInfoToAddPaymentToFavoritesErrorOkDialog() {
        // The localized message is wrapped in a Throwable so the same error dialog used for a
        // failed request can show it.
        val throwable = Throwable(getString(R.string.fin_not_enough_information_to_add_payment_to_favorites))
        dialogs.showAddPaymentToFavoritesErrorOkDialog(throwable)
    }

    private fun initPaymentDetailsSimpleViewHolder() {
        paymentDetailsSimpleViewHolder = PaymentDetailsSimpleViewHolder(
            binding.paymentDetailsSimpleInclude!!,
            Glide.with(this),
        ).apply {
            bindTo(paymentDetailsSimple)
        }
    }

    private fun getPaymentDetailsSimpleFromArgument(): PaymentDetailsSimple {
        val key = ARG_PAYMENT_DETAILS_SIMPLE
        // The argument is required: a missing or mistyped value fails with the key as message
        val parcelable = arguments?.get(key) as? PaymentDetailsSimpleParcelable
            ?: throw IllegalArgumentException(key)
        return parcelable.toPaymentDetailsSimple()
    }

    private fun getPaymentDetailsScopeFromArgument(): Int =
        arguments?.getInt(ARG_PAYMENT_DETAILS_SCOPE) ?: 0

    private fun getPaymentDetails() {
        val transactionId = paymentDetailsSimple.transactionId
        val intent = PaymentDetailsIntent.GetPaymentDetails(transactionId)
        postIntent(intent)
    }

    private fun showOrHideContent(state: PaymentDetailsState) {
        // The content stays hidden until details arrive, and also after a failed load that left
        // them null.
        binding.contentSv!!.isVisible = state.paymentDetails != null
    }

    private fun processPaymentDetails(state: PaymentDetailsState) {
        initAdditionalInfo(state)
    }

    private fun initAdditionalInfo(state: PaymentDetailsState) {
        val additionalInfo = state.paymentDetails?.additionalInfo

        // Every render clears all rows first and then adds one row per item. Three items give
        // three rows, and a later render with an empty or null list leaves the container empty.
        binding.additionalInfoContainerLl!!
            .also { it.removeAllViews() }
            .takeIf { !additionalInfo.isNullOrEmpty() }
            ?.run {
                additionalInfo?.forEach { item ->
                    FinPaymentDetailsAdditionalInfoItemBinding.inflate(
                        /* inflater = */ LayoutInflater.from(this@PaymentDetailsFragment.context),
                        /* parent = */ this,
                        /* attachToParent = */ false,
                    ).apply {
                        titleTv.text = item.title
                        descriptionTv.text = item.description
                    }.root
                        .also { addView(it) }
                }
            }
    }

    private fun processGetPaymentDetailsStatus(state: PaymentDetailsState) {
        val statusEvent = state.getPaymentDetailsStatus
        // No status means no load has been requested, so any spinner left from a pull gesture is
        // turned off.
        if (statusEvent == null) {
            hideProgressBar()
        } else {
            // The callback returns false for InFlight and true for Success and Failure under the
            // TAG key, so only the final outcomes are reported as handled. This keeps the error
            // dialog tied to one outcome while InFlight keeps the spinner shown.
            statusEvent.peekIfNotHandled(TAG) { status ->
                when (status) {
                    is LceStatus.InFlight -> {
                        showProgressBar()
                        return@peekIfNotHandled false
                    }
                    is LceStatus.Success -> hideProgressBar()
                    is LceStatus.Failure -> {
                        hideProgressBar()
                        dialogs.showGetPaymentDetailsErrorOkDialog(status.throwable)
                    }
                }
                return@peekIfNotHandled true
            }
        }
    }

    private fun showProgressBar() {
        binding.swipeRefreshLayout.apply {
            // The check skips setting the same value again when the spinner is already running.
            if (!isRefreshing) {
                isRefreshing = true
            }
        }
    }

    private fun hideProgressBar() {
        binding.swipeRefreshLayout.apply {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
    }

    private fun processAddPaymentToFavoritesStatus(state: PaymentDetailsState) {
        val statusEvent = state.addPaymentToFavoritesStatus
        // With no favorites request recorded, the plain button is shown.
        if (statusEvent == null) {
            switchAddPaymentToFavoritesViewToInitial()
        } else {
            // Follows the same handled rule as the load status: InFlight returns false, and the
            // outcomes return true, restore the button and show their dialog.
            statusEvent.peekIfNotHandled(TAG) { status ->
                when (status) {
                    is LceStatus.InFlight -> {
                        switchAddPaymentToFavoritesViewToInFlight()
                        return@peekIfNotHandled false
                    }
                    is LceStatus.Success -> {
                        switchAddPaymentToFavoritesViewToInitial()
                        dialogs.showAddPaymentToFavoritesSuccessOkDialog()
                    }
                    is LceStatus.Failure -> {
                        switchAddPaymentToFavoritesViewToInitial()
                        dialogs.showAddPaymentToFavoritesErrorOkDialog(status.throwable)
                    }
                }
                return@peekIfNotHandled true
            }
        }
    }

    /**
     * Swaps the button for the in-flight layout; switchAddPaymentToFavoritesViewToInitial does the
     * reverse, and each status branch calls exactly one of the two.
     */
    private fun switchAddPaymentToFavoritesViewToInFlight() = with(binding) {
        addToFavoritesBtnTv.hideViewIfNotYet()
        addToFavoritesInFlightLl.showViewIfNotYet()
    }

    private fun switchAddPaymentToFavoritesViewToInitial() = with(binding) {
        addToFavoritesInFlightLl.hideViewIfNotYet()
        addToFavoritesBtnTv.showViewIfNotYet()
    }

    /**
     * A null bundle means the fragment is being created, not restored.
     */
    private fun isFirstStart(savedInstanceState: Bundle?) = savedInstanceState == null

    companion object {
        /**
         * Used as the key when peeking status events, so this fragment's handling is tracked under
         * its own tag.
         */
        private const val TAG = "PaymentDetailsFragment"
        const val ARG_PAYMENT_DETAILS_SIMPLE = "ARG_PAYMENT_DETAILS_SIMPLE"
        const val ARG_PAYMENT_DETAILS_SCOPE = "ARG_PAYMENT_DETAILS_SCOPE"

        /**
         * Stores both values under the same keys that the argument getters read back.
         */
        fun newInstance(
            paymentDetailsSimpleParcelable: PaymentDetailsSimpleParcelable,
            scope: Int,
        ): PaymentDetailsFragment = PaymentDetailsFragment().apply {
            arguments = bundleOf(
                ARG_PAYMENT_DETAILS_SIMPLE to paymentDetailsSimpleParcelable,
                ARG_PAYMENT_DETAILS_SCOPE to scope,
            )
        }
    }
}
