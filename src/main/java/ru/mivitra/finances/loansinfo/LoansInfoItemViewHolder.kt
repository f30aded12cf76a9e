/*
 * Base holder for one loan row, which keeps the bound item and hands the payment-history section
 * to a nested holder built from the shared settings. Subclasses call onPaymentHistoryButtonClick,
 * which toggles that section and then reports the row's adapter position to the callback.
 */
package ru.mivitra.finances.loansinfo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.finances.databinding.FinIdsBinding
import ru.mivitra.finances.domain.loansinfo.LoansInfoItem

abstract class LoansInfoItemViewHolder(
    binding: FinIdsBinding,
    settings: LoansInfoItemViewHolderSettings,
    private val onPaymentHistoryButtonClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    private var loansInfoItem: LoansInfoItem? = null
    /**
     * The row width is passed as a lambda, so it is read when the section uses it rather than at
     * construction, before the row has been laid out.
     */
    private val loanPaymentHistoryViewHolder =
        LoanPaymentHistoryViewHolder(
            binding.paymentHistoryContainer,
            settings
        ) { binding.root.width }

    open fun bindTo(loansInfoItem: LoansInfoItem) {
        this.loansInfoItem = loansInfoItem
        loanPaymentHistoryViewHolder.bindTo(loansInfoItem)
    }

    open fun onViewRecycled() {
        loanPaymentHistoryViewHolder.onViewRecycled()
    }

    protected fun onPaymentHistoryButtonClick() {
        loanPaymentHistoryViewHolder.switchShowingStatus()
        onPaymentHistoryButtonClick.invoke(adapterPosition)
    }

    override fun onClick(view: View?) {
    }
}
