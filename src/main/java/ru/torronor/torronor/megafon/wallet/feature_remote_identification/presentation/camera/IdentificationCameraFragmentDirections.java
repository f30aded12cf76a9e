package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.camera;

import androidx.annotation.NonNull;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/**
 * The camera of the required documents leaves only by popping, or by the PIN check.
 */
public class IdentificationCameraFragmentDirections {
  private IdentificationCameraFragmentDirections() {
  }

  @NonNull
  public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
