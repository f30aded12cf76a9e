/*
 * Carries the camera screen's one required string argument, named "key", between a navigation
 * Bundle or SavedStateHandle and typed code. fromBundle and fromSavedStateHandle read the value,
 * throw IllegalArgumentException when it is missing or null, and store it in a private map. getKey
 * reads that map, and toBundle and toSavedStateHandle write it back under the same name, so a
 * round trip gives an equal instance. The Builder works on its own copy of the map and passes it
 * to the private constructor, so a built instance does not change later. equals, hashCode and
 * toString look only at the key.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.camera;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments of IdentificationCameraFragment: the doc_type under which the photo taken is kept.
 */
@SuppressWarnings("all")
public class IdentificationCameraFragmentArgs implements NavArgs {
  /**
   * Holds at most one entry, stored under the same name that is read from and written to Bundles;
   * each way of making an instance fills it with a non-null String.
   */
  private final HashMap arguments = new HashMap();

  private  IdentificationCameraFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private  IdentificationCameraFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map instead of sharing it, so a later setKey on the same Builder does
    // not reach an instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static IdentificationCameraFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IdentificationCameraFragmentArgs __result = new IdentificationCameraFragmentArgs();
    // Sets the class loader before any read, so values that the Bundle unparcels are resolved with
    // this app's classes.
    bundle.setClassLoader(IdentificationCameraFragmentArgs.class.getClassLoader());
    // A missing name and a name mapped to null both throw, because the argument has no default.
    // For example, a Bundle built with putString("key", null) passes containsKey and then fails
    // the null check.
    if (bundle.containsKey("key")) {
      String key;
      key = bundle.getString("key");
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("key", key);
    } else {
      throw new IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static IdentificationCameraFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    IdentificationCameraFragmentArgs __result = new IdentificationCameraFragmentArgs();
    // Follows the same rules as fromBundle, but reads the copy held by a SavedStateHandle; the
    // stored value is cast to String on assignment.
    if (savedStateHandle.contains("key")) {
      String key;
      key = savedStateHandle.get("key");
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("key", key);
    } else {
      throw new IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getKey() {
    // The result is non-null for every instance that can exist, because fromBundle,
    // fromSavedStateHandle and the String Builder reject null before storing, and
    // Builder(original) only copies such a value.
    return (String) arguments.get("key");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard skips the write only when the map has no entry, which does not happen for the
    // instances made above, so the Bundle always carries "key".
    if (arguments.containsKey("key")) {
      String key = (String) arguments.get("key");
      __result.putString("key", key);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("key")) {
      String key = (String) arguments.get("key");
      __result.set("key", key);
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
    IdentificationCameraFragmentArgs that = (IdentificationCameraFragmentArgs) object;
    // Checks that the entry is present on both sides, then compares the values with null-aware
    // equals, so two instances holding equal strings are equal even though their maps are
    // different objects.
    if (arguments.containsKey("key") != that.arguments.containsKey("key")) {
      return false;
    }
    if (getKey() != null ? !getKey().equals(that.getKey()) : that.getKey() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the key's hash with the factor 31. Equal keys therefore give equal
    // hashes, in line with equals.
    result = 31 * result + (getKey() != null ? getKey().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "IdentificationCameraFragmentArgs{"
        + "key=" + getKey()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(IdentificationCameraFragmentArgs original) {
      // Copies the original's map, so edits made through the Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String key) {
      // @NonNull does not stop a Java caller from passing null, so this run-time check enforces
      // the rule and throws before anything is stored.
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key", key);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public IdentificationCameraFragmentArgs build() {
      // Each build copies the current map, so one Builder can produce several instances with
      // different keys if setKey is called between builds.
      IdentificationCameraFragmentArgs result = new IdentificationCameraFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setKey(@NonNull String key) {
      if (key == null) {
        throw new IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("key", key);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getKey() {
      return (String) arguments.get("key");
    }
  }
}
