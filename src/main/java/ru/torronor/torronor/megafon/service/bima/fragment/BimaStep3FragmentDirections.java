/*
 * Gives static factories for leaving step three: on to step four, or opening one of two bottom
 * sheets for car mark and car model. Each returns an ActionOnlyNavDirections, so none passes
 * arguments, and the private constructor keeps the class from being instantiated.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class BimaStep3FragmentDirections {
  private BimaStep3FragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBimaStep3FragmentToBimaStep4Fragment() {
    return new ActionOnlyNavDirections(R.id.action_bimaStep3Fragment_to_bimaStep4Fragment);
  }

  @NonNull
  public static NavDirections actionBimaStep3FragmentToMarkCarBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_bimaStep3Fragment_to_markCarBottomSheet);
  }

  @NonNull
  public static NavDirections actionBimaStep3FragmentToModelCarBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_bimaStep3Fragment_to_modelCarBottomSheet);
  }
}
