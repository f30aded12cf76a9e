/*
 * Builds the navigation request from the current-PIN screen to the new-PIN screen, passing the
 * entered PIN as a String under the key "currentPin". The factory forwards to a private
 * constructor that rejects null and stores the PIN in a map, and setCurrentPin replaces it and
 * returns the same object. getArguments copies the map into a Bundle, and getActionId names the
 * graph action. equals, hashCode and toString all read through getCurrentPin and getActionId.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class CurrentPinFragmentDirections {
  private CurrentPinFragmentDirections() {
  }

  @NonNull
  public static ActionCurrentPinFragment2ToNewPinFragment actionCurrentPinFragment2ToNewPinFragment(
      @NonNull String currentPin) {
    return new ActionCurrentPinFragment2ToNewPinFragment(currentPin);
  }

  public static class ActionCurrentPinFragment2ToNewPinFragment implements NavDirections {
    /**
     * Map from argument key to value; the constructor always puts "currentPin".
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionCurrentPinFragment2ToNewPinFragment(@NonNull String currentPin) {
      // Explicit check because @NonNull is not enforced at run time; the exception message names
      // the argument.
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentPin", currentPin);
    }

    @NonNull
    public ActionCurrentPinFragment2ToNewPinFragment setCurrentPin(@NonNull String currentPin) {
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentPin", currentPin);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("currentPin")) {
        String currentPin = (String) arguments.get("currentPin");
        __result.putString("currentPin", currentPin);
      }
      return __result;
    }

    @NonNull
    public String getCurrentPin() {
      return (String) arguments.get("currentPin");
    }

    @Override
    public int getActionId() {
      return R.id.action_currentPinFragment2_to_newPinFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCurrentPinFragment2ToNewPinFragment that = (ActionCurrentPinFragment2ToNewPinFragment) object;
      // Presence of the key is compared first, then the PIN with a null-aware equals, then the
      // action id.
      if (arguments.containsKey("currentPin") != that.arguments.containsKey("currentPin")) {
        return false;
      }
      if (getCurrentPin() != null ? !getCurrentPin().equals(that.getCurrentPin()) : that.getCurrentPin() != null) {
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
      // Combines as 31 * (31 + pinHash) + actionId, using exactly the values equals compares, so
      // equal requests hash alike.
      result = 31 * result + (getCurrentPin() != null ? getCurrentPin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCurrentPinFragment2ToNewPinFragment(actionId=" + getActionId() + "){"
          + "currentPin=" + getCurrentPin()
          + "}";
    }
  }
}
