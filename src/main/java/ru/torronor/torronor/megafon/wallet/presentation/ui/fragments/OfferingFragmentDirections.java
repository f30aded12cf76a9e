/*
 * Creates the single navigation request from OfferingFragment to MainPinFragment, carrying a
 * non-null PinType and an isPopFragment flag. The static factory hands both values to a private
 * constructor, which validates them and stores them in a HashMap; the fluent setters replace
 * entries and return the same object. getArguments turns the map into a Bundle under the keys
 * "pinType" and "isPopFragment", and getActionId names the graph action to follow.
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
public class OfferingFragmentDirections {
  /**
   * No instances; only the static factory and the nested action type are used.
   */
  private OfferingFragmentDirections() {
  }

  @NonNull
  public static ActionOfferingFragmentToMainPinFragment actionOfferingFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionOfferingFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionOfferingFragmentToMainPinFragment implements NavDirections {
    /**
     * Each construction fills both keys and no method removes them, so the map always holds
     * exactly two entries.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private  ActionOfferingFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // A null here would later be written into the Bundle as a null Parcelable, so it is refused
      // up front with IllegalArgumentException.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionOfferingFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionOfferingFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      // No null check is needed because a primitive boolean cannot be null; the value is boxed on
      // insertion.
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
        // The serialization format depends on PinType's declared interfaces. Parcelable is tried
        // first, then Serializable, and the else branch throws.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          // This is thrown only when getArguments is called, not when the action is created, so an
          // unsupported PinType goes unnoticed until the Bundle is built.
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
      // Unboxes the stored Boolean. The key is set in every constructor call, so the cast never
      // sees null.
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
      ActionOfferingFragmentToMainPinFragment that = (ActionOfferingFragmentToMainPinFragment) object;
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // The flag contributes 31 * (1 or 0) to the final sum 29791 + 961 * h(pinType) + 31 * b +
      // actionId.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOfferingFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // A fixed id for this class, so two instances that pass the class check always agree on it.
      return R.id.action_offeringFragment_to_mainPinFragment;
    }
  }
}
