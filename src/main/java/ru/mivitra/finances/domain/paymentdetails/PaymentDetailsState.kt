/*
 * State snapshot holding loaded details plus separate status wrappers for fetching and for adding
 * to favorites, all null by default.
 */
package ru.mivitra.finances.domain.paymentdetails

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent

data class PaymentDetailsState(
    val paymentDetails: PaymentDetails? = null,
    val getPaymentDetailsStatus: SingleEvent<LceStatus<Any>>? = null,
    val addPaymentToFavoritesStatus: SingleEvent<LceStatus<Any>>? = null
)
