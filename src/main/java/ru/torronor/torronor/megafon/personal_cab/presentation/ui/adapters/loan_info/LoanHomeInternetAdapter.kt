/*
 * Shows home internet loan items through a ListAdapter, so updates arrive by submitting lists and
 * DiffUtil works out which rows changed. Each row shows the package name, the total, a monthly
 * payment, a next-payment line or overdue line, the balance and repaid amounts, and a progress
 * bar. Taps can be reported through onItemClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.loan_info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemLoanHomeInternetBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.loan_info.LoanHomeInternet

class LoanHomeInternetAdapter :
    ListAdapter<LoanHomeInternet, LoanHomeInternetAdapter.LoanHomeInternetViewHolder>(
        LoanHomeInternetItemDiffCallback()
    ) {

    var onItemClick: ((LoanHomeInternet) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanHomeInternetViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_loan_home_internet, parent, false)
        return LoanHomeInternetViewHolder(v)
    }

    override fun onBindViewHolder(holder: LoanHomeInternetViewHolder, position: Int) {
        val items = getItem(position)
        holder.bind(items)
    }


    inner class LoanHomeInternetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemLoanHomeInternetBinding.bind(itemView)
        fun bind(item: LoanHomeInternet) {
            binding.apply {
                packNameTxt.text = item.packName
                allLoanTxt.text = item.allLoan
                loanByMonthTxt.text = itemView.resources.getString(
                    R.string.monthly_payment_keyword,
                    item.loanbyMonth
                )
                // The check compares with true, so a null isOverdue is treated as not overdue.
                // That row gets the next-payment text in green instead of the red overdue label.
                if (item.isOverdue == true) {
                    nextPaymentTxt.text =
                        itemView.resources.getString(R.string.overdue_keyword)
                    nextPaymentTxt.setTextColor(itemView.resources.getColor(R.color.red))
                } else {
                    nextPaymentTxt.text =
                        itemView.resources.getString(R.string.next_payment_keyword, item.nextPayment)
                    nextPaymentTxt.setTextColor(itemView.resources.getColor(R.color.n_basic_green))
                }
                loanBalanceTxt.text =
                    itemView.resources.getString(R.string.left_text_keyword, item.loanBalance)
                repaidLoanTxt.text =
                    itemView.resources.getString(R.string.paid_keyword, item.repaidLoan)
                // A null percentLoan shows an empty bar at 0 instead of failing.
                progressIndicator.progress = item.percentLoan ?: 0
            }
        }
    }

    /**
     * Rows are matched by packName, and their contents are compared with the model's equals.
     */
    private class LoanHomeInternetItemDiffCallback : DiffUtil.ItemCallback<LoanHomeInternet>() {

        override fun areItemsTheSame(oldItem: LoanHomeInternet, newItem: LoanHomeInternet): Boolean {
            // Two items with the same packName count as the same row. For example, if one entry is
            // replaced by another with that name, it is animated as an update, not as a removal
            // plus an insertion.
            return oldItem.packName == newItem.packName
        }

        override fun areContentsTheSame(
            oldItem: LoanHomeInternet,
            newItem: LoanHomeInternet
        ): Boolean {
            // When this returns false for a matched row, the row is rebound. How precise this is
            // depends on how LoanHomeInternet defines equals.
            return oldItem == newItem
        }

    }

}
