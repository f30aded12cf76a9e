/*
 * The one action defined from the selfie-examples screen is the global PIN action, which
 * IdentificationNavGraphDirections builds from the given pin type and pop flag.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture_examples;

import androidx.annotation.NonNull;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/**
 * The selfie examples leave only by popping, or by the PIN check.
 */
public class PassportSelfieCaptureExamplesFragmentDirections {
  private PassportSelfieCaptureExamplesFragmentDirections() {
  }

  @NonNull
  public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Delegates unchanged, the same way the required-documents and selfie-capture factories do.
    return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
