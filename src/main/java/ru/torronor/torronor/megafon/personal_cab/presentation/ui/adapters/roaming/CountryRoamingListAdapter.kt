/*
 * Shows a roaming country's tariff lines in a RecyclerView. Each CurrentCountryRoaming is bound
 * into an inflated rv_item_country_roaming row, which shows the call type, a price label and an
 * icon chosen by lcalId. The caller replaces the whole list at once, and the adapter then redraws
 * every row.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.roaming

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemCountryRoamingBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.CurrentCountryRoaming

class CountryRoamingListAdapter : RecyclerView.Adapter<CountryRoamingListAdapter.CountryRoamingViewHolder>() {


    /**
     * Each assignment replaces the data and redraws every row through notifyDataSetChanged, so a
     * changed list is shown only after it is assigned here.
     */
    var list: List<CurrentCountryRoaming> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryRoamingViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.rv_item_country_roaming, parent, false)
        return CountryRoamingViewHolder(view)
    }

    override fun onBindViewHolder(holder: CountryRoamingViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size


    inner class CountryRoamingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemCountryRoamingBinding.bind(itemView)
        fun bind(item: CurrentCountryRoaming) {

            binding.name.setText(item.typeOfCall)

            // The label joins price and unit, e.g. price 0.5 with unit "min" gives "0.5 TJS/min".
            binding.price.setText(
                "${item.price} TJS/${item.unit}")

            // Icon depends on the kind of roaming charge
            when (item.lcalId) {

                // Ids 1, 35, 50 and 128 each select one drawable. Any other id clears the image so
                // that a recycled holder does not keep the previous row's icon.
                1 -> {
                    binding.icon.setImageResource(R.drawable.icon_detailing_internet_new)
                }
                35 -> {
                    binding.icon.setImageResource(R.drawable.icon_detailing_incoming_call_new)
                }
                50 -> {
                    binding.icon.setImageResource(R.drawable.icon_detailing_outgoing_call_new)
                }

                128 -> {
                    binding.icon.setImageResource(R.drawable.ic_widget_sms_purple)
                }
                else -> binding.icon.setImageDrawable(null)
            }
        }
    }
}
