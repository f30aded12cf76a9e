/*
 * Shows a list of Transh entries, puts a check mark on the one whose id matches selectItem, and
 * reports taps through onItemClick. Items arrive through ListAdapter.submitList. DiffUtil matches
 * rows by id and compares their content with equality. A tap calls the callback first, then stores
 * the tapped id as the new selection and rebinds every row so the check mark moves.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemPaymentTranchesBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.Transh

/**
 * selectItem holds the currently checked id as a string. It starts with the value the caller
 * passes in and is overwritten on every tap.
 */
class PaymentTranchesAdapter (var selectItem: String): ListAdapter<Transh, PaymentTranchesAdapter.TranshViewHolder>(TranshItemDiffCallback()) {

    /**
     * Set by the caller. While it is null, a tap still moves the check mark but notifies no one.
     */
    var onItemClick: ((Transh) -> Unit)? = null

    inner class TranshViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemPaymentTranchesBinding.bind(itemView)
        fun bind(item: Transh) {
            binding.apply {
                idText.text = item.id
                // Vertical bars are stripped from the info text, so "a|b" is shown as "ab". A null
                // info passes through as null text.
                infoText.text = item.info?.replace("|", "")
                // The divider is hidden under the last item only
                divider.visibility = if(itemCount == this@TranshViewHolder.bindingAdapterPosition + 1) View.GONE else View.VISIBLE
                imgCheck.visibility =  if(selectItem == item.id) View.VISIBLE else View.GONE
                itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                    // The selection changes only after the callback returns, so the callback still
                    // sees the previous selectItem.
                    selectItem = item.id.toString()
                    // Every row is rebound because both the old and the new checked row depend on
                    // selectItem, which lives outside the items.
                    notifyDataSetChanged()
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranshViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_payment_tranches, parent, false)
        return TranshViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TranshViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class TranshItemDiffCallback : DiffUtil.ItemCallback<Transh>() {
        override fun areItemsTheSame(oldItem: Transh, newItem: Transh): Boolean {
            // Row identity is the id. Content changes are detected with Transh's equals.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Transh, newItem: Transh): Boolean {
            return oldItem == newItem
        }

    }
}
