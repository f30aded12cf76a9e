/*
 * Exposes the Salomat recipe graph's global actions: an argument-free jump to the history graph,
 * and the PIN action built by SalomatNavGraphDirections.
 */
package ru.torronor.torronor.megafon;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatRecipeNavGraphDirections {
  private SalomatRecipeNavGraphDirections() {
  }

  public static NavDirections actionGlobalSalomatHistoryNavGraph() {
    // The request holds only the action id, with no arguments.
    return new ActionOnlyNavDirections(R.id.action_global_salomat_history_nav_graph);
  }

  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      PinType pinType, boolean isPopFragment) {
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
