/*
 * Holds the single required navigation argument "vendor" for the incoming-transfer screen in a
 * private map, under the same key that is used in Bundle and SavedStateHandle. fromBundle and
 * fromSavedStateHandle read that key and throw IllegalArgumentException when it is absent or null,
 * so every instance they return carries a vendor. toBundle and toSavedStateHandle write the value
 * back, choosing Parcelable or Serializable storage from the Vendor type. Builder either copies an
 * existing instance or starts from a vendor, and build hands its map to the private map-taking
 * constructor. Equality and hashing are based on the vendor value.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers.home;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

public class HomeIncomingTransferFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. "vendor" is the only key, and it must match the key that
   * every conversion method reads and writes.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Creates an empty instance that only the factory methods fill; they store the vendor before
   * returning it.
   */
  @SuppressWarnings("unused")
  private HomeIncomingTransferFragmentArgs() {
  }

  private HomeIncomingTransferFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later changes made through the Builder
    // don't alter an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeIncomingTransferFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HomeIncomingTransferFragmentArgs __result = new HomeIncomingTransferFragmentArgs();
    // Makes the Bundle unmarshal the app-defined Vendor class with this app's class loader instead
    // of a default loader that may not see app classes.
    bundle.setClassLoader(HomeIncomingTransferFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vendor")) {
      // Checks the Vendor type itself, not the stored value. A type that is neither Parcelable nor
      // Serializable could not have been put in a Bundle, so it gets
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || Serializable.class.isAssignableFrom(Vendor.class)) {
        // bundle.get returns Object. The cast throws ClassCastException if a different type was
        // stored under "vendor".
        Vendor vendor = (Vendor) bundle.get("vendor");
        // A present key holding null is rejected just like a missing key, which keeps getVendor
        // non-null.
        if (vendor == null) {
          throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("vendor", vendor);
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static HomeIncomingTransferFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HomeIncomingTransferFragmentArgs __result = new HomeIncomingTransferFragmentArgs();
    // Same contract as fromBundle, but it reads a SavedStateHandle, with no class loader step and
    // no Parcelable/Serializable check.
    if (savedStateHandle.contains("vendor")) {
      Vendor vendor;
      // get is generic, so the assignment casts to Vendor, and a wrongly typed value fails with
      // ClassCastException here.
      vendor = savedStateHandle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Vendor getVendor() {
    // Would return null only for a map without the key, but every factory and Builder path here
    // stores one.
    return (Vendor) arguments.get("vendor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      // Uses Parcelable when Vendor implements it. A null vendor also takes this branch, because
      // casting null to any type succeeds.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      // Makes the same Parcelable-then-Serializable choice as toBundle, but writes into a fresh
      // SavedStateHandle.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.set("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.set("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    HomeIncomingTransferFragmentArgs that = (HomeIncomingTransferFragmentArgs) object;
    // Compares key presence before value, so both must match for the instances to be equal.
    if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
      return false;
    }
    if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a vendor with hash h gives 31 * 1 + h = 31 + h, and no vendor gives 31.
    result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeIncomingTransferFragmentArgs{"
        + "vendor=" + getVendor()
        + "}";
  }

  /**
   * Mutable holder used to build new args or edit a copy of existing ones. build copies its map,
   * so one Builder can produce several independent instances.
   */
  public static final class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull HomeIncomingTransferFragmentArgs original) {
      // Takes the original's entries, so changing the vendor here leaves the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
    }

    @NonNull
    public HomeIncomingTransferFragmentArgs build() {
      // Does not recheck the vendor, because both constructors and setVendor already reject null.
      HomeIncomingTransferFragmentArgs result = new HomeIncomingTransferFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVendor(@NonNull Vendor vendor) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }
  }
}
