/*
 * Models the main page response as one record combining product catalogs, deliveries, featured
 * categories, sections, selections, info texts and order settings; only the properties typed
 * nullable can hold null.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel

/**
 * Reuses the catalog model for both buyers_choice and discounts, and the info-text model for
 * order_amount_may_change.
 */
data class PaykarMainResponseModel(
    val buyers_choice: PaykarProductCatalogResponseModel,
    val clubcard_main: ClubcardMain?,
    val deliveries: List<Delivery>,
    val discounts: PaykarProductCatalogResponseModel,
    val featured_categories: List<FeaturedCategory>,
    val has_orzu: Boolean?,
    val if_product_is_not_available: IfProductIsNotAvailable?,
    val main_page_title: String,
    val merchant_id: Int?,
    val min_order_price: Int?,
    val order_amount_may_change: PaykarInfoTextModel?,
    val order_text: String,
    val search_text: String,
    val sections: List<Section>,
    val selections: Selections
)
