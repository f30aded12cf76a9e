/*
 * Handles tagged clicks on the Paykar screen, and only "favorite_tag" has an action. That action
 * flips a product's favorite state remotely and locally, vibrates the device and shows a snackbar.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.snackbar.favoriteComponentSnackBar
import ru.torronor.torronor.megafon.utills.vibrateDevice

internal suspend fun PaykarFragment.genericClick(tag: String, model: Any?) {
    try {
        when (tag) {
            "favorite_tag" -> {
                // A model that is not a product throws here, and the empty catch ends the click
                // with no change.
                model as PaykarProductModel
                // The new state is the opposite of the current one, so a favorite product sends
                // false to both calls.
                val isFavorite = !model.isFavorite
                val productId = model.id
                paykarViewModel.remoteActionWithFavorite(productId, isFavorite)
                paykarViewModel.localActionWithFavorite(productId, isFavorite)
                vibrateDevice(requireContext())
                val getRoot = requireView()
                val getContext = requireContext()
                favoriteComponentSnackBar(isFavorite, getRoot, getContext).show()
            }
        }
    } catch (e: Exception) {
    }
}
