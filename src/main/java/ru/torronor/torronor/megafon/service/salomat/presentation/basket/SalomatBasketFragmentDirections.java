/*
 * Builds the navigation requests that leave the basket screen: one to the order form with a
 * non-null array of products, one to the product details screen with an int product id, and one to
 * the global pin screen, which only forwards to SalomatNavGraphDirections. Each request class
 * keeps its arguments in its own HashMap and rejects null non-null arguments in its constructor
 * and setter. Its getArguments turns the map into the Bundle that goes out with the action id. The
 * products array is stored as passed, not copied, so changes made to the array after the call show
 * up in the request.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.basket;

import android.os.Bundle;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products;

public class SalomatBasketFragmentDirections {
  private SalomatBasketFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionSalomatBasketFragmentToSalomatOformitOrderFragment actionSalomatBasketFragmentToSalomatOformitOrderFragment(
      @NonNull Products[] products) {
    return new ActionSalomatBasketFragmentToSalomatOformitOrderFragment(products);
  }

  @CheckResult
  @NonNull
  public static ActionSalomatBasketFragmentToAboutProductsSalomatFragment actionSalomatBasketFragmentToAboutProductsSalomatFragment(
      int productId) {
    return new ActionSalomatBasketFragmentToAboutProductsSalomatFragment(productId);
  }

  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Forwards to the graph-wide action so this screen offers it under the same name. The pin type
    // and the flag pass through unchanged.
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSalomatBasketFragmentToSalomatOformitOrderFragment implements NavDirections {
    /**
     * Holds only "products". The constructor and setter both reject null, so the stored value is
     * always a non-null array.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatBasketFragmentToSalomatOformitOrderFragment(@NonNull Products[] products) {
      // Fails at once with IllegalArgumentException, before a null array can reach the map.
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatBasketFragmentToSalomatOformitOrderFragment setProducts(
        @NonNull Products[] products) {
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("products")) {
        Products[] products = (Products[]) arguments.get("products");
        // putParcelableArray accepts Products[] only because Products is a Parcelable type, so
        // this action needs no run-time type check like the nullable-model actions. An empty array
        // is stored as an empty array.
        __result.putParcelableArray("products", products);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatBasketFragment_to_salomatOformitOrderFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Products[] getProducts() {
      // Returns the same array instance that was passed in.
      return (Products[]) arguments.get("products");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSalomatBasketFragmentToSalomatOformitOrderFragment that = (ActionSalomatBasketFragmentToSalomatOformitOrderFragment) object;
      if (arguments.containsKey("products") != that.arguments.containsKey("products")) {
        return false;
      }
      if (getProducts() != null ? !getProducts().equals(that.getProducts()) : that.getProducts() != null) {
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
      // Arrays.hashCode combines the element hashes. For example, an empty array gives 1, so the
      // result is 31*1+1 = 32, then 32*31 plus the action id, i.e. 992 plus the action id.
      result = 31 * result + java.util.Arrays.hashCode(getProducts());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatBasketFragmentToSalomatOformitOrderFragment(actionId=" + getActionId() + "){"
          + "products=" + getProducts()
          + "}";
    }
  }

  public static class ActionSalomatBasketFragmentToAboutProductsSalomatFragment implements NavDirections {
    /**
     * Holds "productId", which the constructor always puts, so the unboxing in getProductId always
     * finds a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatBasketFragmentToAboutProductsSalomatFragment(int productId) {
      // Accepts any int, including 0 and negative values, with no range check.
      this.arguments.put("productId", productId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatBasketFragmentToAboutProductsSalomatFragment setProductId(int productId) {
      this.arguments.put("productId", productId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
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
      return R.id.action_salomatBasketFragment_to_aboutProductsSalomatFragment;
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
      ActionSalomatBasketFragmentToAboutProductsSalomatFragment that = (ActionSalomatBasketFragmentToAboutProductsSalomatFragment) object;
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      // Both sides hold the key, so this compares plain ints.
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
      // For example, productId 5 gives 31*1+5 = 36, then 36*31 plus the action id, i.e. 1116 plus
      // the action id.
      result = 31 * result + getProductId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatBasketFragmentToAboutProductsSalomatFragment(actionId=" + getActionId() + "){"
          + "productId=" + getProductId()
          + "}";
    }
  }
}
