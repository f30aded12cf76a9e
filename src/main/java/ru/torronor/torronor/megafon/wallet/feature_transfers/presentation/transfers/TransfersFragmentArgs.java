/*
 * Holds the two arguments a transfers screen receives, vendorId and cardNumber, in a raw
 * key-to-value map. It moves them between that map, an Android Bundle and a SavedStateHandle.
 * fromBundle and fromSavedStateHandle read both keys and reject input that lacks either one, while
 * toBundle and toSavedStateHandle write back only the keys present in the map. The nested Builder
 * fills its own map and hands it to the private map-copying constructor. Getters, equals, hashCode
 * and toString all read that one map by the same literal key strings.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.transfers;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TransfersFragmentArgs implements NavArgs {
  /**
   * Keys are the literal argument names. vendorId is stored boxed as an Integer, and cardNumber as
   * a String that may be null, so every reader must use these exact key strings.
   */
  private final HashMap arguments = new HashMap();

  private TransfersFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes to the Builder's map do not reach an instance that is
   * already built.
   */
  private TransfersFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransfersFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TransfersFragmentArgs __result = new TransfersFragmentArgs();
    // Sets the class loader before any value is read, so values unparcelled from this bundle
    // resolve against this class's loader.
    bundle.setClassLoader(TransfersFragmentArgs.class.getClassLoader());
    // A missing key throws instead of taking a default, but an int of 0 stored under the key is
    // accepted. vendorId is checked first, so a bundle lacking both keys reports vendorId.
    if (bundle.containsKey("vendorId")) {
      int vendorId;
      vendorId = bundle.getInt("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cardNumber")) {
      String cardNumber;
      // Only the key's presence is checked, so a null String stored under it passes and is kept as
      // null.
      cardNumber = bundle.getString("cardNumber");
      __result.arguments.put("cardNumber", cardNumber);
    } else {
      throw new IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransfersFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TransfersFragmentArgs __result = new TransfersFragmentArgs();
    // Follows the same order and missing-key rule as fromBundle, reading from the handle instead
    // of a bundle.
    if (savedStateHandle.contains("vendorId")) {
      int vendorId;
      vendorId = savedStateHandle.get("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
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

  @SuppressWarnings("unchecked")
  public int getVendorId() {
    return (int) arguments.get("vendorId");
  }

  @SuppressWarnings("unchecked")
  public String getCardNumber() {
    return (String) arguments.get("cardNumber");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only the keys present in the map, so the output mirrors the map's contents.
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.putInt("vendorId", vendorId);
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
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.set("vendorId", vendorId);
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
    TransfersFragmentArgs that = (TransfersFragmentArgs) object;
    // Compares each key's presence before its value, so two instances are equal only when they
    // hold the same keys with equal values.
    if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
      return false;
    }
    if (getVendorId() != that.getVendorId()) {
      return false;
    }
    if (arguments.containsKey("cardNumber") != that.arguments.containsKey("cardNumber")) {
      return false;
    }
    // Null-aware String comparison: two null card numbers are equal, while a null and a non-null
    // one are not.
    if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds each field with the multiplier 31, starting from 1. For vendorId 5 and a null
    // cardNumber, 31*1+5 = 36, then 31*36+0 = 1116.
    result = 31 * result + getVendorId();
    result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TransfersFragmentArgs{"
        + "vendorId=" + getVendorId()
        + ", cardNumber=" + getCardNumber()
        + "}";
  }

  @SuppressWarnings("WeakerAccess")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int vendorId, String cardNumber) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("cardNumber", cardNumber);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TransfersFragmentArgs original) {
      // Starts from an existing instance's entries, so one value can be changed while the other is
      // kept.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public TransfersFragmentArgs build() {
      TransfersFragmentArgs result = new TransfersFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCardNumber(String cardNumber) {
      this.arguments.put("cardNumber", cardNumber);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public String getCardNumber() {
      return (String) arguments.get("cardNumber");
    }
  }
}
