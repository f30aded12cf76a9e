/*
 * Holds the three navigation arguments for the outgoing-transfer screen in one untyped map keyed
 * by argument name: a required vendor, an identification flag and a card number. Instances come
 * only from fromBundle, fromSavedStateHandle or the nested Builder. Each of these either throws or
 * leaves all three keys in the map, so the getters and the conversions always find them. toBundle
 * and toSavedStateHandle write the same keys that the two factory methods read back. equals and
 * hashCode work value by value over those keys.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor;

public class OutgoingTransferFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the getters cast entries back, so a value of the wrong
   * type under a key fails with ClassCastException only when it is read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so outside code can obtain instances only through the factories or the Builder, which
   * fill every key.
   */
  private OutgoingTransferFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this object's own map, so later setter calls on the Builder
   * don't change an instance already built.
   */
  private OutgoingTransferFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OutgoingTransferFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OutgoingTransferFragmentArgs __result = new OutgoingTransferFragmentArgs();
    // Setting the class loader before any read lets the Bundle resolve the Vendor class when it
    // unparcels the stored object.
    bundle.setClassLoader(OutgoingTransferFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("vendor")) {
      // This checks the Vendor class itself, not the Bundle contents, and decides whether the
      // stored value can be read at all.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || Serializable.class.isAssignableFrom(Vendor.class)) {
        Vendor vendor = (Vendor) bundle.get("vendor");
        // A key present with a null value is rejected here, unlike cardNumber below, which accepts
        // null.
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
    // getBoolean would return false for a missing key, so presence is checked first, and a missing
    // flag throws instead of silently reading as false.
    if (bundle.containsKey("isIdentified")) {
      boolean isIdentified = bundle.getBoolean("isIdentified");
      __result.arguments.put("isIdentified", isIdentified);
    } else {
      throw new IllegalArgumentException("Required argument \"isIdentified\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cardNumber")) {
      String cardNumber;
      // The key must exist, but its value may be null; getString then returns null and that null
      // is stored.
      cardNumber = bundle.getString("cardNumber");
      __result.arguments.put("cardNumber", cardNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OutgoingTransferFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OutgoingTransferFragmentArgs __result = new OutgoingTransferFragmentArgs();
    // Same rules as fromBundle, but values come straight from the handle by key, with no
    // class-loader step and no Parcelable/Serializable check.
    if (savedStateHandle.contains("vendor")) {
      Vendor vendor = savedStateHandle.get("vendor");
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isIdentified")) {
      // The value is unboxed on assignment, so a stored null flag throws NullPointerException
      // rather than the IllegalArgumentException used for a missing key.
      boolean isIdentified = savedStateHandle.get("isIdentified");
      __result.arguments.put("isIdentified", isIdentified);
    } else {
      throw new IllegalArgumentException("Required argument \"isIdentified\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("cardNumber")) {
      String cardNumber;
      cardNumber = savedStateHandle.get("cardNumber");
      __result.arguments.put("cardNumber", cardNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public Vendor getVendor() {
    return (Vendor) arguments.get("vendor");
  }

  /**
   * Unboxes the stored Boolean; this cannot hit a missing key, because every construction path
   * puts this key.
   */
  public boolean getIsIdentified() {
    return (boolean) arguments.get("isIdentified");
  }

  public String getCardNumber() {
    return (String) arguments.get("cardNumber");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendor")) {
      Vendor vendor = (Vendor) arguments.get("vendor");
      // A null vendor takes the Parcelable branch, since Class.cast(null) returns null. Otherwise
      // the branch depends only on which interface Vendor implements.
      if (Parcelable.class.isAssignableFrom(Vendor.class) || vendor == null) {
        __result.putParcelable("vendor", (Parcelable) Parcelable.class.cast(vendor));
      } else if (Serializable.class.isAssignableFrom(Vendor.class)) {
        __result.putSerializable("vendor", (Serializable) Serializable.class.cast(vendor));
      } else {
        throw new UnsupportedOperationException(Vendor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Each key is written only when present, so the Bundle mirrors the map; for instances of this
    // class all three keys are present.
    if (arguments.containsKey("isIdentified")) {
      boolean isIdentified = (boolean) arguments.get("isIdentified");
      __result.putBoolean("isIdentified", isIdentified);
    }
    if (arguments.containsKey("cardNumber")) {
      String cardNumber = (String) arguments.get("cardNumber");
      __result.putString("cardNumber", cardNumber);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle but stores into a fresh SavedStateHandle, giving fromSavedStateHandle the
    // same keys to read back.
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
      __result.set("isIdentified", isIdentified);
    }
    if (arguments.containsKey("cardNumber")) {
      String cardNumber = (String) arguments.get("cardNumber");
      __result.set("cardNumber", cardNumber);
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
    OutgoingTransferFragmentArgs that = (OutgoingTransferFragmentArgs) object;
    // Key presence is compared before the value, so an entry that is absent on one side and
    // present with null on the other still makes the objects unequal.
    if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
      return false;
    }
    if (getVendor() != null ? !getVendor().equals(that.getVendor()) : that.getVendor() != null) {
      return false;
    }
    if (arguments.containsKey("isIdentified") != that.arguments.containsKey("isIdentified")) {
      return false;
    }
    if (getIsIdentified() != that.getIsIdentified()) {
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
    // Folds the three values in order with multiplier 31, starting from 1. For a vendor whose hash
    // is 5, isIdentified true and a null card number: 31+5=36, then 36*31+1=1117, then
    // 1117*31+0=34627.
    int result = 1;
    result = 31 * result + (getVendor() != null ? getVendor().hashCode() : 0);
    result = 31 * result + (getIsIdentified() ? 1 : 0);
    result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OutgoingTransferFragmentArgs{"
        + "vendor=" + getVendor()
        + ", isIdentified=" + getIsIdentified()
        + ", cardNumber=" + getCardNumber()
        + "}";
  }

  /**
   * Collects arguments for navigating to this screen; build copies the map, so one Builder can
   * produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Vendor vendor, boolean isIdentified, String cardNumber) {
      // Checked at runtime because @NonNull is only an annotation and does not stop a null from
      // being passed.
      if (vendor == null) {
        throw new IllegalArgumentException("Argument \"vendor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendor", vendor);
      this.arguments.put("isIdentified", isIdentified);
      // cardNumber is stored even when null, so the key always exists and toBundle writes it.
      this.arguments.put("cardNumber", cardNumber);
    }

    public Builder(@NonNull OutgoingTransferFragmentArgs original) {
      // Starts from a copy of an existing instance's entries, so a single setter can change one
      // argument and keep the others.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OutgoingTransferFragmentArgs build() {
      OutgoingTransferFragmentArgs result = new OutgoingTransferFragmentArgs(arguments);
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
      this.arguments.put("isIdentified", isIdentified);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCardNumber(String cardNumber) {
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @NonNull
    public Vendor getVendor() {
      return (Vendor) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsIdentified() {
      return (boolean) arguments.get("isIdentified");
    }

    @SuppressWarnings("unchecked")
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }
  }
}
