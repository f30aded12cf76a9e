/*
 * A RecyclerView adapter that shows the user's own packs: a name with the initial volume, the
 * remaining volume, the period, and a progress bar coloured by the remaining percentage. Besides
 * the row click, three optional cards in each row call separate callbacks with that row's pack; a
 * card is shown only when the pack's flag or data allows it. Those card listeners are reattached
 * on every bind, so each one refers to the pack currently shown in the row. Assigning `list`
 * redraws all rows.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.remains

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemOwnPackBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.OwnPack

class OwnListAdapter :
    RecyclerView.Adapter<OwnListAdapter.OwnViewHolder>() {

    /**
     * Whole-row tap; the next three handle the gift (`passoverStatus`), cancel (`anulirovatCard`)
     * and exchange (`exchangeCard`) views.
     */
    var onItemClick: ((OwnPack) -> Unit)? = null
    var onItemClickGift: ((OwnPack) -> Unit)? = null
    var onItemClickAnulirovat: ((OwnPack) -> Unit)? = null
    var onItemClickExchange: ((OwnPack) -> Unit)? = null

    inner class OwnViewHolder constructor(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val binding = RvItemOwnPackBinding.bind(itemView)

        init {
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                // The position is checked explicitly here, because indexing `list` with -1 would
                // throw.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(list[position])
                }
            }
        }

        @SuppressLint("SetTextI18n", "StringFormatInvalid")
        fun bind(pack: OwnPack) {

            // Only the night-mode bits of `uiMode` are compared; they choose the text colours for
            // the name and volume parts.
            when (binding.root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    val name = getColoredSpanned("${pack.name} ", "#000000")
                    val volume = getColoredSpanned(
                        "${pack.initialVolume} ${pack.unit}", "#993C3C43"
                    )
                    // In light mode the two parts are joined by a space; in dark mode they are
                    // joined by a bullet.
                    binding.packName.text = Html.fromHtml("$name $volume")
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    val name = getColoredSpanned("${pack.name} ", "#FFFFFF")
                    val volume = getColoredSpanned(
                        "${pack.initialVolume} ${pack.unit}", "#99EBEBF5"
                    )
                    binding.packName.text = Html.fromHtml("$name • $volume")
                }
            }

            "${pack.restVolume} ${pack.unit}".also { binding.restVolume.text = it }
            binding.periodText.text = pack.periodText
            binding.periodBold.text = " • ${pack.periodBold}"
            // `toInt` drops the fraction, so 20.9 becomes 20 and falls in the red band; a null
            // percentage shows an empty bar.
            val percent = pack.percentage?.toInt()
            binding.progressLine.progress = percent ?: 0

            // A null flag counts as false, which hides the card.
            binding.passoverStatus.isVisible = pack.passoverStatus ?: false
            binding.exchangeCard.isVisible = pack.exchange ?: false
            binding.anulirovatCard.isVisible = pack.cancelInfo != null


            // Low remainder is red, medium is orange, the rest is green
            val colorId = if (percent != null && percent in 0..20) {
                // Worked bands: 0 to 20 gives red, 21 to 60 gives orange, and 61, a negative value
                // or null all give green.
                R.color.negative_color
            } else if (percent != null && percent in 21..60) {
                R.color.n_secondary_orange
            } else {
                R.color.n_basic_green
            }

            binding.progressLine.setIndicatorColor(
                ContextCompat.getColor(itemView.context, colorId)
            )
            binding.restVolume.setTextColor(
                ContextCompat.getColor(itemView.context, colorId)
            )

            // Setting these listeners on each bind replaces the ones from the previous pack that
            // this recycled view displayed.
            binding.passoverStatus.setOnClickListener {
                onItemClickGift?.invoke(pack)
            }
            binding.anulirovatCard.setOnClickListener {
                onItemClickAnulirovat?.invoke(pack)
            }
            binding.exchangeCard.setOnClickListener {
                onItemClickExchange?.invoke(pack)
            }
        }
    }

    var list: List<OwnPack> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OwnViewHolder {
        return OwnViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_own_pack, parent, false)
        )
    }

    override fun onBindViewHolder(holder: OwnViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Wraps text in a font tag with the colour unquoted, e.g. ("A ", "#000000") becomes "<font
     * color=#000000>A </font>", which `Html.fromHtml` then renders.
     */
    private fun getColoredSpanned(text: String, color: String): String {
        return "<font color=$color>$text</font>"
    }
}
