/*
 * Adapter that turns a list of EventModel into EventsViewHolder rows inflated from
 * FragmentEventItemBinding, giving every holder the same click callback. updateEvents replaces the
 * list wholesale, and getItemCount and onBindViewHolder both read that list.
 */
package ru.mivitra.finances.events.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.finances.databinding.FragmentEventItemBinding
import ru.mivitra.finances.domain.events.EventModel

class EventsRecyclerViewAdapter(
    private val onEventClick: (EventModel) -> Unit
) : RecyclerView.Adapter<EventsViewHolder>() {

    private var events = listOf<EventModel>()

    /**
     * Keeps a reference to the caller's list and redraws every row, since no per-item difference
     * is computed.
     */
    fun updateEvents(events: List<EventModel>) {
        this.events = events
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsViewHolder {
        val view = FragmentEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventsViewHolder(view, onEventClick)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: EventsViewHolder, position: Int) {
        holder.bind(events[position])
    }
}
