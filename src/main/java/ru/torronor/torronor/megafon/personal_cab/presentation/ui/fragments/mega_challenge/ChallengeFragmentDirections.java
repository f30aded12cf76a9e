/*
 * Static factories for the nine navigation actions that lead away from the challenge screen. Each
 * one wraps only an action id from R.id in ActionOnlyNavDirections and passes no arguments. The
 * navigation graph resource resolves the id to a destination.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class ChallengeFragmentDirections {
  /**
   * Private constructor, so the class is used only through its static factories.
   */
  private ChallengeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToWallet() {
    // ActionOnlyNavDirections pairs the id with an empty argument Bundle. A destination reached
    // this way gets no "level" or any other argument.
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_wallet);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToWebViewFeedbackHuaweiFragment() {
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_webViewFeedbackHuaweiFragment);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToDetailingFragment() {
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_detailingFragment);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToMyQrFragment() {
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_myQrFragment);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToWebViewFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_webViewFeedbackFragment);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToHistoryNavGraph() {
    // The target is looked up from the id alone, so renaming or removing the action in the graph
    // resource breaks this reference at compile time.
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_history_nav_graph);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToCallsNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_calls_nav_graph);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToMoreNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_more_nav_graph);
  }

  @NonNull
  public static NavDirections actionChallengeFragmentToServiceNavGraph() {
    // Like every factory in this class, this returns a new object on each call, and two results
    // with the same id compare equal.
    return new ActionOnlyNavDirections(R.id.action_challengeFragment_to_service_nav_graph);
  }
}
