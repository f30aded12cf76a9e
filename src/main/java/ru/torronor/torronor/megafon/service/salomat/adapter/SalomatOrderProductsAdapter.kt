/*
 * Shows the products of an order as picture tiles with an "x<count>" badge, drawn in one of two
 * sizes chosen by isBig. Each bind resets elevation and sets the tile's width and height, the
 * badge padding and text size, and whether the product name is visible. It then loads the first
 * picture URL with Glide.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatOrderProductsBinding
import ru.torronor.torronor.megafon.service.salomat.model.Products

/**
 * isBig is read on each bind, so changing it affects only rows bound afterwards.
 */
class SalomatOrderProductsAdapter(var isBig: Boolean = false):
    ListAdapter<Products, SalomatOrderProductsAdapter.SalomatOrdersProductsViewHolder>(SalomatOrdersProductsItemDiffCallback()) {

    var onItemClick: ((Products) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatOrdersProductsViewHolder {

        return SalomatOrdersProductsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_order_products, parent, false))
    }

    override fun onBindViewHolder(holder: SalomatOrdersProductsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatOrdersProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatOrderProductsBinding.bind(itemView)

        fun bind(item: Products) {

            binding.linearItem.elevation = 0f

            // Both branches set every size-dependent property, so a recycled tile never keeps
            // values from the other mode.
            val lp = binding.relativeLayout.layoutParams
            if (isBig) {
                // The layout sizes and setPadding values are raw pixels, not dp. The text sizes
                // use the default sp unit of setTextSize(float).
                lp?.height = 300
                lp?.width = 300
                binding.relativeLayout.layoutParams = lp
                binding.totalCount.textSize = 15F
                binding.totalCount.setPadding(20,0,20,0)
                binding.productName.isVisible = true
            } else {
                lp?.height = 150
                lp?.width = 150
                binding.relativeLayout.layoutParams = lp
                binding.totalCount.setPadding(12,0,12,0)
                binding.totalCount.textSize = 9F
                binding.productName.isVisible = false
            }


            // Only the first entry of productPicUrl is loaded. The progress_bar drawable shows
            // until the image arrives, and centerCrop fills the tile.
            Glide.with(itemView)
                .load(item.productPicUrl[0])
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.productPic)

            // For example, a totalCount of 3 shows "x3".
            binding.totalCount.text = "x"+item.totalCount
            binding.productName.text = item.productName
        }
    }

    private class SalomatOrdersProductsItemDiffCallback : DiffUtil.ItemCallback<Products>() {
        override fun areItemsTheSame(oldItem: Products, newItem: Products): Boolean {
            // Products are matched by categoryId and productName, so different products from the
            // same category stay separate items when diffing.
            return oldItem.categoryId == newItem.categoryId && oldItem.productName == newItem.productName
        }

        override fun areContentsTheSame(oldItem: Products, newItem: Products): Boolean {
            // Uses the model's equals, so any field difference triggers a rebind of that tile.
            return oldItem == newItem
        }
    }

}
