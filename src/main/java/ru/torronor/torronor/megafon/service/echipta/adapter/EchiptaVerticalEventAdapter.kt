/*
 * Binds each event to a vertical card with a poster, title, genre or category, description, a
 * colored rating badge, and either a starting price, a release date or a "soon" label. A tap is
 * sent to two optional receivers: the onItemClick callback gets the whole event and the
 * constructor's ItemClickListener gets its id. Rows are matched by id when a new list is diffed
 * and are rebound whenever the event is not equal to the old one.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaVerticalEventBinding
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaEvents
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.utills.text.TextUtils

/**
 * itemClickListener may be null; taps then reach the caller only through onItemClick.
 */
class EchiptaVerticalEventAdapter(val itemClickListener: ItemClickListener?) :
    ListAdapter<EchiptaEvents, EchiptaVerticalEventAdapter.EchiptaEventViewHolder>(EchiptaEventItemDiffCallback()) {

    var onItemClick: ((EchiptaEvents) -> Unit)? = null

    inner class EchiptaEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: RvItemEchiptaVerticalEventBinding = RvItemEchiptaVerticalEventBinding.bind(itemView)

        @SuppressLint("UseCompatLoadingForDrawables")
        fun bind(item: EchiptaEvents) {
            val ratingImdb = item.ratingImdb
            binding.ratingImdb.text = ratingImdb
            binding.title.text = item.title?.trim()
            // The category name is the fallback label when an event has no genre.
            if (item.genre != null) {
                binding.genre.text = item.genre
            } else {
                binding.genre.text = item.categoryName
            }
            binding.description.text = item.description?.trim()


            // Without a numeric rating, the badge is hidden.
            val parseToDouble = ratingImdb?.toDoubleOrNull()
            if (parseToDouble == null) {
                binding.ratingImdb.visibility = View.GONE
            } else {
                // A rating of exactly zero is treated like a missing one and also hides the badge.
                if (parseToDouble == 0.0) {
                    binding.ratingImdb.visibility = View.GONE
                } else if (parseToDouble > 0.0 && parseToDouble < 4.0) {
                    binding.ratingImdb.visibility = View.VISIBLE
                    binding.ratingImdb.background = binding.imageView.resources.getDrawable(R.drawable.bg_rating_red)
                } else if (parseToDouble > 3.9 && parseToDouble < 7.0) {
                    binding.ratingImdb.visibility = View.VISIBLE
                    binding.ratingImdb.background = binding.imageView.resources.getDrawable(R.drawable.bg_rating_black)
                } else if (parseToDouble > 6.9) {
                    binding.ratingImdb.visibility = View.VISIBLE
                    binding.ratingImdb.background = binding.imageView.resources.getDrawable(R.drawable.bg_rating_green)
                }
            }

            // Glide shows the progress_bar drawable until the poster has loaded and crops the
            // poster to fill the image view.
            Glide.with(itemView).load(item.poster).placeholder(R.drawable.progress_bar).centerCrop()
                .into(binding.imageView)
            // A price takes priority over a release date, and only when both are null does the
            // card show the soon text.
            if (item.minPrice != null) {
                binding.priceRange.text =
                    itemView.resources.getString(
                        R.string.from_price,
                        TextUtils.roundTheNumber(item.minPrice.toString().toDouble())
                    )
            } else if (item.releaseDate != null) {
                // Makes the label visible here, while the other two branches leave its visibility
                // unchanged.
                binding.priceRange.visibility = View.VISIBLE
                binding.priceRange.text = item.releaseDate
            } else {
                binding.priceRange.text = itemView.resources.getString(R.string.soon_keyword)
            }

            itemView.setOnClickListener {
                onItemClick?.invoke(item)
                // A null id is replaced before the call, so the listener always receives a
                // non-null String.
                itemClickListener?.onItemClickEvent(item.id ?: "")
            }
        }
    }

    private class EchiptaEventItemDiffCallback : DiffUtil.ItemCallback<EchiptaEvents>() {
        override fun areItemsTheSame(oldItem: EchiptaEvents, newItem: EchiptaEvents): Boolean {
            // Events with the same id count as the same row, and areContentsTheSame then decides
            // whether that row is rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: EchiptaEvents, newItem: EchiptaEvents): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaEventViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_echipta_vertical_event, parent, false)
        return EchiptaEventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaEventViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
