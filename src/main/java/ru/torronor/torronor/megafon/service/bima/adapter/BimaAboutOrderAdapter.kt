/*
 * Shows DetailInfo entries as rows with a title, a text and an icon. ListAdapter diffs each
 * submitted list through the callback at the bottom and binds the changed positions. On each bind
 * the holder fills both texts, tints the text by the entry's key, and loads the icon variant that
 * matches the current day or night theme with Glide.
 */
package ru.torronor.torronor.megafon.service.bima.adapter

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAboutOrderBimaBinding
import ru.torronor.torronor.megafon.service.bima.model.DetailInfo

class BimaAboutOrderAdapter:
    ListAdapter<DetailInfo, BimaAboutOrderAdapter.BimaAboutOrderItemViewHolder>(
        BimaAboutOrderItemItemDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BimaAboutOrderItemViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.rv_item_about_order_bima, parent, false)
        return BimaAboutOrderItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BimaAboutOrderItemViewHolder, position: Int) {
        // Each bind must set every view field, because a holder is reused for other positions.
        val itemPointOffers = getItem(position)
        holder.bind(itemPointOffers)

    }

    inner class BimaAboutOrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound once per holder and reused for every later bind of this view.
         */
        private val binding: RvItemAboutOrderBimaBinding = RvItemAboutOrderBimaBinding.bind(itemView)
        fun bind(data: DetailInfo) {
            binding.title.text = data.title
            binding.text.text = data.text

            // Keys match case-sensitively: Waiting, Verification and unpaid give orange, Open
            // gives green, Close red and Return purple. Any other key falls back to text_color,
            // which also clears a colour left by the previous row in a reused view.
            when (data.key) {
                "Waiting" -> binding.text.setTextColor(
                    ContextCompat.getColor(itemView.context,R.color.n_secondary_orange))
                "Open" -> binding.text.setTextColor(
                    ContextCompat.getColor(itemView.context,R.color.n_basic_green))
                "Close" -> binding.text.setTextColor(
                    ContextCompat.getColor(itemView.context,R.color.n_secondary_red))
                "Return" -> binding.text.setTextColor(
                    ContextCompat.getColor(itemView.context,R.color.n_basic_purple))
                "Verification" -> binding.text.setTextColor(
                    getColor(itemView.context, R.color.n_secondary_orange))
                "unpaid" -> binding.text.setTextColor(
                    getColor(itemView.context, R.color.n_secondary_orange))
                else -> binding.text.setTextColor(
                    getColor(
                        itemView.context, R.color.text_color))
            }

            // The mask keeps only the night bits of uiMode and picks the light or dark icon path;
            // any other mask value starts no image load.
            when (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                // Night mode is not active, we're using the light theme
                Configuration.UI_MODE_NIGHT_NO -> {
                    // The icon path is appended to the fixed base, and the progress drawable shows
                    // until Glide finishes loading into the icon view.
                    Glide.with(itemView)
                        .load("https://api.example/"+ data.icon?.light)
                        .placeholder(R.drawable.progress_bar) // Placeholder resource
                        .centerCrop() // Scale type centerCrop
                        .into(binding.icon)
                }
                // Night mode is active, we're using dark theme
                Configuration.UI_MODE_NIGHT_YES -> {
                    Glide.with(itemView)
                        .load("https://api.example/"+ data.icon?.dark)
                        .placeholder(R.drawable.progress_bar) // Placeholder resource
                        .centerCrop() // Scale type centerCrop
                        .into(binding.icon)
                }
            }


        }

    }

    /**
     * Rows with the same title count as one item, so other changed fields are applied as an
     * in-place update rather than a removal and an insertion.
     */
    private class BimaAboutOrderItemItemDiffCallback : DiffUtil.ItemCallback<DetailInfo>() {
        override fun areItemsTheSame(oldItem: DetailInfo, newItem: DetailInfo): Boolean {
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: DetailInfo, newItem: DetailInfo): Boolean {
            return oldItem == newItem
        }
    }

}
