/*
 * A parcelable pairing of a catalog title with its product list, so it can be passed between
 * Android components.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

@Parcelize
data class ProductCatalogModel(
    val title: String,
    val products: List<PaykarProductModel>
) : Parcelable
