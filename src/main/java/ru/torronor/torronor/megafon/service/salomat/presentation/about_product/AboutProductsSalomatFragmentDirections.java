/*
 * Supplies the navigation actions that leave the about-product screen: a self action that reopens
 * the screen with a new productId, an argument-free action to the basket, and a pass-through to
 * the global PIN action on SalomatNavGraphDirections. Only the self action carries data. Its
 * Bundle uses the same "productId" int key that AboutProductsSalomatFragmentArgs.fromBundle
 * requires, so the destination can read what this action sends.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

@SuppressWarnings("unused")
public class AboutProductsSalomatFragmentDirections {
  /**
   * Only static factories live here, and the private constructor blocks instances.
   */
  private AboutProductsSalomatFragmentDirections() {
  }

  @NonNull
  public static ActionAboutProductsSalomatFragmentSelf actionAboutProductsSalomatFragmentSelf(
      int productId) {
    return new ActionAboutProductsSalomatFragmentSelf(productId);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static NavDirections actionAboutProductsSalomatFragmentToSalomatBasketFragment() {
    // ActionOnlyNavDirections carries just the action id and no arguments.
    return new ActionOnlyNavDirections(R.id.action_aboutProductsSalomatFragment_to_salomatBasketFragment);
  }

  @SuppressWarnings("unused")
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Delegates unchanged, so the PIN action and its two arguments are defined in one place.
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  @SuppressWarnings("unused")
  public static class ActionAboutProductsSalomatFragmentSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so the only way in is actionAboutProductsSalomatFragmentSelf, which always supplies
     * productId.
     */
    private ActionAboutProductsSalomatFragmentSelf(int productId) {
      this.arguments.put("productId", productId);
    }

    @NonNull
    public ActionAboutProductsSalomatFragmentSelf setProductId(int productId) {
      // Returns this so calls can be chained before the action is handed to navigation.
      this.arguments.put("productId", productId);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to a returned Bundle never reach this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("productId")) {
        int productId = (int) arguments.get("productId");
        __result.putInt("productId", productId);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_aboutProductsSalomatFragment_self;
    }

    @SuppressWarnings("unused")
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
      ActionAboutProductsSalomatFragmentSelf that = (ActionAboutProductsSalomatFragmentSelf) object;
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != that.getProductId()) {
        return false;
      }
      // The action id is compared as well, though for this class it is always the same constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getProductId();
      // For example, productId 3 gives 31 + 3 = 34, and then 34 * 31 + actionId = 1054 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAboutProductsSalomatFragmentSelf(actionId=" + getActionId() + "){"
          + "productId=" + getProductId()
          + "}";
    }
  }
}
