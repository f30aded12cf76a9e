/*
 * Creates the navigation request that takes PayFromRussianCardFragment to MainPinFragment,
 * carrying a required PinType and an isPopFragment boolean. The static factory forwards both
 * values to a private constructor, which rejects a null PinType and stores both in a HashMap that
 * the setters can later overwrite. When the request is used, getActionId picks the graph action
 * and getArguments converts the map into a Bundle. equals and hashCode use the PinType, the flag
 * and the action id.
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

@SuppressWarnings("all")
public class PayFromRussianCardFragmentDirections {
  private PayFromRussianCardFragmentDirections() {
  }

  /**
   * A null pinType makes the constructor throw IllegalArgumentException, so the request is never
   * created without one.
   */
  @NonNull
  public static ActionPayFromRussianCardFragmentToMainPinFragment actionPayFromRussianCardFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionPayFromRussianCardFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionPayFromRussianCardFragmentToMainPinFragment implements NavDirections {
    /**
     * Shared by the setters, the getters, getArguments, equals and hashCode; it is the single
     * source of the argument values.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private  ActionPayFromRussianCardFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // Stored boxed, and unboxed again by getIsPopFragment and getArguments.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPayFromRussianCardFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      // The same null check as the constructor, so a setter cannot bring back a null PinType.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPayFromRussianCardFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // Chooses putParcelable when PinType's class implements Parcelable or the value is null,
        // and putSerializable when it is only Serializable. Otherwise it throws
        // UnsupportedOperationException at Bundle-building time.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // Always present, because the constructor stored it; it is written as a primitive boolean.
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // The cast unboxes the stored Boolean. This is safe because the key is filled at
      // construction and never removed.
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
      ActionPayFromRussianCardFragmentToMainPinFragment that = (ActionPayFromRussianCardFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Compares by equals, with a null-safe branch; because of the constructor and setter checks,
      // the stored PinType is never null.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      // Final step of 29791 + 961 * h(pinType) + 31 * (isPopFragment ? 1 : 0) + actionId, computed
      // in int arithmetic that wraps on overflow.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPayFromRussianCardFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id defined in the navigation graph for this transition; it does not depend on
      // the arguments.
      return R.id.action_payFromRussianCardFragment_to_mainPinFragment;
    }
  }
}
