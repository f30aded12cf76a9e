/*
 * Holds the two required navigation arguments of the incoming-transfer history screen, a Vendor
 * and a card number string, in one private map keyed by argument name. Instances come from a
 * Bundle or a SavedStateHandle, or from the nested Builder. Each of these paths rejects a missing
 * key or a null value with IllegalArgumentException. The getters read back from the map, and
 * toBundle and toSavedStateHandle write the same two keys out again, so output from one pair can
 * be read by the other. equals and hashCode compare instances by these two values.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

public class HistoryIncomingTransferFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by "vendor" and "cardNumber". It is private and filled only by the factories and
   * the Builder, so the getters cast its values without checks.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance, used only by the two factory methods, which fill the map or throw before
   * returning it.
   */
  private HistoryIncomingTransferFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this instance's own map, so later Builder setter calls do
   * not change an instance that is already built.
   */
  private HistoryIncomingTransferFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static HistoryIncomingTransferFragmentArgs fromBundle(@NonNull Bundle bundle) {
    HistoryIncomingTransferFragmentArgs __result = new HistoryIncomingTransferFragmentArgs();
    // Sets the class loader before any value is read, so a Vendor stored in the bundle can be
    // unpacked into the app's own class.
    bundle.setClassLoader(HistoryIncomingTransferFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vendor")) {
      // The check is on the Vendor type, not on the stored value. If Vendor is neither Parcelable
      // nor Serializable, it fails the same way for every bundle.
      if (!Parcelable.class.isAssignableFrom(Vendor.class) && !Serializable.class.isAssignableFrom(Vendor.class)) {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Vendor vendor;
      // Bundle.get returns the raw stored object. The cast throws ClassCastException if another
      // type sits under this key.
      vendor = (Vendor)bundle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    // Both arguments are required and vendor is checked first, so a bundle missing both reports
    // only vendor.
    if (bundle.containsKey("cardNumber")) {
      String cardNumber;
      cardNumber = bundle.getString("cardNumber");
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardNumber", cardNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static HistoryIncomingTransferFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    HistoryIncomingTransferFragmentArgs __result = new HistoryIncomingTransferFragmentArgs();
    if (savedStateHandle.contains("vendor")) {
      Vendor vendor;
      // Unlike fromBundle, this path makes no Parcelable or Serializable check on Vendor and sets
      // no class loader. The value is read as it was stored.
      vendor = savedStateHandle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("cardNumber")) {
      String cardNumber;
      cardNumber = savedStateHandle.get("cardNumber");
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardNumber", cardNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Vendor getVendor() {
    // Never null on instances built by the factories or the Builder, since each of them rejects a
    // null vendor.
    return (Vendor) arguments.get("vendor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCardNumber() {
    return (String) arguments.get("cardNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written. On instances built by this class, both keys are
    // always present.
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      // Vendor is stored as Parcelable if its type implements it, and otherwise as Serializable. A
      // null value takes the Parcelable branch, where Class.cast passes null through without
      // failing.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.putParcelable("vendor", Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.putSerializable("vendor", Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("cardNumber")) {
      String cardNumber = (String) arguments.get("cardNumber");
      __result.putString("cardNumber", cardNumber);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        // Makes the same type choice as toBundle, so a handle built here holds what
        // fromSavedStateHandle reads.
        __result.set("vendor", Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.set("vendor", Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("cardNumber")) {
      String cardNumber = (String) arguments.get("cardNumber");
      __result.set("cardNumber", cardNumber);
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
    HistoryIncomingTransferFragmentArgs that = (HistoryIncomingTransferFragmentArgs) object;
    // Key presence is compared separately from the values, because getVendor returns null both for
    // a missing key and for a key mapped to null.
    if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
      return false;
    }
    if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
      return false;
    }
    if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
      return false;
    }
    if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two values with multiplier 31, starting from 1, and a null adds 0. For example,
    // a vendor hash of 2 and a card hash of 3 give 31*1+2 = 33, then 31*33+3 = 1026.
    result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
    result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HistoryIncomingTransferFragmentArgs{"
        + "vendor=" + getVendor()
        + ", cardNumber=" + getCardNumber()
        + "}";
  }

  /**
   * Builds an args object on the caller side. The first constructor takes both required values,
   * and the second copies an existing args so that single values can be swapped with the setters
   * before build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull Vendor vendor, @NonNull String cardNumber) {
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardNumber", cardNumber);
    }

    public Builder(@NonNull HistoryIncomingTransferFragmentArgs original) {
      // Copies the entries, so setters on this Builder leave the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public HistoryIncomingTransferFragmentArgs build() {
      // The new args copies this map, so the Builder can be changed and reused after build without
      // affecting earlier results.
      HistoryIncomingTransferFragmentArgs result = new HistoryIncomingTransferFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVendor(@NonNull Vendor vendor) {
      // Null is rejected here as in the constructor, so a built args never holds a null vendor.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      return this;
    }

    @NonNull
    public Builder setCardNumber(@NonNull String cardNumber) {
      if (cardNumber == null) {
        throw new IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }
  }
}
