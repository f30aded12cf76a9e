/*
 * Shows a horizontal set of string labels as chips, where exactly one position is kept checked
 * through mSelectedItem. A tap on a chip reports its position to onItemClick, then moves the
 * selection there and rebinds every row. Selection lives in the adapter, not in the submitted
 * list, which is why the diff alone cannot update the chips.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatTabBinding

class SalomatTabAdapter : ListAdapter<String, SalomatTabAdapter.SalomatTabViewHolder>(
        SalomatTabItemDiffCallback()
    ) {

    /**
     * Adapter position of the checked chip. It starts at 0, so the first label is checked before
     * any tap. It is not checked against the list size.
     */
    var mSelectedItem = 0

    /**
     * Receives the adapter position of the tapped chip, not its label.
     */
    var onItemClick: ((nav: Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SalomatTabViewHolder {
        val view: View =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_tab, parent, false)
        return SalomatTabViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatTabViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatTabViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatTabBinding.bind(itemView)

        fun bind(item: String) {

            binding.chip.text = item
            // The checked state is recomputed on every bind, so a recycled chip never keeps
            // another position's state.
            binding.chip.isChecked = absoluteAdapterPosition == mSelectedItem
            binding.chip.setOnClickListener {
                // The callback runs before mSelectedItem is updated. Code that reads mSelectedItem
                // inside the callback still sees the previous selection.
                onItemClick?.invoke(absoluteAdapterPosition)
                mSelectedItem = absoluteAdapterPosition
                // A full rebind is needed because the list itself has not changed, so DiffUtil
                // would not refresh the chip that was checked before.
                notifyDataSetChanged()
            }

        }
    }

    private class SalomatTabItemDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Labels are their own identity, so two equal strings are treated as the same item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
