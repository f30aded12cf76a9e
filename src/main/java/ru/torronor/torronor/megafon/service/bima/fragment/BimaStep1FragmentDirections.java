/*
 * Offers one static factory that returns directions from the first step to the second, carrying
 * only an action id and an empty argument Bundle.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class BimaStep1FragmentDirections {
  private BimaStep1FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBimaStep1FragmentToBimaStep2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_bimaStep1Fragment_to_bimaStep2Fragment);
  }
}
