/*
 * Shows search results as a list of trimmed names and sends the tapped SearchWord to onItemClick.
 * Assigning words replaces the data and redraws all rows.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSearchResultBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord

class SearchListAdapter : RecyclerView.Adapter<SearchListAdapter.SearchResultViewHolder>() {

    /**
     * While this is null, clicks do nothing. The listener receives the SearchWord currently at the
     * tapped row.
     */
    var onItemClick: ((SearchWord) -> Unit)? = null

    var words = listOf<SearchWord>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_search_result, parent,
                false)
        return SearchResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.bind(words[position])
    }

    override fun getItemCount() = words.size


    inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSearchResultBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // The item is looked up in words at tap time, so the click reports whatever entry
                // that index holds after the latest assignment.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(words[position])
            }
        }

        fun bind(resultItem: SearchWord) {
            // Whitespace is trimmed for display only; the SearchWord passed to onItemClick keeps
            // its name unchanged.
            binding.name.setText(resultItem.name.trim())
        }
    }

}
