/*
 * Builds navigation requests for the one-time-code step of Orzu identification: an argument-free
 * action forward to the activation screen, and an action to the main PIN screen carrying a PinType
 * and an isPopFragment flag. The PIN action holds its two values in a private map. Chained setters
 * can overwrite them. getArguments serialises them into a Bundle, choosing Parcelable or
 * Serializable storage for the PinType. equals and hashCode compare by the values and the action
 * id.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class OtpOrzuFragmentDirections {
  private OtpOrzuFragmentDirections() {
  }

  @NonNull
  public static ActionOtpOrzuFragmentToMainPinFragment actionOtpOrzuFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionOtpOrzuFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Moves forward to the activation screen without passing any arguments.
   */
  @NonNull
  public static NavDirections actionOtpOrzuFragmentToActivateOrzuFragment() {
    return new ActionOnlyNavDirections(R.id.action_otpOrzuFragment_to_activateOrzuFragment);
  }

  /**
   * The action id is fixed per class, so instances differ only in their two stored values.
   */
  public static class ActionOtpOrzuFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the values after checking pinType. Both keys are present from here on, which the
     * getters and getArguments rely on.
     */
    private ActionOtpOrzuFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionOtpOrzuFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      // Same null guard as the constructor, so a setter cannot undo that guarantee.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionOtpOrzuFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Runs each time the NavController asks for the arguments and builds a fresh Bundle, so
      // later setter calls are reflected.
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // If PinType implements Parcelable, putParcelable is used. Otherwise, if it is
        // Serializable (as any enum is), putSerializable is used. A type that is neither throws
        // UnsupportedOperationException here instead of at navigation time further on.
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
      return R.id.action_otpOrzuFragment_to_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // The unboxing cast would throw on a missing key. The constructor always sets the key, so
      // this cannot happen for instances from the factory.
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
      ActionOtpOrzuFragmentToMainPinFragment that = (ActionOtpOrzuFragmentToMainPinFragment) object;
      // Mismatched key presence means the instances are unequal, whatever their values.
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
      // For example, pinType hash 5 and flag true give 31 + 5 = 36, then 36 * 31 + 1 = 1117, and
      // then 1117 * 31 plus the action id, wrapping on int overflow.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and both argument values, read through the typed getters.
      return "ActionOtpOrzuFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
