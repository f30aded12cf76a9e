/*
 * Offers the single argument-free navigation request from the second map feedback screen to the
 * same result screen, as an ActionOnlyNavDirections holding only its action id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class MapFeedbackHuaweiFragmentDirections {
  private MapFeedbackHuaweiFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMapFeedbackHuaweiFragmentToResultFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapFeedbackHuaweiFragment_to_resultFeedbackFragment);
  }
}
