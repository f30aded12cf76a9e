/*
 * Parcelable guide for a cashback card: a title and its list of Step entries.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashbackCardGuide(
    val steps: List<Step>,
    val title: String
) : Parcelable
