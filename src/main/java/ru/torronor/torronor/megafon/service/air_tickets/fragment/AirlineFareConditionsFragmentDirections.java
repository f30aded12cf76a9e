/*
 * Describes one navigation step from the airline fare conditions screen to the main PIN screen,
 * carrying a PinType and an isPopFragment flag. The outer class only offers a static factory. The
 * caller may adjust the returned action object through chained setters and then hands it to the
 * navigation library, which reads getActionId for the transition and getArguments for the Bundle
 * given to the destination. Both values live in one untyped map keyed by argument name, and
 * equals, hashCode and toString read them through the same getters.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class AirlineFareConditionsFragmentDirections {
  private AirlineFareConditionsFragmentDirections() {
  }

  /**
   * Entry point for callers; the constructor rejects a null pinType with IllegalArgumentException.
   */
  @NonNull
  public static ActionAirlineFareConditionsFragmentToMainPinFragment actionAirlineFareConditionsFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionAirlineFareConditionsFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionAirlineFareConditionsFragmentToMainPinFragment implements NavDirections {
    /**
     * Holds both arguments under their names. The constructor stores each key and nothing removes
     * them, so the getters and getArguments always find them present.
     */
    private final HashMap arguments = new HashMap();

    private ActionAirlineFareConditionsFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // The @NonNull annotation is not enforced at run time, so the check is explicit and fails
      // fast before a null reaches the Bundle.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionAirlineFareConditionsFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionAirlineFareConditionsFragmentToMainPinFragment setIsPopFragment(
        boolean isPopFragment) {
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
        // The choice depends on PinType as a class, not on the value: a Parcelable type goes
        // through putParcelable, otherwise a Serializable one, which includes any enum, goes
        // through putSerializable.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // The flag is stored boxed in the map, so the cast unboxes it.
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAirlineFareConditionsFragmentToMainPinFragment that = (ActionAirlineFareConditionsFragmentToMainPinFragment) object;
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
      // Each step multiplies by 31 and adds a field. For example, a pinType hash of 5,
      // isPopFragment true and action id 7 give 31+5=36, 36*31+1=1117, 1117*31+7=34634; with real
      // ids, int overflow wraps silently.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAirlineFareConditionsFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_airlineFareConditionsFragment_to_mainPinFragment;
    }
  }
}
