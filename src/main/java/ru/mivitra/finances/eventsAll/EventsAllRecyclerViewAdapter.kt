/*
 * Displays a list of EventModel rows in a RecyclerView. Each holder gets its own inflated item
 * layout plus the click callback passed to the adapter. updateData replaces the whole list and
 * redraws every row.
 */
package ru.mivitra.finances.eventsAll

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.mivitra.finances.databinding.FragmentEventsAllItemBinding
import ru.mivitra.finances.domain.events.EventModel

class EventsAllRecyclerViewAdapter(
    private val onEventClick: (EventModel) -> Unit
) : RecyclerView.Adapter<EventsAllViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until updateData is first called.
     */
    private var events: List<EventModel> = emptyList()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventsAllViewHolder {
        val binding = FragmentEventsAllItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return EventsAllViewHolder(binding, onEventClick)
    }

    override fun getItemCount(): Int = events.size
    override fun onBindViewHolder(holder: EventsAllViewHolder, position: Int) {
        holder.bindTo(events[position])
    }

    fun updateData(events: List<EventModel>) {
        this.events = events
        // There is no diffing: every visible row is rebound, even when most events are unchanged.
        notifyDataSetChanged()
    }
}
