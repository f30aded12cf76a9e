/*
 * Shows ItemCategoryEchipta events as cards with a poster, title, genre or category, description,
 * optional starting price and a rating badge colored by its value. Each holder sets its click
 * listener once, at creation. On a tap it looks up the item at the holder's current position and
 * passes it to onItemClick. Posters load through Glide and show a progress placeholder while
 * loading.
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
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaListEventBinding
import ru.torronor.torronor.megafon.service.echipta.model.ItemCategoryEchipta
import ru.torronor.torronor.megafon.utills.text.TextUtils

class EchiptaListEventAdapter :
    ListAdapter<ItemCategoryEchipta, EchiptaListEventAdapter.EchiptaEventViewHolder>(
        EchiptaEventItemDiffCallback()
    ) {

    var onItemClick: ((ItemCategoryEchipta) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaEventViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_list_event, parent, false)
        return EchiptaEventViewHolder(view)
    }

    override fun onBindViewHolder(holder: EchiptaEventViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class EchiptaEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemEchiptaListEventBinding.bind(itemView)

        init {
            // Because the position is read at tap time, the listener stays correct after rows
            // move. A NO_POSITION tap, from a row being removed or not yet laid out, is ignored.
            itemView.setOnClickListener {
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(getItem(absoluteAdapterPosition))
            }
        }

        fun bind(item: ItemCategoryEchipta) {

            binding.ratingImdb.text = item.ratingImdb

            // The price line shows only when minPrice is present. The value is turned into text
            // and parsed as a Double before it is rounded.
            if (item.minPrice != null) {
                binding.priceRange.visibility = View.VISIBLE
                binding.priceRange.text = itemView.resources.getString(R.string.from_price,
                    TextUtils.roundTheNumber(item.minPrice.toString().toDouble()))
            } else {
                binding.priceRange.visibility = View.GONE
            }

            // Surrounding whitespace is trimmed, and a null title leaves the text empty. The
            // description below follows the same rule.
            binding.title.text = item.title?.trim()

            // When there is no genre, the card shows the category name instead.
            if (item.genre != null) {
                binding.genre.text = item.genre
            } else {
                binding.genre.text = item.categoryName
            }

            binding.description.text = item.description?.trim()

            // When ratingImdb is null, the badge is hidden.
            if (item.ratingImdb != null) {
                // Text that is not a number becomes 0.0 and hides the badge, the same as a rating
                // of exactly zero.
                val rating = item.ratingImdb?.toDoubleOrNull() ?: 0.0

                // Branches are tried in order, so a value in an overlapping range goes to the
                // earlier branch: 3.95 is red, 6.95 is black and 7.5 is green.
                when {
                    rating == 0.0 -> {
                        binding.ratingImdb.visibility = View.GONE
                    }
                    rating > 0.0 && rating < 4.0 -> {
                        binding.ratingImdb.visibility = View.VISIBLE
                        binding.ratingImdb.background =
                            binding.imageView.resources.getDrawable(R.drawable.bg_rating_red)
                    }
                    rating > 3.9 && rating < 7.0 -> {
                        binding.ratingImdb.visibility = View.VISIBLE
                        binding.ratingImdb.background =
                            binding.imageView.resources.getDrawable(R.drawable.bg_rating_black)
                    }
                    rating > 6.9 -> {
                        binding.ratingImdb.visibility = View.VISIBLE
                        binding.ratingImdb.background =
                            binding.imageView.resources.getDrawable(R.drawable.bg_rating_green)
                    }
                }
            } else {
                binding.ratingImdb.visibility = View.GONE
            }

            // Glide ties the request to itemView's lifecycle. Loading into the same ImageView on
            // rebind replaces the earlier request for a recycled row.
            Glide
                .with(itemView)
                .load(item.poster)
                .placeholder(R.drawable.progress_bar)
                .centerCrop()
                .into(binding.imageView)

        }

    }


    /**
     * Events match by id, and equals decides whether a matched event needs rebinding.
     */
    private class EchiptaEventItemDiffCallback : DiffUtil.ItemCallback<ItemCategoryEchipta>() {

        override fun areItemsTheSame(
            oldItem: ItemCategoryEchipta,
            newItem: ItemCategoryEchipta,
        ): Boolean {
            return (oldItem.id == newItem.id)
        }

        override fun areContentsTheSame(
            oldItem: ItemCategoryEchipta,
            newItem: ItemCategoryEchipta,
        ): Boolean {
            return oldItem == newItem
        }

    }


}
