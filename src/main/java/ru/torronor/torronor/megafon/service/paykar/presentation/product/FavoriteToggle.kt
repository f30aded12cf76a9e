/*
 * Flips a product's favorite flag in the remote and local stores, updates the held product, then
 * vibrates and shows a snackbar for the new state.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.snackbar.favoriteComponentSnackBar
import ru.torronor.torronor.megafon.utills.vibrateDevice

fun PaykarProductFragment.favoriteToggle(product: PaykarProductModel) {
    val id = product.id
    // The new state inverts the model passed in, so false becomes true.
    val isFavorite = !product.isFavorite

    paykarViewModel.remoteActionWithFavorite(id, isFavorite)
    paykarViewModel.localActionWithFavorite(id, isFavorite)

    // This updates the fragment's held product, not the parameter; it stays null if nothing is
    // held.
    this.product.value = this.product.value?.copy(isFavorite = isFavorite)

    requireContext().vibrateDevice()

    favoriteComponentSnackBar(
        isFavorite,
        requireView(),
        requireContext()
    ).show()
}
