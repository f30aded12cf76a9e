/*
 * Offers the single navigation request from the map feedback screen to the feedback result screen;
 * it takes no arguments, so only the action id is carried.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class MapFeedbackFragmentDirections {
  private MapFeedbackFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMapFeedbackFragmentToResultFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapFeedbackFragment_to_resultFeedbackFragment);
  }
}
