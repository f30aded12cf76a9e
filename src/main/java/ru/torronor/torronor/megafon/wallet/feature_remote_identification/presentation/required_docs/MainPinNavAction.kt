package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.navigation.NavDirections
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

/**
 * Supplies, on each call, a fresh navigation target to the main PIN screen in check mode; a
 * stateless object is enough because it captures nothing.
 */
internal object MainPinNavAction : () -> NavDirections {
    override fun invoke(): NavDirections {
        return PassportAddRequiredDocsFragmentDirections.actionGlobalMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
    }
}
