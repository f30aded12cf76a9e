package ru.torronor.torronor.megafon.service.bima.fragment

import androidx.navigation.NavDirections
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

/**
 * Объект для хранения навигационного действия перехода на главный PIN фрагмент.
 */
private object MainPinDirections : () -> NavDirections {
    /**
     * Builds a new NavDirections on every call, always with PinType.CHECK_PIN and the flag set to
     * true.
     */
    override fun invoke(): NavDirections {
        return PaymentBimaFragmentDirections.actionPaymentBimaFragmentToMainPinFragment(
            PinType.CHECK_PIN, true
        )
    }
}
