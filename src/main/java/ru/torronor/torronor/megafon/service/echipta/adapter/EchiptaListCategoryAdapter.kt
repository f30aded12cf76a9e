/*
 * Shows one row per MainEchiptaResponse category, with its name, an optional count link and a
 * nested list of its events. Every bind builds a fresh EchiptaEventAdapter for the nested list and
 * gives it the itemClickListener passed in. Taps on events go to that listener, while taps on the
 * count link go to onItemClick with the whole category.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaListCategoryBinding
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.MainEchiptaResponse

class EchiptaListCategoryAdapter(val itemClickListener: ItemClickListener) :
    ListAdapter<MainEchiptaResponse, EchiptaListCategoryAdapter.EchiptaListCategoryViewHolder>(
        EchiptaListCategoryItemDiffCallback()
    ) {

    var onItemClick: ((MainEchiptaResponse) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaListCategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_list_category, parent, false)
        return EchiptaListCategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaListCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class EchiptaListCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemEchiptaListCategoryBinding.bind(itemView)

        fun bind(item: MainEchiptaResponse) {

            binding.categoryName.text = item.categoryName

            // The count link appears only when there are more than two events. For 5 events it
            // shows the all_keyword text, a space, then 5.
            if (item.events.size > 2) {
                binding.allEvent.visibility = View.VISIBLE
                binding.allEvent.text =
                    itemView.resources.getString(R.string.all_keyword) + " " + item.events.size
            } else {
                binding.allEvent.visibility = View.GONE
            }

            // The listener is set even when the link is hidden, but a view set to GONE receives no
            // taps.
            binding.allEvent.setOnClickListener {
                onItemClick?.invoke(item)
            }

            // Building a new adapter on each bind means a recycled row drops the previous
            // category's events instead of sharing one adapter between rows.
            val echiptaEventAdapter = EchiptaEventAdapter(itemClickListener)
            echiptaEventAdapter.submitList(item.events)
            binding.listEvent.adapter = echiptaEventAdapter
            binding.listEvent.setHasFixedSize(true)

        }

    }


    /**
     * Categories match by categoryId. When equals differs between the old and new category, the
     * row is bound again.
     */
    private class EchiptaListCategoryItemDiffCallback :
        DiffUtil.ItemCallback<MainEchiptaResponse>() {

        override fun areItemsTheSame(
            oldItem: MainEchiptaResponse,
            newItem: MainEchiptaResponse,
        ): Boolean {
            return (oldItem.categoryId == newItem.categoryId)
        }

        override fun areContentsTheSame(
            oldItem: MainEchiptaResponse,
            newItem: MainEchiptaResponse,
        ): Boolean {
            return oldItem == newItem
        }

    }


}
