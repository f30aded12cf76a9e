/*
 * Builds the navigation request that moves from the identification screen to the PIN screen,
 * carrying a PinType and a pop flag. Callers get an action object from the static factory, may
 * change it with the chained setters, and hand it to the navigation library, which reads
 * getActionId to find the destination and getArguments to fill its bundle. The arguments live in
 * one untyped map filled in the constructor, so both keys are present on every instance and the
 * bundle carries both.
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

public class IdentificationFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factory and the nested action
   * type.
   */
  private IdentificationFragmentDirections() {
  }

  /**
   * The pinType check happens in the action's constructor, so a null passed here surfaces as
   * IllegalArgumentException from this call.
   */
  @NonNull
  public static ActionIdentificationFragmentToMainPinFragment actionIdentificationFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionIdentificationFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionIdentificationFragmentToMainPinFragment implements NavDirections {
    /**
     * Keyed by the same names the bundle uses; values are stored boxed (Boolean for the flag),
     * which is why the getters cast and unbox.
     */
    private final HashMap arguments = new HashMap();

    private ActionIdentificationFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Rejects null when the request is built instead of letting a null reach the bundle and the
      // destination.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pinType", pinType);
      arguments.put("isPopFragment", isPopFragment);
    }

    /**
     * Changes this instance and returns it so calls can be chained; the same null check as the
     * constructor keeps the stored value non-null.
     */
    @NonNull
    public ActionIdentificationFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionIdentificationFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Picks the storage call by what PinType implements: Parcelable types go through
        // putParcelable, otherwise putSerializable is used, which any Java enum satisfies; the
        // null branch is not reached after the null checks.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __outBundle.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __outBundle.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          // Reached only if PinType implements neither interface; the test is on the class, so it
          // would fail the same way for every value.
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __outBundle.putBoolean("isPopFragment", isPopFragment);
      }
      return __outBundle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    /**
     * Unboxes the stored Boolean; the constructor always puts this key, so the lookup never
     * returns null.
     */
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
      ActionIdentificationFragmentToMainPinFragment that = (ActionIdentificationFragmentToMainPinFragment) object;
      // Key presence is compared before values so an absent key and a stored null are not treated
      // alike.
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
      // getActionId returns a fixed id, so for two instances of this class this check always
      // passes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mixes the fields in order with multiplier 31: for a pin hash h, isPopFragment true and
     * action id a, the result is 31*(31*(31+h)+1)+a, covering the same fields equals compares.
     */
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
      return "ActionIdentificationFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    /**
     * The navigation library uses this id to look up the graph action leading to the PIN screen.
     */
    @Override
    public int getActionId() {
      return R.id.action_identificationFragment_to_mainPinFragment;
    }
  }
}
