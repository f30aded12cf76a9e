/*
 * Shows detailing grouped by date, where each outer row prints its group's date and fills a nested
 * list with that group's items. Assigning list redraws all the groups.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.detailing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemDetailingMinBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailingMinRoot

class DetailingMinListAdapter : RecyclerView.Adapter<DetailingMinListAdapter.DetailingMinViewHolder>() {

    var list: List<DetailingMinRoot> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inner class DetailingMinViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemDetailingMinBinding.bind(itemView)
        /**
         * Each holder keeps one inner adapter for its whole lifetime, so when the holder is
         * recycled for another group, submitList swaps that adapter's items instead of creating a
         * new adapter.
         */
        private val adapter = DetailingMinItemListAdapter()

        fun bind(item: DetailingMinRoot) {
            // The items are submitted before the adapter is attached, so the nested list holds the
            // current group's data once it is attached.
            adapter.submitList(item.items)
            binding.date.text = item.date
            binding.itemList.adapter = adapter
            binding.itemList.hasFixedSize()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailingMinViewHolder {
        return DetailingMinViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rv_item_detailing_min, parent, false))
    }

    override fun onBindViewHolder(holder: DetailingMinViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
