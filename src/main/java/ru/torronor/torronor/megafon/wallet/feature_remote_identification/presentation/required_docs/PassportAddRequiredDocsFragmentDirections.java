/*
 * Static factories for the four navigation actions that leave the required-documents screen. The
 * success-result action carries no arguments. The camera action carries a non-null String under
 * "key". The selfie action carries a boolean under "isLoadRequireDocsRoute", the same key
 * PassportSelfieCaptureFragmentArgs.fromBundle reads on the other side. The PIN action is
 * delegated to IdentificationNavGraphDirections, which builds its arguments. Each nested action
 * keeps its arguments in a map and copies them into a fresh Bundle when getArguments is called.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/**
 * Actions that leave the required documents: the success result, the camera for one document (its doc_type), the selfie capture and the PIN check.
 */
public class PassportAddRequiredDocsFragmentDirections {
  /**
   * The private constructor leaves the static methods as the only entry points.
   */
  private PassportAddRequiredDocsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPassportAddRequiredDocsFragmentToIdentificationSuccessResultFragment() {
    // ActionOnlyNavDirections pairs the action id with an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_passportAddRequiredDocsFragment_to_identificationSuccessResultFragment);
  }

  @NonNull
  public static ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment actionPassportAddRequiredDocsFragmentToIdentificationCameraFragment(@NonNull String key) {
    return new ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment(key);
  }

  @NonNull
  public static ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment actionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment(boolean isLoadRequireDocsRoute) {
    return new ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment(isLoadRequireDocsRoute);
  }

  @NonNull
  public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Because of this delegation, a change to the PIN action's id or arguments is made in one
    // place and every screen's factory follows it.
    return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The names also serve as the Bundle keys, so
     * renaming one changes what the destination finds.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment(@NonNull String key) {
      // @NonNull is only an annotation, so this check is what rejects a null key, and it does so
      // at construction rather than when the Bundle is read.
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key", key);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment setKey(@NonNull String key) {
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the stored key on this same instance and returns it for chaining; the results
      // of equals and hashCode change with it.
      this.arguments.put("key", key);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so callers can change it without touching the stored
      // arguments. The constructor always stores "key", so this branch always runs.
      Bundle __result = new Bundle();
      if (arguments.containsKey("key")) {
        String key = (String) this.arguments.get("key");
        __result.putString("key", key);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_passportAddRequiredDocsFragment_to_identificationCameraFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKey() {
      return (String) this.arguments.get("key");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment that = (ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment) object;
      // Both sides always contain "key" from their constructors, so equality comes down to the key
      // string and the action id.
      if (arguments.containsKey("key") != that.arguments.containsKey("key")) {
        return false;
      }
      if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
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
      // For a key hashing to h the result is 31 * (31 + h) + actionId, that is 961 + 31h +
      // actionId, and int overflow wraps silently.
      result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPassportAddRequiredDocsFragmentToIdentificationCameraFragment(actionId=" + getActionId() + "){"
          + "key=" + getKey()
          + "}";
    }
  }

  public static class ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment(boolean isLoadRequireDocsRoute) {
      // The boolean is autoboxed to Boolean before it goes into the map.
      this.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment setIsLoadRequireDocsRoute(boolean isLoadRequireDocsRoute) {
      this.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isLoadRequireDocsRoute")) {
        // Casting the Object to boolean unboxes it. The constructor always stores the value, so it
        // is present here.
        boolean isLoadRequireDocsRoute = (boolean) this.arguments.get("isLoadRequireDocsRoute");
        __result.putBoolean("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_passportAddRequiredDocsFragment_to_passportSelfieCaptureFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLoadRequireDocsRoute() {
      return (boolean) this.arguments.get("isLoadRequireDocsRoute");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment that = (ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment) object;
      if (arguments.containsKey("isLoadRequireDocsRoute") != that.arguments.containsKey("isLoadRequireDocsRoute")) {
        return false;
      }
      if (getIsLoadRequireDocsRoute() != that.getIsLoadRequireDocsRoute()) {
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
      // For true the result is 31 * 1 + 1 = 32, then 31 * 32 + actionId = 992 + actionId. For
      // false it is 961 + actionId.
      result = 31 * result + (getIsLoadRequireDocsRoute() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPassportAddRequiredDocsFragmentToPassportSelfieCaptureFragment(actionId=" + getActionId() + "){"
          + "isLoadRequireDocsRoute=" + getIsLoadRequireDocsRoute()
          + "}";
    }
  }
}
