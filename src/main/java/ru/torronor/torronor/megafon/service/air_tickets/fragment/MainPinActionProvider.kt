/*
 * Builds the navigation action from the air-ticket payment screen to the PIN screen, in check-PIN
 * mode with the boolean argument set to true.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.navigation.NavDirections
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType

private object MainPinActionProvider : () -> NavDirections {
    override fun invoke(): NavDirections {
        return PaymentAirTicketFragmentDirections
            .actionPaymentAirTicketFragmentToMainPinFragment(
                PinType.CHECK_PIN,
                true
            )
    }

}
