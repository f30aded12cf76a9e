/*
 * Exposes only the graph-wide PIN action for the activation code screen. It passes pinType and
 * isPopFragment unchanged to OrzuActivatingNavGraphDirections.
 */
package ru.torronor.torronor.megafon.service.orzu_activating.fragments;

import androidx.annotation.NonNull;

import ru.torronor.torronor.megafon.OrzuActivatingNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class OrzuActivatingOtpFragmentDirections {
  private OrzuActivatingOtpFragmentDirections() {
  }

  @NonNull
  public static OrzuActivatingNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return OrzuActivatingNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
