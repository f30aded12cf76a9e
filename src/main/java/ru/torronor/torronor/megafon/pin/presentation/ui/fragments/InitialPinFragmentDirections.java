/*
 * Supplies the three navigation requests that leave the initial PIN screen. Two carry no arguments
 * and go to the wallet and offering screens; the third goes to the main PIN screen with a PinType
 * and a pop flag. The argument-free actions are plain ActionOnlyNavDirections holding just a graph
 * action id. The PIN request keeps its values in a map, checks PinType for null, and converts the
 * values to a Bundle in getArguments. equals and hashCode cover both arguments and the action id.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class InitialPinFragmentDirections {
  /**
   * Private so the class only groups the static factories.
   */
  private InitialPinFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPinExampleFragmentToWalletFragment() {
    // Only the action id is carried; the Bundle returned for it is empty.
    return new ActionOnlyNavDirections(R.id.action_pinExampleFragment_to_walletFragment);
  }

  @NonNull
  public static ActionPinExampleFragmentToMainPinFragment actionPinExampleFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionPinExampleFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static NavDirections actionPinExampleFragmentToOfferingFragment() {
    return new ActionOnlyNavDirections(R.id.action_pinExampleFragment_to_offeringFragment);
  }

  @SuppressWarnings("unchecked")
  public static class ActionPinExampleFragmentToMainPinFragment implements NavDirections {
    /**
     * Map from key to value; the constructor puts both "pinType" and "isPopFragment", so the
     * getters always find them.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionPinExampleFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Checked at run time because the annotation is not enforced; otherwise a null would surface
      // only when the Bundle is built.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // Stored boxed; getIsPopFragment unboxes it.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionPinExampleFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionPinExampleFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      // Overwrites the flag and returns this for chaining.
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Uses putParcelable when PinType implements Parcelable, otherwise putSerializable when it
        // implements Serializable; the choice depends only on the class, so every call takes the
        // same branch.
        if(Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if(Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          // Thrown only while the Bundle is being built, that is, when navigation asks for the
          // arguments.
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

    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public int getActionId() {
      // Graph action id used by the navigation controller and included in equals and hashCode.
      return R.id.action_pinExampleFragment_to_mainPinFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPinExampleFragmentToMainPinFragment that = (ActionPinExampleFragmentToMainPinFragment) object;
      // Presence of each key is compared before its value, and the action id is compared last.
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
      // With PinType hash h and isPopFragment false, the first two steps give 31 * (31 + h) + 0;
      // that result is multiplied by 31 and the action id is added.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPinExampleFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
