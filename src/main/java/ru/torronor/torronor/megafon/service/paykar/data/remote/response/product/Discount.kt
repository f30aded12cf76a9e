/*
 * Holds one discount entry: every field is a nullable String, so the active dates and the value
 * stay unparsed text.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Discount(
    val date_active: String?,
    val date_active_to: String?,
    val discount_name: String?,
    val discount_value: String?
): Parcelable
