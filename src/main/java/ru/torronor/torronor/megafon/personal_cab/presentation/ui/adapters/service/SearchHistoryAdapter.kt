/*
 * Shows past search queries as one text row each and hands the tapped row's item to
 * caller-supplied click and long-click callbacks. Assigning `list` redraws every row at once. Both
 * handlers are attached during binding and capture that row's item.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.service.SearchHistoryItem

class SearchHistoryAdapter: RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {

    var list: List<SearchHistoryItem> = emptyList()
        set(value) {
            // Every assignment triggers a full notifyDataSetChanged, so all visible rows rebind
            // with no diffing or change animations, even when the new list is equal to the old
            // one.
            field = value; notifyDataSetChanged()
        }

    var onItemClick: ((data: SearchHistoryItem) -> Unit)? = null
    var onItemLongClick: ((data: SearchHistoryItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder =
        SearchHistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_search_history, parent, false)
        )

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val item = list[position]

        holder.itemText.text = item.query
        holder.itemView.apply {
            setOnClickListener {
                // If no callback has been assigned, the tap does nothing.
                onItemClick?.invoke(item)
            }
            setOnLongClickListener {
                onItemLongClick?.invoke(item)
                // Returning true consumes the long press, so the normal click handler does not
                // also fire after it.
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class SearchHistoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val itemText: TextView = itemView.findViewById(R.id.search_text)
    }
}
