/*
 * Renders a vertical list of product categories, each row holding a title, an "all" link and a
 * nested horizontal product list driven by its own SalomatCategoryProductsAdapter. Binding a row
 * builds that inner adapter and records it by row position. updateInnerItem later uses those
 * records to push a changed product into that row and into every other recorded row. Link taps go
 * to onItemClick, while the SalomatFragment passed in is handed to every inner adapter.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatListCategoryProductsBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.main.CategoryProducts
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.presentation.main.SalomatFragment

class SalomatListCategoryProductsAdapter(val itemClickListener: SalomatFragment) :
    ListAdapter<CategoryProducts, SalomatListCategoryProductsAdapter.SalomatListCategoryViewHolder>(
        SalomatListCategoryItemDiffCallback()
    ) {

    /**
     * Each bind of a row that has products stores its inner adapter at the row's position.
     * updateInnerItem indexes this list by outer position.
     */
    private var categoryAdapters: MutableList<SalomatCategoryProductsAdapter> = mutableListOf()

    var onItemClick: ((CategoryProducts) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatListCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_list_category_products, parent, false)
        return SalomatListCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatListCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Only an empty list clears the recorded inner adapters. A null list keeps them, and a
     * non-empty one lets rows overwrite their slots as they bind.
     */
    override fun submitList(list: List<CategoryProducts>?) {
        super.submitList(list)
        if (list != null && list.isEmpty()) {
            categoryAdapters = mutableListOf()
        }
    }

    /**
     * Returns quietly when outerPosition has no recorded adapter, e.g. position 4 while only rows
     * 0 to 2 have bound. Otherwise the row's adapter updates innerPosition, then every recorded
     * adapter receives the product, so it refreshes in all categories showing it.
     */
    fun updateInnerItem(outerPosition: Int, innerPosition: Int, updatedItem: Products) {
        // Проверим, что внешняя позиция находится в пределах списка
        if (outerPosition < 0 || outerPosition >= categoryAdapters.size) return

        // Получим адаптер для конкретной категории
        val adapter = categoryAdapters[outerPosition]
        // updateItem элемент в внутреннем списке
        adapter.updateItem(innerPosition, updatedItem)

        // An exception from any inner adapter is printed and swallowed, which ends the loop early
        // for the remaining adapters.
        try {
            for (adapter in categoryAdapters) {
                // updateItem view через products
                adapter.updateItems(updatedItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private class SalomatListCategoryItemDiffCallback : DiffUtil.ItemCallback<CategoryProducts>() {
        override fun areItemsTheSame(
            oldItem: CategoryProducts,
            newItem: CategoryProducts
        ): Boolean {
            // Because matching uses the title alone, two categories sharing a title count as one
            // row.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: CategoryProducts,
            newItem: CategoryProducts
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class SalomatListCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatListCategoryProductsBinding.bind(itemView)

        @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
        fun bind(item: CategoryProducts) {
            with(binding) {
                categoryName.text = item.title
                // Recycled holders are reset first, so a row without products cannot keep a
                // previous row's link, listener or inner list.
                allCategoryProducts.visibility = View.GONE
                allCategoryProducts.setOnClickListener(null)
                listCategoryProducts.adapter = null
                item.products?.let {
                    // A null or empty product list leaves the link hidden, with no click listener
                    // and no inner list.
                    if (it.isNotEmpty()) {

                        // The link shows only above two products, reading all_keyword, a space and
                        // the count, e.g. 5 products give "<all_keyword> 5".
                        if (it.size > 2) {
                            allCategoryProducts.visibility = View.VISIBLE
                            allCategoryProducts.text = itemView.resources.getString(R.string.all_keyword) +" "+ it.size
                        } else {
                            allCategoryProducts.visibility = View.GONE
                        }


                        // Set for any non-empty row, even while the link stays hidden.
                        allCategoryProducts.setOnClickListener { onItemClick?.invoke(item) }


                        val adapter = SalomatCategoryProductsAdapter(itemClickListener, bindingAdapterPosition)
                        adapter.submitList(item.products)
                        listCategoryProducts.itemAnimator = null
                        listCategoryProducts.adapter = adapter
                        // A position of NO_POSITION (-1) skips recording.
                        val pos = bindingAdapterPosition
                        if (pos >= 0) {
                            // Gaps below pos are filled with placeholder adapters numbered by
                            // their slot, so the list can be written by index. Binding row 3 when
                            // the list has size 1 adds slots 1, 2 and 3, then slot 3 takes the
                            // real adapter.
                            while (categoryAdapters.size <= pos) {
                                categoryAdapters.add(SalomatCategoryProductsAdapter(itemClickListener, categoryAdapters.size))
                            }
                            categoryAdapters[pos] = adapter
                        }
                    }
                }

            }
        }


    }

}
