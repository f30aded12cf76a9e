/*
 * Shows the products of one order as a row of pictures with an "x<count>" badge. In large mode the
 * product name is also shown; in small mode it is hidden. The isBig flag is read at each bind, so
 * changing it affects only rows bound afterwards. Taps on a row report its product through
 * onItemClick.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatOrderProductsBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products

class SalomatOrderProductsAdapter(var isBig: Boolean = false) :
    ListAdapter<Products, SalomatOrderProductsAdapter.SalomatOrdersProductsViewHolder>(
        SalomatOrdersProductsItemDiffCallback()
    ) {

    /**
     * Left null, row taps do nothing.
     */
    var onItemClick: ((Products) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatOrdersProductsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_order_products, parent, false)
        return SalomatOrdersProductsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatOrdersProductsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    private class SalomatOrdersProductsItemDiffCallback : DiffUtil.ItemCallback<Products>() {
        override fun areItemsTheSame(
            oldItem: Products,
            newItem: Products
        ): Boolean {
            // Items are matched by categoryId, name and pictures, so two different products of one
            // category count as different items; matches are then compared by full equality.
            return oldItem.categoryId == newItem.categoryId &&
                oldItem.productName == newItem.productName &&
                oldItem.productPicUrl == newItem.productPicUrl
        }

        override fun areContentsTheSame(
            oldItem: Products,
            newItem: Products
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SalomatOrdersProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatOrderProductsBinding.bind(itemView)

        fun bind(item: Products) {
            with(binding) {
                root.setOnClickListener { onItemClick?.invoke(item) }
                linearItem.elevation = 0f

                val layoutParams = relativeLayout.layoutParams
                val params = layoutParams
                // Both branches set size, padding, text size and name visibility, because a
                // recycled holder may carry the other mode's values. Sizes and padding are raw
                // pixels: big rows get 300 by 300, 20 px side padding and 15 sp text; small rows
                // get 150 by 150, 12 px padding and 9 sp text.
                if (isBig){
                    params?.height = 300
                    params?.width = 300
                    relativeLayout.layoutParams = params
                    totalCount.textSize = 15f
                    totalCount.setPadding(20,0,20,0)
                    binding.productName.visibility = View.VISIBLE
                }else {
                    params?.height = 150
                    params?.width = 150
                    relativeLayout.layoutParams = params
                    totalCount.setPadding(12,0,12,0)
                    totalCount.textSize = 9f
                    binding.productName.visibility = View.GONE
                }


                // Only the first picture URL is loaded, cropped to fill the view, with the
                // progress drawable shown until it arrives.
                Glide.with(itemView)
                    .load(item.productPicUrl[0])
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(productPic)

                // A count of 3 displays as "x3", and a missing name shows as empty text.
                totalCount.text = "x${item.totalCount}"
                productName.text = item.productName ?: ""
            }
        }
    }
}
