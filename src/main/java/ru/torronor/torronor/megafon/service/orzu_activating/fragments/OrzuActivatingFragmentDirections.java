/*
 * Offers two navigation requests for the Orzu activation screen: an argument-free action to the
 * one-time-code screen, and the graph-wide PIN action. The PIN action is forwarded to
 * OrzuActivatingNavGraphDirections, so every screen in the graph builds it the same way.
 */
package ru.torronor.torronor.megafon.service.orzu_activating.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.OrzuActivatingNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class OrzuActivatingFragmentDirections {
  private OrzuActivatingFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOrzuActivatingFragmentToOrzuActivatingOtpFragment() {
    return new ActionOnlyNavDirections(R.id.action_orzuActivatingFragment_to_orzuActivatingOtpFragment);
  }

  @NonNull
  public static OrzuActivatingNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return OrzuActivatingNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
