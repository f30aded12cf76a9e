/*
 * Offers static factories for the two moves out of step two: on to step three, or opening the
 * promocode bottom sheet. Both carry only an action id and no arguments.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class BimaStep2FragmentDirections {
  private BimaStep2FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBimaStep2FragmentToBimaStep3Fragment() {
    return new ActionOnlyNavDirections(R.id.action_bimaStep2Fragment_to_bimaStep3Fragment);
  }

  @NonNull
  public static NavDirections actionBimaStep2FragmentToPromocodeBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_bimaStep2Fragment_to_promocodeBottomSheet);
  }
}
