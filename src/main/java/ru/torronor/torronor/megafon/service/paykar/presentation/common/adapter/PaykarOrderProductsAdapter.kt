/*
 * Shows the products of an order as picture tiles with an amount badge, in a small or a large form
 * chosen by isBig. Items come through ListAdapter.submitList and are diffed by product_id for
 * identity and by full equality for content. Each bind first sets the size, text style and name
 * visibility from isBig, then loads the picture with Glide and formats the amount with
 * getProductAmount.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatOrderProductsBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.getProductAmount
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.ProductOrder

/**
 * isBig is read on every bind, so changing it affects only rows bound afterwards. Rows already on
 * screen keep their size until they are rebound.
 */
class PaykarOrderProductsAdapter(
    var isBig: Boolean = false
) : ListAdapter<ProductOrder, PaykarOrderProductsAdapter.PaykarOrdersProductsViewHolder>(
    SalomatOrdersProductsItemDiffCallback()
) {
    var onItemClick: ((ProductOrder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaykarOrdersProductsViewHolder {
        return PaykarOrdersProductsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_salomat_order_products,
                parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: PaykarOrdersProductsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class PaykarOrdersProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSalomatOrderProductsBinding.bind(itemView)

        fun bind(item: ProductOrder) {
            binding.linearItem.elevation = 0f
            val relativeLayout = binding.relativeLayout
            val layoutParams = relativeLayout.layoutParams
            // Both branches set every size-related property, so a recycled row bound in the other
            // mode does not keep the earlier mode's size, padding or name visibility.
            if (isBig) {
                // Sizes and padding are raw pixels, not dp, so the large tile is 300 by 300 pixels
                // whatever the screen density. The text sizes are in sp.
                layoutParams?.height = 300
                layoutParams?.width = 300
                // Reassigning layoutParams makes the view request a new layout with the changed
                // size.
                relativeLayout.layoutParams = layoutParams
                binding.totalCount.textSize = 15f
                binding.totalCount.setPadding(20, 0, 20, 0)
                binding.productName.visibility = View.VISIBLE
            } else {
                layoutParams?.height = 150
                layoutParams?.width = 150
                relativeLayout.layoutParams = layoutParams
                binding.totalCount.setPadding(12, 0, 12, 0)
                binding.totalCount.textSize = 9f
                binding.productName.visibility = View.GONE
            }

            // Loading into the same ImageView replaces any earlier request for it, so a recycled
            // tile does not end up with the previous product's picture. The progress drawable
            // shows until the load finishes.
            Glide.with(itemView).load(item.product_picture).placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.productPic)

            binding.totalCount.text = getProductAmount(
                item.product_unit.toString(),
                item.product_quantity
            )
            binding.productName.text = item.product_name
        }
    }

    private class SalomatOrdersProductsItemDiffCallback :
        DiffUtil.ItemCallback<ProductOrder>() {
        override fun areItemsTheSame(
            oldItem: ProductOrder,
            newItem: ProductOrder
        ) = oldItem.product_id == newItem.product_id

        override fun areContentsTheSame(
            oldItem: ProductOrder,
            newItem: ProductOrder
        ) = oldItem == newItem
    }
}
