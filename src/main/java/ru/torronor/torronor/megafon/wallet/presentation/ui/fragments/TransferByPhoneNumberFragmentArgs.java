/*
 * Holds the two string arguments, receiver and amount, that the transfer-by-phone-number screen is
 * opened with, keyed by name in a private map. Instances come from fromBundle or
 * fromSavedStateHandle, which reject a missing key, or from Builder, which copies its own map into
 * a new instance. toBundle and toSavedStateHandle write the same keys back out. The map is filled
 * only while an instance is being created, so it does not change afterwards, and equals and
 * hashCode look at both key presence and value.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TransferByPhoneNumberFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. The keys are "receiver" and "amount", and the values are
   * String or null. The map is a raw HashMap, so every put is unchecked, which is why the warnings
   * are suppressed.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which fill the map themselves right after calling it.
   */
  private TransferByPhoneNumberFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TransferByPhoneNumberFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on that builder do not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransferByPhoneNumberFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TransferByPhoneNumberFragmentArgs __result = new TransferByPhoneNumberFragmentArgs();
    // Sets the class loader before any value is read, so the bundle resolves stored values against
    // this app's classes.
    bundle.setClassLoader(TransferByPhoneNumberFragmentArgs.class.getClassLoader());
    // Only an absent key throws. A key that is present with a null value passes this check and is
    // stored as null.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransferByPhoneNumberFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TransferByPhoneNumberFragmentArgs __result = new TransferByPhoneNumberFragmentArgs();
    // Applies the same presence checks as fromBundle, but reads from a SavedStateHandle and has no
    // class loader step.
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

  @SuppressWarnings("unchecked")
  @Nullable
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getAmount() {
    return (String) arguments.get("amount");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys missing from the map are left out of the bundle rather than written as null, so a round
    // trip through fromBundle keeps the same set of keys.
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransferByPhoneNumberFragmentArgs that = (TransferByPhoneNumberFragmentArgs) object;
    // Key presence is compared before the values because getReceiver returns null both for a
    // missing key and for a stored null, and these two cases must not count as equal.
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

  @Override
  public int hashCode() {
    int result = 1;
    // Folds both values in with the multiplier 31, using 0 for null. With both values null: 31*1+0
    // = 31, then 31*31+0 = 961.
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TransferByPhoneNumberFragmentArgs{"
        + "receiver=" + getReceiver()
        + ", amount=" + getAmount()
        + "}";
  }

  /**
   * Mutable builder. build copies its map into a new args object, so the builder can keep being
   * changed and reused without affecting objects it already built.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TransferByPhoneNumberFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String receiver,
            @NonNull String amount) {
      // The values are stored without a null check, so a null passed here goes into the map and is
      // later written out as null.
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    @NonNull
    public TransferByPhoneNumberFragmentArgs build() {
      TransferByPhoneNumberFragmentArgs result = new TransferByPhoneNumberFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setReceiver(@NonNull String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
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
