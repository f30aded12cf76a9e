/*
 * A ListAdapter that shows order-info rows in a RecyclerView. Each row has a title, a description
 * and a remote icon, and the icon's light or dark variant is picked from the current night mode.
 * Every row has a divider except the last. The private DiffUtil callback matches rows by title and
 * compares their contents with equals when a new list is submitted.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter

import android.content.res.Configuration
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatAboutOrderBinding
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.AboutOrder

class PaykarAboutOrderAdapter :
    ListAdapter<AboutOrder, PaykarAboutOrderAdapter.PaykarAboutOrderViewHolder>(
        SalomatAboutOrderItemDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaykarAboutOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_salomat_about_order, parent, false)
        return PaykarAboutOrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaykarAboutOrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so that bind can read the adapter's itemCount when deciding whether to show
     * the divider.
     */
    inner class PaykarAboutOrderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemSalomatAboutOrderBinding =
            RvItemSalomatAboutOrderBinding.bind(itemView)

        fun bind(item: AboutOrder) {
            binding.apply {
                title.text = item.title
                description.text = item.description
                Log.e("TAG", "bind: $item")
                // Masking uiMode gives yes, no or undefined. For undefined, neither branch runs,
                // so no icon is loaded and the view keeps whatever image it already had.
                when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        // The icon's relative path is appended to the base URL, and the
                        // progress_bar drawable is shown until Glide finishes loading.
                        Glide.with(itemView)
                            .load("https://api.example/${item.icons.darkMode}")
                            .placeholder(R.drawable.progress_bar)
                            .into(icon)
                    }

                    Configuration.UI_MODE_NIGHT_NO -> {
                        Glide.with(itemView)
                            .load("https://api.example/${item.icons.lightMode}")
                            .placeholder(R.drawable.progress_bar)
                            .into(icon)
                    }
                }
                // The divider is hidden only on the last row. For example, with 3 items, position
                // 2 plus 1 equals 3, so the divider is hidden.
                divider.isGone = itemCount == absoluteAdapterPosition + 1
            }
        }
    }

    /**
     * Rows with equal titles count as the same item. Contents are compared with AboutOrder's
     * equals, so any difference in a field triggers a rebind.
     */
    private class SalomatAboutOrderItemDiffCallback : DiffUtil.ItemCallback<AboutOrder>() {
        override fun areItemsTheSame(oldItem: AboutOrder, newItem: AboutOrder): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: AboutOrder, newItem: AboutOrder): Boolean {
            return oldItem == newItem
        }
    }
}
