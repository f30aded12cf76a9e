/*
 * Renders OrzuOperations rows with a date, a date caption and the total formatted by
 * TextUtils.roundTheNumber. Each row shows either the sumAllState view or the caption, depending
 * on whether sumAllState is zero. The caption gets a fixed color for expired items; otherwise its
 * color follows the current night-mode setting. ListAdapter diffs submitted lists with
 * OperationsItemDiffUtil, and onBindViewHolder binds the item at each position.
 */
package ru.torronor.torronor.megafon.service.orzu.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOperationBinding
import ru.torronor.torronor.megafon.service.orzu.model.OrzuOperations
import ru.torronor.torronor.megafon.utills.text.TextUtils

class OperationsAdapter :
    ListAdapter<OrzuOperations, OperationsAdapter.OperationsViewHolder>(OperationsItemDiffUtil()) {

    inner class OperationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemOperationBinding.bind(itemView)

        fun bind(item: OrzuOperations) {
            binding.dateOp.text = item.dateOp
            binding.dateOpText.text = item.dateOpText.toString()

            binding.sumPayAll.text = TextUtils.roundTheNumber(item.sumPayAll)
            // This is an exact comparison with 0.0. For example, a sumAllState of 0.0 hides the
            // sumAllState view and shows the caption, while 0.01 shows the sumAllState view and
            // hides the caption.
            if (item.sumAllState == 0.0) {
                binding.sumAllState.visibility = View.GONE
                binding.dateOpText.visibility = View.VISIBLE
            } else {
                binding.sumAllState.visibility = View.VISIBLE
                binding.dateOpText.visibility = View.GONE
            }
            // Expired items use one color whatever the theme. Otherwise the color comes from the
            // night-mode bits of uiMode, and when those bits are neither YES nor NO, this code
            // sets no color.
            if (item.expired) {
                binding.dateOpText.setTextColor(Color.parseColor("#FF3B30"))
            } else {
                when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        binding.dateOpText.setTextColor(Color.parseColor("#ffffff"))
                    }
                    Configuration.UI_MODE_NIGHT_NO -> {
                        binding.dateOpText.setTextColor(Color.parseColor("#9722A9"))

                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationsViewHolder {
        return OperationsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_operation, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OperationsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class OperationsItemDiffUtil : DiffUtil.ItemCallback<OrzuOperations>() {
        override fun areItemsTheSame(oldItem: OrzuOperations, newItem: OrzuOperations): Boolean {
            // Two rows count as the same item when their currency values match, so rows with equal
            // currency are paired in the diff and their contents are then compared with full
            // equality.
            return oldItem.currency == newItem.currency
        }

        override fun areContentsTheSame(oldItem: OrzuOperations, newItem: OrzuOperations): Boolean {
            return oldItem == newItem
        }
    }
}
