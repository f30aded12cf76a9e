/*
 * Builds, on each call, a fresh navigation action from the Paykar payment screen to the PIN
 * screen, opened with PinType.CHECK_PIN and the flag true.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import androidx.navigation.NavDirections
import kotlin.jvm.internal.Lambda
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

internal object MainPinActionProvider : Lambda<NavDirections>(0), Function0<NavDirections> {
    override fun invoke(): NavDirections {
        return PaykarPaymentFragmentDirections.actionPaykarPaymentFragmentToMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
    }
}
