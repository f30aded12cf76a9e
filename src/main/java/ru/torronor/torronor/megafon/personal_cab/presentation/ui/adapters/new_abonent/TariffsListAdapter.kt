/*
 * Shows tariffs as cards with a name, a price in TJS, a description and an image loaded by Glide,
 * and passes the tapped Tariff to onItemClick. Rows are inflated from rv_item_shop_tariff and
 * filled by bind from onBindViewHolder. When a new list is submitted, TariffItemDiffCallback
 * matches old and new items by rtplId.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.new_abonent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemShopTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.Tariff

class TariffsListAdapter : ListAdapter<Tariff, TariffsListAdapter.TariffViewHolder>(
    TariffItemDiffCallback()
) {

    var onItemClick:((Tariff) -> Unit)? = null

    inner class TariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemShopTariffBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                // This tap guard works like the one in the numbers list. The position is resolved
                // when the row is tapped, and a NO_POSITION tap is dropped, so the callback never
                // gets a stale item.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onItemClick?.let { click ->
                    click(getItem(position))
                }
            }
        }

        fun bind(tariff: Tariff) = with(binding) {
            tariff.name.also { binding.name.text = it }
            // A price of 25 is shown as "25 TJS".
            tariff.price.also { binding.price.text = "$it TJS"}
            tariff.description.also { binding.description.text = it }

            // tariff.image is appended to a fixed base URL. Glide loads into the card's image
            // view, and a new load into the same view replaces the earlier one, so a recycled card
            // does not keep the previous tariff's picture.
            Glide.with(binding.root)
                .load("https://api.example//" + tariff.image)
                .centerCrop()
                .into(binding.imageCard)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TariffViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_shop_tariff, parent, false)
        return TariffViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: TariffViewHolder, position: Int) {
        val tariff = getItem(position)
        holder.bind(tariff)
    }



    class TariffItemDiffCallback : DiffUtil.ItemCallback<Tariff>() {
        /**
         * Two tariffs with the same rtplId but different fields count as one item whose contents
         * changed, so only that card is rebound.
         */
        override fun areItemsTheSame(oldItem: Tariff, newItem: Tariff): Boolean =
            oldItem.rtplId == newItem.rtplId


        override fun areContentsTheSame(oldItem: Tariff, newItem: Tariff): Boolean =
            oldItem == newItem

    }
}
