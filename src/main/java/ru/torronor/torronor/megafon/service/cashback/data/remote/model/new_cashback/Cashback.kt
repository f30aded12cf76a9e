/*
 * Parcelable cashback offer that bundles its Background, Merchant and Location list with a title
 * and expiry-date text.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Cashback(
    val background: Background,
    val expire_date: String,
    val locations: List<Location>,
    val merchant: Merchant,
    val title: String

): Parcelable
