/*
 * Shows one card in a RecyclerView row and tracks the set-default and remove operations running on
 * it. bindTo fills the views and subscribes two forever-observers to the status maps in settings.
 * onViewRecycled detaches those observers and resets the row. Each status update is looked up by
 * the bound card's uniqueHash, and an in-flight status replaces the menu icon with a progress bar
 * until both operations have finished.
 */
package ru.mivitra.finances.mycards

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ru.mivitra.finances.databinding.FinCardContentBinding
import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.shared.android.utils.setOnClick

class CardViewHolder(
    private val binding: FinCardContentBinding,
    internal val settings: CardViewHolderSettings
) : RecyclerView.ViewHolder(binding.root) {
    private val logoIv: AppCompatImageView = binding.logoIv
    private val paymentSystemLogoIv: AppCompatImageView = binding.paymentSystemLogoIv
    private val nameTv: AppCompatTextView = binding.nameTv
    private val numberTv: AppCompatTextView = binding.numberTv
    private val holderNameTv: AppCompatTextView = binding.holderNameTv
    internal val menuIv: AppCompatImageView = binding.menuIv
    private val creditBalanceSum: AppCompatTextView = binding.creditBalanceSumTv
    private val debetBalanceSum: AppCompatTextView = binding.debetBalanceSumTv
    private val splitter: LinearLayoutCompat = binding.splitter
    private val creditBalanceContainer: LinearLayoutCompat = binding.creditBalanceContainer
    private val debetBalanceContainer: LinearLayoutCompat = binding.debetBalanceContainer
    private val operationProgressBar: ContentLoadingProgressBar = binding.operationProgressBarPb
    /**
     * Set on InFlight and cleared on Success, Failure or a missing entry; while either flag is
     * true the progress bar stays in place of the menu icon.
     */
    private var isRemoveCardOperationProgressShown = false
    private var isSetDefaultCardOperationProgressShown = false
    /**
     * Assigned in each bindTo; the click and menu lambdas read it only when they fire, so a tap
     * before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var card: Card

    companion object {
        private const val TAG = "CardViewHolder"
    }

    /**
     * Listeners are set once per holder, not per bind, because they resolve the card through the
     * card field each time they run.
     */
    init {
        initClickListener()
        initContextMenu()
    }

    fun bindTo(card: Card) {
        this.card = card

        loadLogo(card.logoUri)
        loadPaymentSystemLogo(card.paymentSystemLogoUri)
        nameTv.text = card.name
        numberTv.text = card.number
        holderNameTv.text = card.holderName

        val debetBalance = card.debetBalance
        // A null or empty balance hides its container; for example debit "100" with a null credit
        // shows only the debit block and, by the splitter rule below, no splitter.
        debetBalanceContainer.visibility = if (!debetBalance.isNullOrEmpty()) View.VISIBLE else View.GONE
        if(!debetBalance.isNullOrEmpty()) {
            debetBalanceSum.text = card.debetBalance
        }

        val creditBalance = card.creditBalance
        creditBalanceContainer.visibility = if (!creditBalance.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!creditBalance.isNullOrEmpty()) {
            creditBalanceSum.text = card.creditBalance
        }

        splitter.visibility = if (!debetBalance.isNullOrEmpty() && !creditBalance.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Each bind registers the same observer instances, which lets onViewRecycled remove
        // exactly these; LiveData delivers its current map on registration, so an operation
        // already in flight for this card shows its progress right away.
        observeSetDefaultCardStatuses()
        observeRemoveCardStatuses()
    }

    /**
     * Without this call the forever-observers stay attached and keep updating this holder after it
     * is recycled.
     */
    fun onViewRecycled() {
        removeSetDefaultCardStatusesObserver()
        removeRemoveCardStatusesObserver()

        logoIv.setImageDrawable(null)
        paymentSystemLogoIv.setImageDrawable(null)
        nameTv.text = null
        numberTv.text = null
        holderNameTv.text = null
        // Both flags are reset before hiding so the next bound card starts with the menu icon
        // visible and no operation state carried over.
        isSetDefaultCardOperationProgressShown = false
        isRemoveCardOperationProgressShown = false
        hideOperationProgress()
    }

    private fun initClickListener() {
        // Without a click callback the row is made non-clickable, so it does not react to taps.
        if (settings.onCardClick == null) {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false

        } else {
            binding.root.setOnClick {
                settings.onCardClick.invoke(card)
            }
        }
    }

    private fun initContextMenu() {
        menuIv.setOnClick {
            CardContextMenu.showForAnchorView(
                anchorView = menuIv,
                onSetDefaultClick = { settings.onSetDefaultClick.invoke(card) },
                onRemoveClick = { settings.onRemoveClick.invoke(card) }
            )
        }
    }

    private fun loadLogo(uri: String?) {
        loadImage(logoIv, uri)
    }

    private fun loadPaymentSystemLogo(uri: String?) {
        loadImage(paymentSystemLogoIv, uri)
    }

    /**
     * Shared by both logos: loads through the Glide manager from settings, cross-fades the image
     * in and caches both source and transformed data on disk.
     */
    private fun loadImage(imageView: AppCompatImageView, uri: String?) {
        settings
            .glideRequestManager
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    private fun observeSetDefaultCardStatuses() {
        settings.setDefaultCardStatusesAttachedToLifeCycle.observeForever(setDefaultCardStatusesObserver)
    }

    private fun removeSetDefaultCardStatusesObserver() {
        settings.setDefaultCardStatusesAttachedToLifeCycle.removeObserver(setDefaultCardStatusesObserver)
    }

    /**
     * Property initializers run in declaration order, after the init block above, which does not
     * touch this field; only bindTo registers it, and that runs after construction.
     */
    private val setDefaultCardStatusesObserver = Observer<Map<String, SingleEvent<LceStatus<Card>>>> { setDefaultCardStatuses ->
        onChangeSetDefaultCardStatuses(setDefaultCardStatuses)
    }

    private fun observeRemoveCardStatuses() {
        settings.removeCardStatusesAttachedToLifeCycle.observeForever(removeCardStatusesObserver)
    }

    private fun removeRemoveCardStatusesObserver() {
        settings.removeCardStatusesAttachedToLifeCycle.removeObserver(removeCardStatusesObserver)
    }

    private val removeCardStatusesObserver = Observer<Map<String, SingleEvent<LceStatus<Card>>>> { removeCardStatuses ->
        onChangeRemoveCardStatuses(removeCardStatuses)
    }

    private fun onChangeSetDefaultCardStatuses(setDefaultCardStatuses: Map<String, SingleEvent<LceStatus<Card>>>?) {
        // Entries are keyed by uniqueHash; no entry for this card clears its set-default flag.
        val setDefaultCardSingleEvent = setDefaultCardStatuses?.get(card.uniqueHash)
        if (setDefaultCardSingleEvent == null) {
            hideSetDefaultCardOperationProgress()

        } else {
            // The block returns false for every status; InFlight shows progress, Success and
            // Failure hide it, and any other status leaves the views unchanged.
            setDefaultCardSingleEvent.peekIfNotHandled(TAG) { lceStatus: LceStatus<Card> ->
                if (lceStatus is LceStatus.InFlight) {
                    showSetDefaultCardOperationProgress()

                } else if (lceStatus is LceStatus.Success || lceStatus is LceStatus.Failure) {
                    hideSetDefaultCardOperationProgress()
                }
                false
            }
        }
    }

    private fun onChangeRemoveCardStatuses(removeCardStatuses: Map<String, SingleEvent<LceStatus<Card>>>?) {
        // Same lookup and status handling as the set-default path, but driving the remove flag.
        val removeCardSingleEvent = removeCardStatuses?.get(card.uniqueHash)
        if (removeCardSingleEvent == null) {
            hideRemoveCardOperationProgress()

        } else {
            removeCardSingleEvent.peekIfNotHandled(TAG) { lceStatus: LceStatus<Card> ->
                if (lceStatus is LceStatus.InFlight) {
                    showRemoveCardOperationProgress()

                } else if (lceStatus is LceStatus.Success || lceStatus is LceStatus.Failure) {
                    hideRemoveCardOperationProgress()
                }
                false
            }
        }
    }

    private fun showSetDefaultCardOperationProgress() {
        isSetDefaultCardOperationProgressShown = true
        showOperationProgress()
    }

    private fun hideSetDefaultCardOperationProgress() {
        isSetDefaultCardOperationProgressShown = false
        // Hides only when no other operation is running: if remove is still InFlight when
        // set-default succeeds, the bar stays and the menu remains hidden.
        if (!isAnyOperationExecuted()) {
            hideOperationProgress()
        }
    }

    private fun showRemoveCardOperationProgress() {
        isRemoveCardOperationProgressShown = true
        showOperationProgress()
    }

    private fun hideRemoveCardOperationProgress() {
        isRemoveCardOperationProgressShown = false
        if (!isAnyOperationExecuted()) {
            hideOperationProgress()
        }
    }

    private fun showOperationProgress() {
        // Each visibility is checked first, so assignments that would change nothing are skipped.
        if (menuIv.visibility == View.VISIBLE) {
            menuIv.visibility = View.GONE
        }
        if (operationProgressBar.visibility != View.VISIBLE) {
            operationProgressBar.visibility = View.VISIBLE
        }
    }

    private fun hideOperationProgress() {
        if (operationProgressBar.visibility == View.VISIBLE) {
            operationProgressBar.visibility = View.GONE
        }
        if (menuIv.visibility != View.VISIBLE) {
            menuIv.visibility = View.VISIBLE
        }
    }

    private fun isAnyOperationExecuted(): Boolean =
        isSetDefaultCardOperationProgressShown
                || isRemoveCardOperationProgressShown
}
