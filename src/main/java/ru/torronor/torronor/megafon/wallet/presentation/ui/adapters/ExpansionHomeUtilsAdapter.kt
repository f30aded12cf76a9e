/*
 * Shows utility categories as collapsible panels, each holding a nested list of vendors in its own
 * VendorsAdapter. One ExpansionLayoutCollection, set to openOnlyOne, receives every bound panel,
 * so opening one panel closes the others. Assigning categories redraws all panels. Vendor taps go
 * to onVendorItemClick.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.florent37.expansionpanel.ExpansionLayout
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemExpansionHomeUtilCategoryBinding
import ru.torronor.torronor.megafon.wallet.data.models.local.HomeUtilCategory
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity

class ExpansionHomeUtilsAdapter :
    RecyclerView.Adapter<ExpansionHomeUtilsAdapter.ExpansionHeaderViewHolder>() {


    var categories: List<HomeUtilCategory> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Shared by all view holders of this adapter. It is what links the panels so that only one
     * stays open.
     */
    private val expansionsCollection = ExpansionLayoutCollection()

    var onVendorItemClick: ((VendorEntity) -> Unit)? = null

    init {
        expansionsCollection.openOnlyOne(true)
    }

    inner class ExpansionHeaderViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemExpansionHomeUtilCategoryBinding.bind(itemView)

        private val vendorsAdapter = VendorsAdapter()

        init {

            // The callback is copied once, when the holder is created. onVendorItemClick must be
            // set before the list creates its holders, because later assignments do not reach
            // existing ones.
            vendorsAdapter.onItemClick = onVendorItemClick

        }

        fun bind(item: HomeUtilCategory) {

            vendorsAdapter.submitList(item.vendors)

            // Each bind collapses the panel without animation so a reused holder does not open on
            // a new category.
            binding.expansionLayout.collapse(false)

            binding.headerTitle.text = item.name

            binding.innerList.apply {
                adapter = vendorsAdapter
                this.hasFixedSize()
            }

        }

        fun getExpansionLayout(): ExpansionLayout {
            return binding.expansionLayout
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpansionHeaderViewHolder {

        return ExpansionHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_expansion_home_util_category, parent, false)
        )

    }

    override fun onBindViewHolder(holder: ExpansionHeaderViewHolder, position: Int) {

        holder.bind(categories[position])
        // Every bind registers the panel with the shared collection so the one-open rule covers
        // it.
        expansionsCollection.add(holder.getExpansionLayout())

    }

    override fun getItemCount(): Int {

        return categories.size

    }

}
