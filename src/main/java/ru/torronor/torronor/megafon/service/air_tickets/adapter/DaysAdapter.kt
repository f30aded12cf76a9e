/*
 * Renders one calendar month as day cells, each showing its day number, an optional price and a
 * selection highlight. newSubmitList turns the float prices into sorted, non-zero whole numbers
 * kept in prices, then hands the days to ListAdapter's diffing. bind compares each day's price
 * with the first entries of that list to pick its colour. Clicks and highlight drawing go through
 * the onItemClick and setBackgroundColor callbacks, which are read when a row is clicked or bound,
 * so while either is null that action does nothing.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemListofdayBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Day

class DaysAdapter : ListAdapter<Day, DaysAdapter.DayViewHolder>(DaysDiffUtil()) {
    var onItemClick: ((Day) -> Unit)? = null
    /**
     * Ascending whole-number prices with zeros removed; a null or empty list passed to
     * newSubmitList leaves the previous value in place.
     */
    var prices: List<Int>? = null
    var setBackgroundColor: ((String, TextView, TextView, TextView, Boolean) -> Unit)? = null


    /**
     * Items match by equals, and contents compare only isSelected, so a change to other fields of
     * a day judged the same item is not redrawn.
     */
    class DaysDiffUtil : DiffUtil.ItemCallback<Day>() {
        override fun areItemsTheSame(oldItem: Day, newItem: Day): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Day, newItem: Day): Boolean =
            oldItem.isSelected == newItem.isSelected
    }

    fun newSubmitList(list: List<Day>, pricesList: List<Float>?) {
        if (!pricesList.isNullOrEmpty()) {
            // Example: [0.0, 1500.9, 990.5] sorts to [0.0, 990.5, 1500.9] and maps to [990, 1500];
            // a value such as 0.4 also truncates to 0 and is dropped.
            val sortedPrices = pricesList.sortedBy { it }
            prices = sortedPrices.mapNotNull {
                if (it.toInt() == 0) {
                    null
                } else {
                    it.toInt()
                }
            }
        }
        submitList(list)
    }

    companion object {
        /**
         * Tags for the first argument of setBackgroundColor, telling it which kind of highlight to
         * draw.
         */
        const val SELECT = "SELECT"
        const val START_END = "START_END"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = RvItemListofdayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val item = getItem(position)
        return holder.bind(item)
    }

    inner class DayViewHolder(private val binding: RvItemListofdayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once when the holder is created, before any bind greys the text, so a recycled
         * view can get its original colours back for an available day.
         */
        private val defaultTextColors = binding.text.textColors

        fun bind(item: Day) = with(binding) {

            // A day value of 0 gives an empty label, which also removes the click listener and
            // hides the card below.
            text.text = if (item.day == 0) "" else item.day.toString()

            // The listener is cleared in the other case so a recycled view does not keep one from
            // an earlier day.
            if (text.text != "" && item.isAvailable) {
                binding.root.setOnClickListener {
                    // The item is looked up again at click time, and nothing is reported while the
                    // holder has no adapter position.
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(bindingAdapterPosition))
                }
            } else {
                binding.root.setOnClickListener(null)
            }

            if (!item.isAvailable) {
                text.setTextColor(Color.GRAY)
            } else {
                text.setTextColor(defaultTextColors)
            }

            if (!prices.isNullOrEmpty() && item.price != "") {

                // The price string is truncated the same way as in newSubmitList. With prices
                // [990, 1500], "990.5" becomes 990, matches prices[0] and turns green. getOrNull
                // yields null past the end of a short list, and an Int never equals null, so that
                // branch is then skipped.
                when (item.price.toFloat().toInt()) {

                    prices!![0], prices!!.getOrNull(1) -> {
                        binding.price.setTextColor(root.context.resources.getColor(R.color.n_basic_green))
                    }

                    prices!!.getOrNull(2) -> {
                        binding.price.setTextColor(root.context.resources.getColor(R.color.n_basic_green))
                    }

                    else -> {
                        binding.price.setTextColor(root.context.resources.getColor(R.color.calendar_price))
                    }
                }
                binding.price.text = item.price.toFloat().toInt().toString()
                binding.price.visibility = View.VISIBLE
            } else {
                binding.price.visibility = View.GONE
            }

            // A day no longer selected drops the highlight that an earlier bind of this row showed.
            selected.visibility = View.GONE
            selectStartEnd.visibility = View.GONE

            // A selected range start or end gets START_END, with the flag telling the callback
            // whether it is the end; its price is hidden.
            if (item.isSelected && (item.isStart || item.isEnd)) {

                if (item.isEnd) {
                    setBackgroundColor?.invoke(START_END, selectStartEnd, selected, text, true)

                } else {
                    setBackgroundColor?.invoke(START_END, selectStartEnd, selected, text, false)
                }
                binding.price.visibility = View.GONE

            } else if (item.isSelected) {

                // A plain selected day gets SELECT, with true when the cell before it is the range
                // start; position 0 has no cell before it.
                if (absoluteAdapterPosition != 0 && getItem(absoluteAdapterPosition - 1).isStart) {
                    setBackgroundColor?.invoke(SELECT, selectStartEnd, selected, text, true)

                } else {
                    setBackgroundColor?.invoke(SELECT, selectStartEnd, selected, text, false)
                }
                binding.price.visibility = View.GONE
            }

            // Blank cells hide the whole card, not just the label.
            if (text.text == "") cards.visibility = View.GONE else cards.visibility = View.VISIBLE
        }
    }
}
