/*
 * Builds navigation requests for the Orzu activation step of identification: an argument-free
 * action to the result screen, and an action to the main PIN screen that carries a PinType and an
 * isPopFragment flag. The PIN action stores both values in a private map when it is constructed.
 * Callers can replace them through setters that return the same instance for chaining.
 * getArguments writes them into a Bundle keyed by argument name. Two such actions are equal when
 * both values and the action id match.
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

public class ActivateOrzuFragmentDirections {
  private ActivateOrzuFragmentDirections() {
  }

  /**
   * The result screen takes no arguments, so only the action id is wrapped.
   */
  @NonNull
  public static NavDirections actionActivateOrzuFragmentToResultOrzuIdentifyFragment() {
    return new ActionOnlyNavDirections(R.id.action_activateOrzuFragment_to_resultOrzuIdentifyFragment);
  }

  @NonNull
  public static ActionActivateOrzuFragmentToMainPinFragment actionActivateOrzuFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionActivateOrzuFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Its equals and hashCode let two requests with the same pinType and flag compare as equal.
   */
  public static class ActionActivateOrzuFragmentToMainPinFragment implements NavDirections {
    /**
     * Maps argument name to boxed value. The getters cast back from Object, which is why they
     * carry unchecked suppressions.
     */
    private final HashMap arguments = new HashMap();

    private ActionActivateOrzuFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Refuses null at runtime, so a stored pinType is never null for instances made through the
      // factory or setter.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionActivateOrzuFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionActivateOrzuFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Picks the Bundle putter from the declared type PinType. It uses putParcelable if PinType
        // implements Parcelable, otherwise putSerializable if it implements Serializable (every
        // Java enum does), and otherwise throws. The null test would only matter if the map held
        // null, which the constructor and setter prevent.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // The stored Boolean is unboxed. The constructor always stores it, so the cast never meets
        // a missing key.
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_activateOrzuFragment_to_mainPinFragment;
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
      ActionActivateOrzuFragmentToMainPinFragment that = (ActionActivateOrzuFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Compares pinType with null-aware equals, then the flag, then the action id, which is the
      // same constant for every instance of this class.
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
      // Hash of pinType, or 0 if null, mixed with multiplier 31. For example, with pinType hash h
      // and flag true the result becomes 31 * (31 + h) + 1 before the action id is added, wrapping
      // on int overflow.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionActivateOrzuFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
