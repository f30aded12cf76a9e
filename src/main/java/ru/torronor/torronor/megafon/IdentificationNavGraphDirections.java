/*
 * Builds navigation requests for the global action to the main PIN screen, carrying a PinType and
 * an isPopFragment flag. The static factory creates an ActionGlobalMainPinFragment, which keeps
 * both values in a private map. Callers may change them through chained setters. The navigation
 * component then reads getActionId and getArguments, and the arguments are packed into a Bundle
 * under the keys "pinType" and "isPopFragment".
 */
package ru.torronor.torronor.megafon;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/**
 * The private constructor means only the static factory is used.
 */
public class IdentificationNavGraphDirections {
  private IdentificationNavGraphDirections() {
  }

  /**
   * Both arguments are required here, and a null pinType throws at once.
   */
  public static ActionGlobalMainPinFragment actionGlobalMainPinFragment(PinType pinType,
      boolean isPopFragment) {
    return new ActionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionGlobalMainPinFragment implements NavDirections {
    /**
     * The values are held by key name. The constructor fills both keys, so every later lookup
     * finds them.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The null check here and in setPinType keeps pinType non-null for the life of the object.
     */
    private ActionGlobalMainPinFragment(PinType pinType, boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    /**
     * Replaces the stored PinType and returns this for chaining; null is rejected as in the
     * constructor.
     */
    public ActionGlobalMainPinFragment setPinType(PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    public ActionGlobalMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    /**
     * Copies each present key into a new Bundle on every call. Changes made through the setters
     * after an earlier call are therefore reflected.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The branch is chosen from the PinType class, not the instance. A Parcelable class is
        // stored with putParcelable; otherwise a Serializable class uses putSerializable. pinType
        // is never null here.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          // Reached only if PinType is neither Parcelable nor Serializable, and the failure then
          // surfaces at bundling time.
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
    public int getActionId() {
      // Resource id of the global action that every instance reports.
      return R.id.action_global_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // Unboxes the stored Boolean, which the constructor always sets.
      return (boolean) arguments.get("isPopFragment");
    }

    /**
     * Two requests are equal when they hold the same keys, equal pinType values, the same flag and
     * the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalMainPinFragment that = (ActionGlobalMainPinFragment) object;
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
      // Example: with pinType hash h, flag true and action id a, the result is 31·(31·(31+h)+1)+a
      // = 29822+961h+a, wrapping on int overflow.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
