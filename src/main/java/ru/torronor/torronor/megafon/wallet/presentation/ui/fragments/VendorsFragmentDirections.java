/*
 * Builds the navigation actions that leave the vendors screen, each read by the navigation library
 * through getActionId and getArguments. The static factories are the only way to obtain these
 * actions, since every constructor is private. One action carries no arguments. The payment and
 * PIN actions keep their values in a private map keyed by argument name: the constructor fills it,
 * chained setters overwrite entries, and getArguments copies it into a new Bundle on each call. A
 * setter call therefore shows up in any Bundle built after it.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom;

public class VendorsFragmentDirections {
  /**
   * The private constructor keeps this holder of static factories from being instantiated.
   */
  private VendorsFragmentDirections() {
  }

  /**
   * Returns a direction that carries only the action id, so the destination receives an empty
   * arguments Bundle from this screen.
   */
  @NonNull
  public static NavDirections actionVendorsFragmentToIdentificationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_vendorsFragment_to_identificationFragment);
  }

  /**
   * The receiver may be null, but a null navigateFrom makes the constructor throw
   * IllegalArgumentException before any action object is returned.
   */
  @NonNull
  public static ActionVendorsFragment2ToPaymentFragment actionVendorsFragment2ToPaymentFragment(
      int vendorId, int paymentAmount, @Nullable String receiver,
      @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
    return new ActionVendorsFragment2ToPaymentFragment(vendorId, paymentAmount, receiver, navigateFrom, isOrzuPayment);
  }

  @NonNull
  public static ActionVendorsFragmentToMainPinFragment actionVendorsFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionVendorsFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Every instance holds all five keys, because the private constructor puts each one and the
   * setters only overwrite them; this is what lets the getters cast and unbox without a presence
   * check.
   */
  public static class ActionVendorsFragment2ToPaymentFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value: ints and booleans are stored as Integer and
     * Boolean and unboxed by the casts in the getters and in getArguments.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionVendorsFragment2ToPaymentFragment(int vendorId, int paymentAmount,
        @Nullable String receiver, @NonNull NavigateFrom navigateFrom, boolean isOrzuPayment) {
      this.arguments.put("vendorId", vendorId);
      this.arguments.put("paymentAmount", paymentAmount);
      this.arguments.put("receiver", receiver);
      // The check comes after three puts, but on failure the half-filled instance is never
      // returned, so nothing can observe it.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      this.arguments.put("isOrzuPayment", isOrzuPayment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVendorsFragment2ToPaymentFragment setVendorId(int vendorId) {
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVendorsFragment2ToPaymentFragment setPaymentAmount(int paymentAmount) {
      this.arguments.put("paymentAmount", paymentAmount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVendorsFragment2ToPaymentFragment setReceiver(@Nullable String receiver) {
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVendorsFragment2ToPaymentFragment setNavigateFrom(@NonNull NavigateFrom navigateFrom) {
      // Keeps the non-null rule the constructor enforces, so the stored navigateFrom never becomes
      // null through a setter.
      if (navigateFrom == null) {
        throw new IllegalArgumentException("Argument \"navigateFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("navigateFrom", navigateFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVendorsFragment2ToPaymentFragment setIsOrzuPayment(boolean isOrzuPayment) {
      this.arguments.put("isOrzuPayment", isOrzuPayment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, under the same key names the map uses.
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
        // The type is tested at run time: a Parcelable type goes through putParcelable, otherwise
        // a Serializable type (any Java enum is one) goes through putSerializable. A type that is
        // neither makes every call throw UnsupportedOperationException.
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

    @Override
    @IdRes
    public int getActionId() {
      // This id, not the arguments, selects which navigation action runs.
      return R.id.action_vendorsFragment2_to_paymentFragment;
    }

    public int getVendorId() {
      return (int) arguments.get("vendorId");
    }

    public int getPaymentAmount() {
      return (int) arguments.get("paymentAmount");
    }

    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NavigateFrom getNavigateFrom() {
      // Never null here, since both the constructor and setNavigateFrom reject null.
      return (NavigateFrom) arguments.get("navigateFrom");
    }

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
      ActionVendorsFragment2ToPaymentFragment that = (ActionVendorsFragment2ToPaymentFragment) object;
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
      // Null-safe comparison: a null receiver only equals another null receiver.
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
      // Folds the fields in the same order equals checks them, using the 31 multiplier, so equal
      // actions give equal hashes, and int overflow simply wraps. Example: vendorId 3 then
      // paymentAmount 10 gives 31*(31*1+3)+10 = 31*34+10 = 1064 before the remaining fields are
      // folded in.
      int result = 1;
      result = 31 * result + getVendorId();
      result = 31 * result + getPaymentAmount();
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + (getNavigateFrom() != null ? getNavigateFrom().hashCode() : 0);
      // The boolean counts as 1 or 0.
      result = 31 * result + (getIsOrzuPayment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads every value through the getters, so the text shows the current map after any setter
      // calls.
      return "ActionVendorsFragment2ToPaymentFragment(actionId=" + getActionId() + "){"
          + "vendorId=" + getVendorId()
          + ", paymentAmount=" + getPaymentAmount()
          + ", receiver=" + getReceiver()
          + ", navigateFrom=" + getNavigateFrom()
          + ", isOrzuPayment=" + getIsOrzuPayment()
          + "}";
    }
  }

  /**
   * Both keys are always present: pinType is required to be non-null and isPopFragment is a
   * primitive, and the setters only overwrite them.
   */
  public static class ActionVendorsFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionVendorsFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
      // Rejects null before storing, so getPinType never returns null.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVendorsFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionVendorsFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // Same run-time choice as for navigateFrom: a Parcelable type is written as a parcelable,
        // a Serializable type (an enum included) as a serializable, and any other type throws on
        // every call.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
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

    @Override
    @IdRes
    public int getActionId() {
      // Identifies the action that leads to the PIN screen.
      return R.id.action_vendorsFragment_to_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    public boolean getIsPopFragment() {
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
      ActionVendorsFragmentToMainPinFragment that = (ActionVendorsFragmentToMainPinFragment) object;
      // Compares pinType with equals after matching key presence; isPopFragment and the action id
      // must also agree.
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
      // A null pinType would add 0, but the null checks mean a real hash is always used.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVendorsFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
