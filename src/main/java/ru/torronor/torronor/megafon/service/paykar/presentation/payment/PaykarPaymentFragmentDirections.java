/*
 * Builds the navigation request that leads from the Paykar payment screen to the main PIN screen.
 * The static factory creates an action object whose map holds a PinType and a pop flag, and the
 * chaining setters can replace either value afterwards. Navigation reads getActionId to pick the
 * destination and getArguments to build the Bundle handed to it. Both keys are put into the map at
 * construction, so every getter finds a value.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class PaykarPaymentFragmentDirections {
  /**
   * Private, so the class is reached only through its static factory; it holds no state.
   */
  private PaykarPaymentFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionPaykarPaymentFragmentToMainPinFragment actionPaykarPaymentFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionPaykarPaymentFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionPaykarPaymentFragmentToMainPinFragment implements NavDirections {
    /**
     * Keys are the argument names used in the Bundle; values are the PinType and a boxed Boolean.
     * The constructor sets both keys and nothing removes them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarPaymentFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Checked at run time because @NonNull is not enforced by the language, so a null never
      // reaches the map or the Bundle.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPaymentFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value and returns this so calls chain, e.g. factory(type,
      // false).setIsPopFragment(true).
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarPaymentFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so values changed by the setters show up in the next
      // Bundle.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The encoding is chosen from PinType's declared interfaces: Parcelable if it implements
        // it (a null value also takes this branch, stored as a null parcelable), otherwise
        // Serializable; a type with neither fails with UnsupportedOperationException when the
        // Bundle is built, not when the action is created.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // The cast unboxes the Boolean stored by the constructor or setter; it cannot be null
        // because the key is always set from a primitive.
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id names the navigation graph action, which fixes the destination screen.
      return R.id.action_paykarPaymentFragment_to_mainPinFragment;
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarPaymentFragmentToMainPinFragment that = (ActionPaykarPaymentFragmentToMainPinFragment) object;
      // Compares presence of each key, then its value, then the action id; all must match for
      // equality.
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
      // Each part is mixed in with factor 31 in int arithmetic, which wraps on overflow. Example:
      // null pinType, isPopFragment true and action id A give ((31*1+0)*31+1)*31 + A = 29822 + A.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Reads through the getters, so the text shows the current setter values; pinType prints
      // through its own toString.
      return "ActionPaykarPaymentFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
