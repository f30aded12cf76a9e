/*
 * Carries the two arguments the placing-order screen needs, a non-null array of PaykarBasketEntity
 * items and an int id, between a Bundle or SavedStateHandle and typed getters. fromBundle and
 * fromSavedStateHandle parse either source into the private map, throwing IllegalArgumentException
 * when a key is absent or products is null, and toBundle and toSavedStateHandle write the same
 * keys back. The nested Builder starts empty-handed from both values or from an existing instance,
 * lets either value be replaced, and build copies its map into a new instance. Each public way of
 * creating an instance sets both keys, so the getters always find a value.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order;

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
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity;

public class PaykarPlacingOrderFragmentArgs implements NavArgs {
  /**
   * Holds the parsed values under the same keys the Bundle uses; filled once at creation and not
   * changed afterwards, since the class has no setters.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty for the static parsers, which fill both keys or throw before returning the
   * instance.
   */
  private PaykarPlacingOrderFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaykarPlacingOrderFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder changes don't reach this instance; the products
    // array itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static PaykarPlacingOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaykarPlacingOrderFragmentArgs __result = new PaykarPlacingOrderFragmentArgs();
    // Set before reading so the PaykarBasketEntity parcels are unmarshalled with the app's classes
    // rather than the framework's loader.
    bundle.setClassLoader(PaykarPlacingOrderFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("products")) {
      PaykarBasketEntity[] products;
      // The returned array's runtime type is Parcelable[], which cannot be cast to
      // PaykarBasketEntity[], so the elements are copied into a new typed array; System.arraycopy
      // throws ArrayStoreException if any element is of another type. An empty array passes and
      // yields zero products.
      Parcelable[] __array = bundle.getParcelableArray("products");
      if (__array != null) {
        products = new PaykarBasketEntity[__array.length];
        System.arraycopy(__array, 0, products, 0, __array.length);
      } else {
        products = null;
      }
      // A key present with a null value is rejected just like a missing key, though with a
      // different message.
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("products", products);
    } else {
      throw new IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ifProductNotAvailableId")) {
      int ifProductNotAvailableId;
      // Bundle.getInt returns 0 when the stored value is not an int, so a wrongly typed value
      // becomes 0 rather than an error.
      ifProductNotAvailableId = bundle.getInt("ifProductNotAvailableId");
      __result.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
    } else {
      throw new IllegalArgumentException("Required argument \"ifProductNotAvailableId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarPlacingOrderFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaykarPlacingOrderFragmentArgs __result = new PaykarPlacingOrderFragmentArgs();
    if (savedStateHandle.contains("products")) {
      PaykarBasketEntity[] products;
      // Read with an unchecked generic get; a value of another type fails with ClassCastException
      // at this assignment.
      products = savedStateHandle.get("products");
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("products", products);
    } else {
      throw new IllegalArgumentException("Required argument \"products\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("ifProductNotAvailableId")) {
      int ifProductNotAvailableId;
      // The value is taken as Integer and unboxed, so a key mapped to null throws
      // NullPointerException and another type throws ClassCastException.
      ifProductNotAvailableId = savedStateHandle.get("ifProductNotAvailableId");
      __result.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
    } else {
      throw new IllegalArgumentException("Required argument \"ifProductNotAvailableId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PaykarBasketEntity[] getProducts() {
    return (PaykarBasketEntity[]) arguments.get("products");
  }

  @SuppressWarnings("unchecked")
  public int getIfProductNotAvailableId() {
    // The unboxing cannot meet null because every creation path stores this key from a primitive
    // int.
    return (int) arguments.get("ifProductNotAvailableId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Both keys are present on every instance, so neither check skips a value, and the result
    // reads back through fromBundle.
    Bundle __result = new Bundle();
    if (arguments.containsKey("products")) {
      PaykarBasketEntity[] products = (PaykarBasketEntity[]) arguments.get("products");
      __result.putParcelableArray("products", products);
    }
    if (arguments.containsKey("ifProductNotAvailableId")) {
      int ifProductNotAvailableId = (int) arguments.get("ifProductNotAvailableId");
      __result.putInt("ifProductNotAvailableId", ifProductNotAvailableId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Produces a new handle holding the same array reference and a boxed int, in the form
    // fromSavedStateHandle reads.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("products")) {
      PaykarBasketEntity[] products = (PaykarBasketEntity[]) arguments.get("products");
      __result.set("products", products);
    }
    if (arguments.containsKey("ifProductNotAvailableId")) {
      int ifProductNotAvailableId = (int) arguments.get("ifProductNotAvailableId");
      __result.set("ifProductNotAvailableId", ifProductNotAvailableId);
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
    PaykarPlacingOrderFragmentArgs that = (PaykarPlacingOrderFragmentArgs) object;
    // Key presence is compared before values, so an instance lacking a key is unequal to one
    // holding it.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes the elements in order; an empty array hashes to 1, so with id 5 the
    // result is 31*(31*1+1)+5 = 997.
    result = 31 * result + java.util.Arrays.hashCode(getProducts());
    result = 31 * result + getIfProductNotAvailableId();
    return result;
  }

  @Override
  public String toString() {
    // String concatenation prints the array's type and identity hash, not its elements.
    return "PaykarPlacingOrderFragmentArgs{"
        + "products=" + getProducts()
        + ", ifProductNotAvailableId=" + getIfProductNotAvailableId()
        + "}";
  }

  /**
   * Mutable staging area for the two values; each setter returns this for chaining, and build may
   * be called repeatedly, each call giving a separate instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarPlacingOrderFragmentArgs original) {
      // Copies the original's entries, so the builder can change values without altering the
      // original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarBasketEntity[] products, int ifProductNotAvailableId) {
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
      this.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
    }

    @NonNull
    public PaykarPlacingOrderFragmentArgs build() {
      PaykarPlacingOrderFragmentArgs result = new PaykarPlacingOrderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setProducts(@NonNull PaykarBasketEntity[] products) {
      // Same null rule as the parsers, so build never yields an instance with null products.
      if (products == null) {
        throw new IllegalArgumentException("Argument \"products\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("products", products);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIfProductNotAvailableId(int ifProductNotAvailableId) {
      this.arguments.put("ifProductNotAvailableId", ifProductNotAvailableId);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public PaykarBasketEntity[] getProducts() {
      // Reads the builder's current values, letting a caller inspect them before build.
      return (PaykarBasketEntity[]) arguments.get("products");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getIfProductNotAvailableId() {
      return (int) arguments.get("ifProductNotAvailableId");
    }
  }
}
