package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

internal class PinValidationObserver(
    private val walletViewModel: WalletViewModel,
    private val fragment: WalletFragment
) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        if (it) {
            // The flag is reset before navigating so a repeated true does not open the PIN screen
            // twice.
            walletViewModel.isRequiredToValidatePin.value = false
            fragment.enableUI(false)
            fragment.launchMainPinFragment(PinType.VALIDATE_PIN)
        }
    }

}
