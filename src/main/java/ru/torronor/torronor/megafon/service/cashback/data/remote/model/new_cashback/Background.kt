/*
 * Parcelable background made of colour text, an Icons image and a large-size flag.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Background(
    val color: String,
    val image: Icons,
    val is_large: Boolean
) : Parcelable
