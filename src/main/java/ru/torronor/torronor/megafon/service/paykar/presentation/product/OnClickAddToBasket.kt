/*
 * Handles the add-to-basket tap by sending the shown product with flag true to the local basket
 * action.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.utills.vibrateDevice

suspend fun PaykarProductFragment.onClickAddToBasket() {
    // Nothing runs, not even vibration, while no product is held.
    product.value?.let { model ->
        paykarViewModel.actionWithLocalProduct(model, true)
        requireContext().vibrateDevice()
    }
}
