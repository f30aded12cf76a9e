/*
 * Shows a list of AboutOrder entries, each with a title, a description and an icon chosen for the
 * current day or night theme, with a divider after every entry except the last. Lists given to
 * submitList are diffed against the current list using the callback at the end. onCreateViewHolder
 * inflates a row, and onBindViewHolder passes the item at that position to the holder's bind.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatAboutOrderBinding
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.AboutOrder

class SalomatAboutOrderAdapter :
    ListAdapter<AboutOrder, SalomatAboutOrderAdapter.SalomatAboutOrderViewHolder>(
        SalomatAboutOrderItemDiffCallback()
    ) {

    /**
     * The holder is an inner class so that bind can read the adapter's itemCount when it decides
     * whether to show the divider.
     */
    inner class SalomatAboutOrderViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = RvItemSalomatAboutOrderBinding.bind(view)

        fun bind(aboutOrder: AboutOrder) {
            binding.apply {
                title.text = aboutOrder.title
                description.text = aboutOrder.description
                // Keeps only the night bits of uiMode. Only the YES and NO cases start an image
                // load, so for any other value the icon view keeps whatever it showed before.
                when (view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        Glide.with(view)
                            .load("https://api.example/${aboutOrder.icons?.darkMode}")
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(icon)
                    }
                    Configuration.UI_MODE_NIGHT_NO -> {
                        Glide.with(view)
                            .load("https://api.example/${aboutOrder.icons?.lightMode}")
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(icon)
                    }
                }

                // Hides the divider only on the last row. With 3 items, position 2 gives 2 + 1 ==
                // 3, so the divider is hidden, while positions 0 and 1 show it.
                binding.divider.isVisible = itemCount != absoluteAdapterPosition + 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatAboutOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_about_order, parent, false)
        return (SalomatAboutOrderViewHolder(view))
    }

    override fun onBindViewHolder(holder: SalomatAboutOrderViewHolder, position: Int) {
        val aboutOrder = getItem(position)
        holder.bind(aboutOrder)
    }

    private class SalomatAboutOrderItemDiffCallback : DiffUtil.ItemCallback<AboutOrder>() {
        /**
         * Rows are matched by title, so two entries with equal titles count as the same item.
         */
        override fun areItemsTheSame(oldItem: AboutOrder, newItem: AboutOrder) =
            oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: AboutOrder, newItem: AboutOrder) =
            oldItem == newItem
    }
}
