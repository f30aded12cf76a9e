/*
 * Shows a mixed list of title rows and selectable airport or filter rows, and labels each
 * transit-count filter with the lowest fare found for it. newSubmitList stores the flights, puts
 * every flight's total price into a bucket by the segment count of each of its routes, keeps the
 * minimum of each bucket and only then submits the list. At bind time a row shows its own price
 * text when no flights were given. Otherwise it passes the matching bucket minimum to drawPrice.
 * Taps are reported through onClick as adapter positions.
 */
package ru.torronor.torronor.megafon.service.air_tickets.adapter.airlines_bottom_sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemAirportBinding
import ru.torronor.torronor.megafon.databinding.RvItemAirportsFilterTitleBinding
import ru.torronor.torronor.megafon.service.air_tickets.model.local.AirportsFilter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Flights
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Routes

class AirportAdapter :
    ListAdapter<AirportsFilter, RecyclerView.ViewHolder>(AirportsDiffUtil()) {

    /**
     * Receives the position read when the tap happens; while null, taps do nothing.
     */
    var onClick: ((position:Int) -> Unit)? = null
    /**
     * Whether this is null decides which of the two display modes AirportViewHolder.bind uses.
     */
    var currentFlightsList: List<Flights>? = null
    /**
     * Minimum total prices for routes with one, two, and any other number of segments, in that
     * order; each is rebuilt on every newSubmitList call.
     */
    var minOfOne: Int? = null
    var minOfTwo: Int? = null
    var minOfThree: Int? = null
    /**
     * Left to the caller to format the price; it can receive null for an empty bucket, and while
     * unset no price is drawn in flights mode.
     */
    var drawPrice: ((TextView:TextView,price:Int?) -> Unit)? = null



    companion object {
        const val TITLE = 1
        const val NO_TITLE = 2


        /**
         * Both checks use AirportsFilter equality, so an item whose fields change, for example
         * isSelected, is treated as a different item rather than an updated one.
         */
        class AirportsDiffUtil : DiffUtil.ItemCallback<AirportsFilter>() {
            override fun areItemsTheSame(
                oldItem: AirportsFilter,
                newItem: AirportsFilter
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: AirportsFilter,
                newItem: AirportsFilter
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun newSubmitList(list: List<AirportsFilter>?, flightList: List<Flights>?) {
        this.currentFlightsList = flightList
        // Sets collapse repeated prices; only the minimum of each bucket is read.
        val oneTransitPricesList = mutableSetOf<Int>()
        val twoTransitPricesList = mutableSetOf<Int>()
        val threeTransitPricesList = mutableSetOf<Int>()

        val timeList = mutableListOf<Int>()
        if (flightList != null) {
            flightList.forEach { flights ->
                val airlineRoute: List<Routes>? = flights.routes
                var totalDuration = 0
                // A flight adds its price once per route, so a flight with a 1-segment route and a
                // 2-segment route lands in both the first and second buckets. Null segments, zero
                // segments and three or more all go to the third bucket.
                airlineRoute?.forEach { route ->
                    route.duration?.let {
                        totalDuration += it.toInt()
                    }
                    if (route.segments?.size == 1) {
                        // Throws if totalPrice is null.
                        oneTransitPricesList.add(flights.totalPrice!!)
                    } else if (route.segments?.size == 2) {
                        twoTransitPricesList.add(flights.totalPrice!!)
                    } else {
                        threeTransitPricesList.add(flights.totalPrice!!)
                    }
                }
                timeList.add(totalDuration)
            }
        }
        // An empty bucket sets its minimum to null.
        minOfOne = oneTransitPricesList.minOrNull()
        minOfTwo = twoTransitPricesList.minOrNull()
        minOfThree = threeTransitPricesList.minOrNull()

        // Submitted after the minima are set, so rows bound from this list read the new values.
        super.submitList(list)
    }



    inner class AirportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAirportBinding.bind(itemView)
        fun bind(airline: AirportsFilter) {
            binding.airlineName.text = airline.airportName
            binding.code.visibility = View.VISIBLE
            if (currentFlightsList == null) {
                if (airline.airportPrice != null) {
                    binding.airlinePrice.text = airline.airportPrice
                } else {
                    binding.airlinePrice.text=""
                }
            } else {
                // In flights mode the code label is hidden and the price comes only from
                // drawPrice.
                binding.code.visibility = View.GONE
                if (airline.category != "departure_const"
                    && airline.category != "arrival_const"
                    && airline.category != "transit_const"
                ) {
                    // Any other category must parse as an integer, or toInt throws; "0" maps to
                    // the one-segment minimum and "1" to the two-segment minimum. Numbers other
                    // than 0, 1 and 2 draw nothing.
                    when (airline.category?.toInt()) {
                        0 -> {
                            drawPrice?.invoke(binding.airlinePrice,minOfOne)
                        }
                        1 -> {
                            drawPrice?.invoke(binding.airlinePrice,minOfTwo)
                        }
                        2 -> {
                            drawPrice?.invoke(binding.airlinePrice,minOfThree)
                        }
                    }
                }
            }
            binding.code.text = airline.airportCode
            // "transit_const" and any unmatched category fall through to the generic icon.
            binding.airlineImage.setImageResource(
                when (airline.category) {
                    "0" -> {
                        R.drawable.ic_air_tickets_no_transits
                    }
                    "1" -> {
                        R.drawable.ic_airtickets_one_trasit
                    }
                    "2" -> {
                        R.drawable.ic_airtickets_two_trasit
                    }
                    "departure_const" -> {
                        R.drawable.icon_air_from
                    }
                    "arrival_const" -> {
                        R.drawable.icon_air_to
                    } else -> {
                        R.drawable.ic_air
                    }
                }
            )
            if (airline.isSelected) {
                binding.imgCheckTrue.visibility = View.VISIBLE
            } else {
                binding.imgCheckTrue.visibility = View.GONE
            }
            // A fresh listener is set on each bind, and the position is read only when tapped, so
            // it stays current after list changes.
            binding.root.setOnClickListener {
                onClick?.invoke(this.absoluteAdapterPosition)
            }
        }
    }

    inner class AirportTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemAirportsFilterTitleBinding.bind(itemView)
        fun bind(airlineTitle: String?) {
            binding.root.text = airlineTitle ?: ""
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A non-null mainViewHolder marks a title row, and that string becomes the title text.
        return if (getItem(position).mainViewHolder != null) {
            TITLE
        } else {
            NO_TITLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == NO_TITLE) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_airport, parent, false)
            AirportViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_airports_filter_title, parent, false)
            AirportTitleViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are told apart by class, so each view type always receives the data shape its
        // bind expects.
        if (holder is AirportTitleViewHolder) {
            holder.bind(getItem(position).mainViewHolder)
        } else if (holder is AirportViewHolder) {
            holder.bind(getItem(position))
        }
    }

}
