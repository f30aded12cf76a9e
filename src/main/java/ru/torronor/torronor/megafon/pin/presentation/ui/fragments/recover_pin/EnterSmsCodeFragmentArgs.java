/*
 * Holds the one required string argument, requestId, for the SMS code screen and converts it
 * between a Bundle, a SavedStateHandle and a typed object. fromBundle and fromSavedStateHandle
 * reject a missing or null value. The Builder makes an instance from a given value or from a copy
 * of another instance. Each path stores the value in a raw HashMap under the key "requestId".
 * toBundle and toSavedStateHandle write it back under the same key, so a round trip gives back an
 * equal object.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.recover_pin;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EnterSmsCodeFragmentArgs implements NavArgs {
  /**
   * Every public way of making an instance either puts a non-null "requestId" here or throws, so
   * getRequestId can cast without checking first.
   */
  private final HashMap arguments = new HashMap();

  private EnterSmsCodeFragmentArgs() {
  }

  /**
   * Copies the Builder's map, so later Builder setters do not change an instance that was already
   * built.
   */
  private EnterSmsCodeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EnterSmsCodeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EnterSmsCodeFragmentArgs __result = new EnterSmsCodeFragmentArgs();
    // The class loader is set before any read, so the Bundle unparcels its contents with this
    // class's loader.
    bundle.setClassLoader(EnterSmsCodeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("requestId")) {
      String requestId;
      requestId = bundle.getString("requestId");
      // A key that is present but null is rejected like a missing key, so a null requestId never
      // gets past this point.
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestId", requestId);
    } else {
      throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static EnterSmsCodeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EnterSmsCodeFragmentArgs __result = new EnterSmsCodeFragmentArgs();
    // Same rules as fromBundle, but it reads from SavedStateHandle, so the two sources give equal
    // instances for the same value.
    if (savedStateHandle.contains("requestId")) {
      String requestId;
      requestId = savedStateHandle.get("requestId");
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestId", requestId);
    } else {
      throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getRequestId() {
    return (String) arguments.get("requestId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key check means an empty map gives an empty Bundle instead of a null entry.
    if (arguments.containsKey("requestId")) {
      String requestId = (String) arguments.get("requestId");
      __result.putString("requestId", requestId);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("requestId")) {
      String requestId = (String) arguments.get("requestId");
      __result.set("requestId", requestId);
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
    EnterSmsCodeFragmentArgs that = (EnterSmsCodeFragmentArgs) object;
    // Key presence is compared first, so an instance with no key never equals one that stores a
    // null value.
    if (arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
      return false;
    }
    if (getRequestId() != null ? !getRequestId().equals(that.getRequestId()) : that.getRequestId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Mixes only requestId, to match equals; a null value adds 0, giving 31 * 1 + 0 = 31.
    result = 31 * result + (getRequestId() != null ? getRequestId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EnterSmsCodeFragmentArgs{"
        + "requestId=" + getRequestId()
        + "}";
  }

  /**
   * A mutable builder; setRequestId rejects null and returns this, so calls can be chained before
   * build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String requestId) {
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
    }

    /**
     * Copies the original's map, so setters on this builder leave the original instance unchanged.
     */
    public Builder(@NonNull EnterSmsCodeFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public EnterSmsCodeFragmentArgs build() {
      EnterSmsCodeFragmentArgs result = new EnterSmsCodeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRequestId(@NonNull String requestId) {
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
      return this;
    }

    @NonNull
    public String getRequestId() {
      return (String) arguments.get("requestId");
    }
  }
}
