/*
 * Shows event dates as day and weekday chips and draws one chip as selected, tracked by adapter
 * position in mSelectedItem. The diff callback matches rows by date, so one date stands for one
 * row. Tapping a chip passes its EchiptaLocationEvent to onItemClick, then moves the selection. It
 * then rebinds every row, so only the new chip has the selected background and white text.
 * Position 0 is selected before any tap.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemSessionDateBinding
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocationEvent

class EchiptaDateLocationEventAdapter : ListAdapter<EchiptaLocationEvent, EchiptaDateLocationEventAdapter.EchiptaDateLocationEventViewHolder>(
    EchiptaDateLocationEventItemDiffCallback()) {


    var onItemClick: ((EchiptaLocationEvent) -> Unit)? = null

    /**
     * A position rather than a date, so after a new list is submitted the chip at the same index
     * stays selected.
     */
    var mSelectedItem = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaDateLocationEventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_session_date, parent, false)
        return EchiptaDateLocationEventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaDateLocationEventViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class EchiptaDateLocationEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemSessionDateBinding.bind(itemView)

        fun bind(item: EchiptaLocationEvent) {

            // Each branch sets the background and both text colors, so a recycled chip never keeps
            // the colors of the row it showed before.
            if (absoluteAdapterPosition == mSelectedItem){
                binding.apply {
                    linearItem.setBackgroundResource(R.drawable.bg_selected_custom_chips)
                    day.setTextColor(itemView.resources.getColor(R.color.white))
                    weekday.setTextColor(itemView.resources.getColor(R.color.white))
                }
            } else {
                binding.apply {
                    linearItem.setBackgroundResource(R.drawable.bg_unselected_custom_chips)
                    day.setTextColor(itemView.resources.getColor(R.color.text_color))
                    weekday.setTextColor(itemView.resources.getColor(R.color.n_label_color_secondary))
                }
            }

            // day goes through toString before display, while weekday is set directly.
            binding.day.setText(item.day.toString())
            binding.weekday.setText(item.weekday)

            binding.linearItem.setOnClickListener{
                // A chip whose row is being removed has NO_POSITION, and getItem cannot be called
                // with that value.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.invoke(getItem(absoluteAdapterPosition))
                mSelectedItem = absoluteAdapterPosition
                // A full rebind is needed because the previously selected chip must also be
                // redrawn with the unselected colors.
                notifyDataSetChanged()
            }

        }

    }

    private class EchiptaDateLocationEventItemDiffCallback : DiffUtil.ItemCallback<EchiptaLocationEvent>() {
        override fun areItemsTheSame(
            oldItem: EchiptaLocationEvent,
            newItem: EchiptaLocationEvent
        ): Boolean {
            // Entries with the same date count as one row, so a changed event on an unchanged date
            // is shown as an update of that row.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(
            oldItem: EchiptaLocationEvent,
            newItem: EchiptaLocationEvent
        ): Boolean {
            return oldItem == newItem
        }
    }
}
