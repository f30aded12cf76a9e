/*
 * Static factories for the two actions out of the selfie-capture screen: one without arguments to
 * the success result, and the global PIN action built by IdentificationNavGraphDirections.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/**
 * Actions that leave the selfie capture: the success result and the PIN check.
 */
public class PassportSelfieCaptureFragmentDirections {
  /**
   * Private, so only the static methods are used.
   */
  private PassportSelfieCaptureFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPassportSelfieCaptureFragmentToIdentificationSuccessResultFragment() {
    // The action id is paired with an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_passportSelfieCaptureFragment_to_identificationSuccessResultFragment);
  }

  @NonNull
  public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Passes pinType and isPopFragment through unchanged.
    return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
