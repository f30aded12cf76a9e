/*
 * Shows the events at a location. Each row has a title, genre, description, poster, a colour-coded
 * rating badge and a nested list of session times. Submitted lists are diffed by title, and bind
 * fills each row. Every bind also builds a fresh EchiptaSessionTimeAdapter for that event's
 * sessions and gives it the itemClickListener passed to this adapter, so taps on sessions in every
 * row go to the same listener. Taps on the row itself go to onItemClick, which is read when the
 * tap happens.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaLocationEventBinding
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.LocationEvents

class EchiptaLocationEventAdapter(val itemClickListener: ItemClickListener?) :
    ListAdapter<LocationEvents, EchiptaLocationEventAdapter.EchiptaLocationEventViewHolder>(
        EchiptaLocationEventItemDiffCallback()
    ) {

    /**
     * Read at tap time, not at bind time, so it can be assigned after rows are shown. While it is
     * null, taps on a row do nothing.
     */
    var onItemClick: ((LocationEvents) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaLocationEventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_location_event, parent, false)
        return EchiptaLocationEventViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: EchiptaLocationEventViewHolder, position: Int) {
        val item: LocationEvents = getItem(position)
        holder.bind(item)
    }

    private class EchiptaLocationEventItemDiffCallback : DiffUtil.ItemCallback<LocationEvents>() {
        override fun areItemsTheSame(oldItem: LocationEvents, newItem: LocationEvents): Boolean {
            // Events are matched by title, so two events with the same title are taken as one
            // item.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: LocationEvents, newItem: LocationEvents): Boolean {
            return oldItem == newItem
        }
    }

    inner class EchiptaLocationEventViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemEchiptaLocationEventBinding =
            RvItemEchiptaLocationEventBinding.bind(itemView)

        fun bind(item: LocationEvents) {
            with(binding) {
                ratingImdb.text = item.ratingImdb
                title.text = item.title?.trim()
                // Setting the empty string, rather than leaving the view alone, clears a genre
                // left behind by the event this row showed before.
                if (item.genre !=null) {
                    genre.text = item.genre
                } else {
                    genre.text = ""
                }

                description.text = item.description?.trim()

                // A null rating hides the badge left by the event this recycled row showed before.
                if (item.ratingImdb == null) {
                    ratingImdb.visibility = View.GONE
                }
                item.ratingImdb?.let {
                    // Text that is not a number becomes 0.0 and is hidden like a zero rating. For
                    // example, "n/a" gives 0.0 and the badge is set to GONE.
                    val ratingValue = it.toDoubleOrNull() ?: 0.0
                    if (ratingValue == 0.0) {
                        ratingImdb.visibility = View.GONE
                    } else if (ratingValue > 0 && ratingValue < 4) {
                        ratingImdb.visibility = View.VISIBLE
                        ratingImdb.background =
                            imageView.resources.getDrawable(R.drawable.bg_rating_red)
                    } else if (ratingValue > 3.9 && ratingValue < 7) {
                        ratingImdb.visibility = View.VISIBLE
                        ratingImdb.background =
                            imageView.resources.getDrawable(R.drawable.bg_rating_black)
                    } else if (ratingValue > 6.9) {
                        ratingImdb.visibility = View.VISIBLE
                        ratingImdb.background =
                            imageView.resources.getDrawable(R.drawable.bg_rating_green)
                    }
                }


                Glide.with(itemView)
                    .load(item.poster)
                    .placeholder(R.drawable.progress_bar)
                    .centerCrop()
                    .into(imageView)

                // The listener is set on every bind so the lambda captures the event now shown in
                // this recycled row.
                itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                }

                // A new nested adapter is made on each bind, so a recycled row never keeps the
                // sessions of the event it showed before.
                val adapter = EchiptaSessionTimeAdapter(itemClickListener)
                adapter.submitList(item.sessions)
                listSessionTime.adapter = adapter
                listSessionTime.setHasFixedSize(true)
            }
        }
    }
}
