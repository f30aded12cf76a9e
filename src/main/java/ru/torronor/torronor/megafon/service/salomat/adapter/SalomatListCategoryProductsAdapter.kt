/*
 * Shows product categories as rows, each holding a nested list of its products driven by a
 * SalomatCategoryProductsAdapter. That inner adapter is built with the fragment and the row's
 * position. Binding a row that has products creates a fresh inner adapter and records it in
 * categoryAdapters by position. updateInnerItem later sends one changed product to the adapter
 * recorded at that outer position. The "all" link reports the whole category through onItemClick.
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
import ru.torronor.torronor.megafon.databinding.RvItemSalomatListCategoryProductsBinding
import ru.torronor.torronor.megafon.service.salomat.fragment.SalomatFragment
import ru.torronor.torronor.megafon.service.salomat.model.CategoryProducts
import ru.torronor.torronor.megafon.service.salomat.model.Products

/**
 * itemClickListener is passed unchanged to every inner adapter this class creates, including
 * placeholders.
 */
class SalomatListCategoryProductsAdapter(val itemClickListener: SalomatFragment):
    ListAdapter<CategoryProducts, SalomatListCategoryProductsAdapter.SalomatListCategoryViewHolder>(SalomatListCategoryItemDiffCallback()) {
    var onItemClick: ((CategoryProducts) -> Unit)? = null

    /**
     * Each bind of a row that has products stores its inner adapter at the row's position;
     * updateInnerItem looks them up by index into this list.
     */
    private val categoryAdapters = mutableListOf<SalomatCategoryProductsAdapter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatListCategoryViewHolder {

        return SalomatListCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_salomat_list_category_products, parent, false))
    }

    override fun onBindViewHolder(holder: SalomatListCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class SalomatListCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatListCategoryProductsBinding.bind(itemView)

        fun bind(item: CategoryProducts) {

            binding.categoryName.text = item.title

            // With null or empty products the "all" link is hidden and unbound and the inner list
            // is cleared; no inner adapter is created or recorded for this row.
            if (item.products.isNullOrEmpty()) {
                binding.allCategoryProducts.isVisible = false
                binding.allCategoryProducts.setOnClickListener(null)
                binding.listCategoryProducts.adapter = null
                return
            }

            // After the isNullOrEmpty check above, products is non-null and non-empty here.
            val productsCount = item.products?.size!!

            // The count link appears only for more than two products. For example, 3 products
            // shows the all_keyword string followed by " 3". With 1 or 2 products the link is
            // hidden, though its click listener is still set below.
            if (productsCount > 2) {
                binding.allCategoryProducts.isVisible = true
                binding.allCategoryProducts.text = itemView.resources.getString(R.string.all_keyword) + " ${productsCount}"
            } else binding.allCategoryProducts.isVisible = false

            binding.allCategoryProducts.setOnClickListener {
                onItemClick?.invoke(item)
            }

            // A new inner adapter is built on every bind, so rebinding a row replaces its inner
            // list rather than reusing the old adapter.
            val salomatCategoryProductsAdapter = SalomatCategoryProductsAdapter(itemClickListener, bindingAdapterPosition)
            salomatCategoryProductsAdapter.submitList(item.products)
            binding.listCategoryProducts.itemAnimator = null
            binding.listCategoryProducts.adapter = salomatCategoryProductsAdapter

            val pos = bindingAdapterPosition
            // bindingAdapterPosition is -1 when the holder has no adapter position. In that case
            // the inner adapter is shown but not recorded.
            if (pos >= 0) {
                // Pads the list so that index pos exists. For example, if position 3 binds first
                // into an empty list, adapters for 0 through 3 are added and index 3 is then
                // replaced. Placeholders get no submitted list until their own row binds.
                while (categoryAdapters.size <= pos) {
                    categoryAdapters.add(SalomatCategoryProductsAdapter(itemClickListener, categoryAdapters.size))
                }
                categoryAdapters[pos] = salomatCategoryProductsAdapter
            }
        }
    }

    fun updateInnerItem(outerPosition: Int, innerPosition: Int, updatedItem: Products) {
        // Positions outside the recorded range are ignored. An in-range index may still hold a
        // placeholder or an adapter from an earlier bind, and that adapter receives the update.
        if (outerPosition in 0 until categoryAdapters.size) {
            val innerAdapter = categoryAdapters[outerPosition]
            innerAdapter.updateItem(innerPosition, updatedItem)
        }
    }

    private class SalomatListCategoryItemDiffCallback : DiffUtil.ItemCallback<CategoryProducts>() {
        override fun areItemsTheSame(oldItem: CategoryProducts, newItem: CategoryProducts): Boolean {
            // Categories are matched by title alone when diffing.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: CategoryProducts, newItem: CategoryProducts): Boolean {
            return oldItem == newItem
        }
    }

}
