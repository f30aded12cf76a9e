/*
 * Lists locations. Each row shows the name, the address, a logo chosen by location id and a nested
 * list of that location's sessions. Submitted lists are diffed by locationId. Bind fills the row
 * and builds a new EchiptaSessionsAdapter with the itemClickListener given to this adapter. Each
 * session is copied into a Sessions object that also holds the location's id and name, so every
 * nested item carries its location alongside its own fields.
 */
package ru.torronor.torronor.megafon.service.echipta.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemEchiptaLocationBinding
import ru.torronor.torronor.megafon.service.echipta.model.ItemClickListener
import ru.torronor.torronor.megafon.service.echipta.model.Locations
import ru.torronor.torronor.megafon.service.echipta.model.Sessions

class EchiptaLocationsAdapter(val itemClickListener: ItemClickListener) :
    ListAdapter<Locations, EchiptaLocationsAdapter.EchiptaLocationsViewHolder>(
        EchiptaLocationsItemDiffCallback()
    ) {

    var onItemClick: ((Locations) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EchiptaLocationsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_item_echipta_location, parent, false)
        return EchiptaLocationsViewHolder(inflater)
    }

    override fun onBindViewHolder(holder: EchiptaLocationsViewHolder, position: Int) {
        val itemLocations: Locations = getItem(position)
        holder.bind(itemLocations)
    }

    private class EchiptaLocationsItemDiffCallback : DiffUtil.ItemCallback<Locations>() {
        override fun areItemsTheSame(oldItem: Locations, newItem: Locations): Boolean {
            // Identity is the locationId string. Matching ids let DiffUtil move or rebind a row
            // instead of recreating it.
            return oldItem.locationId == newItem.locationId
        }

        override fun areContentsTheSame(oldItem: Locations, newItem: Locations): Boolean {
            return oldItem == newItem
        }
    }

    inner class EchiptaLocationsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: RvItemEchiptaLocationBinding =
            RvItemEchiptaLocationBinding.bind(itemView)

        fun bind(itemLocations: Locations) {
            with(binding) {
                locationName.text = itemLocations.locationName
                locationAddress.text = itemLocations.locationAddress

                // Only the ids "2", "14" and "26" have a logo. Any other id gets a transparent
                // image, so a recycled row does not keep the previous location's logo.
                when (itemLocations.locationId) {
                    "2" ->
                        logoLocation.setImageResource(R.drawable.icon_card_tamosho)
                    "14" ->
                        logoLocation.setImageResource(R.drawable.icon_card_primer_zal)
                    "26" ->
                        logoLocation.setImageResource(R.drawable.icon_card_kayhon)
                    else ->
                        logoLocation.setImageResource(android.R.color.transparent)
                }

                // Built fresh on each bind so the nested list matches the location now shown in
                // this recycled row.
                val adapter = EchiptaSessionsAdapter(itemClickListener)
                // Each session's own fields are copied in order, and the parent's locationId and
                // locationName are added last. A location with three sessions yields three
                // Sessions that all hold that location's id and name. An empty sessions list gives
                // an empty nested list.
                adapter.submitList(itemLocations.sessions.map {
                    Sessions(
                        it.sessionId,
                        it.sessionDate,
                        it.sessionTime,
                        it.priceRange,
                        it.minPrice,
                        it.maxPrice,
                        it.invoiceLifeTime,
                        it.selectedTicketsMax,
                        it.mediaType,
                        itemLocations.locationId,
                        itemLocations.locationName
                    )
                })
                listSession.adapter = adapter
                listSession.hasFixedSize()
            }
        }
    }
}
