/*
 * Lists PaykarInfoTextModel options as selectable rows, marks the chosen one with a check icon and
 * reports taps to the caller's listener. Items arrive through ListAdapter.submitList, and the
 * chosen option is held separately in type and set by changeType. Tapping a row does not move the
 * mark by itself: the listener's owner must call changeType, which rebinds every row.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemPaykarIfProductNotAvaliableBinding
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarInfoTextModel
import ru.torronor.torronor.megafon.utills.listener.OnClickListener

class PaykarIfProductNotAvaliableAdapter(private val onClickListener: OnClickListener<PaykarInfoTextModel>) :
    ListAdapter<PaykarInfoTextModel, RecyclerView.ViewHolder>(SectionChildDiffCallback()) {

    /**
     * The marked option. It stays null until changeType is first called, so until then no row
     * shows the checked icon.
     */
    private var type: PaykarInfoTextModel? = null

    fun changeType(type: PaykarInfoTextModel) {
        this.type = type
        // A full rebind is needed because the old and the new marked rows must both swap icons,
        // and type is not part of the item data that the diff callback compares.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TypeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_paykar_if_product_not_avaliable,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TypeViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
            }
        }
    }

    private inner class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemPaykarIfProductNotAvaliableBinding.bind(itemView)

        fun bind(model: PaykarInfoTextModel) {
            binding.apply {
                // Compared by equals, so the mark follows any equal model rather than only the
                // same instance.
                imgCheck.setImageResource(
                    if (type == model) R.drawable.icon_circle_check_true
                    else R.drawable.icon_circle_check_false
                )
                title.setText(model.title)
                description.setText(model.text)
                root.setOnClickListener { onClickListener.onClick(model) }

                // Hides the divider under the last row only. For example, with 3 items only the
                // row at position 2 has no divider.
                divider.visibility = if (absoluteAdapterPosition == this@PaykarIfProductNotAvaliableAdapter.itemCount - 1)
                    View.GONE else View.VISIBLE
            }
        }
    }

    companion object {
        private class SectionChildDiffCallback : DiffUtil.ItemCallback<PaykarInfoTextModel>() {
            /**
             * Both checks use equals, so an edited option counts as one item removed and another
             * inserted rather than as a change.
             */
            override fun areItemsTheSame(oldItem: PaykarInfoTextModel, newItem: PaykarInfoTextModel) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: PaykarInfoTextModel, newItem: PaykarInfoTextModel) =
                oldItem == newItem
        }
    }
}
