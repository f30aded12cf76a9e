/*
 * Gives the one navigation request out of AboutTariffFragment, an action-only route to the photo
 * settings destination with an empty argument Bundle.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class AboutTariffFragmentDirections {
  private AboutTariffFragmentDirections() {
  }

  public static NavDirections actionAboutTariffFragmentToPhotoSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_aboutTariffFragment_to_photoSettingsFragment);
  }
}
