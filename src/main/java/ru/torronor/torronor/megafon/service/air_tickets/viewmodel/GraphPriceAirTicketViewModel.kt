/*
 * Keeps the chosen inbound and outbound price points and builds the search button label from them.
 * getButtonText reads both selections through the private helpers, using the shared isDirect flag
 * to pick direct or indirect prices.
 */
package ru.torronor.torronor.megafon.service.air_tickets.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.GraphPrice

class GraphPriceAirTicketViewModel : ViewModel() {
    val selectInBound = MutableLiveData<GraphPrice?>()
    val selectOutBound = MutableLiveData<GraphPrice?>()

    /**
     * Picks which price variant both helpers return; false selects indirect.
     */
    var isDirect: Boolean = false

    /**
     * Returns null when nothing is selected or the chosen variant has no price.
     */
    private fun getInBoundPrice(isDirect: Boolean): Double? {
        val prices = selectInBound.value?.prices ?: return null
        val price = if (isDirect) prices.direct else prices.indirect
        return price?.price
    }

    private fun getOutBoundPrice(isDirect: Boolean): Double? {
        val prices = selectOutBound.value?.prices ?: return null
        val price = if (isDirect) prices.direct else prices.indirect
        return price?.price
    }

    fun getButtonText(
        findTicketsText: String, fromPriceText: (String) -> String,
        inboundIsEmpty: Boolean,
    ): String {
        val inBoundPrice = getInBoundPrice(isDirect)
        val outBoundPrice = getOutBoundPrice(isDirect)
        var text = findTicketsText
        // Only the outbound price is shown, via Double.toString, so 1500.0 appears as "1500.0".
        if (inboundIsEmpty) {
            if (outBoundPrice != null) {
                text += " ${fromPriceText(outBoundPrice.toString())}"
            }
        } else {
            // Without both prices the label stays the bare find text.
            if (outBoundPrice == null) return text
            if (inBoundPrice == null) return text
            // Sums to two decimals in the default locale, e.g. 1200.5 + 800.0 gives "2000.50".
            val price: String = "%.2f".format(outBoundPrice + inBoundPrice)
            text += " ${fromPriceText(price)}"
        }
        return text
    }
}
