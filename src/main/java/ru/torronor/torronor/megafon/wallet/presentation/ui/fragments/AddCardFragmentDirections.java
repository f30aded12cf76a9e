/*
 * Describes the single navigation action from the add-card screen to the PIN screen, carrying a
 * PinType and an isPopFragment flag. The static factory is the only way to create the action,
 * because the constructor is private. The setters can change either argument before the navigation
 * component calls getArguments and getActionId. pinType is rejected when null both at creation and
 * in setPinType, and getArguments packs both values into a new Bundle under their argument names.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

@SuppressWarnings("unused")
public class AddCardFragmentDirections {
  private AddCardFragmentDirections() {
  }

  @NonNull
  public static ActionAddCardFragmentToMainPinFragment actionAddCardFragmentToMainPinFragment(
       PinType pinType, boolean isPopFragment) {
    // A null pinType makes the constructor throw IllegalArgumentException, even though this
    // parameter carries no @NonNull annotation.
    return new ActionAddCardFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Holds both arguments in a map keyed by name; equality and hashing also take the action id into
   * account.
   */
  public static class ActionAddCardFragmentToMainPinFragment implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddCardFragmentToMainPinFragment(PinType pinType,
                                                   boolean isPopFragment) {
      // The null check runs before anything is stored, so no action object is returned holding a
      // null pinType.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddCardFragmentToMainPinFragment setPinType(
        @NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // Returns this so calls can be chained, e.g. the factory result followed by
      // setIsPopFragment(true).
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAddCardFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The branch is chosen by the interfaces PinType implements: Parcelable goes through
        // putParcelable, otherwise Serializable goes through putSerializable. A type with neither
        // throws UnsupportedOperationException when the arguments are requested. A null value
        // would also take the putParcelable branch, since Parcelable.class.cast(null) returns
        // null.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // Unboxes the stored Boolean; the constructor always stores this key.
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddCardFragmentToMainPinFragment that = (ActionAddCardFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Null-safe comparison that falls back to PinType.equals when this side is non-null.
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      if (getIsPopFragment() != that.getIsPopFragment()) {
        return false;
      }
      // The resource id also takes part, matching its use in hashCode.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // Worked order: with pinType hash h, flag true and action id A, the result is ((31 + h) * 31
      // + 1) * 31 + A, wrapping on int overflow.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddCardFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that this object triggers; both equals and hashCode
      // include it.
      return R.id.action_addCardFragment_to_mainPinFragment;
    }
  }
}
