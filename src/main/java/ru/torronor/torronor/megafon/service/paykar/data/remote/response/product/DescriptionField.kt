/*
 * Pairs a title with its text, made Parcelable by the Parcelize-generated implementation.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DescriptionField(
    val text: String,
    val title: String
): Parcelable
