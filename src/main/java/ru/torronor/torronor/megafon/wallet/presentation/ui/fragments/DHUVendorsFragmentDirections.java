/*
 * Builds the navigation requests that leave the vendor list screen: one toward a payment screen
 * and one toward a PIN screen. Each is a NavDirections object with a fixed action id and a private
 * argument map. The static factories are the only way to create them. Setters overwrite map
 * entries, and getArguments turns the map into a Bundle, writing ints, Strings and booleans
 * directly and sending enum-typed values through a runtime check for Parcelable or Serializable.
 * equals, hashCode and toString read the same getters, so directions with the same action and
 * argument values compare equal.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class DHUVendorsFragmentDirections {
  private DHUVendorsFragmentDirections() {
  }

  /**
   * vendorId and paymentAmount are plain ints with no range check. receiver may be null, and only
   * navigateFrom is checked for null.
   */
  @NonNull
  public static ActionHomeUtilsFragmentToPaymentFragment actionHomeUtilsFragmentToPaymentFragment(
      int vendorId, int paymentAmount, @Nullable String receiver,
      @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
    return new ActionHomeUtilsFragmentToPaymentFragment(vendorId, paymentAmount, receiver, navigateFrom, isOrzuPayment);
  }

  /**
   * pinType must be non-null, and isPopFragment is stored as given.
   */
  @NonNull
  public static ActionHomeUtilsFragmentToMainPinFragment actionHomeUtilsFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionHomeUtilsFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionHomeUtilsFragmentToMainPinFragment implements NavDirections {
    /**
     * The constructor stores both keys and nothing removes them, so the containsKey guards in
     * getArguments always pass for instances made here.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeUtilsFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // A null pinType throws before anything is stored. Together with the same check in the
      // setter, this means getPinType never returns null.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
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

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The type test picks the Bundle method at runtime: a Parcelable class goes through
        // putParcelable, a Serializable one through putSerializable, and any other type throws
        // UnsupportedOperationException. A Java enum is Serializable, so an enum PinType would
        // take the second branch. The null test would send a null value down the Parcelable path,
        // which the non-null checks keep from happening.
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
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // Unboxes the stored Boolean. The constructor always stores it, so no null is unboxed.
      return (boolean) arguments.get("isPopFragment");
    }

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

    @Override
    public int hashCode() {
      int result = 1;
      // With pinType hash p, flag value f (1 or 0) and action id a, the result is 31 * (31 * (31 +
      // p) + f) + a, wrapping on int overflow.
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

    @Override
    public int getActionId() {
      return R.id.action_homeUtilsFragment_to_mainPinFragment;
    }
  }

  public static class ActionHomeUtilsFragmentToPaymentFragment implements NavDirections {
    /**
     * Holds vendorId and paymentAmount as boxed Integers, receiver as a String that may be null,
     * plus navigateFrom and isOrzuPayment. All five keys are present from construction on.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeUtilsFragmentToPaymentFragment(int vendorId, int paymentAmount,
        @Nullable String receiver, @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("paymentAmount", paymentAmount);
      // receiver is stored even when null, so the key exists and getArguments writes a null String
      // under it instead of leaving the key out.
      this.arguments.put("receiver", receiver);
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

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

    /**
     * Unlike navigateFrom, a null receiver is accepted here and replaces the previous value.
     */
    @NonNull
    public ActionHomeUtilsFragmentToPaymentFragment setReceiver(@Nullable String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @NonNull
    public ActionHomeUtilsFragmentToPaymentFragment setNavigateFrom(
        @NonNull NavigateFrom navigateFrom) {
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

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("vendorId")) {
        // The cast unboxes the stored Integer into the int that putInt needs.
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
        // Same runtime choice as for pinType: Parcelable goes through putParcelable, Serializable
        // through putSerializable, and anything else throws. An enum NavigateFrom would land in
        // the Serializable branch.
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
    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    @SuppressWarnings("unchecked")
    public int getPaymentAmount() {
      return (int) arguments.get("paymentAmount");
    }

    @SuppressWarnings("unchecked")
    @Nullable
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeUtilsFragmentToPaymentFragment that = (ActionHomeUtilsFragmentToPaymentFragment) object;
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      // ints and booleans are compared with !=, while Strings and navigateFrom use equals after a
      // null guard, so two null receivers count as equal.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // An int adds its own value. For example, vendorId 7 after the start value 1 gives 31 * 1 +
      // 7 = 38 as the running result before paymentAmount is folded in.
      result = 31 * result + getVendorId();
      result = 31 * result + getPaymentAmount();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by all five arguments; a null receiver appears as the text
      // null.
      return "ActionHomeUtilsFragmentToPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", paymentAmount=" + getPaymentAmount()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id is fixed for this class, so the last check in equals never decides the
      // result between two instances of it.
      return R.id.action_homeUtilsFragment_to_paymentFragment;
    }
  }
}
