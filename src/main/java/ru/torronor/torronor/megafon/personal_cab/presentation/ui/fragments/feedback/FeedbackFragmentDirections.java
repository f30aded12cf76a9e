/*
 * Supplies the four navigation requests that leave the feedback screen: two to map screens and two
 * to web-view screens, each pair being a plain destination and a suffixed variant. None carries
 * arguments, so each is an ActionOnlyNavDirections holding just an action id, whose getArguments
 * Bundle is empty. The private constructor leaves the static methods as the only entry points.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class FeedbackFragmentDirections {
  private FeedbackFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFeedbackFragmentToMapFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackFragment_to_mapFeedbackFragment);
  }

  @NonNull
  public static NavDirections actionFeedbackFragmentToWebViewFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackFragment_to_webViewFeedbackFragment);
  }

  @NonNull
  public static NavDirections actionFeedbackFragmentToMapFeedbackHuaweiFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackFragment_to_mapFeedbackHuaweiFragment);
  }

  @NonNull
  public static NavDirections actionFeedbackFragmentToWebViewFeedbackHuaweiFragment() {
    return new ActionOnlyNavDirections(R.id.action_feedbackFragment_to_webViewFeedbackHuaweiFragment);
  }
}
