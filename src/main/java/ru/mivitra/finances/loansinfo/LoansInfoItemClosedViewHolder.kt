/*
 * Binds one closed loan in the history list. It shows the formatted amount, the currency text and
 * an opening–closing date period built from a string pattern. Row handling shared with other rows
 * comes from LoansInfoItemViewHolder, through a FinIdsBinding bound to the same root. Recycling
 * clears the three text views after the superclass step, and a click on the card goes to
 * onPaymentHistoryButtonClick.
 */
package ru.mivitra.finances.loansinfo

import android.view.View

import ru.mivitra.finances.R
import ru.mivitra.finances.common.FinanceNumberFormatter
import ru.mivitra.finances.databinding.FinIdsBinding
import ru.mivitra.finances.databinding.FinLoansInfoListItemClosedLoanBinding
import ru.mivitra.finances.domain.loan.Loan
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem

class LoansInfoItemClosedViewHolder(
    binding: FinLoansInfoListItemClosedLoanBinding,
    settings: LoansInfoItemViewHolderSettings,
    onPaymentHistoryButtonClick: (Int) -> Unit
) : LoansInfoItemViewHolder(FinIdsBinding.bind(binding.root), settings, onPaymentHistoryButtonClick) {

    private val resources = binding.root.resources
    private val periodTv = binding.periodTv
    private val amountTv = binding.amountTv
    private val currencyTv = binding.currencyTv
    /**
     * The date format comes from the shared settings, so every row in the list formats dates the
     * same way.
     */
    private val dateFormat = settings.dateFormat

    init {
        binding.closedLoanCardCv.setOnClickListener(this)
    }

    override fun bindTo(loansInfoItem: LoansInfoItem) {
        super.bindTo(loansInfoItem)
        // The with block makes the loan the receiver, so amount and currency come from the loan
        // and this is the loan passed to setPeriod.
        with(loansInfoItem.loan) {
            setAmount(amount)
            setCurrency(currency)
            setPeriod(this)
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()

        // Clearing the texts stops a reused row from showing the previous loan's values before the
        // next bindTo.
        periodTv.text = null
        amountTv.text = null
        currencyTv.text = null
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.closed_loan_card_cv -> onPaymentHistoryButtonClick()
            else -> super.onClick(view)
        }
    }

    private fun setAmount(amount: Double) {
        // The FULL formatter is used for every amount, so each row shows the same number style.
        amountTv.text = FinanceNumberFormatter.FULL.format(amount)
    }

    private fun setCurrency(currency: String) {
        currencyTv.text = currency
    }

    /**
     * Both dates are formatted first and then put into fin_loans_info_period_pattern as its first
     * and second arguments, opening date first.
     */
    private fun setPeriod(loan: Loan) {
        val openingDate = dateFormat.format(loan.openingDate)
        val closingDate = dateFormat.format(loan.closingDate)
        periodTv.text = resources.getString(
            R.string.fin_loans_info_period_pattern,
            openingDate,
            closingDate
        )
    }
}
