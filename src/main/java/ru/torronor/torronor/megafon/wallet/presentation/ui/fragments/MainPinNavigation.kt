/*
 * Produces, whenever invoked, the navigation action from the wallet replenishing screen to the PIN
 * screen, requesting PIN checking and passing true.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.navigation.NavDirections
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

internal object MainPinNavigation : () -> NavDirections {

    override operator fun invoke() =
        WalletReplenishingFragmentDirections.actionWalletReplenishingFragmentToMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
}
