/*
 * Wraps the vendor list and turns it into category models by grouping vendors on their subcategory
 * id, with one model per group.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.transfers

import kotlin.random.Random
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model.TransferCategoriesModel

data class MainTransfer(
    val vendors: List<Vendor>,
) {

    /**
     * Groups keep the order of first appearance because mutableMapOf keeps insertion order; a
     * random key is drawn from 1,000,000 to 4,999,999.
     */
    fun groupByCategories(): List<TransferCategoriesModel> {
        val categories = mutableMapOf<Int, MutableList<Vendor>>()
        vendors.forEach { vendor ->
            // Vendors without a subcategory get a random key of their own
            categories.getOrPut(vendor.subCategoryId ?: Random.nextInt(1_000_000, 5_000_000)) {
                mutableListOf()
            }.add(vendor)
        }

        // Each group's title, description and icon come from its first vendor, with fallbacks to
        // the vendor name and an empty icon; first() cannot throw, since getOrPut creates a list
        // only right before adding to it.
        return categories.map { (subcategoryId, vendors) ->
            TransferCategoriesModel(
                id = subcategoryId,
                title = vendors.first().subCategoryName ?: vendors.first().name,
                description = vendors.first().description,
                icon = vendors.first().icon ?: "",
                vendors = vendors,
            )
        }
    }
}
