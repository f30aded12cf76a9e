/*
 * Lists AboutInfo entries as rows with a title and a description, separated by dividers that are
 * left out after the last row. Across list updates, entries are matched by title and rebound when
 * their equality changes. Binding only copies text; the onItemClick field is declared but this
 * adapter's code never calls it.
 */
package ru.torronor.torronor.megafon.service.salomat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSalomatAboutProductInfoBinding
import ru.torronor.torronor.megafon.service.salomat.model.AboutInfo

class SalomatAboutProductInfoAdapter :
    ListAdapter<AboutInfo, SalomatAboutProductInfoAdapter.SalomatAboutProductInfoViewHolder>(
        SalomatAboutProductInfoItemDiffCallback()
    ) {
    var onItemClick: ((AboutInfo) -> Unit)? = null

    inner class SalomatAboutProductInfoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSalomatAboutProductInfoBinding.bind(itemView)

        fun bind(item: AboutInfo) {
            val adapter = this@SalomatAboutProductInfoAdapter
            with(binding) {
                title.text = item.title
                description.text = item.description
                divider.apply {
                    // bindingAdapterPosition counts within this adapter alone, even if it is
                    // nested in a ConcatAdapter. For example, with 4 items the row at position 3
                    // gives 4 == 4 and hides its divider.
                    visibility = if (adapter.itemCount == bindingAdapterPosition + 1) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalomatAboutProductInfoViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_salomat_about_product_info, parent, false)
        return SalomatAboutProductInfoViewHolder(view)
    }

    override fun onBindViewHolder(holder: SalomatAboutProductInfoViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class SalomatAboutProductInfoItemDiffCallback : DiffUtil.ItemCallback<AboutInfo>() {
        /**
         * Entries sharing a title are treated as one item, so if two entries have the same title
         * the diff cannot tell them apart.
         */
        override fun areItemsTheSame(oldItem: AboutInfo, newItem: AboutInfo): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: AboutInfo, newItem: AboutInfo): Boolean {
            return oldItem == newItem
        }
    }
}
