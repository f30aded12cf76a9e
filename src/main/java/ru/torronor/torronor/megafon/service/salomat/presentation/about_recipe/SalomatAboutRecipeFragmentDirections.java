/*
 * Exposes the actions available from the recipe-details screen, each delegating unchanged to
 * SalomatHistoryNavGraphDirections: open a product by productId, open the basket, or open the PIN
 * screen. The PIN action's type is SalomatNavGraphDirections.ActionGlobalMainPinFragment, so both
 * graphs' directions return the same action class for it.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_recipe;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.SalomatHistoryNavGraphDirections;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatAboutRecipeFragmentDirections {
  /**
   * Only static factories live here, and the private constructor blocks instances.
   */
  private SalomatAboutRecipeFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unused")
  public static SalomatHistoryNavGraphDirections.ActionGlobalAboutProductsSalomatFragment actionGlobalAboutProductsSalomatFragment(
      int productId) {
    return SalomatHistoryNavGraphDirections.actionGlobalAboutProductsSalomatFragment(productId);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionGlobalSalomatBasketFragment() {
    return SalomatHistoryNavGraphDirections.actionGlobalSalomatBasketFragment();
  }

  @SuppressWarnings("unused")
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return SalomatHistoryNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
