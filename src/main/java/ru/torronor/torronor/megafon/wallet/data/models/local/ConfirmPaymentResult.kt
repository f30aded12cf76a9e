/*
 * Parcelable outcome of confirming a payment, with an optional url that defaults to null.
 */
package ru.torronor.torronor.megafon.wallet.data.models.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfirmPaymentResult (
    val result: PaymentResult,
    val url: String? = null
) : Parcelable
