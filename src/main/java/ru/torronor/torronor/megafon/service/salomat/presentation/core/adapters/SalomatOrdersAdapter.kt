/*
 * Lists a user's orders. Each row shows a colored status, the order code, address, creation time,
 * a product count with total price, and a nested small-picture list of the order's products. Each
 * bind builds a fresh SalomatOrderProductsAdapter for its row and submits the order's products to
 * it. Row taps report the whole order response through onItemClick.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatOrdersBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.ProductEndingFormat
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.GetOrderResponse
import ru.torronor.torronor.megafon.utills.getColorByHex
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class SalomatOrdersAdapter :
    ListAdapter<GetOrderResponse, SalomatOrdersAdapter.SalomatOrdersViewHolder>(
        SalomatOrdersItemDiffCallback()
    ) {

    var onItemClick: ((GetOrderResponse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatOrdersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_orders, parent, false)
        return SalomatOrdersViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatOrdersViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    private class SalomatOrdersItemDiffCallback : DiffUtil.ItemCallback<GetOrderResponse>() {
        override fun areItemsTheSame(
            oldItem: GetOrderResponse,
            newItem: GetOrderResponse
        ): Boolean {
            // Orders are matched by order id; content changes are detected by equality.
            return oldItem.order?.orderId == newItem.order?.orderId
        }

        override fun areContentsTheSame(
            oldItem: GetOrderResponse,
            newItem: GetOrderResponse
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SalomatOrdersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatOrdersBinding.bind(itemView)

        fun bind(item: GetOrderResponse) {
            with(binding) {
                linearItem.setOnClickListener { onItemClick?.invoke(item) }
                Log.e("TAG", "bind: item.order = ${item.order}", )
                cardView.elevation = 0f

                status.text = "${item.status}"
                // Both status colors come from the response as hex strings, one through
                // getColorByHex and one through Color.parseColor, which throws
                // IllegalArgumentException on an unparsable string.
                status.setBackgroundColor(item.backgroundColor!!.getColorByHex())
                status.setTextColor(Color.parseColor(item.statusColor))

                // The order id fills the placeholder of the order_with_code_keyword string
                // resource.
                orderId.text = itemView.resources.getString(R.string.order_with_code_keyword, item.order?.orderId)
                addressText.text = "${item.order?.address}"
                dateTime.text = "${item.order?.createdAt}"

                //getPrices
                val productsCount = item.products.size
                val mainTotalPrice = "${item.order?.totalPrice}"
                val langCurrent = SharedPrefs.getInstance(itemView.context).currentLanguage
                // ProductEndingFormat chooses the count phrase from the number of products and the
                // stored app language, and that phrase is joined with the total price. For
                // example, 3 products with a total of 120 give "<count phrase> • 120 TJS".
                countPrice.text = ProductEndingFormat.getProductsText(productsCount,"${langCurrent}") + " • " + mainTotalPrice + " TJS"

                //Adapter
                val adapter = SalomatOrderProductsAdapter(false)
                adapter.isBig = false
                adapter.submitList(item.products)
                listProduct.adapter = adapter
                listProduct.hasFixedSize()
            }
        }
    }
}
