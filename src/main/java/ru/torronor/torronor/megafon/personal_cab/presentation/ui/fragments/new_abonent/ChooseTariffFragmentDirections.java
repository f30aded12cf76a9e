/*
 * Gives the one navigation request out of ChooseTariffFragment, an action-only route to
 * aboutTariffFragment2 that carries no arguments, only the action ID.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.new_abonent;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class ChooseTariffFragmentDirections {
  private ChooseTariffFragmentDirections() {
  }

  public static NavDirections actionChooseTariffFragmentToAboutTariffFragment2() {
    return new ActionOnlyNavDirections(R.id.action_chooseTariffFragment_to_aboutTariffFragment2);
  }
}
