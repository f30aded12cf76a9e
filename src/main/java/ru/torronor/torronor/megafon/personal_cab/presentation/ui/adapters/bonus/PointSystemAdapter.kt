/*
 * Renders the tiers of a loyalty points scheme in a RecyclerView, one row per tier. Each row shows
 * a range start, unit, upper bound, value and bonus unit. Lists are submitted through ListAdapter,
 * whose diff callback matches tiers by fromStr and compares contents with equals. onBindViewHolder
 * fetches the item and the holder fills the binding, switching between a bounded range and the
 * open-ended "+" layout. It also hides the divider on the last row.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.bonus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemPointSystemBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.ItemsLoyaltyPointsSystem

class PointSystemAdapter :
    ListAdapter<ItemsLoyaltyPointsSystem, PointSystemAdapter.PointSystemViewHolder>(
        PointSystemDiffCallback()
    ) {

    inner class PointSystemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val binding: RvItemPointSystemBinding = RvItemPointSystemBinding.bind(itemView)

        /**
         * Every visibility flag is set in both branches because recycled holders keep whatever
         * state the previous item left behind.
         */
        fun bind(
            item: ItemsLoyaltyPointsSystem,
        ) = binding.apply {
            textFromStr.text = item.fromStr
            textUnit.text = item.unit
            textUntil.text = item.until
            textValue.text = item.value
            textBonusUnit.text = item.bonusUnit

            // The open-ended last tier shows "+" instead of an upper bound
            when (item.until.toString().trim()) {
                "more" -> {
                    textBefore.isGone = true
                    textUntil.isGone = true
                    textEtPlus.isVisible = true
                }
                else -> {
                    textBefore.isVisible = true
                    textUntil.isVisible = true
                    textEtPlus.isGone = true
                }
            }

            // Shows the divider on every row but the last. With 3 items, positions 0 and 1 give 1
            // and 2, which differ from 3, so the divider is visible. Position 2 gives 3, so the
            // divider is hidden. The check is evaluated only when this row is bound.
            divider.isVisible = 1 + bindingAdapterPosition != itemCount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointSystemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_point_system, parent, false)

        return PointSystemViewHolder(view)
    }

    override fun onBindViewHolder(holder: PointSystemViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem)
    }

    private class PointSystemDiffCallback : DiffUtil.ItemCallback<ItemsLoyaltyPointsSystem>() {

        override fun areItemsTheSame(
            oldItem: ItemsLoyaltyPointsSystem,
            newItem: ItemsLoyaltyPointsSystem
        ): Boolean {
            // fromStr serves as the tier identity, so a changed fromStr is treated as a removal
            // plus an insertion rather than an in-place update.
            return oldItem.fromStr == newItem.fromStr
        }

        override fun areContentsTheSame(
            oldItem: ItemsLoyaltyPointsSystem,
            newItem: ItemsLoyaltyPointsSystem
        ): Boolean {
            // Relies on the model's equals, so any differing field triggers a rebind of that row.
            return oldItem == newItem
        }
    }

}
