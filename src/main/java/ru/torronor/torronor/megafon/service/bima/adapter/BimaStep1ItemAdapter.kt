/*
 * Shows a single-choice list of TypeCasco entries in a RecyclerView, each row with a title,
 * subtitle, check icon and divider. The adapter keeps the chosen row's position in itemSelected.
 * Each bound row compares its own position with that value to pick the checked or unchecked icon.
 * A tap reports the item through onItemClick, moves the selection and rebinds every row, so both
 * the old and the new row redraw.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaStep1Binding
import ru.torronor.torronor.megafon.service.bima.model.TypeCasco

class BimaStep1ItemAdapter : ListAdapter<TypeCasco, BimaStep1ItemAdapter.BimaStep1ItemViewHolder>(
    BimaStep1ItemItemDiffCallback()
) {

    /**
     * Position of the checked row, not an item. It starts at 0, so the first row shows as checked
     * before any tap, and after a list change it points to whatever now sits at that index.
     */
    var itemSelected = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaStep1ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_bima_step1, parent, false)
        return BimaStep1ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BimaStep1ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    var onItemClick: ((TypeCasco) -> Unit)? = null

    inner class BimaStep1ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemBimaStep1Binding.bind(itemView)

        fun bind(item: TypeCasco) = with(binding) {

            title.text = item.title
            subtitle.text = item.subtitle

            if (itemSelected == bindingAdapterPosition) {
                checkbox.setImageResource(R.drawable.icon_circle_check_true)
            } else
                checkbox.setImageResource(R.drawable.icon_circle_check_false)

            // The divider is hidden under the last item
            divider.isVisible = itemCount != bindingAdapterPosition + 1

            // The callback runs before itemSelected changes. notifyDataSetChanged rebinds all rows
            // because the previously checked row also needs its icon cleared.
            itemView.setOnClickListener {
                onItemClick?.invoke(item)
                itemSelected = bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }

    private class BimaStep1ItemItemDiffCallback : DiffUtil.ItemCallback<TypeCasco>() {

        override fun areItemsTheSame(
            oldItem: TypeCasco,
            newItem: TypeCasco
        ): Boolean {
            // Entries with equal titles count as the same row when lists are diffed.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: TypeCasco,
            newItem: TypeCasco
        ): Boolean {
            return oldItem == newItem
        }
    }
}
