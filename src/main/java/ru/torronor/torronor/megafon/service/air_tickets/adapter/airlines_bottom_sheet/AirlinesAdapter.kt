/*
 * Lists airline suppliers with a logo, name, cheapest fare and check mark, and reports taps
 * through onClick. Fares come from a separate flights list that newSubmitList stores before
 * submitting the suppliers, so bind can match flights to each supplier by its iata code. The
 * caller decides how a fare is drawn through drawPrice. Without drawPrice, or without matching
 * flights, the price text is cleared.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter.airlines_bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirlineBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Flights
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Supplier

class AirlinesAdapter :
    ListAdapter<Supplier, AirlinesAdapter.AirlineViewHolder>(AirlineDiffUtils()) {

    var onClick: ((Supplier) -> Unit)? = null
    /**
     * Null until newSubmitList runs, and while it is null no prices are drawn.
     */
    private var currentFlightsList: List<Flights>? = null

    var drawPrice: ((price: TextView, value: Int?) -> Unit)? = null

    /**
     * Flights are stored first so rows bound by the following diff already see them.
     */
    fun newSubmitList(list: List<Supplier>?, flightList:List<Flights>) {
        currentFlightsList = flightList
        submitList(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirlineViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.rv_item_airline, parent, false)

        return AirlineViewHolder(view)
    }

    override fun onBindViewHolder(holder: AirlineViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }


    inner class AirlineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = RvItemAirlineBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                // The position is checked at tap time, so a holder no longer bound to a row
                // ignores the tap.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(getItem(absoluteAdapterPosition))
            }
        }

        fun bind(airline: Supplier) {
            // The logo address is built from the supplier's iata code.
            Glide.with(binding.root).load("https://images.example/static/airticket/${airline.iata}.png").into(binding.airlineImage)
            binding.airlineName.text = airline.name
            val flights = currentFlightsList?.filter { it.supplier == airline.iata }
            // A null totalPrice counts as 0, so such a flight wins. With prices null and 30000,
            // the null one is cheapest and drawPrice gets null.
            val cheapest = flights?.minByOrNull { it.totalPrice ?: 0 }
            // drawPrice runs only when this airline has at least one flight. It gets the cheapest
            // match, with totalPrice integer-divided by 100, e.g. 45099 gives 450.
            if (flights?.isNotEmpty() == true && drawPrice!=null) {
                drawPrice?.invoke(binding.airlinePrice, cheapest?.totalPrice?.div(100))
            } else {
                // Clearing matters because holders are recycled and would otherwise keep another
                // airline's price.
                binding.airlinePrice.text = null
            }
            // A null isSelected is treated as not selected.
            if (airline.isSelected == true){
                binding.imgCheckTrue.visibility = View.VISIBLE
            }
            else binding.imgCheckTrue.visibility = View.GONE
        }

    }

    companion object {
        class AirlineDiffUtils : DiffUtil.ItemCallback<Supplier>() {
            override fun areItemsTheSame(oldItem: Supplier, newItem: Supplier): Boolean {
                // Two suppliers count as the same item when their iata codes match.
                return (oldItem.iata == newItem.iata )
            }

            override fun areContentsTheSame(oldItem: Supplier, newItem: Supplier): Boolean {
                // Only rows whose Supplier differs by equality are rebound, which is how a changed
                // isSelected reaches the check mark.
                return oldItem == newItem
            }
        }
    }

}
