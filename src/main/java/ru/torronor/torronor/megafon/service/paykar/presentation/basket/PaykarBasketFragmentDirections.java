/*
 * Builds the navigation request that leads from the basket screen to the order-placing screen. It
 * carries the basket's products and an int chosen for the case where a product is not available.
 * The static factory creates an action object that keeps both values in one map, and setters can
 * replace them before the request is used. getArguments copies the values into a Bundle under the
 * keys "products" and "ifProductNotAvailableId", and getActionId names the graph action. equals
 * and hashCode combine both values with that action id.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.basket;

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
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity;

public class PaykarBasketFragmentDirections {
  /**
   * Private, so only the static factory and the nested action are used; the outer class holds no
   * state.
   */
  private PaykarBasketFragmentDirections() {
  }

  /**
   * Marked CheckResult because the returned action does nothing until it is handed to navigation,
   * so ignoring the result is flagged.
   */
  @CheckResult
  @NonNull
  public static ActionPaykarBasketFragmentToPaykarPlacingOrderFragment actionPaykarBasketFragmentToPaykarPlacingOrderFragment(
      @NonNull PaykarBasketEntity[] products, int ifProductNotAvailableId) {
    return new ActionPaykarBasketFragmentToPaykarPlacingOrderFragment(products, ifProductNotAvailableId);
  }

  public static class ActionPaykarBasketFragmentToPaykarPlacingOrderFragment implements NavDirections {
    /**
     * Raw map from argument name to value, shared by the setters, getters, getArguments, equals
     * and hashCode; every instance made by the private constructor holds both keys, and no method
     * removes one.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarBasketFragmentToPaykarPlacingOrderFragment(
        @NonNull PaykarBasketEntity[] products, int ifProductNotAvailableId) {
      // A null array is rejected here, at construction, so getArguments never has to write a null
      // products entry.
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
      // The int is boxed into an Integer in the map; getIfProductNotAvailableId and getArguments
      // unbox it again.
      this.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
    }

    /**
     * Replaces the array in this same object and returns it, so calls can be chained; it applies
     * the same null check as the constructor.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarBasketFragmentToPaykarPlacingOrderFragment setProducts(
        @NonNull PaykarBasketEntity[] products) {
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarBasketFragmentToPaykarPlacingOrderFragment setIfProductNotAvailableId(
        int ifProductNotAvailableId) {
      // No range check is made: any int is stored as given.
      this.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each key is copied only when present; for instances of this class both always are, so the
      // Bundle always holds both entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("products")) {
        PaykarBasketEntity[] products = (PaykarBasketEntity[]) arguments.get("products");
        // putParcelableArray takes Parcelable elements, so the entity type must be Parcelable; the
        // receiving screen reads the array back under the same key.
        __result.putParcelableArray("products", products);
      }
      if (arguments.containsKey("ifProductNotAvailableId")) {
        int ifProductNotAvailableId = (int) arguments.get("ifProductNotAvailableId");
        __result.putInt("ifProductNotAvailableId", ifProductNotAvailableId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; the navigation library looks it up in
      // the current graph to find the destination and passes getArguments along.
      return R.id.action_paykarBasketFragment_to_paykarPlacingOrderFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaykarBasketEntity[] getProducts() {
      return (PaykarBasketEntity[]) arguments.get("products");
    }

    @SuppressWarnings("unchecked")
    public int getIfProductNotAvailableId() {
      return (int) arguments.get("ifProductNotAvailableId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarBasketFragmentToPaykarPlacingOrderFragment that = (ActionPaykarBasketFragmentToPaykarPlacingOrderFragment) object;
      if (arguments.containsKey("products") != that.arguments.containsKey("products")) {
        return false;
      }
      if (getProducts() != null ? !getProducts().equals(that.getProducts()) : that.getProducts() != null) {
        return false;
      }
      if (arguments.containsKey("ifProductNotAvailableId") != that.arguments.containsKey("ifProductNotAvailableId")) {
        return false;
      }
      if (getIfProductNotAvailableId() != that.getIfProductNotAvailableId()) {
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
      // Uses a fold with the multiplier 31 that starts at 1: with an array hash h and an id of 2
      // it gives 31*(31*(31+h)+2)+actionId, in int arithmetic that wraps on overflow.
      result = 31 * result + java.util.Arrays.hashCode(getProducts());
      result = 31 * result + getIfProductNotAvailableId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarBasketFragmentToPaykarPlacingOrderFragment(actionId=" + getActionId() + "){"
          + "products=" + getProducts()
          + ", ifProductNotAvailableId=" + getIfProductNotAvailableId()
          + "}";
    }
  }
}
