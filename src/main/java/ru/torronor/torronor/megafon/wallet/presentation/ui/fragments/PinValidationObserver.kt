/*
 * Forwards the view model's PIN-required flag to a screen-specific lambda, and each secondary
 * constructor builds that lambda. A true value clears the flag and opens the PIN screen in
 * VALIDATE_PIN mode, while false does nothing.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/**
 * Opens the PIN check when a screen's view model asks for it, one constructor per screen.
 */
class PinValidationObserver private constructor(
    private val onRequired: (Boolean) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(isRequired: Boolean) = onRequired(isRequired)

    constructor(
        model: TransferToCardPaymentViewModel,
        fragment: TransferToCardPaymentFragment
    ) : this({ isRequired: Boolean ->
        if (isRequired) {
            // The flag is cleared before launching, so this request is consumed and later
            // observations see false.
            model.isRequiredToValidatePin.value = false
            fragment.launchMainPinFragment(PinType.VALIDATE_PIN)
        }
    })

    constructor(
        walletViewModel: WalletViewModel,
        fragment: WalletFragment
    ) : this({ it: Boolean ->
        if (it) {
            walletViewModel.isRequiredToValidatePin.value = false
            // Unlike the transfer screen, the wallet screen disables its UI before the PIN screen
            // opens.
            fragment.enableUI(false)
            fragment.launchMainPinFragment(PinType.VALIDATE_PIN)
        }
    })
}
