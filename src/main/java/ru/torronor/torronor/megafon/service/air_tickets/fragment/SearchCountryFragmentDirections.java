/*
 * Packages the transition from the country search screen to the main PIN screen as a navigation
 * action object with two arguments, a PinType and an isPopFragment flag. Callers get an instance
 * only through the static factory and can override arguments via setters that return the same
 * object for chaining. They then pass it to the navigation library, which takes the transition
 * from getActionId and the destination's arguments from getArguments. getArguments copies the
 * internal name-keyed map into a Bundle under the same names.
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

public class SearchCountryFragmentDirections {
  private SearchCountryFragmentDirections() {
  }

  @NonNull
  public static ActionSearchCountryFragmentToMainPinFragment actionSearchCountryFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Passing null for pinType throws IllegalArgumentException here, before any navigation
    // happens.
    return new ActionSearchCountryFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSearchCountryFragmentToMainPinFragment implements NavDirections {
    /**
     * Untyped storage for the arguments, keyed by the same strings later used as Bundle keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionSearchCountryFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionSearchCountryFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionSearchCountryFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      // No check is needed here, since a primitive boolean cannot be null.
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only keys present in the map are written. Both are set at construction, so the resulting
      // Bundle always has pinType and isPopFragment.
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The branch is chosen by PinType's type, so the same one runs for every value: Parcelable
        // first, then Serializable, which covers enums. A type that is neither makes this method
        // throw.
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
      ActionSearchCountryFragmentToMainPinFragment that = (ActionSearchCountryFragmentToMainPinFragment) object;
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
      // 31-based hash over pinType, the flag and the action id, matching the fields equals
      // compares. For example, hash 2, false and id 3 give 31+2=33, 33*31+0=1023, then
      // 1023*31+3=31716.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchCountryFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id naming this transition in the navigation graph; equals and hashCode
      // include it.
      return R.id.action_searchCountryFragment_to_mainPinFragment;
    }
  }
}
