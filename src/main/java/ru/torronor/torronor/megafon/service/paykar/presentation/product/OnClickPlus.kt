/*
 * Handles the plus tap with flag true, the same call that add-to-basket makes.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.utills.vibrateDevice

suspend fun PaykarProductFragment.onClickPlus() {
    // Nothing runs, not even vibration, while product holds null.
    product.value?.let { model ->
        paykarViewModel.actionWithLocalProduct(model, true)
        requireContext().vibrateDevice()
    }
}
