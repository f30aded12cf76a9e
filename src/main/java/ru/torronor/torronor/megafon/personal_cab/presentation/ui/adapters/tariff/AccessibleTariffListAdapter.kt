/*
 * Shows tariffs as rows, each with a price chip, a minutes line, an internet line and an optional
 * image. The host assigns `list` and the two click callbacks. Each assignment of `list` rebinds
 * every row. Each view holder looks up its tariff in the adapter's current list only when a click
 * happens, so a callback receives whatever tariff fills that row at that moment. A tap on the row
 * and a tap on the price chip go to separate callbacks.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.tariff

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAccessibleTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff

class AccessibleTariffListAdapter :RecyclerView.Adapter<AccessibleTariffListAdapter.AccessibleTariffViewHolder>(){
    /**
     * Only this setter calls notifyDataSetChanged, so the rows refresh when a new list is
     * assigned, not when the same list is changed in place.
     */
    var list: List<Tariff> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Both callbacks are optional, and while one is null its clicks do nothing.
     */
    var onItemClick: ((Tariff) -> Unit)? = null
    var onChipClick: ((Tariff) -> Unit)? = null

    /**
     * The holder is inner so its click listeners can read the adapter's `list` and callbacks.
     */
    inner class AccessibleTariffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAccessibleTariffBinding.bind(itemView)

        /**
         * The listeners are set once, when the holder is created, not in bind, so a recycled
         * holder never registers them twice.
         */
        init {
            itemView.setOnClickListener {
                // The NO_POSITION check drops clicks on a row that is being removed or not yet
                // laid out, where indexing `list` with -1 would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) onItemClick?.invoke(list[adapterPosition])
            }
            binding.priceChip.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onChipClick?.invoke(list[adapterPosition])
            }
        }

        fun bind(accessibleTariff: Tariff){
            // The chip shows only the price part before the '/' unit separator
            binding.priceChip.text = accessibleTariff.unitPrice.trim().substringBefore('/')
            // Minutes come from the first of minVolumeRt and minVolumeWithin whose text is not
            // exactly "0". For example, "0" and "300" show "300", and two "0" values show the mins
            // label followed by " -".
            if (accessibleTariff.minVolumeRt != "0")
                binding.minValue.text = accessibleTariff.minVolumeRt
            else if (accessibleTariff.minVolumeWithin != "0")
                binding.minValue.text = accessibleTariff.minVolumeWithin
            else
                binding.minValue.text = itemView.context.getString(R.string.mins) + " -"

            // For example, mbVolume "10" shows the internet label, then a space, then "10".
            if (accessibleTariff.mbVolume != "0")
                binding.internetValue.text = itemView.context.getString(R.string.internet) + " " + accessibleTariff.mbVolume
            else
                binding.internetValue.text = itemView.context.getString(R.string.internet) + " -"
            // The image is hidden when the path is null or empty. Visibility is set on every bind
            // because a recycled row may still be VISIBLE from its previous tariff. Otherwise
            // Glide loads the path appended to a fixed base address.
            if (accessibleTariff.image != null) {
                if (accessibleTariff.image!!.isNotEmpty()) {
                    binding.imageCard.visibility = View.VISIBLE
                    Glide.with(itemView)
                        .load("https://api.tariffs.example/" + accessibleTariff.image)
                        .into(binding.imageCard)
                }else
                    binding.imageCard.visibility = View.GONE
            } else
                binding.imageCard.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessibleTariffViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_accessible_tariff, parent, false)
        return AccessibleTariffViewHolder(view)
    }

    /**
     * RecyclerView passes only positions below getItemCount, so `list[position]` stays in range
     * for the current list.
     */
    override fun onBindViewHolder(holder: AccessibleTariffViewHolder, position: Int) = holder.bind(list[position])

    override fun getItemCount() = list.size
}
