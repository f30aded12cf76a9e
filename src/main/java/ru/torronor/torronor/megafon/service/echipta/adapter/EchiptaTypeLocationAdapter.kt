/*
 * Lists locations with their name, address and a logo chosen by locationId, and it reports taps to
 * an optional ItemClickListener. DiffUtil matches rows by locationId and then compares whole
 * EchiptaLocations objects to decide whether to rebind. On a tap, the listener receives a new
 * EchiptaLocations rebuilt from the bound item's five fields.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaTypeLocationBinding
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocations
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener

class EchiptaTypeLocationAdapter(val itemClickListener: ItemClickListener?) :
    ListAdapter<EchiptaLocations, EchiptaTypeLocationAdapter.EchiptaTypeLocationViewHolder>(
        EchiptaLocationsItemDiffCallback()) {

    inner class EchiptaTypeLocationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemEchiptaTypeLocationBinding.bind(itemView)

        fun bind(item: EchiptaLocations) {
            binding.apply {
                locationName.text = item.locationName

                locationAddress.text = item.locationAddress

                // Only the ids "14", "2" and "26" get their own icon. The comparison is by exact
                // string, so any other value, such as "014", falls through to the transparent
                // image. That branch also clears the logo a recycled holder showed for its
                // previous item.
                when (item.locationId) {
                    "14" -> logoLocation.setImageResource(R.drawable.icon_card_primer_zal)
                    "2" -> logoLocation.setImageResource(R.drawable.icon_card_tamosho)
                    "26" -> logoLocation.setImageResource(R.drawable.icon_card_kayhon)
                    else -> logoLocation.setImageResource(android.R.color.transparent)
                }

                // With a null listener the tap does nothing. Otherwise the receiver gets a
                // separate instance holding the same id, name, address, latitude and longitude,
                // not the object stored in the list.
                itemView.setOnClickListener {
                    itemClickListener?.onItemClickLocation(
                        EchiptaLocations(
                        item.locationId,
                        item.locationName,
                        item.locationAddress,
                        item.latitude,
                        item.longitude
                    ))
                }
            }
        }
    }

    private class EchiptaLocationsItemDiffCallback() : DiffUtil.ItemCallback<EchiptaLocations>() {
        override fun areItemsTheSame(oldItem: EchiptaLocations, newItem: EchiptaLocations): Boolean {
            // Identity is by locationId alone, so entries sharing an id count as the same row.
            return oldItem.locationId == newItem.locationId
        }

        override fun areContentsTheSame(oldItem: EchiptaLocations, newItem: EchiptaLocations): Boolean {
            // Uses EchiptaLocations.equals, so a change to any compared field makes DiffUtil
            // rebind the row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EchiptaTypeLocationViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.rv_item_echipta_type_location, parent, false
        )
        return EchiptaTypeLocationViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EchiptaTypeLocationViewHolder, position: Int) {
        // The item is fetched from the currently submitted list at the position RecyclerView asks
        // for.
        val echiptaLocations = getItem(position)
        holder.bind(echiptaLocations)
    }
}
