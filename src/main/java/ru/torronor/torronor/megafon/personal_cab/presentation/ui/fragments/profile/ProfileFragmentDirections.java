/*
 * Offers the profile screen's single outgoing navigation request, toward the QR screen, which
 * carries no values beyond its route id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.profile;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionProfileFragmentToMyQrFragment() {
    return new ActionOnlyNavDirections(R.id.action_profileFragment_to_myQrFragment);
  }
}
