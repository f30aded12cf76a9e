/*
 * Provides a single static factory leading from step four to step five, with an action id and no
 * arguments; the class cannot be instantiated.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class BimaStep4FragmentDirections {
  private BimaStep4FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBimaStep4FragmentToBimaStep5Fragment() {
    return new ActionOnlyNavDirections(R.id.action_bimaStep4Fragment_to_bimaStep5Fragment);
  }
}
