/*
 * Supplies a navigation action with no arguments for the storiesFragment to
 * registrationParentFragment move, built only from its action resource ID; the private constructor
 * leaves the static method as the only entry point.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.launch;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class WelcomeFragmentDirections {
  private WelcomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionStoriesFragmentToRegistrationParentFragment() {
    return new ActionOnlyNavDirections(R.id.action_storiesFragment_to_registrationParentFragment);
  }
}
