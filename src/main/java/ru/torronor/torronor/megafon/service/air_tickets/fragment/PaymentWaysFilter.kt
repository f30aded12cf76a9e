/*
 * Publishes loaded payment ways to the view model through postValue and drops type 5 ways unless
 * Orzu payment is enabled. An empty list publishes nothing, so the previous value stays.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

class PaymentWaysFilter(private val hasOrzuPayment: Boolean?,
                                  private val fragment: PaymentAirTicketFragment) : (List<PaymentWay>) -> Unit {
    override fun invoke(paymentWays: List<PaymentWay>) {
        if (paymentWays.isNotEmpty()) {
            // A null flag is handled like false, so the type 5 way is removed.
            if (hasOrzuPayment == true) {
                fragment.paymentAirTicketViewModel.paymentWays.postValue(paymentWays)
            } else {
                // без Orzu убираем способ оплаты типа 5
                fragment.paymentAirTicketViewModel.paymentWays.postValue(
                    paymentWays.filter { way -> way.paymentType != 5 }
                )
            }
        }
    }
}
