/*
 * Shows a horizontal-style list of strings, either amounts or phone numbers, in which one value at
 * a time is highlighted. The selection is stored by value. Clicking a row marks it selected,
 * redraws every row and then passes the value to onItemClick. isNumber decides whether each string
 * is shown as a contact name looked up from the number or as an amount followed by "TJS".
 * ListAdapter diffs submitted lists using plain string equality.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemPaymentSummaryBinding
import ru.torronor.torronor.megafon.utills.getContactNameFromNumber

class PaymentSummaryAdapter(
    private val context: Context,
    var isNumber: Boolean = false
) : ListAdapter<String, PaymentSummaryAdapter.ViewHolder>(ItemDiffCallback()) {

    var onItemClick: ((String) -> Unit)? = null
    /**
     * The selection is matched by value, not by position, so equal strings in the list are all
     * highlighted together. A null value means nothing is highlighted.
     */
    private var selectedItem: String? = null

    fun setSelectedItem(item: String?) {
        selectedItem = item
        // Any row may change its look when the selection changes, so all rows are rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.rv_item_payment_summary, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemPaymentSummaryBinding.bind(itemView)

        fun bind(item: String) {
            binding.apply {

                val isSelected = item == selectedItem

                textView.text = if (isNumber) {
                    // If no contact matches the number, the raw number is shown instead.
                    val contact = getContactNameFromNumber(context, item)
                    contact ?: item
                } else {
                    "$item TJS"
                }
                // The selected row gets the primary fill and a medium font. Every other row is
                // reset to the quaternary fill and the regular font, because holders are recycled.
                layout.setBackgroundResource(if (isSelected) R.color.n_fill_color_primary else R.color.n_fill_color_quaternary)
                textView.typeface =
                    ResourcesCompat.getFont(
                        context,
                        if (isSelected) R.font.roboto_medium else R.font.roboto
                    )

            }

            // The listener is set again on every bind so that it captures the item currently shown
            // in this holder.
            itemView.setOnClickListener {
                setSelectedItem(item)
                onItemClick?.invoke(item)
            }
        }
    }

    /**
     * A string has no identity apart from its value, so both checks are equality. An edited string
     * is treated as one item removed and another inserted.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

}
