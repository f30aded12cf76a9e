/*
 * Parcelable model of one step with a title, a description and an icon.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Step(
    val description: String,
    val icon: Icons,
    val title: String,
) : Parcelable
