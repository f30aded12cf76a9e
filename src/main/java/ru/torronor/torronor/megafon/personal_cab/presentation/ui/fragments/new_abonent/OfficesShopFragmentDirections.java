/*
 * Gives the one navigation request out of OfficesShopFragment, an action-only route to the new
 * number order confirmation destination with an empty argument Bundle.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class OfficesShopFragmentDirections {
  private OfficesShopFragmentDirections() {
  }

  public static NavDirections actionOfficesShopFragmentToConfirmNewNumberOrderFragment() {
    return new ActionOnlyNavDirections(R.id.action_officesShopFragment_to_confirmNewNumberOrderFragment);
  }
}
