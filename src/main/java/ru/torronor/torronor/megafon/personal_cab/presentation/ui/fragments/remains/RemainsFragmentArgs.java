/*
 * Carries one required int, "position", between a navigation Bundle or SavedStateHandle and typed
 * code. fromBundle and fromSavedStateHandle throw if the key is missing, and the Builder always
 * sets it, so every instance holds a position. The value is boxed into a private map and unboxed
 * by getPosition. toBundle and toSavedStateHandle write it back under the same key, and equality
 * and hashing use it alone.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RemainsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RemainsFragmentArgs() {
  }

  private RemainsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static RemainsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RemainsFragmentArgs __result = new RemainsFragmentArgs();
    bundle.setClassLoader(RemainsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("position")) {
      int position;
      // This read happens only after the containsKey check, because getInt returns 0 for an absent
      // key and would hide a missing argument.
      position = bundle.getInt("position");
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static RemainsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    RemainsFragmentArgs __result = new RemainsFragmentArgs();
    if (savedStateHandle.contains("position")) {
      int position;
      // Assigning the generic get result to an int unboxes it, so a key that holds null throws
      // NullPointerException here.
      position = savedStateHandle.get("position");
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getPosition() {
    // The cast unboxes the stored Integer. The key is always present on instances made through
    // this class's factories or Builder.
    return (int) arguments.get("position");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("position")) {
      int position = (int) arguments.get("position");
      __result.putInt("position", position);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("position")) {
      int position = (int) arguments.get("position");
      __result.set("position", position);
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
    RemainsFragmentArgs that = (RemainsFragmentArgs) object;
    if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
      return false;
    }
    // Positions are compared as ints, so two equal values such as 3 and 3 match whatever their
    // boxed objects are.
    if (getPosition() != that.getPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 plus the position: position 5 gives 31 * 1 + 5 = 36.
    result = 31 * result + getPosition();
    return result;
  }

  @Override
  public String toString() {
    return "RemainsFragmentArgs{"
        + "position=" + getPosition()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Boxes the position into the builder's map, where setPosition can later replace it.
     */
    public Builder(@SuppressWarnings("unused") @NonNull int position) {
      this.arguments.put("position", position);
    }

    public Builder(@NonNull RemainsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public RemainsFragmentArgs build() {
      // Each build copies the current map, so the result does not change when setPosition is
      // called later.
      RemainsFragmentArgs result = new RemainsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPosition(int position) {
      this.arguments.put("position", position);
      return this;
    }

    public int getPosition() {
      return (int) arguments.get("position");
    }
  }
}
