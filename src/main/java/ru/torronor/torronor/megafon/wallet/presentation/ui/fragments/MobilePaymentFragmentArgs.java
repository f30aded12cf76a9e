/*
 * Holds the receiver and amount strings handed to the mobile payment screen and converts them
 * between a Bundle, a SavedStateHandle and this object. The destination reads them with fromBundle
 * or fromSavedStateHandle, each of which stops with an exception when a key is absent, while
 * callers assemble values through Builder and store them again with toBundle or
 * toSavedStateHandle. Every path uses one map keyed by the argument names, so a round trip through
 * either store keeps the same keys and values.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments read by the mobile payment screen. Both receiver and amount are required keys whose
 * strings may be null (the wallet's button passes none), and amount is kept as text and never
 * parsed here.
 */
public class MobilePaymentFragmentArgs implements NavArgs {
  /**
   * Backing store for both values; only the readers and the Builder fill it, and nothing removes
   * keys afterwards.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two readers, which fill the map key by key after construction.
   */
  private MobilePaymentFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this object's own map, so later Builder setter calls do not
   * change an instance already built.
   */
  private MobilePaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MobilePaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MobilePaymentFragmentArgs __result = new MobilePaymentFragmentArgs();
    // Sets the loader the bundle uses when it unpacks its contents; it has to come before the
    // first read.
    bundle.setClassLoader(MobilePaymentFragmentArgs.class.getClassLoader());
    // Presence, not value, is checked: a key stored with a null string passes and yields a null
    // receiver, while a missing key throws.
    if (bundle.containsKey("receiver")) {
      String receiver;
      receiver = bundle.getString("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("amount")) {
      String amount;
      amount = bundle.getString("amount");
      __result.arguments.put("amount", amount);
    } else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same rules as fromBundle, read from saved state; no class loader step is needed here, and a
   * stored value of another type fails at the String assignment with ClassCastException.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static MobilePaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MobilePaymentFragmentArgs __result = new MobilePaymentFragmentArgs();
    if (savedStateHandle.contains("receiver")) {
      String receiver;
      receiver = savedStateHandle.get("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("amount")) {
      String amount;
      amount = savedStateHandle.get("amount");
      __result.arguments.put("amount", amount);
    } else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Nullable because the readers accept a present key that holds a null value.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public String getAmount() {
    return (String) arguments.get("amount");
  }

  /**
   * Writes only the keys present in the map; instances from the readers or the Builder hold both
   * keys, so both are written, possibly as null strings.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.putString("receiver", receiver);
    }
    if (arguments.containsKey("amount")) {
      String amount = (String) arguments.get("amount");
      __result.putString("amount", amount);
    }
    return __result;
  }

  /**
   * Mirrors toBundle for saved state, so fromSavedStateHandle can read the result back unchanged.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.set("receiver", receiver);
    }
    if (arguments.containsKey("amount")) {
      String amount = (String) arguments.get("amount");
      __result.set("amount", amount);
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
    MobilePaymentFragmentArgs that = (MobilePaymentFragmentArgs) object;
    // Compares key presence first, then the values with a null-aware check, so two nulls count as
    // equal.
    if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
      return false;
    }
    if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
      return false;
    }
    if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
      return false;
    }
    if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) {
      return false;
    }
    return true;
  }

  /**
   * Example: receiver null and amount "100" give 31*(31*1+0)+"100".hashCode(), which is 961 plus
   * the string hash; a null contributes 0.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MobilePaymentFragmentArgs{"
        + "receiver=" + getReceiver()
        + ", amount=" + getAmount()
        + "}";
  }

  /**
   * Mutable assembler for a new or edited args object; build can be called repeatedly and each
   * call yields an independent copy.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Stores both values as given; unlike the navigation actions it has no null check, so a null
     * passed here reaches the bundle as a null string.
     */
    public Builder(@NonNull String receiver, @NonNull String amount) {
      arguments.put("receiver", receiver);
      arguments.put("amount", amount);
    }

    /**
     * Starts from an existing object's entries, copying the map so edits through this Builder
     * leave the original unchanged.
     */
    public Builder(@NonNull MobilePaymentFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MobilePaymentFragmentArgs build() {
      MobilePaymentFragmentArgs result = new MobilePaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setReceiver(@NonNull String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public Builder setAmount(@NonNull String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAmount() {
      return (String) arguments.get("amount");
    }
  }
}
