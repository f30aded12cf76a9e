/*
 * Supplies two navigation actions without arguments from the Bima fragment, one to the first step
 * and one to the how-it-works screen. Each is a fixed-id ActionOnlyNavDirections returned by a
 * static factory.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class BimaFragmentDirections {
  private BimaFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBimaFragmentToBimaStep1Fragment() {
    return new ActionOnlyNavDirections(R.id.action_bimaFragment_to_bimaStep1Fragment);
  }

  @NonNull
  public static NavDirections actionBimaFragmentToBimaHowItWorkFragment() {
    return new ActionOnlyNavDirections(R.id.action_bimaFragment_to_bimaHowItWorkFragment);
  }
}
