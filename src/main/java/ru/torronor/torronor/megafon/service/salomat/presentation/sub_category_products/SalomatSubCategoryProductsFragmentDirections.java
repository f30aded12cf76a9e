/*
 * Builds the navigation actions that leave the sub-category products screen: one to a product's
 * details with its product id, one to the basket with no arguments, and the global PIN action
 * taken from the navigation graph. Each factory returns a fresh NavDirections for a NavController
 * to navigate with. The details action keeps its id in a map that getArguments turns into a
 * Bundle.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.sub_category_products;

import android.os.Bundle;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatSubCategoryProductsFragmentDirections {
  private SalomatSubCategoryProductsFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment actionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment(
      int productId) {
    return new ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment(productId);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionSalomatItemSubCategoryFragmentToSalomatBasketFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_salomatItemSubCategoryFragment_to_salomatBasketFragment);
  }

  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Delegates to the graph-level factory, so this screen and the graph produce the same action
    // type and arguments.
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment(int productId) {
      // The constructor sets productId, so getProductId never finds the key missing.
      this.arguments.put("productId", productId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment setProductId(
        int productId) {
      // Returns this so calls can be chained before navigating.
      this.arguments.put("productId", productId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built from the map on every call, holding productId as an int.
      Bundle __result = new Bundle();
      if (arguments.containsKey("productId")) {
        int productId = (int) arguments.get("productId");
        __result.putInt("productId", productId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatItemSubCategoryFragment_to_aboutProductsSalomatFragment;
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
      ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment that = (ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment) object;
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != that.getProductId()) {
        return false;
      }
      // The action id also takes part, though it is the same for every instance of this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With productId 7: 31 * (31 + 7) = 1178, plus the action id's resource value.
      result = 31 * result + getProductId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatItemSubCategoryFragmentToAboutProductsSalomatFragment(actionId=" + getActionId() + "){"
          + "productId=" + getProductId()
          + "}";
    }
  }
}
