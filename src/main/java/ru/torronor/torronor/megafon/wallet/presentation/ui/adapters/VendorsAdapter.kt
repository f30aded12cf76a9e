/*
 * Shows vendors in a RecyclerView, using the same row layout and binding as the category list.
 * ListAdapter diffs each submitted list by vendor id and equals. bind either starts a Glide load
 * for the vendor's icon path or clears the image when the path is absent. Each holder sets its tap
 * listener once, in init. When tapped, it maps the holder's current position to the vendor and
 * passes it to onItemClick; the tap is ignored when the position is unknown.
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
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity

class VendorsAdapter: ListAdapter<VendorEntity, VendorsAdapter.VendorCategoryViewHolder>(VendorItemDiffCallback()) {

    var onItemClick: ((VendorEntity) -> Unit)? = null

    private class VendorItemDiffCallback: DiffUtil.ItemCallback<VendorEntity>() {

        /**
         * Identity is the id, so a renamed vendor with the same id is rebound in place rather than
         * removed and re-inserted.
         */
        override fun areItemsTheSame(oldItem: VendorEntity, newItem: VendorEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: VendorEntity, newItem: VendorEntity): Boolean {
            return oldItem == newItem
        }
    }

    inner class VendorCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemVendorBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // NO_POSITION shows up while a layout update is pending. The guard keeps getItem
                // from receiving -1.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(position))
            }
        }

        fun bind(vendor: VendorEntity) {
            // No request is made for a null or empty icon, and the image view is cleared.
            if (!vendor.icon.isNullOrEmpty()) {
                Glide.with(itemView)
                    .load("https://api.mobile-wallet.example/" + vendor.icon)
                    .into(binding.iconImage)
            } else {
                // Clearing stops a request left over from the item this recycled view showed
                // before. That keeps its icon from appearing on this row.
                Glide.with(itemView).clear(binding.iconImage)
                binding.iconImage.setImageDrawable(null)
            }
            binding.name.text = vendor.name
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VendorsAdapter.VendorCategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_vendor, parent, false)
        return VendorCategoryViewHolder(view)
    }

    /**
     * The holder gets the current item at this position from the committed list.
     */
    override fun onBindViewHolder(holder: VendorsAdapter.VendorCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
