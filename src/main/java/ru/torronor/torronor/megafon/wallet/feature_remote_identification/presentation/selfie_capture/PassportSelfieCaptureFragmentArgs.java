/*
 * Typed holder for the selfie-capture screen's single argument, a boolean stored under
 * "isLoadRequireDocsRoute". It is read either from the navigation Bundle or from a
 * SavedStateHandle, and both readers throw IllegalArgumentException when the key is absent.
 * toBundle and toSavedStateHandle write the value back under the same key. The Builder makes new
 * instances, starting either from a plain boolean or from an existing instance.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments of PassportSelfieCaptureFragment: whether the selfie is for the required documents (kept there) or for the passport flow (uploaded).
 */
@SuppressWarnings("all")
public class PassportSelfieCaptureFragmentArgs implements NavArgs {
  /**
   * Every construction path shown puts the key into this map, so the getter's unboxing always
   * finds a value.
   */
  private final HashMap arguments = new HashMap();

  private  PassportSelfieCaptureFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private  PassportSelfieCaptureFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later setter calls on the Builder that supplied the map do not
    // reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PassportSelfieCaptureFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PassportSelfieCaptureFragmentArgs __result = new PassportSelfieCaptureFragmentArgs();
    // Setting the class loader before any read lets the Bundle unmarshal classes from the app's
    // own loader.
    bundle.setClassLoader(PassportSelfieCaptureFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isLoadRequireDocsRoute")) {
      boolean isLoadRequireDocsRoute;
      // getBoolean returns false for a missing key. That is why presence is checked first: a
      // missing value becomes an error instead of a silent false.
      isLoadRequireDocsRoute = bundle.getBoolean("isLoadRequireDocsRoute");
      __result.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
    } else {
      throw new IllegalArgumentException("Required argument \"isLoadRequireDocsRoute\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PassportSelfieCaptureFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PassportSelfieCaptureFragmentArgs __result = new PassportSelfieCaptureFragmentArgs();
    if (savedStateHandle.contains("isLoadRequireDocsRoute")) {
      boolean isLoadRequireDocsRoute;
      // The boxed value returned by get is unboxed on assignment, so the stored value has to be a
      // non-null Boolean.
      isLoadRequireDocsRoute = savedStateHandle.get("isLoadRequireDocsRoute");
      __result.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
    } else {
      throw new IllegalArgumentException("Required argument \"isLoadRequireDocsRoute\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsLoadRequireDocsRoute() {
    return (boolean) arguments.get("isLoadRequireDocsRoute");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isLoadRequireDocsRoute")) {
      boolean isLoadRequireDocsRoute = (boolean) arguments.get("isLoadRequireDocsRoute");
      __result.putBoolean("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // A new handle holding only this argument; the caller's own handle is not touched.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isLoadRequireDocsRoute")) {
      boolean isLoadRequireDocsRoute = (boolean) arguments.get("isLoadRequireDocsRoute");
      __result.set("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PassportSelfieCaptureFragmentArgs that = (PassportSelfieCaptureFragmentArgs) object;
    // Both instances always hold the key, so equality is decided by the boolean alone. There is no
    // action id in this class.
    if (arguments.containsKey("isLoadRequireDocsRoute") != that.arguments.containsKey("isLoadRequireDocsRoute")) {
      return false;
    }
    if (getIsLoadRequireDocsRoute() != that.getIsLoadRequireDocsRoute()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // true hashes to 31 * 1 + 1 = 32, and false hashes to 31.
    result = 31 * result + (getIsLoadRequireDocsRoute() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "PassportSelfieCaptureFragmentArgs{"
        + "isLoadRequireDocsRoute=" + getIsLoadRequireDocsRoute()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PassportSelfieCaptureFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(boolean isLoadRequireDocsRoute) {
      this.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PassportSelfieCaptureFragmentArgs build() {
      // Each build() call yields a separate instance with its own copy of the current entries.
      PassportSelfieCaptureFragmentArgs result = new PassportSelfieCaptureFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsLoadRequireDocsRoute(boolean isLoadRequireDocsRoute) {
      this.arguments.put("isLoadRequireDocsRoute", isLoadRequireDocsRoute);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLoadRequireDocsRoute() {
      return (boolean) arguments.get("isLoadRequireDocsRoute");
    }
  }
}
