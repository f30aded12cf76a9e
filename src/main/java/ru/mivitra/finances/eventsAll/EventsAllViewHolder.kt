/*
 * Binds one event row. It writes the name and description text, loads the logo with Glide into the
 * image view with disk caching of all resource forms, and makes the card report the bound event
 * through the click callback.
 */
package ru.mivitra.finances.eventsAll

import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.mivitra.finances.databinding.FragmentEventsAllItemBinding
import ru.mivitra.finances.domain.events.EventModel

class EventsAllViewHolder(
    private val binding: FragmentEventsAllItemBinding,
    private val onEventClick: (EventModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val name: TextView = binding.eventName
    private val description: TextView = binding.eventDescription
    private val image: ImageView = binding.eventImage
    private val card: CardView = binding.eventCard

    fun bindTo(event: EventModel) {
        name.text = event.name
        description.text = event.description

        val imageUrl = event.eventLogoUrl
        // The request is tied to the row's view. Loading into the same ImageView replaces any
        // earlier request, so a recycled holder will not later show the previous event's logo.
        Glide.with(binding.root)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(image)

        // The listener is set again on every bind, so a recycled card reports the event it now
        // shows rather than one bound earlier.
        card.setOnClickListener {
            onEventClick.invoke(event)
        }
    }
}
