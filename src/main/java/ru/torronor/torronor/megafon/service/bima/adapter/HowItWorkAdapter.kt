/*
 * Lists HowItWorkResponse questions in a RecyclerView, one title row per entry with a divider
 * between rows, and passes a tapped entry to onItemClick. Rows keep no selection state, so a tap
 * changes nothing inside the adapter. The diff callback lets a newly submitted list update only
 * the rows whose question or content changed.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemHowItWorkBinding
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse

class HowItWorkAdapter : ListAdapter<HowItWorkResponse, HowItWorkAdapter.ViewHolder>(
    ItemDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_how_it_work, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Stays null until the owner sets it, and taps are ignored while it is null. The listener is
     * reattached on each bind, so it reports the item currently shown in that row.
     */
    var onItemClick: ((HowItWorkResponse) -> Unit)? = null

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemHowItWorkBinding.bind(itemView)

        fun bind(item: HowItWorkResponse) = with(binding) {

            title.text = item.question

            itemView.setOnClickListener {
                onItemClick?.invoke(item)
            }

            // The divider is hidden under the last item
            divider.isVisible = bindingAdapterPosition != itemCount - 1
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<HowItWorkResponse>() {
        override fun areItemsTheSame(oldItem: HowItWorkResponse, newItem: HowItWorkResponse): Boolean {
            // The question text serves as identity, so two entries with the same question count as
            // one row for diffing.
            return oldItem.question == newItem.question
        }

        override fun areContentsTheSame(oldItem: HowItWorkResponse, newItem: HowItWorkResponse): Boolean {
            // A row with the same question but a changed field is rebound in place rather than
            // removed and inserted.
            return oldItem == newItem
        }
    }
}
