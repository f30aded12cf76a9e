package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

class PinValidationObserver(
    private val model: TransferToCardPaymentViewModel,
    private val fragment: TransferToCardPaymentFragment
) : (Boolean) -> Unit {

    override fun invoke(isRequired: Boolean) {
        if (isRequired) {
            // Clears the flag before opening the PIN screen, so a repeated true value does not
            // open it twice.
            model.isRequiredToValidatePin().value = false
            fragment.launchMainPinFragment(PinType.VALIDATE_PIN)
        }
    }

}
