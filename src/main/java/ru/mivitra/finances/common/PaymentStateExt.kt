/*
 * Maps a payment history state to a string resource id describing it and to a color resource id
 * for showing it; both functions return ids, not resolved text or colors.
 */
package ru.mivitra.finances.common

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ru.mivitra.finances.R
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel

@StringRes
fun PaymentHistoryModel.PaymentState.getDescriptionStringRes(): Int = when (this) {
    PaymentHistoryModel.PaymentState.PROCESSING -> R.string.payment_state_processing
    PaymentHistoryModel.PaymentState.COMPLETED -> R.string.payment_state_completed
    // States other than these three throw NotImplementedError, so a new state needs a branch here
    // and in getColorRes.
    PaymentHistoryModel.PaymentState.ERROR -> R.string.payment_state_error
    else -> throw NotImplementedError("A state is not implemented: $this")
}

@ColorRes
fun PaymentHistoryModel.PaymentState.getColorRes(): Int = when (this) {
    PaymentHistoryModel.PaymentState.PROCESSING -> R.color.fin_payment_state_processing
    PaymentHistoryModel.PaymentState.COMPLETED -> R.color.fin_payment_state_completed
    PaymentHistoryModel.PaymentState.ERROR -> R.color.fin_payment_state_error
    else -> throw NotImplementedError("A state is not implemented: $this")
}
