/*
 * Builds the navigation request that moves from the payment-result screen to the PIN screen,
 * carrying a PinType and a pop flag. The static factory passes both values to a private
 * constructor, which checks the PinType and stores both values under string keys in a map. Chained
 * setters overwrite those entries. At navigation time, getActionId supplies the graph action and
 * getArguments turns the map into a Bundle, so the receiving screen must read the keys "pinType"
 * and "isPopFragment". equals and hashCode cover both arguments plus the action id, so two
 * requests match only when all three agree.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.trust_payment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class ResultPaymentFragmentDirections {
  /**
   * Private so the class serves only as a home for the static factory.
   */
  private ResultPaymentFragmentDirections() {
  }

  @NonNull
  public static ActionResultPaymentFragmentToMainPinFragment actionResultPaymentFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionResultPaymentFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @SuppressWarnings("unchecked")
  public static class ActionResultPaymentFragmentToMainPinFragment implements NavDirections {
    /**
     * Raw map from argument key to value; the constructor puts both keys, so every instance starts
     * with "pinType" and "isPopFragment" present, and the getters and getArguments rely on that.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionResultPaymentFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // The @NonNull annotation does not stop a null from a Java caller, so this check does it at
      // run time and reports the bad value at the call site instead of later when the Bundle is
      // built.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // The boolean is autoboxed to Boolean for the map and unboxed again by the (boolean) casts
      // in the getters.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionResultPaymentFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value and returns this so calls can chain, e.g. factory(type,
      // false).setIsPopFragment(true).
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionResultPaymentFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // PinType goes in as a Parcelable when its class implements Parcelable, otherwise as a
        // Serializable. The test is on the class, not the value, so every call takes the same
        // branch; the null test sends a missing value to putParcelable, which accepts null.
        if(Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if(Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          // Raised only while the Bundle is being built, so a PinType that is neither Parcelable
          // nor Serializable fails at navigation time, not when the request is created.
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
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public int getActionId() {
      // Resource id of the graph action; the navigation controller uses it to find the
      // destination, and equals and hashCode include it.
      return R.id.action_resultPaymentFragment_to_mainPinFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionResultPaymentFragmentToMainPinFragment that = (ActionResultPaymentFragmentToMainPinFragment) object;
      // Key presence is compared first, so a request holding a key never equals one that lacks it.
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Null-aware comparison of the two PinType values through PinType.equals.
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
      // Each step is 31 * previous + field hash, starting from 1. With PinType hash h and
      // isPopFragment true, the middle step gives 31 * (31 + h) + 1; that result is multiplied by
      // 31 once more and the action id is added.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionResultPaymentFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
