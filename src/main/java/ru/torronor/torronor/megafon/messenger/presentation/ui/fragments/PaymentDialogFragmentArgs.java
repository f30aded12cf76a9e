/*
 * Carries the four arguments of the payment dialog destination (an int vendor id, a receiver
 * string, a NavigateFrom value and a boolean flag) in one keyed map. That map is filled from a
 * Bundle or a SavedStateHandle and can be written back to either. fromBundle and
 * fromSavedStateHandle fill the map and throw IllegalArgumentException when any key is absent or
 * when navigateFrom is null. The getters then cast entries out of the map. toBundle and
 * toSavedStateHandle write each present entry under the same key names, so the matching
 * from-method can read the result back, and the nested Builder assembles or copies the same map
 * for code that creates the arguments directly.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class PaymentDialogFragmentArgs implements NavArgs {
  /**
   * Holds each argument under a literal string key. The bundle, the handle, the getters, equals
   * and the Builder all look values up by these same strings, so renaming a key in one place
   * breaks the others.
   */
  private final HashMap arguments = new HashMap();

  private PaymentDialogFragmentArgs() {
  }

  /**
   * Used only by Builder.build. It copies the entries, so later setter calls on the builder do not
   * reach an instance that has already been built.
   */
  private PaymentDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static PaymentDialogFragmentArgs fromBundle(Bundle bundle) {
    PaymentDialogFragmentArgs __result = new PaymentDialogFragmentArgs();
    // Sets the class loader before any read so that a navigateFrom value of an app class can be
    // unmarshalled from the bundle.
    bundle.setClassLoader(PaymentDialogFragmentArgs.class.getClassLoader());
    // Every argument is required and has no default. The checks run in the order vendorId,
    // receiver, navigateFrom, isOrzuPayment, so the first missing key is the one named in the
    // exception.
    if (bundle.containsKey("vendorId")) {
      int vendorId;
      // getInt yields 0 when the key holds something that is not an int, so a wrongly typed entry
      // is read as vendor id 0 rather than rejected.
      vendorId = bundle.getInt("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("receiver")) {
      String receiver;
      // receiver gets no null check, so a key mapped to null is stored as null and getReceiver
      // later returns null.
      receiver = bundle.getString("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom;
      // A NavigateFrom that is neither Parcelable nor Serializable cannot travel in a bundle at
      // all, so reading it ends with UnsupportedOperationException before any cast is tried.
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        navigateFrom = (NavigateFrom) bundle.get("navigateFrom");
      } else {
        throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present key holding null is rejected for navigateFrom, unlike receiver.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("navigateFrom", navigateFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"navigateFrom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isOrzuPayment")) {
      boolean isOrzuPayment;
      isOrzuPayment = bundle.getBoolean("isOrzuPayment");
      __result.arguments.put("isOrzuPayment", isOrzuPayment);
    } else {
      throw new IllegalArgumentException("Required argument \"isOrzuPayment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static PaymentDialogFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    PaymentDialogFragmentArgs __result = new PaymentDialogFragmentArgs();
    // Applies the same four required keys and the same null rule as fromBundle, but takes each
    // value straight from the handle with no class loader and no Parcelable or Serializable check.
    if (savedStateHandle.contains("vendorId")) {
      int vendorId;
      // The stored object is unboxed into an int, so it must be a non-null Integer; isOrzuPayment
      // below likewise must be a non-null Boolean.
      vendorId = savedStateHandle.get("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("receiver")) {
      String receiver;
      receiver = savedStateHandle.get("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("navigateFrom")) {
      NavigateFrom navigateFrom;
      navigateFrom = savedStateHandle.get("navigateFrom");
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("navigateFrom", navigateFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"navigateFrom\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isOrzuPayment")) {
      boolean isOrzuPayment;
      isOrzuPayment = savedStateHandle.get("isOrzuPayment");
      __result.arguments.put("isOrzuPayment", isOrzuPayment);
    } else {
      throw new IllegalArgumentException("Required argument \"isOrzuPayment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * fromBundle, fromSavedStateHandle and both Builder constructors all put the four keys before an
   * instance exists, so this unboxing cast and the other getters find an entry.
   */
  public int getVendorId() {
    return (int) arguments.get("vendorId");
  }

  @SuppressWarnings("unchecked")
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @SuppressWarnings("unchecked")
  public NavigateFrom getNavigateFrom() {
    return (NavigateFrom) arguments.get("navigateFrom");
  }

  public boolean getIsOrzuPayment() {
    return (boolean) arguments.get("isOrzuPayment");
  }

  /**
   * Writes back only keys present in the map, under the names fromBundle reads. A null receiver is
   * still written as a present key holding null.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.putInt("vendorId", vendorId);
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.putString("receiver", receiver);
    }
    if (arguments.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
      // A null navigateFrom is sent to putParcelable, which accepts null. For a non-null value the
      // branch depends only on the NavigateFrom class, with Parcelable checked before
      // Serializable.
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
        __result.putParcelable("navigateFrom", (Parcelable) Parcelable.class.cast(navigateFrom));
      } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        __result.putSerializable("navigateFrom", (Serializable) Serializable.class.cast(navigateFrom));
      } else {
        throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isOrzuPayment")) {
      boolean isOrzuPayment = (boolean) arguments.get("isOrzuPayment");
      __result.putBoolean("isOrzuPayment", isOrzuPayment);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.set("vendorId", vendorId);
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.set("receiver", receiver);
    }
    if (arguments.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
        __result.set("navigateFrom", (Parcelable) Parcelable.class.cast(navigateFrom));
      } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        __result.set("navigateFrom", (Serializable) Serializable.class.cast(navigateFrom));
      } else {
        throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isOrzuPayment")) {
      boolean isOrzuPayment = (boolean) arguments.get("isOrzuPayment");
      __result.set("isOrzuPayment", isOrzuPayment);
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
    PaymentDialogFragmentArgs that = (PaymentDialogFragmentArgs) object;
    // For each argument, key presence is compared before the value, so an instance lacking a key
    // never equals one that holds it. receiver and navigateFrom use equals, with null matching
    // only null.
    if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
      return false;
    }
    if (getVendorId() != that.getVendorId()) {
      return false;
    }
    if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
      return false;
    }
    if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
      return false;
    }
    if (arguments.containsKey("navigateFrom") != that.arguments.containsKey("navigateFrom")) {
      return false;
    }
    if (getNavigateFrom() != null ? !getNavigateFrom().equals(that.getNavigateFrom()) : that.getNavigateFrom() != null) {
      return false;
    }
    if (arguments.containsKey("isOrzuPayment") != that.arguments.containsKey("isOrzuPayment")) {
      return false;
    }
    if (getIsOrzuPayment() != that.getIsOrzuPayment()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in with multiplier 31. For vendorId 5, a null receiver, a navigateFrom with
    // hash h and the flag true, the steps give 36, then 1116, then 34596 + h, then 1072477 + 31h.
    // The same fields feed equals, so equal instances hash alike.
    int result = 1;
    result = 31 * result + getVendorId();
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
    result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentDialogFragmentArgs{"
        + "vendorId=" + getVendorId()
        + ", receiver=" + getReceiver()
        + ", navigateFrom=" + getNavigateFrom()
        + ", isOrzuPayment=" + getIsOrzuPayment()
        + "}";
  }

  /**
   * Creates an instance from explicit values or from a copy of an existing one. Because build
   * copies the map, one builder can keep being changed and reused without altering instances it
   * already produced.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(int vendorId, String receiver, NavigateFrom navigateFrom, boolean isOrzuPayment) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("receiver", receiver);
      // navigateFrom must not be null, while receiver may be. This matches the null rules the
      // from-methods apply.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

    /**
     * Copies every entry of original, so the setters then change only the chosen arguments and
     * original itself stays as it was.
     */
    public Builder(PaymentDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public PaymentDialogFragmentArgs build() {
      PaymentDialogFragmentArgs result = new PaymentDialogFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces one entry and returns the same builder, so several calls can be chained
     * before build.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNavigateFrom(NavigateFrom navigateFrom) {
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsOrzuPayment(boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    /**
     * Reads the builder's current map, so it reflects the setter calls made so far rather than any
     * instance already built.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public NavigateFrom getNavigateFrom() {
      return (NavigateFrom) arguments.get("navigateFrom");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsOrzuPayment() {
      return (boolean) arguments.get("isOrzuPayment");
    }
  }
}
