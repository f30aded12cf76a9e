/*
 * Supplies the navigation directions that leave the regions screen: one action with no arguments,
 * whose only content is the resource id of the regions-to-offices action.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.region_and_offices;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class RegionsFragmentDirections {
  private RegionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRegionsFragmentToOfficesFragment() {
    return new ActionOnlyNavDirections(R.id.action_regionsFragment_to_officesFragment);
  }
}
