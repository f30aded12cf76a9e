/*
 * Lists street suggestions from StreetsFromJson items and reports which one the user taps.
 * Submitted lists are diffed by street name. Each bind shows the street and hides the divider on
 * the final row: with five rows, position 4 gives 4 + 1 == 5, so it gets GONE. A tap passes the
 * item to onItemClick, then records its position in selectItem and rebinds all rows.
 */
package ru.torronor.torronor.megafon.service.delivery_address.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSearchDeliveryAddressBinding
import ru.torronor.torronor.megafon.service.delivery_address.model.StreetsFromJson

class SearchDeliveryAddressAdapter :
    ListAdapter<StreetsFromJson, SearchDeliveryAddressAdapter.SearchDeliveryAddressViewHolder>(
        SearchDeliveryAddressItemDiffCallback()
    ) {

    /**
     * Assigned by the hosting sheet; while it is null, taps only update selectItem.
     */
    var onItemClick: ((StreetsFromJson) -> Unit)? = null

    /**
     * Index of the last tapped row, or -1 before any tap.
     */
    var selectItem: Int = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchDeliveryAddressViewHolder {
        return SearchDeliveryAddressViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_search_delivery_address,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SearchDeliveryAddressViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SearchDeliveryAddressViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSearchDeliveryAddressBinding.bind(itemView)

        fun bind(item: StreetsFromJson) {

            binding.address.text = item.street

            // No divider below the last item
            binding.divider.visibility =
                if (itemCount == bindingAdapterPosition + 1) View.GONE else View.VISIBLE

            itemView.setOnClickListener {
                // The callback runs before selectItem changes, so code inside onItemClick still
                // sees the previous index.
                onItemClick?.invoke(item)
                selectItem = absoluteAdapterPosition
                notifyDataSetChanged()
            }
        }
    }

    private class SearchDeliveryAddressItemDiffCallback : DiffUtil.ItemCallback<StreetsFromJson>() {
        /**
         * Rows with the same street string are treated as one item even if other fields differ;
         * the full equals check only decides whether to rebind.
         */
        override fun areItemsTheSame(
            oldItem: StreetsFromJson,
            newItem: StreetsFromJson
        ) =
            oldItem.street == newItem.street

        override fun areContentsTheSame(
            oldItem: StreetsFromJson,
            newItem: StreetsFromJson
        ) =
            oldItem == newItem
    }
}
