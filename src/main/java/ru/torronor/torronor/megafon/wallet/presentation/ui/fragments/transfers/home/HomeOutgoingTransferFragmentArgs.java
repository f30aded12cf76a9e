/*
 * Holds two required navigation arguments for the outgoing-transfer screen, a Vendor "vendor" and
 * a boolean "isIdentified". Both live in a private map keyed by the names used in Bundle and
 * SavedStateHandle. fromBundle and fromSavedStateHandle read vendor first and then isIdentified,
 * throwing IllegalArgumentException at the first missing key or on a null vendor. toBundle and
 * toSavedStateHandle write back whichever keys are present. Builder starts either from both values
 * or from a copy of an existing instance, and build copies its map into a new instance. equals and
 * hashCode cover both arguments.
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

public class HomeOutgoingTransferFragmentArgs implements NavArgs {
  /**
   * Maps argument names to values. "isIdentified" is stored boxed as a Boolean.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unused")
  private HomeOutgoingTransferFragmentArgs() {
  }

  private HomeOutgoingTransferFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HomeOutgoingTransferFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HomeOutgoingTransferFragmentArgs __result = new HomeOutgoingTransferFragmentArgs();
    // Makes the Bundle unmarshal the app-defined Vendor class with this app's class loader before
    // the value is read.
    bundle.setClassLoader(HomeOutgoingTransferFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vendor")) {
      // Checks the Vendor type itself, not the stored value. A type that is neither Parcelable nor
      // Serializable gets UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || Serializable.class.isAssignableFrom(Vendor.class)) {
        Vendor vendor = (Vendor) bundle.get("vendor");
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
    // Reached only after the vendor has been read, so a Bundle missing both keys reports the
    // vendor first.
    if (bundle.containsKey("isIdentified")) {
      // Presence was checked first, so a missing key throws instead of reading as getBoolean's
      // default of false.
      boolean isIdentified = bundle.getBoolean("isIdentified");
      __result.arguments.put("isIdentified", isIdentified);
    } else {
      throw new IllegalArgumentException("Required argument \"isIdentified\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
  public static HomeOutgoingTransferFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HomeOutgoingTransferFragmentArgs __result = new HomeOutgoingTransferFragmentArgs();
    if (savedStateHandle.contains("vendor")) {
      Vendor vendor;
      vendor = savedStateHandle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isIdentified")) {
      boolean isIdentified;
      // Unboxes the value that get returns into the primitive. A null stored under this key would
      // raise NullPointerException here rather than the IllegalArgumentException used for vendor.
      isIdentified = savedStateHandle.get("isIdentified");
      __result.arguments.put("isIdentified", isIdentified);
    } else {
      throw new IllegalArgumentException("Required argument \"isIdentified\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Vendor getVendor() {
    return (Vendor) arguments.get("vendor");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsIdentified() {
    // Unboxes the stored Boolean. Every factory and Builder path stores this key, so a value is
    // always found.
    return (boolean) arguments.get("isIdentified");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      // Prefers Parcelable when Vendor implements it and falls back to Serializable otherwise. A
      // null vendor takes the first branch.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isIdentified")) {
      boolean isIdentified = (boolean) arguments.get("isIdentified");
      // Written with putBoolean, which matches the getBoolean read in fromBundle.
      __result.putBoolean("isIdentified", isIdentified);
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
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.set("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.set("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isIdentified")) {
      boolean isIdentified = (boolean) arguments.get("isIdentified");
      // SavedStateHandle.set receives the boolean autoboxed.
      __result.set("isIdentified", isIdentified);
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
    HomeOutgoingTransferFragmentArgs that = (HomeOutgoingTransferFragmentArgs) object;
    if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
      return false;
    }
    if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
      return false;
    }
    if (arguments.containsKey("isIdentified") != that.arguments.containsKey("isIdentified")) {
      return false;
    }
    // Compares the primitive values after the key-presence check.
    if (getIsIdentified() != that.getIsIdentified()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
    // Example: vendor hash h with isIdentified true gives (31 + h) * 31 + 1. With false, the last
    // term is 0.
    result = 31 * result + (getIsIdentified() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HomeOutgoingTransferFragmentArgs{"
        + "vendor=" + getVendor()
        + ", isIdentified=" + getIsIdentified()
        + "}";
  }

  /**
   * Mutable holder for both arguments. build copies its map, so later setter calls don't change
   * instances that were already built.
   */
  public static final class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull HomeOutgoingTransferFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Vendor vendor, boolean isIdentified) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("isIdentified", isIdentified);
    }

    @NonNull
    public HomeOutgoingTransferFragmentArgs build() {
      // Does not revalidate, because the constructors and setVendor have already rejected a null
      // vendor.
      HomeOutgoingTransferFragmentArgs result = new HomeOutgoingTransferFragmentArgs(arguments);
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

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsIdentified(boolean isIdentified) {
      // Needs no validation for a primitive and replaces any earlier value.
      this.arguments.put("isIdentified", isIdentified);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsIdentified() {
      // Unboxes the stored value. Both Builder constructors guarantee the key is present.
      return (boolean) arguments.get("isIdentified");
    }
  }
}
