/*
 * Represents the navigation move from the calendar screen to the main PIN screen, together with
 * the two arguments that screen expects: a PinType and an isPopFragment flag. A caller obtains the
 * action from the static factory, may replace either argument with the chaining setters, and
 * passes it to the navigation library. The library uses getActionId to pick the transition and
 * getArguments to build the destination's Bundle. Values sit in a raw map keyed by name, and the
 * getters, equals and hashCode read from that map.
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

public class CalendarFragmentDirections {
  private CalendarFragmentDirections() {
  }

  @NonNull
  public static ActionCalendarFragmentToMainPinFragment actionCalendarFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionCalendarFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionCalendarFragmentToMainPinFragment implements NavDirections {
    /**
     * Raw map of argument name to value. Both names are put in the constructor and setters only
     * overwrite them, so a key is never absent later.
     */
    private final HashMap arguments = new HashMap();

    private ActionCalendarFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionCalendarFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      // Mirrors the constructor check so a setter cannot put a null pinType back into the map.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionCalendarFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // Decided from PinType.class once the value is taken out: Parcelable types use
        // putParcelable, otherwise Serializable ones (every enum qualifies) use putSerializable,
        // and anything else throws UnsupportedOperationException.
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
      // Unboxing never meets a missing value, because the constructor always sets this key.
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
      ActionCalendarFragmentToMainPinFragment that = (ActionCalendarFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Null-tolerant comparison: two null pinTypes count as equal, otherwise PinType.equals
      // decides.
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      if (getIsPopFragment() != that.getIsPopFragment()) {
        return false;
      }
      // getActionId returns a fixed resource id, so two instances of this class never differ here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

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
      return "ActionCalendarFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_calendarFragment_to_mainPinFragment;
    }
  }
}
