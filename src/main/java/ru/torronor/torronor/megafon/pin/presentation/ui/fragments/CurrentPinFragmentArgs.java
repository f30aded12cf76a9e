/*
 * Holds the single boolean argument of the current-PIN screen and converts it between a Bundle, a
 * SavedStateHandle and a typed getter. fromBundle and fromSavedStateHandle read the
 * "forwarding_sms" key and throw if it is absent, because the argument has no default. toBundle
 * and toSavedStateHandle write it back under the same key. The Builder either copies an existing
 * instance's map or starts from a value, and build copies its map again, so a built object does
 * not change when the Builder is modified afterward.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CurrentPinFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the factory methods, which fill the map before returning.
   */
  private CurrentPinFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the caller's map, so the new instance is independent of
   * the Builder it came from.
   */
  private CurrentPinFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CurrentPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CurrentPinFragmentArgs __result = new CurrentPinFragmentArgs();
    // Sets the loader used to unmarshal any app classes stored in the Bundle before values are
    // read from it.
    bundle.setClassLoader(CurrentPinFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("forwarding_sms")) {
      boolean forwardingSms;
      forwardingSms = bundle.getBoolean("forwarding_sms");
      __result.arguments.put("forwarding_sms", forwardingSms);
    } else {
      // There is no default, so a Bundle without the key is rejected; without this branch
      // getBoolean would quietly return false.
      throw new IllegalArgumentException("Required argument \"forwarding_sms\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static CurrentPinFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CurrentPinFragmentArgs __result = new CurrentPinFragmentArgs();
    if (savedStateHandle.contains("forwarding_sms")) {
      boolean forwardingSms;
      // get returns the stored object, which is unboxed to boolean; a key that is present but
      // holds null would throw NullPointerException here.
      forwardingSms = savedStateHandle.get("forwarding_sms");
      __result.arguments.put("forwarding_sms", forwardingSms);
    } else {
      throw new IllegalArgumentException("Required argument \"forwarding_sms\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getForwardingSms() {
    // Unboxes the map value; every instance made by the factories or the Builder holds this key.
    return (boolean) arguments.get("forwarding_sms");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("forwarding_sms")) {
      boolean forwardingSms = (boolean) arguments.get("forwarding_sms");
      __result.putBoolean("forwarding_sms", forwardingSms);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("forwarding_sms")) {
      boolean forwardingSms = (boolean) arguments.get("forwarding_sms");
      __result.set("forwarding_sms", forwardingSms);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CurrentPinFragmentArgs that = (CurrentPinFragmentArgs) object;
    if (arguments.containsKey("forwarding_sms") != that.arguments.containsKey("forwarding_sms")) {
      return false;
    }
    if (getForwardingSms() != that.getForwardingSms()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 32 for true and 31 for false (31 * 1 + 1 or 31 * 1 + 0).
    result = 31 * result + (getForwardingSms() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CurrentPinFragmentArgs{"
        + "forwardingSms=" + getForwardingSms()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CurrentPinFragmentArgs original) {
      // Copies the entries so that setters on this Builder do not change the original args.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean forwardingSms) {
      this.arguments.put("forwarding_sms", forwardingSms);
    }

    @NonNull
    public CurrentPinFragmentArgs build() {
      CurrentPinFragmentArgs result = new CurrentPinFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setForwardingSms(boolean forwardingSms) {
      this.arguments.put("forwarding_sms", forwardingSms);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getForwardingSms() {
      return (boolean) arguments.get("forwarding_sms");
    }
  }
}
