/*
 * Shows AboutInfo entries as rows with a title and a description, with a divider between rows. The
 * data comes in through submitList and is diffed with the callback at the end. onBindViewHolder
 * fetches the item for the position, and the holder's bind fills in the row's views.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatAboutProductInfoBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.AboutInfo

class SalomatAboutProductInfoAdapter :
    ListAdapter<AboutInfo, SalomatAboutProductInfoAdapter.SalomatAboutProductInfoViewHolder>(
        SalomatAboutProductInfoItemDiffCallback()
    ) {

    var onItemClick: ((AboutInfo) -> Unit)? = null
    /**
     * The holder is an inner class so that bind can compare its position against the adapter's
     * itemCount.
     */
    inner class SalomatAboutProductInfoViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = RvItemSalomatAboutProductInfoBinding.bind(view)

        fun bind(aboutInfo: AboutInfo) {
            binding.apply {
                title.text = aboutInfo.title
                description.text = aboutInfo.description
                // The divider is hidden only on the final row, for example position 4 when there
                // are 5 items. Every earlier row shows it.
                binding.divider.isVisible = itemCount != bindingAdapterPosition + 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatAboutProductInfoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_about_product_info, parent, false)
        return (SalomatAboutProductInfoViewHolder(view))
    }

    override fun onBindViewHolder(holder: SalomatAboutProductInfoViewHolder, position: Int) {
        val aboutInfo = getItem(position)
        holder.bind(aboutInfo)
    }

    private class SalomatAboutProductInfoItemDiffCallback : DiffUtil.ItemCallback<AboutInfo>() {
        /**
         * An item's identity is its title. Content changes are found by calling equals on the
         * whole AboutInfo, and that result decides whether the row is bound again.
         */
        override fun areItemsTheSame(oldItem: AboutInfo, newItem: AboutInfo) =
            oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: AboutInfo, newItem: AboutInfo) =
            oldItem == newItem
    }
}
