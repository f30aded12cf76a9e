/*
 * Holds a user's air-ticket filter choices as LiveData fields and applies such filters to a list
 * of flights. updateFilterAirTicket folds the current field values into one FilterAirtickets
 * object in filterMain, or sets it to null when nothing is chosen. filterList reads none of the
 * LiveData fields; it takes a flight list and a FilterAirtickets as arguments. It runs the
 * baggage, night-transit, price and transit-count filters, sorts by price, then applies the
 * duration, airline, service-class and airport filters in that order. Every step builds a new
 * list, so the list passed in is not changed.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.torronor.torronor.megafon.service.air_tickets.model.local.AirportsFilter
import ru.torronor.torronor.megafon.service.air_tickets.model.local.FilterAirtickets
import ru.torronor.torronor.megafon.service.air_tickets.model.local.FilterAirticketsTransit
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Flights
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Supplier

class FilterViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The last assembled filter; null stands for no active filter, as set by
     * updateFilterAirTicket.
     */
    var filterMain = MutableLiveData<FilterAirtickets?>(null)

    /**
     * priceFilter reads this only as a two-element list of lower and upper bound, where 0 at
     * either end leaves that end open.
     */
    var price = MutableLiveData<List<Int>>(emptyList())
    var initMinAndMaxPrices = MutableLiveData<List<Int>>(listOf(0,30000))
    var calculateChipPrices = listOf(0,0)
    var checkedPriceChip : Int? = null
    var finalPrice = MutableLiveData<Float?>(null)

    var baggageFilter = MutableLiveData<Boolean>(false)

    var nightTransit = MutableLiveData<Boolean>(false)

    /**
     * Transit-count codes: 0, 1 and 2 select routes with one, two, or three or more segments in
     * transitCountFilter.
     */
    var countTransit = MutableLiveData<List<Int>>(null)

    /**
     * Exclusive upper bound on the summed duration of all routes of a flight.
     */
    var transitDuration = MutableLiveData<Int>(null)

    /**
     * Only the iata of each supplier is used when filtering.
     */
    var airlinesFilter = MutableLiveData<List<Supplier>?>(null)

    var airlinesFilterNew = MutableLiveData<List<Supplier>?>(null)

    /**
     * Each map may hold the keys arrival_const, departure_const and transit_const, and each map is
     * applied as a separate set of airport conditions.
     */
    var airportsFilter = MutableLiveData<List<Map<String, List<AirportsFilter>>>?>(null)

    val flightType= MutableLiveData("OW")

    /**
     * Returns an empty list when filterAirtickets is null, and a null flight list is treated as
     * empty. The first four filters are nested, so the innermost, baggageFilter, runs first.
     */
    fun filterList(flights: ArrayList<Flights>?, filterAirtickets: FilterAirtickets?): List<Flights> {
        var filteres: List<Flights> = emptyList()
        filterAirtickets?.let { filterList ->
            var transitCountFilterList = transitCountFilter(
                priceFilter(
                    transitNightFilter(
                        baggageFilter(flights ?: emptyList(), filterAirtickets),
                        filterAirtickets
                    ), filterAirtickets
                ), filterAirtickets
            )
            // Sorts ascending by totalPrice, with a null price placed before any number; the later
            // filters keep relative order, so results stay in price order within each airport
            // group.
            transitCountFilterList = transitCountFilterList.sortedBy { it.totalPrice }

            transitCountFilterList = transitDuration(transitCountFilterList, filterAirtickets)
            var airlineFilterList = airlineFilter(transitCountFilterList, filterAirtickets)

            // Drops flights in which no segment of any route has a service class set.
            airlineFilterList = airlineFilterList.filter { it ->
                it.routes?.any { routes ->
                    routes.segments?.any { segments ->
                        segments.serviceClass != null
                    } ?: false
                } ?: false
            }
            airlineFilterList = airportsFilter(airlineFilterList, filterAirtickets)
            return airlineFilterList
        }
        return filteres
    }

    /**
     * Applies each airport map to the whole input and appends its survivors, so the result is the
     * concatenation of per-map results. With input F, G and maps A and B, where G passes both and
     * F passes only B, the result is G, F, G. Within a map the arrival, departure and transit
     * checks narrow the list in turn, and a missing or empty key lets every flight through.
     */
    private fun airportsFilter(airlineFilterList: List<Flights>, filterAirtickets: FilterAirtickets): List<Flights> {
        var filteres = mutableListOf<Flights>()
        if(filterAirtickets.airports.isNotEmpty()) {
            filterAirtickets.airports.forEach { map ->
                var filteredFlights : MutableList<Flights> = mutableListOf<Flights>()
                // A flight matches when the arrival airport name of the last segment of any of its
                // routes equals any listed name.
                if(map["arrival_const"]?.isNotEmpty() == true) {
                    airlineFilterList.forEach { flight ->
                        var wordFound = false
                        flight.routes?.forEach { route ->
                            map["arrival_const"]?.forEach { testedTicket ->
                                if(route.segments?.last()?.arrival?.airportName == testedTicket.airportName) wordFound = true
                            }
                        }
                        if (wordFound) filteredFlights.add(flight)
                    }
                } else filteredFlights.addAll(airlineFilterList)
                var filteredFlights2 = mutableListOf<Flights>()
                // The same check, made on the departure of each route's first segment.
                if(map["departure_const"]?.isNotEmpty() == true) {
                    filteredFlights.forEach { flight ->
                        var wordFound = false
                        flight.routes?.forEach { route ->
                            map["departure_const"]?.forEach { testedTicket ->
                                if(route.segments?.first()?.departure?.airportName == testedTicket.airportName) wordFound = true
                            }
                        }
                        if (wordFound) filteredFlights2.add(flight)
                    }
                } else filteredFlights2.addAll(filteredFlights)
                var filteredFlights3 = mutableListOf<Flights>()
                // A transfer airport is read as the departure of any segment after the first, so
                // one-segment routes never match.
                if(map["transit_const"]?.isNotEmpty() == true) {
                    filteredFlights2.forEach { flight ->
                        var wordFound = false
                        map["transit_const"]?.forEach { testedTicket ->
                            flight.routes?.forEach {routes ->
                                routes.segments?.forEachIndexed { index, segmentsTicket ->
                                    if (index != 0) {
                                        if (segmentsTicket.departure?.airportName == testedTicket.airportName) wordFound = true
                                    }

                                }
                            }
                        }
                        if (wordFound) filteredFlights3.add(flight)
                    }
                } else filteredFlights3.addAll(filteredFlights2)
                filteres.addAll(filteredFlights3)
            }
        } else filteres.addAll(airlineFilterList)
        return filteres
    }

    /**
     * Keeps a flight when at least one segment of any route is operated by a supplier whose iata
     * is selected; null routes or segments count as no match.
     */
    private fun airlineFilter(transitCountFilterList: List<Flights>, filterAirtickets: FilterAirtickets): List<Flights> {
        val filterIatas = filterAirtickets.airlines.map { supplier ->  supplier.iata }.toSet()
        // проверка, что фильтры активны хотя бы для одной компании
        if (filterIatas.isEmpty()) return transitCountFilterList
        return transitCountFilterList.filter { flight ->
            flight.routes?.any { route ->
                route.segments?.any { segment ->
                    filterIatas.contains(segment.operationSupplier)
                } ?: false
            } ?: false
        }
    }


    /**
     * Only when nightTransit is set, rejects a flight if an inner segment of a route with more
     * than two segments has a transfer time above twelve, an arrival toTimestamp above 22 or a
     * departure toTimestamp below 6. Routes of one or two segments are never checked, and with
     * three segments only index 1 is inspected.
     */
    private fun transitNightFilter(
        transitCountFilterList: List<Flights>,
        filterAirtickets: FilterAirtickets
    ): MutableList<Flights> {
        return if(filterAirtickets.nightTransit) {
            var filteredList = mutableListOf<Flights>()
            transitCountFilterList.forEach { flight ->
                var wordFound = mutableListOf<Boolean>()
                flight.routes?.forEach { routes ->
                    routes.segments?.forEachIndexed { index, segments ->
                        if(routes.segments?.size!! > 2 && index != routes.segments?.lastIndex && index != 0) {
                            // transferTime is divided by 60 twice with integer division: 46799
                            // gives 12 and passes, 46800 gives 13 and rejects.
                            if((segments.transferTime ?: 0)/60/60 > 12) wordFound.add(false)
                            if(segments.arrival?.toTimestamp()!! > 22 || segments.departure?.toTimestamp()!! <6)  wordFound.add(false)
                        }
                    }
                }
                // Any false recorded for the flight excludes it; the list only ever holds false
                // entries.
                if(!wordFound.contains(false)) filteredList.add(flight)
            }
            filteredList
        } else transitCountFilterList.toMutableList()
    }

    /**
     * Sums route durations, counting null as 0, and keeps flights whose total is strictly below
     * durationTransit. Routes of 300 and 250 with a limit of 600 total 550 and stay; with a limit
     * of 550 they are dropped.
     */
    private fun transitDuration(transitCountFilterList: List<Flights>, filterAirtickets: FilterAirtickets): List<Flights> {
        return if(filterAirtickets.transit.durationTransit != null) {
            val maxDuration = filterAirtickets.transit.durationTransit
            transitCountFilterList.filter { routes ->
                //Сумма продолжительности по всем маршрутам которая должна быть < maxDuration
                var totalDuration = 0
                routes.routes?.forEachIndexed { index, routes ->
                    totalDuration += routes.duration?.toInt() ?: 0
                }
                totalDuration < maxDuration
            }
        } else transitCountFilterList
    }

    private fun transitCountFilter(priceFilterList: List<Flights>, filterAirtickets: FilterAirtickets): List<Flights> =
        if(filterAirtickets.transit.countTransit?.isNotEmpty() == true) {
            // Keeps a flight if any route's segment count matches any selected code. Codes [0, 2]
            // keep a flight with routes of 2 and 3 segments, because the 3-segment route meets
            // code 2. Codes outside 0 to 2 match nothing, and null segments count as 0 segments,
            // which no code accepts.
            priceFilterList.filter { flights ->
                flights.routes?.any { routes ->
                    val countSegments = routes.segments?.size ?: 0
                    filterAirtickets.transit.countTransit!!.any { countTransit ->
                        when(countTransit) {
                            0 -> countSegments == 1
                            1 -> countSegments == 2
                            2 -> countSegments >= 3
                            else -> false
                        }
                    }
                } ?: false
            }
        } else priceFilterList

    /**
     * Active only with exactly two bounds. With [0, 15000] a price of 14999 stays and 15000 goes,
     * and with [5000, 0] only prices above 5000 stay. Any other pair, including two non-zero
     * bounds, keeps every priced flight, and when active, flights without totalPrice are always
     * dropped.
     */
    private fun priceFilter(baggageFilterList: List<Flights>, filterAirtickets: FilterAirtickets): List<Flights> {
        if(filterAirtickets.price.size != 2) return baggageFilterList
        val minPriceFilter = filterAirtickets.price.first()
        val maxPriceFilter = filterAirtickets.price.last()
        var filteres = mutableListOf<Flights>()
        baggageFilterList.forEach { flights ->
            flights.totalPrice?.let { price ->
                if(minPriceFilter == 0 && maxPriceFilter > 0) {
                    if(price < maxPriceFilter) filteres.add(flights)
                } else if(minPriceFilter > 0 && maxPriceFilter == 0) {
                    if(price > minPriceFilter) filteres.add(flights)
                } else filteres.add(flights)
            }
        }
        return filteres
    }

    /**
     * With justBaggage set, every segment of every route must carry baggage. Null routes or
     * segments drop the flight, while an empty routes list passes because all is true on an empty
     * list.
     */
    private fun baggageFilter(list: List<Flights>, filterAirtickets: FilterAirtickets): List<Flights> {
        return if (filterAirtickets.justBaggage) {
            list.filter { flights ->
                flights.routes?.all { routes ->
                    routes.segments?.all { segment ->
                        segment.baggage != null
                    } ?: false
                } ?: false
            }
        } else list
    }

    fun updateFilterAirTicket() {
        // filterMain becomes null when no price, final price, transit count, duration, airline,
        // airport, baggage or night transit is chosen. The flight-type value is not part of this
        // check.
        if((price.value?.isEmpty() != false) &&
            baggageFilter.value != true && nightTransit.value != true &&
            finalPrice.value == null &&
            ((countTransit.value?.isEmpty() != false) && (transitDuration.value == null)) &&
            (airlinesFilter.value?.isEmpty() != false) && (airportsFilter.value?.isEmpty() != false)) filterMain.value = null
        else {
            // The arguments are positional: baggage, price, transit count and duration, airlines,
            // airports, night transit, flight type. finalPrice takes part in the null check above
            // but is not stored, so setting only finalPrice yields an object holding all defaults.
            filterMain.value = FilterAirtickets(
                baggageFilter.value ?: false,
                price.value ?: emptyList(),
                FilterAirticketsTransit(
                    countTransit.value,
                    transitDuration.value
                ),
                airlinesFilter.value ?: arrayListOf(),
                airportsFilter.value ?: arrayListOf(),
                nightTransit.value ?: false,
                flightType.value ?: "OW"
            )
        }
    }
}
