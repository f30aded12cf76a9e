/*
 * Builds the navigation request that leaves the screen behind
 * action_aboutVendorFragment_to_mainPinFragment and carries a PinType plus an isPopFragment flag.
 * Callers get an ActionAboutVendorFragmentToMainPinFragment from the static factory and may change
 * it with the chained setters. They then hand it to the Navigation component, which reads
 * getActionId for the target and getArguments for the Bundle. Both values live in one map, keyed
 * by the same strings that are later written into the Bundle.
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

public class AboutVendorFragmentDirections {
  /**
   * Holds only the static factory; the private constructor keeps it from being instantiated.
   */
  private AboutVendorFragmentDirections() {
  }

  @NonNull
  public static ActionAboutVendorFragmentToMainPinFragment actionAboutVendorFragmentToMainPinFragment(
      @NonNull PinType PinType, boolean isPopFragment) {
    return new ActionAboutVendorFragmentToMainPinFragment(PinType, isPopFragment);
  }

  public static class ActionAboutVendorFragmentToMainPinFragment implements NavDirections {
    /**
     * Argument store read by the getters, getArguments, equals and hashCode. The constructor puts
     * both keys and nothing removes them, so each instance always holds pinType and isPopFragment.
     */
    private final HashMap arguments = new HashMap();

    private ActionAboutVendorFragmentToMainPinFragment(@NonNull PinType PinType,
        boolean isPopFragment) {
      // Null is rejected up front, so getPinType, equals and hashCode never see a missing pin
      // type.
      if (PinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", PinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionAboutVendorFragmentToMainPinFragment setPinType(@NonNull PinType PinType) {
      if (PinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored value in place and returns this, so calls can be chained before
      // navigating.
      this.arguments.put("pinType", PinType);
      return this;
    }

    @NonNull
    public ActionAboutVendorFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType PinType = (PinType) arguments.get("pinType");
        // The branch depends on the class, not on the value, so every call takes the same path. A
        // Parcelable type is written as Parcelable, otherwise a Serializable type as Serializable,
        // and anything else throws when navigation builds the Bundle.
        if (Parcelable.class.isAssignableFrom(PinType.class) || PinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(PinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(PinType));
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

    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // The cast unboxes the stored Boolean and cannot hit a missing key, because every instance
      // gets isPopFragment in its constructor.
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
      ActionAboutVendorFragmentToMainPinFragment that = (ActionAboutVendorFragmentToMainPinFragment) object;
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
      // The action id takes part too, so equal arguments bound for a different action do not
      // compare equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Fields are mixed with multiplier 31 in the order equals checks them. For example, a pin
      // type hash of 5, a true flag and action id A give 31*(31*(31+5)+1)+A = 34627+A.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAboutVendorFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id tells the Navigation component which action to follow, and equals and
      // hashCode include it.
      return R.id.action_aboutVendorFragment_to_mainPinFragment;
    }
  }
}
