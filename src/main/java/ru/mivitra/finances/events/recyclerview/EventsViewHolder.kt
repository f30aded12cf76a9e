/*
 * Binds one event row. It shows the "new" badge from the event's flag and loads the logo URL into
 * the card image through Glide, caching on disk. Card taps go to the callback the adapter
 * supplied.
 */
package ru.mivitra.finances.events.recyclerview

import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.mivitra.finances.databinding.FragmentEventItemBinding
import ru.mivitra.finances.domain.events.EventModel

class EventsViewHolder(
    private val binding: FragmentEventItemBinding,
    private val onEventClick: (EventModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val newIv: ImageView = binding.eventNewIv
    private val card: CardView = binding.eventCard
    private val image: ImageView = binding.eventCardIv

    fun bind(event: EventModel) {
        newIv.isVisible = event.new
        Glide.with(binding.root)
            .load(event.eventLogoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(image)
        // The listener is set again on every bind, so a recycled holder reports the event it shows
        // now rather than an earlier one.
        card.setOnClickListener {
            onEventClick.invoke(event)
        }
    }
}
