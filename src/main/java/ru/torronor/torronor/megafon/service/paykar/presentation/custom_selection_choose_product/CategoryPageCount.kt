/*
 * Supplies the category page count as a no-argument function, reading the snapshot list's size
 * anew on each call rather than caching it.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.compose.runtime.snapshots.SnapshotStateList
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel

internal class CategoryPageCount(val categoryPages: SnapshotStateList<PaykarProductCatalogResponseModel>) :
    Function0<Int> {
    override fun invoke(): Int {
        return categoryPages.size
    }
}
