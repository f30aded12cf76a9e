/*
 * Binds event cards showing a poster, title, genre, a price or release line and a colored rating
 * badge. A tap on a card goes to the ItemClickListener given in the constructor, carrying the
 * event id as a string. Unlike the date and category adapters, it keeps no selected position. Each
 * optional field decides its own visibility: a missing genre or rating hides its view, and a
 * missing price falls back to the release date or the soon_keyword string. Posters load through
 * Glide, which shows a progress drawable until the image arrives.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaEventBinding
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaEvents
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.utills.text.TextUtils

/**
 * itemClickListener may be null, and then taps on a card do nothing.
 */
class EchiptaEventAdapter(val itemClickListener: ItemClickListener?) : ListAdapter<EchiptaEvents, EchiptaEventAdapter.EchiptaEventViewHolder>(
    EchiptaEventItemDiffCallback()) {


    var onItemClick: ((EchiptaEvents) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaEventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_echipta_event, parent, false)
        return EchiptaEventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaEventViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class EchiptaEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemEchiptaEventBinding.bind(itemView)

        fun bind(item: EchiptaEvents) {

            // Reassigned on every bind so that a recycled view reports the id of the event it now
            // shows.
            binding.linearItem.setOnClickListener {
                itemClickListener?.onItemClickEvent(item.id.toString())
            }

            // The text is set here, before the visibility and color of the badge are decided
            // further down.
            binding.ratingImdb.text = item.ratingImdb

            // Price takes priority. The release date is shown only when minPrice is null, and the
            // soon_keyword string only when both are null.
            if (item.minPrice != null) {
                // minPrice is turned into text and parsed as a Double, then passed to
                // TextUtils.roundTheNumber and placed into the from_price format string.
                binding.priceRange.text = itemView.resources.getString(R.string.from_price,TextUtils.roundTheNumber(item.minPrice.toString().toDouble()))
            } else {

                if (item.releaseDate != null) {
                    binding.priceRange.isVisible = true
                    binding.priceRange.text = item.releaseDate
                } else {
                    binding.priceRange.text = itemView.resources.getString(R.string.soon_keyword)

                }
            }

            binding.title.text = item.title

            // Visibility is set in both branches because the view may come from a card that had
            // the other state.
            if (item.genre != null){
                binding.genre.isVisible = true
                binding.genre.text = item.genre
            } else {
                binding.genre.isGone = true
            }

            // Picks the badge color from the rating value: "2.5" gets red, "5.2" is above 3.9 and
            // below 7.0 and gets black, and "8.1" gets green.
            if (item.ratingImdb != null) {
                // Text that does not parse as a number becomes 0.0 and so hides the badge in the
                // same way a zero rating does.
                val rating = item.ratingImdb?.toDoubleOrNull() ?: 0.0
                if (rating == 0.0) {
                    binding.ratingImdb.isGone = true
                } else if (rating > 0 && rating < 4.0) {
                    binding.ratingImdb.isVisible = true
                    binding.ratingImdb.background = binding.imageView.resources.getDrawable(R.drawable.bg_rating_red)
                } else if (rating > 3.9 && rating < 7.0) {
                    binding.ratingImdb.isVisible = true
                    binding.ratingImdb.background = binding.imageView.resources.getDrawable(R.drawable.bg_rating_black)
                } else if (rating > 6.9) {
                    binding.ratingImdb.isVisible = true
                    binding.ratingImdb.background = binding.imageView.resources.getDrawable(R.drawable.bg_rating_green)
                }
            } else {
                binding.ratingImdb.isGone = true
            }


            // The request is tied to itemView, and Glide replaces any earlier request on the same
            // ImageView when a card is recycled.
            Glide.with(itemView)
                .load(item.poster)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.imageView)

        }
    }

    private class EchiptaEventItemDiffCallback : DiffUtil.ItemCallback<EchiptaEvents>() {
        override fun areItemsTheSame(
            oldItem: EchiptaEvents,
            newItem: EchiptaEvents
        ): Boolean {
            // Cards are identified by id, and areContentsTheSame then relies on EchiptaEvents
            // equality to decide whether to rebind.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: EchiptaEvents,
            newItem: EchiptaEvents
        ): Boolean {
            return oldItem == newItem // Compare the contents of the items
        }
    }
}
