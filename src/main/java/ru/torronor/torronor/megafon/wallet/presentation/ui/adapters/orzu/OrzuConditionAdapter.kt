/*
 * Shows ConditionsPayload entries as chips with a commission percentage and keeps one row marked
 * as selected. mSelectedItem stores the selected position. A tap on either the row or its chip
 * reports the item through onItemClick, stores the new position and calls notifyDataSetChanged so
 * every row rebinds. bind compares the holder's position with mSelectedItem to set the chip's
 * checked state and the percent colour.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.orzu

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOrzuConditionBinding
import ru.torronor.torronor.megafon.wallet.data.models.remote.orzu.ConditionsPayload

class OrzuConditionAdapter :
    ListAdapter<ConditionsPayload, OrzuConditionAdapter.OrzuConditionViewHolder>(
        OrzuLoanConditionItemDiffUtil()
    ) {

    /**
     * Holds a list position, not a conditionId, and starts at 0, so the first row shows as
     * selected before any tap. The same index stays selected if a new list is submitted.
     */
    var mSelectedItem = 0
    var onItemClick: ((ConditionsPayload) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrzuConditionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_orzu_condition, parent, false)
        return OrzuConditionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrzuConditionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class OrzuConditionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemOrzuConditionBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(bindingAdapterPosition))
                mSelectedItem = bindingAdapterPosition
                // A full refresh is used because the previously selected row, wherever it is, must
                // also rebind to lose its checked state.
                notifyDataSetChanged()
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: ConditionsPayload) {
            with(binding) {
                // The holder's position is compared during bind, so only the row at mSelectedItem
                // is checked and coloured as selected.
                if (bindingAdapterPosition == mSelectedItem) {
                    chip.isChecked = true
                    percent.setTextColor(Color.parseColor("#731982"))
                } else {
                    chip.isChecked = false
                    percent.setTextColor(Color.parseColor("#B3B3B3"))
                }
                // The chip handles its own taps with the same steps as the row listener. Its
                // listener is replaced on every bind.
                chip.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick?.invoke(getItem(bindingAdapterPosition))
                    mSelectedItem = bindingAdapterPosition
                    notifyDataSetChanged()
                }
                    chip.text = item.name
                    // The commission is followed by a space and a percent sign, so 2.5 is shown as
                    // "2.5 %".
                    percent.text = "${item.clComission} %"
            }
        }
    }

    private class OrzuLoanConditionItemDiffUtil : DiffUtil.ItemCallback<ConditionsPayload>() {
        /**
         * Conditions are matched by conditionId, and equals then decides whether a matched row
         * must be rebound.
         */
        override fun areItemsTheSame(
            oldItem: ConditionsPayload,
            newItem: ConditionsPayload
        ): Boolean = oldItem.conditionId == newItem.conditionId


        override fun areContentsTheSame(
            oldItem: ConditionsPayload,
            newItem: ConditionsPayload
        ): Boolean = oldItem == newItem
    }
}
