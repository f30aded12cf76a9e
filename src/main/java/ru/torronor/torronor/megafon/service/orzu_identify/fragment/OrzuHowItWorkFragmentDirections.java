/*
 * Gives the explanatory Orzu screen a single navigation request: an action to the main PIN screen
 * carrying a PinType and an isPopFragment flag. The factory creates the action with both values
 * stored in a private map. Chained setters may overwrite them. getArguments then turns the map
 * into the Bundle the PIN destination receives. equals, hashCode and toString read the values back
 * through the typed getters.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class OrzuHowItWorkFragmentDirections {
  private OrzuHowItWorkFragmentDirections() {
  }

  /**
   * This factory is the only way to obtain the action, because the action's constructor is
   * private.
   */
  @NonNull
  public static ActionOrzuHowItWorkFragmentToMainPinFragment actionOrzuHowItWorkFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionOrzuHowItWorkFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Both keys are always present after construction, so getArguments always emits two entries.
   */
  public static class ActionOrzuHowItWorkFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionOrzuHowItWorkFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Fails fast on null, because a null pinType would otherwise reach the Parcelable branch of
      // getArguments.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    /**
     * Replaces the stored value in place and returns this. Repeated calls keep only the last
     * pinType.
     */
    @NonNull
    public ActionOrzuHowItWorkFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionOrzuHowItWorkFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The branch depends on the static class PinType, not on the instance. The Parcelable path
        // wins if PinType implements Parcelable. Otherwise the Serializable path is taken, and any
        // other type throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // Copies the flag as a primitive boolean under the same key name the destination reads.
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orzuHowItWorkFragment_to_mainPinFragment;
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
      ActionOrzuHowItWorkFragmentToMainPinFragment that = (ActionOrzuHowItWorkFragmentToMainPinFragment) object;
      // The key-presence checks come before the value checks, so an instance missing a key never
      // equals one that has it, even if both getters would return the same value.
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      // Primitive comparison, because the getter already unboxed the Boolean.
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
      // For example, pinType hash 7 and flag false give 31 + 7 = 38, then 38 * 31 + 0 = 1178, and
      // then the action id is added after another multiply by 31.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrzuHowItWorkFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
