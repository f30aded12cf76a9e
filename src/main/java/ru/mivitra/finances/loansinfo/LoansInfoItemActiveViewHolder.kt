/*
 * Binds one active loan in the loans list. The shared row behaviour comes from
 * LoansInfoItemViewHolder, through a FinIdsBinding bound to the same root view, and the loan card
 * is drawn by ActiveLoanCardViewHolder. bindTo and onViewRecycled run the superclass step first
 * and then fill or reset the card. A click on the included card goes to
 * onPaymentHistoryButtonClick, and clicks on other views go to the superclass handler.
 */
package ru.mivitra.finances.loansinfo

import android.view.View

import ru.mivitra.finances.R
import ru.mivitra.finances.common.ActiveLoanCardViewHolder
import ru.mivitra.finances.databinding.FinIdsBinding
import ru.mivitra.finances.databinding.FinLoansInfoListItemActiveLoanBinding
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem

class LoansInfoItemActiveViewHolder(
    binding: FinLoansInfoListItemActiveLoanBinding,
    settings: LoansInfoItemViewHolderSettings,
    onPaymentHistoryButtonClick: (Int) -> Unit
) : LoansInfoItemViewHolder(FinIdsBinding.bind(binding.root), settings, onPaymentHistoryButtonClick) {

    private val activeLoanCardInclude = binding.activeLoanCardInclude
    private val activeLoanCardViewHolder = ActiveLoanCardViewHolder(activeLoanCardInclude)

    init {
        // This holder is the card's click listener, so its onClick sees the include's id.
        activeLoanCardInclude.root.setOnClickListener(this)
    }

    override fun bindTo(loansInfoItem: LoansInfoItem) {
        super.bindTo(loansInfoItem)
        activeLoanCardViewHolder.setActiveLoan(loansInfoItem.loan)
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        activeLoanCardViewHolder.reset()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.active_loan_card_include -> onPaymentHistoryButtonClick()
            else -> super.onClick(view)
        }
    }
}
