/*
 * Carries the five arguments a payment screen needs (vendorId, paymentAmount, receiver,
 * navigateFrom and isOrzuPayment) in one private map keyed by their argument names. Instances come
 * from fromBundle or fromSavedStateHandle, which read and check every key, or from the Builder,
 * whose constructors fill every key. So each instance holds all five keys, which the unboxing
 * getters, equals, hashCode and toString rely on. toBundle and toSavedStateHandle write the map
 * back out under the same keys, so a value read with fromBundle and written with toBundle keeps
 * its keys and values. Only receiver may be null; navigateFrom is rejected when null on every path
 * that stores it.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class PaymentFragmentArgs implements NavArgs {
  @SuppressWarnings("rawtypes")
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static factories, which fill the map key by key and throw before
   * returning if any key is missing.
   */
  private PaymentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaymentFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries instead of keeping the caller's map, so a Builder that keeps changing its
    // own map after build does not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentFragmentArgs __result = new PaymentFragmentArgs();
    // Set before any read so that Parcelable or Serializable values such as navigateFrom are
    // restored with this app's classes; otherwise unparcelling an app type may not find its class.
    bundle.setClassLoader(PaymentFragmentArgs.class.getClassLoader());
    // Every key is required, and a missing one throws IllegalArgumentException at once, so no
    // half-filled instance escapes. Keys are checked in a fixed order, so with vendorId and
    // paymentAmount both missing the message names vendorId.
    if (bundle.containsKey("vendorId")) {
      int vendorId;
      // Presence is already known here; Bundle.getInt still returns 0 if the key holds a value of
      // another type.
      vendorId = bundle.getInt("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("paymentAmount")) {
      int paymentAmount;
      paymentAmount = bundle.getInt("paymentAmount");
      __result.arguments.put("paymentAmount", paymentAmount);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentAmount\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("receiver")) {
      String receiver;
      // receiver gets no null check, so a key present with a null value gives a null receiver.
      receiver = bundle.getString("receiver");
      __result.arguments.put("receiver", receiver);
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom;
      // The test looks only at the NavigateFrom type, not the value; either way bundle.get returns
      // the stored object, which is then cast, so Parcelable and Serializable storage are read
      // alike.
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        navigateFrom = (NavigateFrom) bundle.get("navigateFrom");
      } else {
        throw new UnsupportedOperationException(NavigateFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Unlike receiver, navigateFrom must be non-null even when its key is present.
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaymentFragmentArgs __result = new PaymentFragmentArgs();
    // Same checks and key order as fromBundle, but against a SavedStateHandle: there is no
    // class-loader step, and each value comes back through a generic get.
    if (savedStateHandle.contains("vendorId")) {
      int vendorId;
      // The Integer from get is unboxed into the int local, so a stored null would throw
      // NullPointerException here rather than IllegalArgumentException.
      vendorId = savedStateHandle.get("vendorId");
      __result.arguments.put("vendorId", vendorId);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("paymentAmount")) {
      int paymentAmount;
      paymentAmount = savedStateHandle.get("paymentAmount");
      __result.arguments.put("paymentAmount", paymentAmount);
    } else {
      throw new IllegalArgumentException("Required argument \"paymentAmount\" is missing and does not have an android:defaultValue");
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
      // No Parcelable or Serializable test here, since the handle returns the stored object
      // directly; only the non-null rule is enforced.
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

  @SuppressWarnings("unchecked")
  public int getVendorId() {
    // Casting the boxed Integer unboxes it; the key is always present because every construction
    // path fills it.
    return (int) arguments.get("vendorId");
  }

  @SuppressWarnings("unchecked")
  public int getPaymentAmount() {
    return (int) arguments.get("paymentAmount");
  }

  @SuppressWarnings("unchecked")
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public NavigateFrom getNavigateFrom() {
    // Never null on any instance, since each path that stores navigateFrom rejects null.
    return (NavigateFrom) arguments.get("navigateFrom");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsOrzuPayment() {
    return (boolean) arguments.get("isOrzuPayment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Each key is written only when present; as all five always are, the Bundle gets all five,
    // with ints, the String and the boolean stored through their typed put methods.
    Bundle __result = new Bundle();
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.putInt("vendorId", vendorId);
    }
    if (arguments.containsKey("paymentAmount")) {
      int paymentAmount = (int) arguments.get("paymentAmount");
      __result.putInt("paymentAmount", paymentAmount);
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.putString("receiver", receiver);
    }
    if (arguments.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
      // NavigateFrom is stored as Parcelable when it implements Parcelable, otherwise as
      // Serializable, otherwise the type is refused. A null value would take the Parcelable
      // branch, because Class.cast passes null through.
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
        __result.putParcelable("navigateFrom", Parcelable.class.cast(navigateFrom));
      } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        __result.putSerializable("navigateFrom", Serializable.class.cast(navigateFrom));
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
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Same mapping as toBundle, but into a fresh SavedStateHandle via set; navigateFrom still goes
    // through the Parcelable or Serializable cast, so an unsupported type throws here too.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("vendorId")) {
      int vendorId = (int) arguments.get("vendorId");
      __result.set("vendorId", vendorId);
    }
    if (arguments.containsKey("paymentAmount")) {
      int paymentAmount = (int) arguments.get("paymentAmount");
      __result.set("paymentAmount", paymentAmount);
    }
    if (arguments.containsKey("receiver")) {
      String receiver = (String) arguments.get("receiver");
      __result.set("receiver", receiver);
    }
    if (arguments.containsKey("navigateFrom")) {
      NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
      if (Parcelable.class.isAssignableFrom(NavigateFrom.class) || navigateFrom == null) {
        __result.set("navigateFrom", Parcelable.class.cast(navigateFrom));
      } else if (Serializable.class.isAssignableFrom(NavigateFrom.class)) {
        __result.set("navigateFrom", Serializable.class.cast(navigateFrom));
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
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    // Two instances are equal when, key by key, presence matches and values match; receiver and
    // navigateFrom use null-aware equals, while the ints and the boolean use !=.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaymentFragmentArgs that = (PaymentFragmentArgs) object;
    if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
      return false;
    }
    if (getVendorId() != that.getVendorId()) {
      return false;
    }
    if (arguments.containsKey("paymentAmount") != that.arguments.containsKey("paymentAmount")) {
      return false;
    }
    if (getPaymentAmount() != that.getPaymentAmount()) {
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
    // Folds the five values in field order with multiplier 31, e.g. vendorId 5 and paymentAmount
    // 100 give 31*1+5=36, then 31*36+100=1216, and a null receiver gives 31*1216+0=37696.
    // navigateFrom's hash and isOrzuPayment as 1 or 0 are then folded in, with int overflow
    // wrapping.
    int result = 1;
    result = 31 * result + getVendorId();
    result = 31 * result + getPaymentAmount();
    result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
    result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
    result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints all five values through the getters, so a null receiver shows as null.
    return "PaymentFragmentArgs{"
        + "vendorId=" + getVendorId()
        + ", paymentAmount=" + getPaymentAmount()
        + ", receiver=" + getReceiver()
        + ", navigateFrom=" + getNavigateFrom()
        + ", isOrzuPayment=" + getIsOrzuPayment()
        + "}";
  }

  /**
   * Derives a changed argument set: start from an existing instance or from all five values,
   * replace fields with chained setters, then build a new instance.
   */
  public static final class Builder {
    @SuppressWarnings("rawtypes")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaymentFragmentArgs original) {
      // Copies the entries, so setters on this Builder never change the original instance.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int vendorId, int paymentAmount, String receiver,
        @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      // vendorId, paymentAmount and receiver are stored before the navigateFrom check, but a null
      // navigateFrom still throws from the constructor, so no Builder is returned.
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("paymentAmount", paymentAmount);
      this.arguments.put("receiver", receiver);
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

    @NonNull
    public PaymentFragmentArgs build() {
      // The private constructor copies the map, so one Builder can keep changing and build further
      // independent instances.
      PaymentFragmentArgs result = new PaymentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public Builder setPaymentAmount(int paymentAmount) {
      this.arguments.put("paymentAmount", paymentAmount);
      return this;
    }

    @NonNull
    public Builder setReceiver(String receiver) {
      // Accepts null, like every other path that stores receiver.
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public Builder setNavigateFrom(@NonNull NavigateFrom navigateFrom) {
      // Same non-null rule as every other path that stores navigateFrom.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    public Builder setIsOrzuPayment(boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Builder getters read the pending values; both constructors fill all five keys, so the
      // unboxing casts always find a value.
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public int getPaymentAmount() {
      return (int) arguments.get("paymentAmount");
    }

    @SuppressWarnings("unchecked")
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateFrom getNavigateFrom() {
      return (NavigateFrom) arguments.get("navigateFrom");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOrzuPayment() {
      return (boolean) arguments.get("isOrzuPayment");
    }
  }
}
