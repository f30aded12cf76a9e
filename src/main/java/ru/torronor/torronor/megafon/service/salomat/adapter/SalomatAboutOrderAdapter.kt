/*
 * Lists AboutOrder entries, each with a title, a description and an icon, and a divider under
 * every row except the last. The icon URL is built from a fixed base address plus the light or
 * dark icon path, picked from the current system night mode at bind time. Entries are matched
 * across list updates by title, and a row is rebound when the entry's equality changes. Rows have
 * no click handling.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatAboutOrderBinding
import ru.torronor.torronor.megafon.service.salomat.model.AboutOrder

class SalomatAboutOrderAdapter :
    ListAdapter<AboutOrder, SalomatAboutOrderAdapter.SalomatAboutOrderViewHolder>(
        SalomatAboutOrderItemDiffCallback()
    ) {

    inner class SalomatAboutOrderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatAboutOrderBinding.bind(itemView)

        fun bind(item: AboutOrder) {
            val adapter = this@SalomatAboutOrderAdapter
            with(binding) {
                title.text = item.title
                description.text = item.description
                // Masking uiMode keeps only the night bits. Only NIGHT_NO and NIGHT_YES start a
                // load; any other value, such as UI_MODE_NIGHT_UNDEFINED, requests no icon.
                when (itemView.resources!!.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                    Configuration.UI_MODE_NIGHT_NO -> {
                        Glide
                            .with(itemView)
                            .load("https://api.example/" + "${item.icons?.lightMode}")
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(icon)
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        Glide
                            .with(itemView)
                            .load("https://api.example/" + "${item.icons?.darkMode}")
                            .placeholder(R.drawable.progress_bar)
                            .centerCrop()
                            .into(icon)
                    }
                }
                divider.apply {
                    // A row is last when its position plus one equals the item count. For example,
                    // with 3 items the row at position 2 gives 3 == 3 and its divider is hidden.
                    // The check is only made when the row is bound.
                    visibility = if (adapter.itemCount == absoluteAdapterPosition + 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatAboutOrderViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_salomat_about_order, parent, false)
        return SalomatAboutOrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatAboutOrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Two entries with the same title count as the same item. A change to any other field, such as
     * the description, then shows as a content change and rebinds the row instead of replacing it.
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
