/*
 * Maps a payment history type to the string resource id describing it; any type besides QR and
 * SERVICES throws NotImplementedError instead of returning an id.
 */
package ru.mivitra.finances.common

import androidx.annotation.StringRes
import ru.mivitra.finances.R
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel

@StringRes
fun PaymentHistoryModel.PaymentType.getDescriptionStringRes(): Int = when (this) {
    PaymentHistoryModel.PaymentType.QR -> R.string.payment_type_qr
    PaymentHistoryModel.PaymentType.SERVICES -> R.string.payment_type_services
    else -> throw NotImplementedError("A state is not implemented: $this")
}
