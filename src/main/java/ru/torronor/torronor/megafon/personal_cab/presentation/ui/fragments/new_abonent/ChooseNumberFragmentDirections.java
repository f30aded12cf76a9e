/*
 * Gives the one navigation request out of ChooseNumberFragment, an action-only route to the tariff
 * choice destination with an empty argument Bundle.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class ChooseNumberFragmentDirections {
  private ChooseNumberFragmentDirections() {
  }

  public static NavDirections actionChooseNumberFragmentToChooseTariffFragment() {
    return new ActionOnlyNavDirections(R.id.action_chooseNumberFragment_to_chooseTariffFragment);
  }
}
