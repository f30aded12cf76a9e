/*
 * Gives the one navigation request out of RegionsFragment, an action-only route to the offices
 * shop destination with an empty argument Bundle.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class RegionsFragmentDirections {
  private RegionsFragmentDirections() {
  }

  public static NavDirections actionRegionsFragmentToOfficesShopFragment() {
    return new ActionOnlyNavDirections(R.id.action_regionsFragment_to_officesShopFragment);
  }
}
