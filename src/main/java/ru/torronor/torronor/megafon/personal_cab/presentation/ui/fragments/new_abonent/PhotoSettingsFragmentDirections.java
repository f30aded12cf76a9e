/*
 * Gives the two navigation requests out of PhotoSettingsFragment: one to the new number order
 * confirmation and one to the regions list. Both are action-only routes, so each carries just its
 * action ID and an empty argument Bundle.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class PhotoSettingsFragmentDirections {
  private PhotoSettingsFragmentDirections() {
  }

  public static NavDirections actionPhotoSettingsFragmentToConfirmNewNumberOrderFragment() {
    return new ActionOnlyNavDirections(R.id.action_photoSettingsFragment_to_confirmNewNumberOrderFragment);
  }

  public static NavDirections actionPhotoSettingsFragmentToRegionsFragment() {
    return new ActionOnlyNavDirections(R.id.action_photoSettingsFragment_to_regionsFragment);
  }
}
