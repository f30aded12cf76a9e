/*
 * Supplies the global actions reachable from the Salomat history graph: an argument-free basket
 * action, a product-details action carrying an int productId, and the main PIN action. The PIN
 * action is delegated to SalomatNavGraphDirections, so requests built here and there are the same
 * class and compare as equal. The product-details request stores productId boxed in a private map
 * and writes it to a Bundle as an int.
 */
package ru.torronor.torronor.megafon;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatHistoryNavGraphDirections {
  private SalomatHistoryNavGraphDirections() {
  }

  /**
   * Carries only the basket action id, with no arguments.
   */
  public static NavDirections actionGlobalSalomatBasketFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_salomatBasketFragment);
  }

  public static ActionGlobalAboutProductsSalomatFragment actionGlobalAboutProductsSalomatFragment(
      int productId) {
    return new ActionGlobalAboutProductsSalomatFragment(productId);
  }

  /**
   * Returns the same class that SalomatNavGraphDirections builds, so the null check on pinType
   * applies here too.
   */
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      PinType pinType, boolean isPopFragment) {
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionGlobalAboutProductsSalomatFragment implements NavDirections {
    /**
     * Holds the boxed productId. The constructor always sets it, so unboxing in getProductId
     * cannot meet a missing key.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalAboutProductsSalomatFragment(int productId) {
      this.arguments.put("productId", productId);
    }

    /**
     * Any int is accepted, including zero and negative values, and this is returned for chaining.
     */
    public ActionGlobalAboutProductsSalomatFragment setProductId(int productId) {
      this.arguments.put("productId", productId);
      return this;
    }

    /**
     * Builds a new Bundle on each call and stores productId with putInt.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("productId")) {
        int productId = (int) arguments.get("productId");
        __result.putInt("productId", productId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_aboutProductsSalomatFragment;
    }

    @SuppressWarnings("unchecked")
    public int getProductId() {
      return (int) arguments.get("productId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Two requests are equal when both contain productId with the same value and point at the
      // same action id.
      ActionGlobalAboutProductsSalomatFragment that = (ActionGlobalAboutProductsSalomatFragment) object;
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != that.getProductId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: productId 5 and action id a give 31·(31·1+5)+a = 1116+a, wrapping on int
      // overflow.
      result = 31 * result + getProductId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalAboutProductsSalomatFragment(actionId=" + getActionId() + "){"
          + "productId=" + getProductId()
          + "}";
    }
  }
}
