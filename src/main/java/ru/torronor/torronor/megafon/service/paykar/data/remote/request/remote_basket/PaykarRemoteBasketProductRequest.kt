/*
 * Parcelable basket item pairing a product id with a quantity kept as a string.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.request.remote_basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaykarRemoteBasketProductRequest(
    val id: Int,
    val quantity: String
) : Parcelable
