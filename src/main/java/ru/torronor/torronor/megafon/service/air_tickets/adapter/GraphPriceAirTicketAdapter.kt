/*
 * Draws one price-chart bar per day, showing the day number and weekday, with the bar height taken
 * from either the direct or the indirect price set. isDirect is read on every bind, so after it
 * changes, rows show the other set only once they are bound again. Clicks pass the holder's
 * adapter position to onItemClicked. DiffUtil matches rows by day and redraws them when the items
 * are not equal.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemGraphPriceAirTicketBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GraphPrice
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.PriceInfo

class GraphPriceAirTicketAdapter(
    var isDirect: Boolean = false,
    private val onItemClicked: (Int) -> Unit
) : ListAdapter<GraphPrice, GraphPriceAirTicketAdapter.GraphPriceAirTicketViewHolder>(GraphPriceAirTicketItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphPriceAirTicketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_graph_price_air_ticket, parent, false)
        return GraphPriceAirTicketViewHolder(view, onItemClicked)
    }

    override fun onBindViewHolder(holder: GraphPriceAirTicketViewHolder, position: Int) {
        val currentItem = getItem(position)
        holder.bind(currentItem, isDirect)
    }

    inner class GraphPriceAirTicketViewHolder(
        itemView: View,
        onItemClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemGraphPriceAirTicketBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The position is read when the click happens rather than captured at bind, so it
                // follows moves of the row.
                onItemClicked.invoke(bindingAdapterPosition)
            }
        }

        fun bind(graphPrice: GraphPrice, isDirect: Boolean) {
            binding.textDay.text = graphPrice.day.toString()
            binding.textWeekDay.text = graphPrice.weekday

            val density = itemView.context.resources.displayMetrics.density

            val priceInfo: PriceInfo? = when (isDirect) {
                true -> graphPrice.prices?.direct
                false -> graphPrice.prices?.indirect
            }
            // A height of 0 to 100 maps to a bar of 20 to 60 dp. For example, height 50 gives 20 +
            // 40 × 0.5 = 40 dp, which is 80 px at density 2.0; missing price info counts as height
            // 1, giving 20.4 dp. Dividing by 100.0 keeps the fraction from being cut to zero.
            val newHeight = ((20 + 40 * ((priceInfo?.height ?: 1) /100.0)) * density).toInt()
            // Assigning the params back is what makes the view lay out again; changing the height
            // field alone would not.
            binding.imageView.layoutParams.let { layoutParam ->
                layoutParam.height = newHeight
                binding.imageView.layoutParams = layoutParam
            }
            // Only an explicit true is green; missing info or a null isCheapest falls to gray.
            val background = if (priceInfo?.isCheapest == true){
                R.drawable.bg_item_graph_price_green
            } else {
                R.drawable.bg_item_graph_price_gray
            }

            binding.imageView.background = ContextCompat.getDrawable(itemView.context, background)
            // The no-price label shows when either the price info or its price is null.
            binding.textNoPrice.isVisible = priceInfo?.price == null
        }
    }

    private class GraphPriceAirTicketItemDiffCallback : DiffUtil.ItemCallback<GraphPrice>() {
        /**
         * Rows match by day number alone, so two entries with the same day count as one item.
         */
        override fun areItemsTheSame(oldItem: GraphPrice, newItem: GraphPrice): Boolean {
            return oldItem.day == newItem.day
        }

        override fun areContentsTheSame(oldItem: GraphPrice, newItem: GraphPrice): Boolean {
            return oldItem == newItem
        }
    }
}
