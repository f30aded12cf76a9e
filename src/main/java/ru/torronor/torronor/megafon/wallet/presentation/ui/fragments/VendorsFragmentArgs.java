/*
 * Holds the arguments the vendors screen receives, a single required int "vendorCategoryId", and
 * converts them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * fill the private map or throw when the key is missing, and toBundle and toSavedStateHandle write
 * it back under the same name. The Builder assembles an instance by hand or from an existing one.
 * The key matches the one ActionVendorCategoriesFragmentToVendorsFragment writes into its
 * arguments bundle.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VendorsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only the static readers use it, and each of them either fills the key or
   * throws.
   */
  private VendorsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VendorsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later builder changes do not alter an instance that has already
    // been built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VendorsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VendorsFragmentArgs __result = new VendorsFragmentArgs();
    // Sets the class loader before any read so the bundle can unparcel the app's own classes; the
    // int read here does not depend on it.
    bundle.setClassLoader(VendorsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vendorCategoryId")) {
      int vendorCategoryId;
      vendorCategoryId = bundle.getInt("vendorCategoryId");
      __result.arguments.put("vendorCategoryId", vendorCategoryId);
    } else {
      // A missing key fails here, with a clear message, rather than later in getVendorCategoryId,
      // where unboxing a missing value would throw NullPointerException.
      throw new IllegalArgumentException("Required argument \"vendorCategoryId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VendorsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VendorsFragmentArgs __result = new VendorsFragmentArgs();
    if (savedStateHandle.contains("vendorCategoryId")) {
      int vendorCategoryId;
      // get returns the stored object, which is unboxed into the int; a key that is present but
      // holds null would throw NullPointerException here.
      vendorCategoryId = savedStateHandle.get("vendorCategoryId");
      __result.arguments.put("vendorCategoryId", vendorCategoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorCategoryId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getVendorCategoryId() {
    return (int) arguments.get("vendorCategoryId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendorCategoryId")) {
      int vendorCategoryId = (int) arguments.get("vendorCategoryId");
      __result.putInt("vendorCategoryId", vendorCategoryId);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendorCategoryId")) {
      int vendorCategoryId = (int) arguments.get("vendorCategoryId");
      __result.set("vendorCategoryId", vendorCategoryId);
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
    VendorsFragmentArgs that = (VendorsFragmentArgs) object;
    if (arguments.containsKey("vendorCategoryId") != that.arguments.containsKey("vendorCategoryId")) {
      return false;
    }
    if (getVendorCategoryId() != that.getVendorCategoryId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: vendorCategoryId 7 gives 31 * 1 + 7 = 38; unlike the directions classes, no action
    // id is mixed in.
    result = 31 * result + getVendorCategoryId();
    return result;
  }

  @Override
  public String toString() {
    return "VendorsFragmentArgs{"
        + "vendorCategoryId=" + getVendorCategoryId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int vendorCategoryId) {
      // Stores the required value up front, so build always produces an instance whose getter can
      // unbox it.
      this.arguments.put("vendorCategoryId", vendorCategoryId);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull VendorsFragmentArgs original) {
      // Starts from another instance's values, so single fields can be changed with setters and
      // then rebuilt.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public VendorsFragmentArgs build() {
      VendorsFragmentArgs result = new VendorsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVendorCategoryId(int vendorCategoryId) {
      this.arguments.put("vendorCategoryId", vendorCategoryId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVendorCategoryId() {
      return (int) arguments.get("vendorCategoryId");
    }
  }
}
