package ru.torronor.torronor.megafon.service.echipta.fragment

import androidx.navigation.NavDirections
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

/**
 * Provides directions to the main pin screen for pin check
 */
internal object MainPinNavDirectionsProvider : () -> NavDirections {
    /**
     * Each call builds a new directions object that opens the pin screen in check-pin mode.
     */
    override fun invoke(): NavDirections =
        PaymentEchiptatFragmentDirections.actionPaymentEchiptatFragmentToMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
}
