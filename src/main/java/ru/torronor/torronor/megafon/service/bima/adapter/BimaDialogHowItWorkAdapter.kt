/*
 * Shows a list of strings, one per row, each set as the title text of a row inflated from
 * rv_item_bima_how_it_work. The list is handed in through ListAdapter's submitList. The diff
 * callback compares rows by string value for both identity and content, so equal strings count as
 * the same row.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBimaHowItWorkBinding

/** The answer paragraphs of one "how it works" question, one row each. */
class BimaDialogHowItWorkAdapter :
    ListAdapter<String, BimaDialogHowItWorkAdapter.ViewHolder>(ItemDiffCallback()) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemBimaHowItWorkBinding.bind(itemView)

        fun bind(item: String) {
            binding.title.text = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_bima_how_it_work, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Because identity is the value itself, an edited paragraph is seen as one removal plus
         * one insertion rather than a change. areContentsTheSame is then only asked about rows
         * that are already equal.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
