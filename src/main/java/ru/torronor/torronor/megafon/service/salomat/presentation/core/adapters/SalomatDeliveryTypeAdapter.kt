/*
 * Lists delivery types with a title and description and marks one as chosen with a check icon. The
 * adapter-wide selectItem holds the chosen position. A tap stores that position and redraws all
 * rows, so the previous check disappears and the new one appears.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatDeliveryTypeBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.delivery_type.GetDeliveryTypeResponse

class SalomatDeliveryTypeAdapter :
    ListAdapter<GetDeliveryTypeResponse, SalomatDeliveryTypeAdapter.SalomatDeliveryTypeViewHolder>(
        SalomatDeliveryTypeItemDiffCallback()
    ) {

    var onItemClick: ((GetDeliveryTypeResponse) -> Unit)? = null

    /**
     * Position of the checked row, where -1 means none. It is a position, not an item, so it keeps
     * pointing at the same index if a new list is submitted.
     */
    var selectItem: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatDeliveryTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_delivery_type, parent, false)
        return SalomatDeliveryTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatDeliveryTypeViewHolder, position: Int) {
        val item = getItem(position)

        holder.bind(item)
    }

    /**
     * Delivery types are matched by title, so two entries with equal titles count as the same
     * item.
     */
    private class SalomatDeliveryTypeItemDiffCallback : DiffUtil.ItemCallback<GetDeliveryTypeResponse>() {
        override fun areItemsTheSame(oldItem: GetDeliveryTypeResponse, newItem: GetDeliveryTypeResponse): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: GetDeliveryTypeResponse, newItem: GetDeliveryTypeResponse): Boolean {
            return oldItem == newItem
        }
    }


    inner class SalomatDeliveryTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSalomatDeliveryTypeBinding.bind(itemView)


        fun bind(item: GetDeliveryTypeResponse) {

            binding.title.text = item.title

            binding.description.text = item.description

            // Hides the divider on the last row only: with 3 items, position 2 gives 2 + 1 = 3,
            // which equals itemCount.
            binding.divider.visibility = if (itemCount != bindingAdapterPosition + 1) View.VISIBLE else View.GONE

            binding.imgCheck.visibility = if (selectItem != bindingAdapterPosition) View.GONE else View.VISIBLE

            itemView.setOnClickListener {
                onItemClick?.invoke(item)
                // notifyDataSetChanged rebinds every row, which is needed because the previously
                // checked row must also redraw without its check.
                selectItem = this.absoluteAdapterPosition
                notifyDataSetChanged()
            }
        }
    }
}
