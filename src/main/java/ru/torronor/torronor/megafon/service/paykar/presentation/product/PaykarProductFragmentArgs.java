/*
 * Carries the two product-screen arguments, an id string and a product model, between a Bundle or
 * SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle read both keys and throw
 * if either key is missing; toBundle and toSavedStateHandle write them back under the same names.
 * The Builder either copies an existing instance's map or starts from two given values, and build
 * makes a new instance from that map. Two instances are equal when both id and product are equal.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel;

public class PaykarProductFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. Values may be null, since the getters are nullable and
   * the Builder accepts null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map one key at a time.
   */
  private PaykarProductFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaykarProductFragmentArgs(HashMap argumentsMap) {
    // putAll copies the Builder's entries, so changing the Builder afterwards does not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static PaykarProductFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaykarProductFragmentArgs __result = new PaykarProductFragmentArgs();
    // Sets the class loader so the product can be unparcelled using the app's classes.
    bundle.setClassLoader(PaykarProductFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked: a key stored with a null string is accepted and kept as
    // null.
    if (bundle.containsKey("id")) {
      String id;
      id = bundle.getString("id");
      __result.arguments.put("id", id);
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("product")) {
      PaykarProductModel product;
      // The test is made on the declared class, so it gives the same answer on every call. The
      // product is then read with the untyped get and cast.
      if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
        product = (PaykarProductModel) bundle.get("product");
      } else {
        throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("product", product);
    } else {
      throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarProductFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaykarProductFragmentArgs __result = new PaykarProductFragmentArgs();
    // SavedStateHandle holds plain objects, so this path needs neither a class loader nor the
    // Parcelable test.
    if (savedStateHandle.contains("id")) {
      String id;
      id = savedStateHandle.get("id");
      __result.arguments.put("id", id);
    } else {
      throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("product")) {
      PaykarProductModel product;
      product = savedStateHandle.get("product");
      __result.arguments.put("product", product);
    } else {
      throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getId() {
    // May return null when the source stored a null id under a present key.
    return (String) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public PaykarProductModel getProduct() {
    return (PaykarProductModel) arguments.get("product");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.putString("id", id);
    }
    if (arguments.containsKey("product")) {
      PaykarProductModel product = (PaykarProductModel) arguments.get("product");
      // A null product goes through the Parcelable branch, where casting null succeeds, so a null
      // product is written as a present key with a null value.
      if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || product == null) {
        __result.putParcelable("product", Parcelable.class.cast(product));
      } else if (Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
        __result.putSerializable("product", Serializable.class.cast(product));
      } else {
        throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Follows the same branch order as toBundle, so a null product is stored under its key here
    // too.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.set("id", id);
    }
    if (arguments.containsKey("product")) {
      PaykarProductModel product = (PaykarProductModel) arguments.get("product");
      if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || product == null) {
        __result.set("product", Parcelable.class.cast(product));
      } else if (Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
        __result.set("product", Serializable.class.cast(product));
      } else {
        throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    PaykarProductFragmentArgs that = (PaykarProductFragmentArgs) object;
    // Key presence is compared before value for id and then for product, and both strings and
    // models are compared with equals.
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
      return false;
    }
    if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null id and a null product, result becomes 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaykarProductFragmentArgs{"
        + "id=" + getId()
        + ", product=" + getProduct()
        + "}";
  }

  /**
   * A changeable builder backed by a map. build can be called more than once, and each call copies
   * the entries present at that moment.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarProductFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String id, @Nullable PaykarProductModel product) {
      this.arguments.put("id", id);
      this.arguments.put("product", product);
    }

    @NonNull
    public PaykarProductFragmentArgs build() {
      PaykarProductFragmentArgs result = new PaykarProductFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setProduct(@Nullable PaykarProductModel product) {
      this.arguments.put("product", product);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public PaykarProductModel getProduct() {
      return (PaykarProductModel) arguments.get("product");
    }
  }
}
