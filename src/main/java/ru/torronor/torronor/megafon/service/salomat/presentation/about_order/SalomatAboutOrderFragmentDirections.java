/*
 * Lists the navigation actions available from the about-order screen by passing each call on to
 * SalomatHistoryNavGraphDirections. The screen therefore uses the global actions declared for its
 * enclosing graph and defines no actions of its own.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_order;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.SalomatHistoryNavGraphDirections;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatAboutOrderFragmentDirections {
  private SalomatAboutOrderFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSalomatBasketFragment() {
    return SalomatHistoryNavGraphDirections.actionGlobalSalomatBasketFragment();
  }

  @NonNull
  public static SalomatHistoryNavGraphDirections.ActionGlobalAboutProductsSalomatFragment actionGlobalAboutProductsSalomatFragment(
      int productId) {
    // productId is passed through unchanged to the graph's factory, which builds the action that
    // carries it.
    return SalomatHistoryNavGraphDirections.actionGlobalAboutProductsSalomatFragment(productId);
  }

  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // The return type is declared on SalomatNavGraphDirections, while the call goes to
    // SalomatHistoryNavGraphDirections, whose factory hands back that same class.
    return SalomatHistoryNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
