/*
 * Builds navigation requests for the Orzu identification start screen. It offers bare actions to
 * the one-time-code screen, to the nested Orzu graph and to the how-it-works screen, and an action
 * to the main PIN screen that carries arguments. Only the PIN action keeps state: a private map
 * with pinType and isPopFragment, filled by the constructor and by chained setters. getArguments
 * converts that map into a Bundle when the NavController performs the action. The argument-free
 * actions hold nothing but their action id.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class OrzuIdentifyFragmentDirections {
  private OrzuIdentifyFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionOrzuIdentifyFragmentToOtpOrzuFragment() {
    return new ActionOnlyNavDirections(R.id.action_orzuIdentifyFragment_to_otpOrzuFragment);
  }

  /**
   * Targets a nested navigation graph instead of a single screen. The graph's start destination
   * receives no arguments from here.
   */
  @NonNull
  public static NavDirections actionOrzuIdentifyFragmentToOrzuNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_orzuIdentifyFragment_to_orzu_nav_graph);
  }

  /**
   * The PIN screen needs a PinType and a pop flag, so this factory returns the richer action type
   * instead of plain NavDirections.
   */
  @NonNull
  public static ActionOrzuIdentifyFragmentToMainPinFragment actionOrzuIdentifyFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionOrzuIdentifyFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static NavDirections actionOrzuIdentifyFragmentToOrzuHowItWorkFragment() {
    return new ActionOnlyNavDirections(R.id.action_orzuIdentifyFragment_to_orzuHowItWorkFragment);
  }

  /**
   * Instances compare by content: pinType, isPopFragment and action id.
   */
  public static class ActionOrzuIdentifyFragmentToMainPinFragment implements NavDirections {
    /**
     * Raw HashMap of argument name to boxed value, private to this instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionOrzuIdentifyFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // The non-null contract is checked at runtime as well. A null throws
      // IllegalArgumentException before anything is stored.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionOrzuIdentifyFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionOrzuIdentifyFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each argument is written only if its key is present. The constructor always sets both
      // keys, so in practice the Bundle holds exactly pinType and isPopFragment.
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Bundle has no putter for arbitrary objects. The code checks which interface the type
        // PinType implements and uses putParcelable or putSerializable, or throws if it implements
        // neither.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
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

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_orzuIdentifyFragment_to_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      // The @NonNull contract holds because every path that stores pinType rejects null first.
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
      ActionOrzuIdentifyFragmentToMainPinFragment that = (ActionOrzuIdentifyFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // Uses null-aware equality, so a null on both sides would count as equal. Null cannot
      // actually be stored.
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
      // Combines pinType's hash (0 if null), 1 or 0 for the flag, and the action id using the
      // 31-multiplier scheme. This is consistent with equals, which compares the same three
      // values.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOrzuIdentifyFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
