/*
 * Holds the one navigation argument of the new-PIN screen, a non-null currentPin string, in a
 * private map keyed by its name. fromBundle and fromSavedStateHandle read and check it, Builder
 * creates or edits it, and toBundle and toSavedStateHandle write it back under the same key. Each
 * public way of getting an instance either stores the key or throws, so getCurrentPin, equals and
 * hashCode read it directly.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class NewPinFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private NewPinFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private NewPinFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NewPinFragmentArgs __result = new NewPinFragmentArgs();
    // Sets the Bundle's class loader to this class's loader before any value is read from it.
    bundle.setClassLoader(NewPinFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("currentPin")) {
      String currentPin;
      // getString yields null both for a null value and for a non-String value, so either case
      // fails the check below.
      currentPin = bundle.getString("currentPin");
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentPin", currentPin);
    } else {
      throw new IllegalArgumentException("Required argument \"currentPin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NewPinFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NewPinFragmentArgs __result = new NewPinFragmentArgs();
    if (savedStateHandle.contains("currentPin")) {
      String currentPin;
      // Unlike fromBundle, no class loader is set, because the handle returns the stored object as
      // is. A non-String value throws ClassCastException at this assignment.
      currentPin = savedStateHandle.get("currentPin");
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentPin", currentPin);
    } else {
      throw new IllegalArgumentException("Required argument \"currentPin\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getCurrentPin() {
    return (String) arguments.get("currentPin");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("currentPin")) {
      String currentPin = (String) arguments.get("currentPin");
      // The key is written only if present. That always holds for instances from the factories or
      // Builder, so the output carries currentPin.
      __result.putString("currentPin", currentPin);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("currentPin")) {
      String currentPin = (String) arguments.get("currentPin");
      __result.set("currentPin", currentPin);
    }
    return __result;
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
    NewPinFragmentArgs that = (NewPinFragmentArgs) object;
    if (arguments.containsKey("currentPin") != that.arguments.containsKey("currentPin")) {
      return false;
    }
    // After both sides agree the key is present, the strings are compared by content, not by
    // reference.
    if (getCurrentPin() != null ? !getCurrentPin().equals(that.getCurrentPin()) : that.getCurrentPin() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With a single field the result is 31 plus the string's hash. For currentPin "1", whose hash
    // is 49, that gives 80.
    result = 31 * result + (getCurrentPin() != null ? getCurrentPin().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "NewPinFragmentArgs{"
        + "currentPin=" + getCurrentPin()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String currentPin) {
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentPin", currentPin);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NewPinFragmentArgs original) {
      // Copies the original's map, so setCurrentPin on this builder does not alter original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public NewPinFragmentArgs build() {
      NewPinFragmentArgs result = new NewPinFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setCurrentPin(@NonNull String currentPin) {
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentPin", currentPin);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCurrentPin() {
      return (String) arguments.get("currentPin");
    }
  }
}
