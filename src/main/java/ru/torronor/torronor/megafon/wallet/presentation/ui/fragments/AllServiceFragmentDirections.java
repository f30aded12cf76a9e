/*
 * Builds the navigation requests offered by the all-services screen. Most factories return an
 * ActionOnlyNavDirections holding just an action id, so the destination receives no argument
 * values. One factory returns a direction to the main PIN screen. That direction keeps a PinType
 * and a boolean in a HashMap and copies them into a new Bundle whenever the navigation library
 * calls getArguments.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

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

public class AllServiceFragmentDirections {
  private AllServiceFragmentDirections() {
  }

  /**
   * pinType must be non-null or IllegalArgumentException is thrown. isPopFragment is a primitive
   * and so always has a value.
   */
  @NonNull
  public static ActionAllServiceFragmentToMainPinFragment actionAllServiceFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionAllServiceFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * No arguments travel with this action, and the factories below follow the same pattern. Each
   * call returns a new object for its own action id.
   */
  @NonNull
  public static NavDirections actionAllServiceFragmentToNoOrzuFragment() {
    return new ActionOnlyNavDirections(R.id.action_allServiceFragment_to_noOrzuFragment);
  }

  @NonNull
  public static NavDirections actionAllServiceFragmentToOrzuNavGraph2() {
    return new ActionOnlyNavDirections(R.id.action_allServiceFragment_to_orzu_nav_graph2);
  }

  @NonNull
  public static NavDirections actionAllServiceFragmentToAirTicketNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_allServiceFragment_to_air_ticket_nav_graph);
  }

  @NonNull
  public static NavDirections actionAllServiceFragmentToEchiptaNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_allServiceFragment_to_echipta_nav_graph);
  }

  @NonNull
  public static NavDirections actionAllServiceFragmentToSalomatNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_allServiceFragment_to_salomat_nav_graph);
  }

  @NonNull
  public static NavDirections actionAllServiceFragmentToBimaNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_allServiceFragment_to_bima_nav_graph);
  }

  @NonNull
  public static NavDirections actionAllServiceFragmentToPaykarNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_allServiceFragment_to_paykar_nav_graph);
  }

  public static class ActionAllServiceFragmentToMainPinFragment implements NavDirections {
    /**
     * Holds pinType and isPopFragment. Both keys are put in the constructor and never removed, so
     * every getter finds its value.
     */
    private final HashMap arguments = new HashMap();

    private ActionAllServiceFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // The primitive is autoboxed to Boolean before it is stored in the raw map.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionAllServiceFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionAllServiceFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      // No null check is needed because a primitive boolean cannot be null.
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
        // The write method is picked by the declared PinType class. A Parcelable type uses
        // putParcelable; otherwise a Serializable type, including any enum, uses putSerializable.
        // A type that is neither throws UnsupportedOperationException when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // Unboxes the stored Boolean. The constructor always stores one, so this never meets a
        // null.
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
      // Unboxes the same way; it returns the value the constructor or setIsPopFragment put last.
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
      ActionAllServiceFragmentToMainPinFragment that = (ActionAllServiceFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      // Compares unboxed primitives with !=, so this field needs no equals call.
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
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // true adds 1 and false adds 0. With pinType hash P and action id A, true gives ((31 + P) *
      // 31 + 1) * 31 + A.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAllServiceFragmentToMainPinFragment(actionId=" + getActionId() + "){" +
          "pinType=" + getPinType() +
          ", isPopFragment=" + getIsPopFragment() +
          "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_allServiceFragment_to_mainPinFragment;
    }
  }
}
