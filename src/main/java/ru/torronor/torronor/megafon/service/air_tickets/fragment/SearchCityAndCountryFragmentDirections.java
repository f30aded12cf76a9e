/*
 * Supplies the one navigation from the city-and-country search screen, an action that carries only
 * its resource id and no arguments.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class SearchCityAndCountryFragmentDirections {
  private SearchCityAndCountryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSearchCityAndCountryFragmentToAirHardLineFragment() {
    // ActionOnlyNavDirections returns an empty argument Bundle, so the target screen receives
    // nothing from here.
    return new ActionOnlyNavDirections(R.id.action_searchCityAndCountryFragment_to_airHardLineFragment);
  }
}
