/*
 * Carries the single required int argument categoryId for the sub-category vendors screen. It
 * reads the value from a Bundle or a SavedStateHandle and can write it back to either form.
 * Instances come only from the two static readers or from the nested Builder, and each path either
 * stores categoryId or throws, so every instance holds it. The value lives in a private map keyed
 * by argument name, and build hands the builder's map to a constructor that copies it.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VendorsWithSubCategoryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map and is used only by the readers, which fill it or throw before
   * returning.
   */
  private VendorsWithSubCategoryFragmentArgs() {
  }

  private VendorsWithSubCategoryFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later builder changes do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VendorsWithSubCategoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VendorsWithSubCategoryFragmentArgs __result = new VendorsWithSubCategoryFragmentArgs();
    // Sets the class loader before any value is read from the Bundle, as the platform requires for
    // unmarshalling app classes.
    bundle.setClassLoader(VendorsWithSubCategoryFragmentArgs.class.getClassLoader());
    // With no default value, a missing categoryId is an error and no instance is produced.
    if (bundle.containsKey("categoryId")) {
      int categoryId;
      categoryId = bundle.getInt("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static VendorsWithSubCategoryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    VendorsWithSubCategoryFragmentArgs __result = new VendorsWithSubCategoryFragmentArgs();
    if (savedStateHandle.contains("categoryId")) {
      int categoryId;
      // The stored value is unboxed into an int here.
      categoryId = savedStateHandle.get("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCategoryId() {
    // The cast cannot meet a missing key, because every construction path stores categoryId.
    return (int) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes the same key that fromBundle reads, so fromBundle(args.toBundle()) yields an equal
    // instance.
    Bundle __result = new Bundle();
    if (arguments.containsKey("categoryId")) {
      int categoryId = (int) arguments.get("categoryId");
      __result.putInt("categoryId", categoryId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle is built on every call, the reverse of fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("categoryId")) {
      int categoryId = (int) arguments.get("categoryId");
      __result.set("categoryId", categoryId);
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
    VendorsWithSubCategoryFragmentArgs that = (VendorsWithSubCategoryFragmentArgs) object;
    // Equality depends only on categoryId, because it is the only argument.
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != that.getCategoryId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: categoryId 5 gives 31*1+5 = 36.
    int result = 1;
    result = 31 * result + getCategoryId();
    return result;
  }

  @Override
  public String toString() {
    return "VendorsWithSubCategoryFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + "}";
  }

  /**
   * Takes categoryId up front or copies an existing instance, so the map always holds the key;
   * each build copies the map into a new instance, and setting a new id afterwards leaves
   * instances already built unchanged.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(VendorsWithSubCategoryFragmentArgs original) {
      // Copies the original's entries, so setters on this builder never alter the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int categoryId) {
      this.arguments.put("categoryId", categoryId);
    }

    @NonNull
    public VendorsWithSubCategoryFragmentArgs build() {
      VendorsWithSubCategoryFragmentArgs result = new VendorsWithSubCategoryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategoryId(int categoryId) {
      // Returns this, so a new id can be chained straight into build.
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      return (int) arguments.get("categoryId");
    }
  }
}
