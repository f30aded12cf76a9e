/*
 * Checks once whether the fragment's product is stored as a favorite.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import kotlinx.coroutines.flow.first

suspend fun PaykarViewModel.favoriteState(fragment: PaykarProductFragment): Boolean {
    // Any non-null first emission counts as favorite.
    return getFavoriteProductById(fragment.productId!!).first() != null
}
