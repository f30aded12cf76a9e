/*
 * Lists roaming countries with a ListAdapter, which compares each submitted list against the old
 * one using RoamingItemDiffCallback and updates only the rows that changed. Each row shows the
 * country's icon text and name and is styled by its position in the current list. A tap on a row
 * reports that row's Roaming through onItemClick.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.roaming

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.CoreUtils
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemRoamingBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.Roaming

class RoamingListAdapter : ListAdapter<Roaming, RoamingListAdapter.RoamingViewHolder>(RoamingItemDiffCallback()) {

    /**
     * Set by the owner; while it is null, taps on rows do nothing.
     */
    var onItemClick:((Roaming) ->  Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoamingViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_roaming, parent, false)
        return RoamingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RoamingViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    /**
     * Rows count as the same entry when their countryId matches. A matched row is rebound only
     * when the two Roaming objects differ by equals.
     */
    class RoamingItemDiffCallback : DiffUtil.ItemCallback<Roaming>() {
        override fun areItemsTheSame(oldItem: Roaming, newItem: Roaming): Boolean {
            return oldItem.countryId == newItem.countryId
        }

        override fun areContentsTheSame(oldItem: Roaming, newItem: Roaming): Boolean {
            return oldItem == newItem
        }
    }

    inner class RoamingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemRoamingBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is read when the click happens rather than stored in bind, because
                // a diff can move the row after binding. NO_POSITION occurs while the row is being
                // removed or is not yet laid out.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(roaming: Roaming) {
            binding.icon.setText(roaming.icon)
            binding.name.setText(roaming.countryName)

            // Hands the row index, the list size and a single-row flag to
            // CoreUtils.changeToIosCardViewStyle, together with the root and divider views.
            CoreUtils.changeToIosCardViewStyle(absoluteAdapterPosition, binding.root, binding.divider, currentList.size, currentList.size == 1)
        }
    }
}
