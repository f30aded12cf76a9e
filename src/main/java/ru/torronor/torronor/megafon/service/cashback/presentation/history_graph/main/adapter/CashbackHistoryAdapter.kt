/*
 * Shows a flat mixed list in a RecyclerView: String entries become date headers and every other
 * entry becomes a cashback row. The view type is chosen from each entry's runtime type.
 * onCreateViewHolder and onBindViewHolder both branch on that type, and the bind step casts to
 * match. So every non-String entry must be a CashbackHistoryItem, or binding throws a
 * ClassCastException. Assigning items replaces the whole list and redraws it.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.history_graph.main.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemBonusHistoryBinding
import ru.torronor.torronor.megafon.databinding.RvItemCashbackHistoryItemBinding
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.history.CashbackHistoryItem
import ru.torronor.torronor.megafon.utills.isLightTheme

class CashbackHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Any> = emptyList()
        set(value) {
            field = value
            // Redraws every row with no diffing, so even a small change rebinds all visible
            // holders.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_bonus_history, parent, false
            )
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.rv_item_cashback_history_item, parent, false
            )
            CashbackItem(view)
        }
    }

    override fun getItemCount(): Int = items.size

    // String entries are date headers, everything else is a cashback item
    override fun getItemViewType(position: Int): Int {
        // For example, a list of [header string, item, item] gives the types 0, 1, 1.
        return if (items[position] is String) TYPE_HEADER else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            (holder as HeaderViewHolder).bind(items[position] as String)
        } else {
            (holder as CashbackItem).bind(items[position] as CashbackHistoryItem)
        }
    }


    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemBonusHistoryBinding.bind(itemView)

        init {
            // Headers reuse the bonus-history layout but show only the date, so its nested list is
            // hidden once, when the holder is created.
            binding.itemList.visibility = View.GONE
        }

        fun bind(header: String) {
            binding.date.text = header
        }
    }

    inner class CashbackItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCashbackHistoryItemBinding.bind(itemView)
        fun bind(item: CashbackHistoryItem) {
            // amount_color must be a string that Color.parseColor accepts, such as #RRGGBB;
            // otherwise this throws IllegalArgumentException.
            binding.cashbackAmount.setTextColor(Color.parseColor(item.amount_color))
            binding.name.text = item.title
            binding.date.text = item.time
            binding.receiver.text = item.description
            // The unit label is fixed for every row and is not taken from the item.
            binding.cashbackUnit.text = "TJS"
            binding.cashbackAmount.text = item.amount
            // Picks the icon path that matches the current light or dark theme; the path is
            // appended to a fixed base address.
            val url = if (itemView.context.isLightTheme()) item.icon.lightMode else item.icon.darkMode
            // Glide ties the request to this view, so when a recycled holder is bound again, the
            // new load replaces the one still pending for the same ImageView.
            Glide.with(itemView)
                .asBitmap()
                .load("https://api.example/$url")
                .into(binding.image)

        }
    }

    companion object {
        /**
         * onCreateViewHolder checks only for TYPE_HEADER, so any other view type inflates a
         * cashback row.
         */
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }
}
