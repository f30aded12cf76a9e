/*
 * Shows orders. Each row has a title, ticket count, category, location, formatted session date,
 * time and poster. Lists are diffed by order id. The click listener is attached once, when a
 * holder is created, rather than in bind. On each tap it looks up the order at the holder's
 * current position, so it stays correct after the list changes without any rebinding.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaOrderBinding
import ru.torronor.torronor.megafon.service.echipta.model.OrdersEchiptaResponse
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils

/**
 * Adapter for orders
 */
class EchiptaOrderAdapter : ListAdapter<OrdersEchiptaResponse, EchiptaOrderAdapter.EchiptaOrderHolder>(EchiptaEventItemDiffCallback()) {

    /**
     * Read on each tap, so it may be set after rows exist. While it is null, taps are ignored.
     */
    var onItemClick: ((OrdersEchiptaResponse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaOrderHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_echipta_order, parent, false)
        return EchiptaOrderHolder(inflater)
    }

    override fun onBindViewHolder(holder: EchiptaOrderHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class EchiptaEventItemDiffCallback : DiffUtil.ItemCallback<OrdersEchiptaResponse>() {
        override fun areItemsTheSame(oldItem: OrdersEchiptaResponse, newItem: OrdersEchiptaResponse): Boolean {
            // Orders are matched by id, so an order whose fields change keeps its row and is only
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: OrdersEchiptaResponse, newItem: OrdersEchiptaResponse): Boolean {
            return oldItem == newItem
        }
    }

    inner class EchiptaOrderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemEchiptaOrderBinding =
            RvItemEchiptaOrderBinding.bind(itemView)

        init {

            itemView.setOnClickListener {
                // absoluteAdapterPosition is NO_POSITION while the holder is being removed or its
                // position is not yet known. getItem at that index would fail, so such taps are
                // dropped.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(absoluteAdapterPosition))
            }
        }

        fun bind(item: OrdersEchiptaResponse) {
            with(binding) {
                title.text = item.title?.trim()
                countTickets.text =
                    itemView.resources.getString(R.string.count_tickets_keyword, item.tickets.size.toString())
                categoryName.text = item.categoryName
                locationName.text = item.locationName
                // A null date leaves the view with null text. Otherwise the date is reformatted
                // through DateTimeUtils with the "dd MMMM" pattern.
                sessionDate.text = item.sessionDate?.let { DateTimeUtils.getStringDateFromYyyyMMdd(it, "dd MMMM") }
                sessionTime.text = item.sessionTime
                Glide.with(itemView)
                    .load(item.poster)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(imageView)
            }
        }
    }
}
