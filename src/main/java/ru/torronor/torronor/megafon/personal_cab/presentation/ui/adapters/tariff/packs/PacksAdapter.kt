/*
 * Renders TariffPacks as rows, each with an icon loaded by Glide, a caption and an amount built
 * from two styled parts. Rows are updated through ListAdapter's submitList, and PackDiffUtils
 * decides which rows were added, moved or changed, so only those are rebound. Every row's tap
 * calls the same onClick with no argument, so the receiver learns only that some pack was tapped.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff.packs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.text.DecimalFormatSymbols

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemPacksForTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffPacks
import ru.torronor.torronor.megafon.utills.TextBuilder
import ru.torronor.torronor.megafon.utills.TextParams
import ru.torronor.torronor.megafon.utills.addSpace

class PacksAdapter : ListAdapter<TariffPacks, PacksAdapter.PackViewHolder>(PackDiffUtils()) {

    var onClick : (() -> Unit)? = null

    inner class PackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemPacksForTariffBinding.bind(itemView)

        /**
         * Created on the holder's first bind and reused for every later bind.
         */
        private val textBuilder by lazy { TextBuilder(itemView.context) }

        fun bind(item: TariffPacks) {
            with(binding) {
                Glide.with(itemView)
                    .load("https://api-host.example/" + item.itemIcon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(icon)

                // The literal "unlimited" is replaced by the default locale's infinity symbol. Any
                // other value passes through unchanged before addSpace.
                val value = if (item.itemValue == "unlimited") {
                        DecimalFormatSymbols.getInstance().infinity
                    }else item.itemValue
                val resultValue = value.addSpace()

                subtext.text = item.itemText
                // Joins the formatted value and itemSegment into one text. Each part gets its own
                // font, color resource and number through TextParams.
                amount.text = textBuilder.build(TextParams(resultValue, R.font.roboto_medium, R.color.text_color, 20),
                    TextParams(item.itemSegment, R.font.roboto, R.color.n_label_color_secondary, 13)
                )

                // Set again on every bind, replacing the listener left from this holder's previous
                // item.
                root.setOnClickListener {
                    onClick?.invoke()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        PackViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_packs_for_tariff, parent, false)).also { return it }
    }

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        val pack = getItem(position)
        holder.bind(pack)
    }

    companion object {
        class PackDiffUtils : DiffUtil.ItemCallback<TariffPacks>() {
            override fun areItemsTheSame(
                oldItem: TariffPacks,
                newItem: TariffPacks
            ): Boolean {
                // Packs count as the same item when itemName matches, so two packs with one name
                // are treated as a single row that moved or changed.
                return oldItem.itemName == newItem.itemName
            }

            override fun areContentsTheSame(
                oldItem: TariffPacks,
                newItem: TariffPacks
            ): Boolean {
                // Uses TariffPacks equality. When this is false for a same-named pack, its row is
                // rebound with the new data.
                return oldItem == newItem
            }

        }
    }

}
