/*
 * Builds the single navigation request from the cashback screen to the main PIN screen. The
 * factory requires a PinType and stores it with a boolean flag in a HashMap inside the returned
 * NavDirections object. Setters may replace either value before navigation. When the navigation
 * library asks for arguments, getArguments copies both into a new Bundle under the keys pinType
 * and isPopFragment.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class CashbackFragmentDirections {
  /**
   * Private constructor, so only the static factory and the nested type are used.
   */
  private CashbackFragmentDirections() {
  }

  /**
   * A null pinType throws IllegalArgumentException inside the private constructor. The boolean is
   * always accepted.
   */
  @NonNull
  public static ActionCashbackFragmentToMainPinFragment actionCashbackFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionCashbackFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionCashbackFragmentToMainPinFragment implements NavDirections {
    /**
     * Both keys are stored at construction and only overwritten afterwards, never removed.
     */
    private final HashMap arguments = new HashMap();

    private ActionCashbackFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionCashbackFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionCashbackFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // A Parcelable PinType is written with putParcelable; otherwise a Serializable one, such
        // as any enum, uses putSerializable. Any other type throws when the Bundle is built.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // The boxed Boolean is always present, so unboxing cannot fail here.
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
      ActionCashbackFragmentToMainPinFragment that = (ActionCashbackFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      // Compares as primitives after unboxing.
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
      // With pinType hash P and action id A, false gives ((31 + P) * 31 + 0) * 31 + A, wrapping on
      // int overflow.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCashbackFragmentToMainPinFragment(actionId=" + getActionId() + "){" +
          "pinType=" + getPinType() +
          ", isPopFragment=" + getIsPopFragment() +
          "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // The navigation library uses this id to resolve the action. Every call returns the same
      // constant, which is why equals and hashCode can include it.
      return R.id.action_cashbackFragment_to_mainPinFragment;
    }
  }
}
