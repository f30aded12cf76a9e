/*
 * Gives the identification success screen a single navigation request, a global move to the PIN
 * screen, by passing pinType and isPopFragment straight to IdentificationNavGraphDirections; the
 * class has no instances.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.success_result;

import androidx.annotation.NonNull;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class IdentificationSuccessResultFragmentDirections {
    private IdentificationSuccessResultFragmentDirections() {
    }

    @NonNull
    public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
            PinType pinType, boolean isPopFragment) {
        return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
    }
}
