/*
 * Shows delivery types as a single-choice list. Each row binds its title and description, hides
 * its divider when it is the last row, and shows the check mark only when its position equals
 * selectItem. A tap reports the item through onItemClick, stores the tapped position in
 * selectItem, and then rebinds every row so the old check mark clears and the new one appears.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatDeliveryTypeBinding
import ru.torronor.torronor.megafon.service.salomat.model.GetDeliveryTypeResponse

class SalomatDeliveryTypeAdapter:
    ListAdapter<GetDeliveryTypeResponse, SalomatDeliveryTypeAdapter.SalomatDeliveryTypeViewHolder>(SalomatDeliveryTypeItemDiffCallback()) {

    var onItemClick: ((GetDeliveryTypeResponse) -> Unit)? = null
    /**
     * Position of the checked row. The value -1 means no row is checked, since no bound position
     * equals it. Nothing here resets it on submitList, so after a new list it marks whatever item
     * now sits at that index.
     */
    var selectItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatDeliveryTypeViewHolder {
        return SalomatDeliveryTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_delivery_type, parent, false))
    }

    override fun onBindViewHolder(holder: SalomatDeliveryTypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatDeliveryTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatDeliveryTypeBinding.bind(itemView)

        fun bind(item: GetDeliveryTypeResponse) = with(binding) {

            title.text = item.title
            description.text = item.description
            // The last item has no divider below it
            divider.isVisible = itemCount != bindingAdapterPosition + 1
            imgCheck.isVisible = selectItem == bindingAdapterPosition

            itemView.setOnClickListener {
                onItemClick?.invoke(item)
                // onItemClick runs before this assignment, so a callback that reads selectItem
                // still sees the previous choice.
                selectItem = absoluteAdapterPosition
                // Both the previously checked row and the new one must rebind, so the whole list
                // is refreshed rather than a single item.
                notifyDataSetChanged()
            }
        }
    }

    private class SalomatDeliveryTypeItemDiffCallback : DiffUtil.ItemCallback<GetDeliveryTypeResponse>() {
        override fun areItemsTheSame(oldItem: GetDeliveryTypeResponse, newItem: GetDeliveryTypeResponse): Boolean {
            // Types are matched by title alone, so two entries with equal titles count as the same
            // item when diffing.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: GetDeliveryTypeResponse, newItem: GetDeliveryTypeResponse): Boolean {
            return oldItem == newItem
        }
    }

}
