/*
 * Holds the four arguments a fragment is opened with: an int vendorId and the strings queueId,
 * receiver and amount. They are kept in one name-keyed map, filled from a Bundle, from a
 * SavedStateHandle or through the nested Builder. Both static factories need all four keys and
 * throw IllegalArgumentException at the first missing one. toBundle and toSavedStateHandle write
 * the entries back under the same names, so a round trip keeps every value. The getters, equals,
 * hashCode and toString all read that same map.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CorrectPaymentFragmentArgs implements NavArgs {
  /**
   * Raw map shared by every accessor, keyed by the literal argument names, with a boxed Integer or
   * a String as values. Each way of building an instance puts all four keys, so the getters always
   * find their key.
   */
  private final HashMap arguments = new HashMap();

  private CorrectPaymentFragmentArgs() {
  }

  /**
   * Copies the entries into this instance's own map, so later Builder setters do not change an
   * object that was already built.
   */
  private CorrectPaymentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CorrectPaymentFragmentArgs fromBundle(Bundle bundle) {
    CorrectPaymentFragmentArgs __result = new CorrectPaymentFragmentArgs();
    // Points unparcelling at the app's class loader before any value is read from the bundle.
    bundle.setClassLoader(CorrectPaymentFragmentArgs.class.getClassLoader());
    // containsKey is what tells a missing key from a stored 0, since getInt would return 0 in both
    // cases.
    if (bundle.containsKey("vendorId")) {
      int vendorId;
      vendorId = bundle.getInt("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("queueId")) {
      String queueId;
      // A key that is present but holds null is accepted, so the string arguments may be null;
      // equals and hashCode handle that case.
      queueId = bundle.getString("queueId");
      __result.arguments.put("queueId", queueId);
    } else {
      throw new IllegalArgumentException("Required argument \"queueId\" is missing and does not have an android:defaultValue");
    }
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

  @SuppressWarnings("unchecked")
  public static CorrectPaymentFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    CorrectPaymentFragmentArgs __result = new CorrectPaymentFragmentArgs();
    if (savedStateHandle.contains("vendorId")) {
      int vendorId;
      // get is generic and its result is unboxed straight into an int, so a stored null throws
      // NullPointerException and a non-Integer throws ClassCastException.
      vendorId = savedStateHandle.get("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("queueId")) {
      String queueId;
      queueId = savedStateHandle.get("queueId");
      __result.arguments.put("queueId", queueId);
    } else {
      throw new IllegalArgumentException("Required argument \"queueId\" is missing and does not have an android:defaultValue");
    }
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
  public int getVendorId() {
    // Casting the Object to int unboxes an Integer; the key is always present, so this does not
    // see null.
    return (int) arguments.get("vendorId");
  }

  @SuppressWarnings("unchecked")
  public String getQueueId() {
    return (String) arguments.get("queueId");
  }

  @SuppressWarnings("unchecked")
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @SuppressWarnings("unchecked")
  public String getAmount() {
    return (String) arguments.get("amount");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each check passes for any built instance; a null string is still written under its key.
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.putInt("vendorId", vendorId);
    }
    if (arguments.containsKey("queueId")) {
      String queueId = (String) arguments.get("queueId");
      __result.putString("queueId", queueId);
    }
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
  public SavedStateHandle toSavedStateHandle() {
    // Returns a new handle holding only these four entries.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.set("vendorId", vendorId);
    }
    if (arguments.containsKey("queueId")) {
      String queueId = (String) arguments.get("queueId");
      __result.set("queueId", queueId);
    }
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
  @SuppressWarnings({"unchecked","RedundantIfStatement"})
  public boolean equals(Object object) {
    if (this == object) return true;
    if (object == null || getClass() != object.getClass()) return false;
    CorrectPaymentFragmentArgs that = (CorrectPaymentFragmentArgs) object;
    // Checks key presence first and then the value, for each argument in the same order as the
    // getters.
    if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) return false;
    if (getVendorId() != that.getVendorId()) return false;
    if (arguments.containsKey("queueId") != that.arguments.containsKey("queueId")) return false;
    // Compares strings by content, and treats two nulls as equal.
    if (getQueueId() != null ? !getQueueId().equals(that.getQueueId()) : that.getQueueId() != null) return false;
    if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) return false;
    if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) return false;
    if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) return false;
    if (getAmount() != null ? !getAmount().equals(that.getAmount()) : that.getAmount() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the fields with multiplier 31, counting a null string as 0. For example, vendorId 5
    // with three null strings gives 36, then 1116, then 34596, then 1072476.
    result = 31 * result + getVendorId();
    result = 31 * result + (getQueueId() != null ? getQueueId().hashCode() : 0);
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + (getAmount() != null ? getAmount().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // A null string prints as the text null.
    return "CorrectPaymentFragmentArgs{"
        + "vendorId=" + getVendorId()
        + ", queueId=" + getQueueId()
        + ", receiver=" + getReceiver()
        + ", amount=" + getAmount()
        + "}";
  }

  /**
   * Collects argument values before building; the four-value constructor fills every key, so any
   * build meets the map invariant.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int vendorId, String queueId, String receiver, String amount) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("queueId", queueId);
      this.arguments.put("receiver", receiver);
      this.arguments.put("amount", amount);
    }

    /**
     * Copies the original's entries, so setters on this builder leave the original unchanged.
     */
    public Builder(CorrectPaymentFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public CorrectPaymentFragmentArgs build() {
      // Each build copies the current map, so the builder can be reused and earlier results stay
      // as they were.
      CorrectPaymentFragmentArgs result = new CorrectPaymentFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces one entry and returns this, so calls can be chained before build.
     */
    public Builder setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    public Builder setQueueId(String queueId) {
      this.arguments.put("queueId", queueId);
      return this;
    }

    public Builder setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    public Builder setAmount(String amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Reads the builder's current value, which reflects any setter called since construction.
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public String getQueueId() {
      return (String) arguments.get("queueId");
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public String getAmount() {
      return (String) arguments.get("amount");
    }
  }
}
