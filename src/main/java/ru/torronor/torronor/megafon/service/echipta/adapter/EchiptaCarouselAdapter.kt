/*
 * Renders a fixed list of events as carousel cards. Each card has a Glide-loaded poster, title,
 * genre, a price-from label and an IMDb rating badge coloured by score. The events and the
 * optional click listener are set at construction and never replaced. onBindViewHolder hands each
 * event and the listener to its holder, and tapping a card reports that event's id to the
 * listener.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaCarouselBinding
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaEvents
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaCarouselAdapter(
    private val events: List<EchiptaEvents>,
    val listener: ItemClickListener?,
) : RecyclerView.Adapter<EchiptaCarouselAdapter.CarouselViewHolder>() {

    inner class CarouselViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemEchiptaCarouselBinding.bind(itemView)

        fun bind(event: EchiptaEvents, listener: ItemClickListener?) {
            Glide.with(itemView).load(event.poster)
                .placeholder(R.drawable.progress_bar).centerCrop().into(binding.imageView)
            binding.title.text = event.title
            binding.genre.text = event.genre
            binding.ratingImdb.text = event.ratingImdb
            binding.priceRange.visibility = if (event.minPrice != null) View.VISIBLE else View.GONE
            val minPrice = if (event.minPrice != null)
                itemView.resources.getString(
                    R.string.from_price,
                    TextUtils.roundTheNumber(event.minPrice.toString().toDouble())
                )
            else ""
            binding.priceRange.text = minPrice
            // Missing or non-numeric rating text counts as 0.0, which hides the badge.
            val rating = event.ratingImdb?.toDoubleOrNull() ?: 0.0
            binding.ratingImdb.visibility = if (rating > 0.0) View.VISIBLE else View.GONE
            // The thresholds are strict: "7.2" gets green, "5" gets black, "3.9" gets red because
            // it is not above 3.9, and "0" gets no background.
            binding.ratingImdb.background = when {
                rating > 6.9 -> binding.imageView.resources.getDrawable(R.drawable.bg_rating_green)
                rating > 3.9 -> binding.imageView.resources.getDrawable(R.drawable.bg_rating_black)
                rating > 0.0 -> binding.imageView.resources.getDrawable(R.drawable.bg_rating_red)
                else -> null
            }
            itemView.setOnClickListener {
                // A null id is sent as an empty string, and a null listener makes the tap do
                // nothing.
                listener?.onItemClickEvent(event.id ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_carousel, parent, false)
        return CarouselViewHolder(view)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(events[position], listener)
    }

    override fun getItemCount(): Int = events.size
}
