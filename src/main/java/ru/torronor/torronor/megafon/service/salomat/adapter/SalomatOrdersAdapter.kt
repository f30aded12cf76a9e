/*
 * Shows orders in a RecyclerView, one row per GetOrderResponse, with its status badge, order code,
 * address, creation time, product count with total price and a nested list of its products.
 * onBindViewHolder takes the item from getItem, and the view holder's bind fills the row and hands
 * the order's products to a new SalomatOrderProductsAdapter. The diff callback treats rows with
 * the same order id as one item and compares their contents with equals. The owner sets
 * onItemClick to learn which order was tapped.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatOrdersBinding
import ru.torronor.torronor.megafon.service.salomat.model.GetOrderResponse

class SalomatOrdersAdapter :
    ListAdapter<GetOrderResponse, SalomatOrdersAdapter.SalomatOrdersViewHolder>(
        SalomatOrdersItemDiffCallback()
    ) {

    /**
     * Read when a tap happens, not when the row is bound, so it can be set or replaced after rows
     * are bound; while it is null, taps do nothing.
     */
    var onItemClick: ((GetOrderResponse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatOrdersViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_orders, parent, false)
        return SalomatOrdersViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatOrdersViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatOrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemSalomatOrdersBinding = RvItemSalomatOrdersBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(item: GetOrderResponse) {
            binding.apply {
                // Set again on every bind so that a recycled row reports the order it now shows.
                linearItem.setOnClickListener {
                    onItemClick?.invoke(item)
                }

                cardView.elevation = 0F
                status.text = item.status.toString()
                // A null statusColor falls back to the fixed default. Any value given must be a
                // colour string that Color.parseColor accepts, such as #RRGGBB, or the call
                // throws.
                status.setBackgroundColor(
                    Color.parseColor(
                        "${
                            item.statusColor ?: "#FFA717"
                        }")
                )
                orderId.text = itemView.resources.getString(
                    R.string.order_with_code_keyword,
                    item.order?.orderId.toString()
                )
                addressText.text = item.order?.address.toString()
                dateTime.text = item.order?.createdAt.toString()
                countPrice.text = itemView.resources.getString(
                    R.string.count_price_keyword,
                    item.products.size.toString(),
                    "${item.order?.totalPrice}"
                )

                // A new nested adapter on each bind keeps a recycled row from showing the products
                // of the order it held before.
                val salomatOrderProductsAdapter = SalomatOrderProductsAdapter()
                salomatOrderProductsAdapter.isBig = false
                salomatOrderProductsAdapter.submitList(item.products)
                listProduct.adapter = salomatOrderProductsAdapter
                listProduct.hasFixedSize()
            }
        }
    }

    private class SalomatOrdersItemDiffCallback : DiffUtil.ItemCallback<GetOrderResponse>() {

        override fun areItemsTheSame(oldItem: GetOrderResponse, newItem: GetOrderResponse): Boolean {
            // Rows whose order is null on both sides count as the same item, because null equals
            // null.
            return oldItem.order?.orderId == newItem.order?.orderId
        }

        override fun areContentsTheSame(oldItem: GetOrderResponse, newItem: GetOrderResponse): Boolean {
            return oldItem == newItem
        }
    }

}
