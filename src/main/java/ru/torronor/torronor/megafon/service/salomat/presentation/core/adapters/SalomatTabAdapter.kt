/*
 * Shows a list of strings as checkable chips, with exactly one position checked at a time, tracked
 * in mSelectedItem. Clicking a chip reports its position through onItemClick, stores that position
 * as selected and rebinds every row so the previously checked chip unchecks. Diffing compares the
 * strings by equality, so two identical labels count as the same item.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatTabBinding

class SalomatTabAdapter :
    ListAdapter<String, SalomatTabAdapter.SalomatTabViewHolder>(SalomatTabItemDiffCallback()) {

    var onItemClick: ((position: Int) -> Unit)? = null
    /**
     * Index of the checked chip; it starts at 0, so the first tab shows as checked before any
     * click.
     */
    var mSelectedItem = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatTabViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_tab, parent, false)
        return SalomatTabViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatTabViewHolder, position: Int) {
        val modelItem = getItem(position)
        holder.bind(modelItem)
    }


    private class SalomatTabItemDiffCallback : DiffUtil.ItemCallback<String>() {

        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean = oldItem == newItem

    }


    inner class SalomatTabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSalomatTabBinding.bind(itemView)

        fun bind(item: String) = with(binding) {
            chip.text = item
            // Compares against the adapter position at bind time, so a rebind is enough to refresh
            // the checked state.
            chip.isChecked = absoluteAdapterPosition == mSelectedItem
            chip.setOnClickListener {
                // The callback runs before mSelectedItem is updated, so inside it mSelectedItem
                // still holds the old selection.
                onItemClick?.invoke(absoluteAdapterPosition)
                mSelectedItem = absoluteAdapterPosition
                // Rebinding every row is what unchecks the previously selected chip; refreshing
                // only the clicked row would leave both chips checked.
                notifyDataSetChanged()
            }

        }
    }
}
