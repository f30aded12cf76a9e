/*
 * Shows vendor categories in a RecyclerView with diffing through ListAdapter. Each row shows a
 * name and an icon fetched by Glide from a path joined to a fixed base address; a row with no icon
 * path gets a blank image. Each holder sets its click listener once, in init. At tap time the
 * listener turns the holder's current position into an item with getItem and passes it to
 * onItemClick.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemVendorBinding
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity

class VendorCategoriesAdapter : ListAdapter<VendorCategoryEntity, VendorCategoriesAdapter.VendorCategoryViewHolder>(
    VendorCategoryItemDiffUtil()) {

    var onItemClick: ((VendorCategoryEntity) -> Unit)? = null

    /**
     * Rows match by id. Rows with the same id are then compared with equals to decide whether to
     * rebind.
     */
    private class VendorCategoryItemDiffUtil: DiffUtil.ItemCallback<VendorCategoryEntity>() {
        override fun areItemsTheSame(oldItem: VendorCategoryEntity, newItem: VendorCategoryEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VendorCategoryEntity, newItem: VendorCategoryEntity): Boolean {
            return oldItem == newItem
        }

    }

    inner class VendorCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemVendorBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while an update is pending or the holder is
                // detached. Calling getItem with it would fail, so such taps are skipped.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(vendorCategory: VendorCategoryEntity) {
            // With a null or empty category_icon, no load is started and the image view is cleared.
            if (!vendorCategory.category_icon.isNullOrEmpty()) {
                Glide.with(itemView)
                    .load("https://api.mobile-wallet.example/" + vendorCategory.category_icon)
                    .into(binding.iconImage)
            } else {
                // Clearing cancels any load started by an earlier bind of this recycled holder.
                // Without it, a slow result could fill the view after it was emptied.
                Glide.with(itemView).clear(binding.iconImage)
                binding.iconImage.setImageDrawable(null)
            }
            // The name is set on both branches, whether or not an icon was loaded.
            binding.name.text = vendorCategory.name
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorCategoriesAdapter.VendorCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_vendor, parent, false)
        return VendorCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: VendorCategoriesAdapter.VendorCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
