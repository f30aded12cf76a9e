/*
 * Builds navigation requests that leave the vendors-with-subcategory screen for either the payment
 * screen or the PIN screen. A static factory creates a direction object, and its constructor
 * stores every argument in a string-keyed map. Optional setters then overwrite entries and return
 * the same object, so calls can be chained. When the navigation library calls getActionId and
 * getArguments, the map is copied into a Bundle under the same keys, and the receiving screen must
 * read those exact names. equals and hashCode combine the stored values with the action id.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class VendorsWithSubCategoryFragmentDirections {
  /**
   * Private so the class is never instantiated; callers use only the static factory methods.
   */
  private VendorsWithSubCategoryFragmentDirections() {
  }

  /**
   * All five arguments are needed up front. A null navigateFrom makes the constructor throw
   * IllegalArgumentException, while a null receiver is accepted and stored.
   */
  @NonNull
  public static ActionHomeUtilsFragmentToPaymentFragment actionHomeUtilsFragmentToPaymentFragment(
      int vendorId, int paymentAmount, String receiver, @NonNull NavigateFrom navigateFrom,
      boolean isOrzuPayment) {
    return new ActionHomeUtilsFragmentToPaymentFragment(vendorId, paymentAmount, receiver, navigateFrom, isOrzuPayment);
  }

  /**
   * pinType must be non-null or the constructor throws IllegalArgumentException; isPopFragment is
   * stored as given.
   */
  @NonNull
  public static ActionHomeUtilsFragmentToMainPinFragment actionHomeUtilsFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionHomeUtilsFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Direction to the payment screen carrying vendor id, amount, receiver, origin and the
   * isOrzuPayment flag; the setters can change it after creation.
   */
  public static class ActionHomeUtilsFragmentToPaymentFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. Ints and booleans are autoboxed on put and
     * unboxed by the getters, so each key must hold a value of the type its getter casts to.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeUtilsFragmentToPaymentFragment(int vendorId, int paymentAmount,
        String receiver, @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      // All five keys are written here and none is ever removed, so the containsKey checks
      // elsewhere find them for every object built through the factory.
      arguments.put("vendorId", vendorId);
      arguments.put("paymentAmount", paymentAmount);
      arguments.put("receiver", receiver);
      // The check runs after three entries are already stored, but a throw here means the object
      // is never returned, so no partly filled instance escapes.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      arguments.put("navigateFrom", navigateFrom);
      arguments.put("isOrzuPayment", isOrzuPayment);
    }

    /**
     * Each setter replaces one map entry and returns this. For example,
     * setVendorId(7).setPaymentAmount(500) changes two values on the same object.
     */
    @NonNull
    public ActionHomeUtilsFragmentToPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @NonNull
    public ActionHomeUtilsFragmentToPaymentFragment setPaymentAmount(int paymentAmount) {
      this.arguments.put("paymentAmount", paymentAmount);
      return this;
    }

    @NonNull
    public ActionHomeUtilsFragmentToPaymentFragment setReceiver(String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    /**
     * Rejects null just as the constructor does, which keeps the non-null contract of
     * getNavigateFrom for the lifetime of the object.
     */
    @NonNull
    public ActionHomeUtilsFragmentToPaymentFragment setNavigateFrom(@NonNull NavigateFrom navigateFrom) {
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @NonNull
    public ActionHomeUtilsFragmentToPaymentFragment setIsOrzuPayment(boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so later setter calls do not change a Bundle already
      // handed out.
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
        // A null receiver goes into the Bundle as a null String entry.
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("navigateFrom")) {
        NavigateFrom navigateFrom = (NavigateFrom) arguments.get("navigateFrom");
        // The Bundle method is chosen from NavigateFrom's declared type, tested at run time. A
        // Parcelable type goes in as a Parcelable, otherwise a Serializable type goes in as
        // Serializable, and a type that is neither throws. Any Java enum is Serializable, so an
        // enum that does not implement Parcelable takes the second branch. The null test only
        // matters for a null value, which the constructor and setter already exclude.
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
    @Override
    public int getActionId() {
      return R.id.action_homeUtilsFragment_to_paymentFragment;
    }

    /**
     * Unboxes with a cast; the constructor always stores this key, so the value is present.
     */
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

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

    /**
     * Two objects are equal only if they are the same concrete class, hold the same keys and equal
     * values, and report the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeUtilsFragmentToPaymentFragment that = (ActionHomeUtilsFragmentToPaymentFragment) object;
      // Key presence is compared before values, so a key missing on one side is not mistaken for a
      // matching value.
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
      // Null-safe comparison: two null receivers count as equal, but a null and a non-null
      // receiver do not.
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
      // Both objects are the same class and so return the same action id; this check can only fail
      // between different classes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the values that equals compares, in the same order, multiplying by 31 at each step so
     * equal objects get equal hashes; int overflow simply wraps. For vendorId 5 and paymentAmount
     * 100, the first two steps give 31*1+5 = 36 and then 31*36+100 = 1216.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getVendorId();
      result = 31 * result + getPaymentAmount();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      // The boolean contributes 1 for true and 0 for false.
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads every value through the getters, so a null receiver prints as the text null.
     */
    @Override
    public String toString() {
      return "ActionHomeUtilsFragmentToPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", paymentAmount=" + getPaymentAmount()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }
  }

  /**
   * Direction to the PIN screen carrying the PIN type and the isPopFragment flag; it copies its
   * map into a Bundle in the same way as the payment direction.
   */
  public static class ActionHomeUtilsFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeUtilsFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Rejecting null here backs the @NonNull contract of getPinType.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pinType", pinType);
      arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionHomeUtilsFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionHomeUtilsFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Same run-time choice by declared type: Parcelable first, then Serializable, otherwise
        // UnsupportedOperationException. A null pinType cannot get here because the constructor
        // and setter reject it.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
      return R.id.action_homeUtilsFragment_to_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    /**
     * Equality needs the same class, an equal pinType, the same flag and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeUtilsFragmentToMainPinFragment that = (ActionHomeUtilsFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      if (getIsPopFragment() != that.getIsPopFragment()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Hashes pinType, the flag as 1 or 0, and the action id in the same order that equals checks
     * them.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeUtilsFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
