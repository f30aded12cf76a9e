/*
 * Builds the NavDirections that leave a passport side capture. The self action keeps one required
 * string in a private map and writes it to a Bundle under "type", the name that
 * PassportCaptureFragmentArgs reads when the same screen opens again. The selfie intro action
 * carries only its id. The PIN action forwards to the graph-wide global action.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.passport_capture;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/**
 * Actions that leave a passport side capture: the same screen for the back side, the selfie intro and the PIN check.
 */
public class PassportCaptureFragmentDirections {
  private PassportCaptureFragmentDirections() {
  }

  @NonNull
  public static ActionPassportCaptureFragmentSelf actionPassportCaptureFragmentSelf(@NonNull String type) {
    // A null type throws IllegalArgumentException from the constructor, so no direction with a
    // missing side is ever created.
    return new ActionPassportCaptureFragmentSelf(type);
  }

  @NonNull
  public static NavDirections actionPassportCaptureFragmentToPassportSelfieCaptureIntroFragment() {
    // ActionOnlyNavDirections has an empty argument Bundle, so the selfie intro receives nothing
    // from this screen.
    return new ActionOnlyNavDirections(R.id.action_passportCaptureFragment_to_passportSelfieCaptureIntroFragment);
  }

  @NonNull
  public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Forwards both parameters unchanged to the global action and returns its object.
    return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Targets the same destination through its own action id. The new screen reads the side from
   * getArguments, so the side it captures is whatever string was passed to the constructor or to
   * the latest setType.
   */
  public static class ActionPassportCaptureFragmentSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPassportCaptureFragmentSelf(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPassportCaptureFragmentSelf setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores type, so the Bundle always carries it.
      if (arguments.containsKey("type")) {
        String type = (String) this.arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for every instance, so equality and hashing differ only by type.
      return R.id.action_passportCaptureFragment_self;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) this.arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPassportCaptureFragmentSelf that = (ActionPassportCaptureFragmentSelf) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      // Checked last; both sides are this class and share the id, so it never changes the result
      // alone.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      // Combines the type's hash with the action id using the factor 31, the same fields that
      // equals compares.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPassportCaptureFragmentSelf(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + "}";
    }
  }
}
