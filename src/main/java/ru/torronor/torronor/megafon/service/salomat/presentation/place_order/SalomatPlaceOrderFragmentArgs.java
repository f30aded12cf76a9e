/*
 * Holds the single required argument of the order placement screen, an array of Products, and
 * converts it to and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle
 * read the products key and throw IllegalArgumentException when the key is absent or its value is
 * null, so every instance they return carries an array. toBundle and toSavedStateHandle write the
 * array back under the same key. Both constructors are private, so the Builder is the other way to
 * create an instance, either from a new array or as a copy of existing args.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.place_order;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.System;
import java.util.HashMap;
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products;

public class SalomatPlaceOrderFragmentArgs implements NavArgs {
  /**
   * Map keyed by argument name, in which only products is ever put.
   */
  private final HashMap arguments = new HashMap();

  private SalomatPlaceOrderFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SalomatPlaceOrderFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static SalomatPlaceOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatPlaceOrderFragmentArgs __result = new SalomatPlaceOrderFragmentArgs();
    // Set before reading so that the Parcelable elements are unmarshalled with this app's classes.
    bundle.setClassLoader(SalomatPlaceOrderFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("products")) {
      Products[] products;
      // getParcelableArray returns a Parcelable[], which cannot be cast to Products[], so the
      // elements are copied into a new array of the same length. An element of another type would
      // make arraycopy throw ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray("products");
      if (__array != null) {
        products = new Products[__array.length];
        System.arraycopy(__array, 0, products, 0, __array.length);
      } else {
        products = null;
      }
      // A stored null is rejected in the same way as a missing key.
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("products", products);
    } else {
      throw new IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatPlaceOrderFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SalomatPlaceOrderFragmentArgs __result = new SalomatPlaceOrderFragmentArgs();
    if (savedStateHandle.contains("products")) {
      Products[] products;
      products = savedStateHandle.get("products");
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("products", products);
    } else {
      throw new IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Products[] getProducts() {
    return (Products[]) arguments.get("products");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("products")) {
      Products[] products = (Products[]) arguments.get("products");
      __result.putParcelableArray("products", products);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("products")) {
      Products[] products = (Products[]) arguments.get("products");
      __result.set("products", products);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SalomatPlaceOrderFragmentArgs that = (SalomatPlaceOrderFragmentArgs) object;
    if (arguments.containsKey("products") != that.arguments.containsKey("products")) {
      return false;
    }
    // Arrays are compared by reference. Args rebuilt through fromBundle get a new array, so they
    // are not equal to the originals even when they hold the same products.
    if (getProducts() != null ? !getProducts().equals(that.getProducts()) : that.getProducts() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + java.util.Arrays.hashCode(getProducts());
    return result;
  }

  @Override
  public String toString() {
    return "SalomatPlaceOrderFragmentArgs{"
        + "products=" + getProducts()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SalomatPlaceOrderFragmentArgs original) {
      // Copies the original's entries, so calling setProducts on the builder leaves the original
      // args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Products[] products) {
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
    }

    @NonNull
    public SalomatPlaceOrderFragmentArgs build() {
      // The private constructor copies the map, so later setProducts calls on this builder do not
      // change args already built.
      SalomatPlaceOrderFragmentArgs result = new SalomatPlaceOrderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setProducts(@NonNull Products[] products) {
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Products[] getProducts() {
      return (Products[]) arguments.get("products");
    }
  }
}
