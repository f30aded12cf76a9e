/*
 * Combines a list of DescriptionField title/text pairs with a free description string; Parcelize
 * can generate this only because DescriptionField is also Parcelable.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDescriptionModel(
    val description_fields: List<DescriptionField>,
    val description_text: String
): Parcelable
