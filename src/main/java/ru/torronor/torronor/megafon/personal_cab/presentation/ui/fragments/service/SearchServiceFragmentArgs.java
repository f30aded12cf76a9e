/*
 * Carries one required value, an array of Service objects under the key "services", between the
 * navigation layer and the search screen. fromBundle and fromSavedStateHandle read and check it,
 * and both throw IllegalArgumentException when the key is absent or holds null. toBundle and
 * toSavedStateHandle write it back under the same key. The Builder either copies an existing
 * instance's map or starts from a given array, and build hands that map to the private
 * constructor, so every instance keeps the array in its arguments map.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service;

public class SearchServiceFragmentArgs implements NavArgs {
  /**
   * Raw map from argument key to value; "services" is the only key any method here writes.
   */
  private final HashMap arguments = new HashMap();

  private SearchServiceFragmentArgs() {
  }

  private SearchServiceFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later Builder setters do not change an
    // instance already built; the array itself is shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SearchServiceFragmentArgs fromBundle(Bundle bundle) {
    SearchServiceFragmentArgs __result = new SearchServiceFragmentArgs();
    // Lets the bundle unparcel Service objects with the app's class loader, which it needs before
    // reading the array below.
    bundle.setClassLoader(SearchServiceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("services")) {
      Service[] services;
      // getParcelableArray yields a Parcelable[], which cannot be cast to Service[] directly.
      Parcelable[] __array = bundle.getParcelableArray("services");
      if (__array != null) {
        services = new Service[__array.length];
        // arraycopy checks each element's type as it stores it and throws ArrayStoreException if
        // one is not a Service; a 3-element Parcelable[] becomes a 3-element Service[].
        System.arraycopy(__array, 0, services, 0, __array.length);
      } else {
        services = null;
      }
      // Catches a key that is present but maps to null, either stored as null or as a null array.
      if (services == null) {
        throw new IllegalArgumentException("Argument \"services\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("services", services);
    } else {
      throw new IllegalArgumentException("Required argument \"services\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchServiceFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SearchServiceFragmentArgs __result = new SearchServiceFragmentArgs();
    if (savedStateHandle.contains("services")) {
      Service[] services;
      // The unchecked get is cast to Service[] on assignment, so a stored value of another type
      // fails here with ClassCastException.
      services = savedStateHandle.get("services");
      if (services == null) {
        throw new IllegalArgumentException("Argument \"services\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("services", services);
    } else {
      throw new IllegalArgumentException("Required argument \"services\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Service[] getServices() {
    // Returns the stored array itself, so changes to its elements are seen by this instance.
    return (Service[]) arguments.get("services");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("services")) {
      Service[] services = (Service[]) arguments.get("services");
      __result.putParcelableArray("services", services);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("services")) {
      Service[] services = (Service[]) arguments.get("services");
      __result.set("services", services);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SearchServiceFragmentArgs that = (SearchServiceFragmentArgs) object;
    if (arguments.containsKey("services") != that.arguments.containsKey("services")) {
      return false;
    }
    // Arrays are compared with Object.equals, which for arrays is identity: two instances match
    // only when they hold the same array object.
    if (getServices() != null ? !getServices().equals(that.getServices()) : that.getServices() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode combines the element hash codes and gives 0 for null, so an instance with a
    // null array hashes to 31.
    result = 31 * result + Arrays.hashCode(getServices());
    return result;
  }

  @Override
  public String toString() {
    // Concatenating an array prints its type and identity hash, not its elements.
    return "SearchServiceFragmentArgs{"
        + "services=" + getServices()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(SearchServiceFragmentArgs original) {
      // Copies the original's map, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Service[] services) {
      if (services == null) {
        throw new IllegalArgumentException("Argument \"services\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("services", services);
    }

    @NonNull
    public SearchServiceFragmentArgs build() {
      // The constructor copies the map, so the builder can go on being changed and reused after
      // build.
      SearchServiceFragmentArgs result = new SearchServiceFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setServices(@NonNull Service[] services) {
      if (services == null) {
        throw new IllegalArgumentException("Argument \"services\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("services", services);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Service[] getServices() {
      return (Service[]) arguments.get("services");
    }
  }
}
