/*
 * Shows ConditionsPayload choices as chips, each with a commission percentage, and tracks one
 * selected position in mSelectedItem. A tap on the row or on its chip reports the item to
 * onItemClick, stores its position and redraws every row. During that redraw, bind checks or
 * unchecks each chip and colors its percentage by comparing its own position with mSelectedItem.
 * Diffs use conditionId for identity.
 */
package ru.torronor.torronor.megafon.service.orzu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOrzuConditionBinding
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload

class OrzuConditionAdapter :
    ListAdapter<ConditionsPayload, OrzuConditionAdapter.OrzuConditionViewHolder>(
        OrzuLoanConditionItemDiffUtil()
    ) {
    var onItemClick: ((ConditionsPayload) -> Unit)? = null
    /**
     * This holds a position, not an item id. It starts at 0, so the first row appears selected
     * before any tap, and nothing in this adapter adjusts it when a new list is submitted.
     */
    var mSelectedItem = 0

    inner class OrzuConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemOrzuConditionBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(bindingAdapterPosition))

                mSelectedItem = bindingAdapterPosition
                // A full refresh is used because both the previously selected row and the new one
                // must rebind to change their check state and color.
                notifyDataSetChanged()
            }
        }

        fun bind(item: ConditionsPayload) {

            // The check state is set on every bind, so a recycled holder never keeps the check
            // state of a row it showed before.
            if (bindingAdapterPosition == mSelectedItem) {
                binding.chip.isChecked = true
                binding.percent.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_color
                    )
                )
            } else {
                binding.chip.isChecked = false
                binding.percent.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.n_label_color_secondary
                    )
                )
            }

            // The chip gets its own listener, set again on each bind, because a clickable chip
            // takes its own taps. The listener repeats the report, select and refresh steps.
            binding.chip.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(bindingAdapterPosition))
                mSelectedItem = bindingAdapterPosition
                notifyDataSetChanged()
            }
            binding.chip.text = item.name
            binding.percent.text = "${item.clComissionNew} %"

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrzuConditionViewHolder {
        return OrzuConditionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_orzu_condition, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OrzuConditionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class OrzuLoanConditionItemDiffUtil : DiffUtil.ItemCallback<ConditionsPayload>() {
        override fun areItemsTheSame(oldItem: ConditionsPayload, newItem: ConditionsPayload): Boolean {
            return oldItem.conditionId == newItem.conditionId
        }

        override fun areContentsTheSame(oldItem: ConditionsPayload, newItem: ConditionsPayload): Boolean {
            return oldItem == newItem
        }
    }
}
