/*
 * Parcelable model of a merchant: its id, name, description and theme-dependent icons.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Merchant(
    val description: String,
    val icon: Icons,
    val id: Int,
    val name: String
) : Parcelable
