/*
 * Shows session dates as selectable chips, each with a day number and a weekday name, and reports
 * the date the user taps. The selection is a single adapter position held in mSelectedItem. bind
 * compares each holder's position with it to choose the selected or unselected colours. A tap
 * moves it and redraws every row. Lists are diffed by the date field.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSessionDateBinding
import ru.torronor.torronor.megafon.service.echipta.model.SessionDates

class EchiptaSessionDateAdapter :
    ListAdapter<SessionDates, EchiptaSessionDateAdapter.EchiptaSessionDateViewHolder>(
        EchiptaSessionDateItemDiffCallback()
    ) {

    /**
     * Starts at 0, so the first date is highlighted before any tap. Because it stores a position,
     * not an item, the highlight stays on the same index after a new list is submitted.
     */
    var mSelectedItem = 0
    /**
     * Called with the tapped SessionDates before the selection moves. When it is null, a tap only
     * moves the highlight.
     */
    var onItemClick: ((SessionDates) -> Unit)? = null

    inner class EchiptaSessionDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemSessionDateBinding.bind(itemView)

        fun bind(item: SessionDates) {
            // Both branches set the background and both text colours, so a recycled holder never
            // keeps the previous row's styling.
            if (absoluteAdapterPosition == mSelectedItem) {
                binding.linearItem.setBackgroundResource(R.drawable.bg_selected_custom_chips)
                binding.day.setTextColor(itemView.resources.getColor(R.color.white))
                binding.weekday.setTextColor(itemView.resources.getColor(R.color.white))
            } else {
                binding.linearItem.setBackgroundResource(R.drawable.bg_unselected_custom_chips)
                binding.day.setTextColor(itemView.resources.getColor(R.color.text_color))
                binding.weekday.setTextColor(itemView.resources.getColor(R.color.n_label_color_secondary))
            }

            binding.day.text = item.day.toString()
            // A null weekday is read as 0, which getDayName maps to Monday.
            binding.weekday.text = getDayName(item.weekday ?: 0)

            binding.linearItem.setOnClickListener {
                // The position is read when the tap happens, not captured at bind. A holder that
                // is being removed reports NO_POSITION, and the tap is ignored.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(absoluteAdapterPosition))
                mSelectedItem = absoluteAdapterPosition
                // Rebinding the whole list is what clears the old highlight, because the
                // previously selected row must rebind to get the unselected colours.
                notifyDataSetChanged()
            }
        }

        private fun getDayName(weekday: Int): String {
            val date = Calendar.getInstance()
            date.set(Calendar.DAY_OF_WEEK, weekday)
            // The index runs from 0 for Monday to 6 for Sunday. Any value outside 0..6 gives an
            // empty label.
            return when (weekday) {
                0 -> itemView.resources.getString(R.string.monday)
                1 -> itemView.resources.getString(R.string.tuesday)
                2 -> itemView.resources.getString(R.string.wednesday)
                3 -> itemView.resources.getString(R.string.thursday)
                4 -> itemView.resources.getString(R.string.friday)
                5 -> itemView.resources.getString(R.string.saturday)
                6 -> itemView.resources.getString(R.string.sunday)
                else -> ""
            }
        }
    }

    private class EchiptaSessionDateItemDiffCallback : DiffUtil.ItemCallback<SessionDates>() {
        override fun areItemsTheSame(oldItem: SessionDates, newItem: SessionDates): Boolean {
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(oldItem: SessionDates, newItem: SessionDates): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EchiptaSessionDateViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_session_date, parent, false)
        return EchiptaSessionDateViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EchiptaSessionDateViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
