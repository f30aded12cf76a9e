/*
 * Carries three arguments for the auto-payment screen, kept in a private map keyed by name: a
 * nullable receiver string, an int vendor and a non-null queueId string. fromBundle and
 * fromSavedStateHandle require all three keys and check them in the order receiver, vendor,
 * queueId. Each throws IllegalArgumentException on the first key that is missing, and queueId is
 * also rejected when its key holds null. toBundle and toSavedStateHandle write whichever keys are
 * present under the same names, so reading the result back gives an equal object. Builder starts
 * from a copy of another instance or from all three values, and build copies its map into a new
 * instance.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AutoPaymentFragmentArgs implements NavArgs {
  /**
   * Once built, holds all three keys; receiver may map to null, but queueId never does, because
   * every path that stores it checks for null.
   */
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AutoPaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AutoPaymentFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on the builder do not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AutoPaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AutoPaymentFragmentArgs __result = new AutoPaymentFragmentArgs();
    // Sets the class loader the bundle uses when it unparcels its contents, before any value is
    // read.
    bundle.setClassLoader(AutoPaymentFragmentArgs.class.getClassLoader());
    // The receiver key must be present, but its value may be null and is stored as it is.
    if (bundle.containsKey("receiver")) {
      String receiver;
      receiver = bundle.getString("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    // vendor has no default, so a missing key fails instead of falling back to getInt's 0.
    if (bundle.containsKey("vendor")) {
      int vendor;
      vendor = bundle.getInt("vendor");
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("queueId")) {
      String queueId;
      queueId = bundle.getString("queueId");
      // Unlike receiver, a present queueId key that maps to null is rejected.
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("queueId", queueId);
    } else {
      throw new IllegalArgumentException("Required argument \"queueId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AutoPaymentFragmentArgs fromSavedStateHandle(
      @NonNull  SavedStateHandle savedStateHandle) {
    AutoPaymentFragmentArgs __result = new AutoPaymentFragmentArgs();
    if (savedStateHandle.contains("receiver")) {
      String receiver;
      // The generic get returns whatever the handle holds under the key, cast to the String local.
      receiver = savedStateHandle.get("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("vendor")) {
      int vendor;
      // The stored Integer is unboxed into the int local.
      vendor = savedStateHandle.get("vendor");
      __result.arguments.put("vendor", vendor);
    } else {
      throw new IllegalArgumentException("Required argument \"vendor\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("queueId")) {
      String queueId;
      queueId = savedStateHandle.get("queueId");
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("queueId", queueId);
    } else {
      throw new IllegalArgumentException("Required argument \"queueId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getReceiver() {
    // May return null, since receiver is the only argument stored without a null check.
    return (String) arguments.get("receiver");
  }

  @SuppressWarnings("unchecked")
  public int getVendor() {
    return (int) arguments.get("vendor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getQueueId() {
    return (String) arguments.get("queueId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only when present; a null receiver is still written with putString, so
    // the key survives a round trip with a null value.
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.putString("receiver", receiver);
    }
    if (arguments.containsKey("vendor")) {
      int vendor = (int) arguments.get("vendor");
      __result.putInt("vendor", vendor);
    }
    if (arguments.containsKey("queueId")) {
      String queueId = (String) arguments.get("queueId");
      __result.putString("queueId", queueId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same key names as toBundle, so either form can be read back by the matching
    // factory.
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.set("receiver", receiver);
    }
    if (arguments.containsKey("vendor")) {
      int vendor = (int) arguments.get("vendor");
      __result.set("vendor", vendor);
    }
    if (arguments.containsKey("queueId")) {
      String queueId = (String) arguments.get("queueId");
      __result.set("queueId", queueId);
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
    AutoPaymentFragmentArgs that = (AutoPaymentFragmentArgs) object;
    // Each argument is compared first by key presence and then by value; the two strings use a
    // null-safe comparison and vendor is compared as an int.
    if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
      return false;
    }
    if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
      return false;
    }
    if (arguments.containsKey("vendor") != that.arguments.containsKey("vendor")) {
      return false;
    }
    if (getVendor() != that.getVendor()) {
      return false;
    }
    if (arguments.containsKey("queueId") != that.arguments.containsKey("queueId")) {
      return false;
    }
    if (getQueueId() != null ? !getQueueId().equals(that.getQueueId()) : that.getQueueId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: receiver null, vendor 7 and queueId hash q give 31 * (31 * (31 * 1 + 0) + 7)
    // + q = 31 * 968 + q = 30008 + q, wrapping on int overflow.
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + getVendor();
    result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "AutoPaymentFragmentArgs{"
        + "receiver=" + getReceiver()
        + ", vendor=" + getVendor()
        + ", queueId=" + getQueueId()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AutoPaymentFragmentArgs original) {
      // Starts from a copy of the original's map, so setters here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores all three values; queueId is the only one checked for null, and it is checked after
     * receiver and vendor are already stored.
     */
    @SuppressWarnings("unchecked")
    public Builder(@Nullable String receiver, int vendor, @NonNull String queueId) {
      this.arguments.put("receiver", receiver);
      this.arguments.put("vendor", vendor);
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
    }

    @NonNull
    public AutoPaymentFragmentArgs build() {
      // The new instance copies this map, so setter calls after build do not change an already
      // built object.
      AutoPaymentFragmentArgs result = new AutoPaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull

    public Builder setReceiver(@Nullable String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull

    public Builder setVendor(int vendor) {
      this.arguments.put("vendor", vendor);
      return this;
    }

    @NonNull

    public Builder setQueueId(@NonNull String queueId) {
      // Follows the same non-null rule as the factories and the constructor, so a builder cannot
      // hold a null queueId.
      if (queueId == null) {
        throw new IllegalArgumentException("Argument \"queueId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("queueId", queueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public int getVendor() {
      // Unboxes the Integer that both constructors store.
      return (int) arguments.get("vendor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getQueueId() {
      return (String) arguments.get("queueId");
    }
  }
}
