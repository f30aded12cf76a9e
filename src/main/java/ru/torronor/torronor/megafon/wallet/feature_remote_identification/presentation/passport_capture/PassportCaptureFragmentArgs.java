/*
 * Carries the required string argument "type" of the passport capture screen between navigation
 * storage and typed code. fromBundle and fromSavedStateHandle throw IllegalArgumentException when
 * the argument is missing or null. Any other string is accepted, with no check on its content. The
 * value lives in a private map that getType reads and that toBundle and toSavedStateHandle write
 * back under the same name. The Builder edits its own map and hands a copy to the private
 * constructor on build.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.passport_capture;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments of PassportCaptureFragment: the passport side it captures ("PASSPORT_FRONT" or "PASSPORT_BACK"), required.
 */
@SuppressWarnings("all")
public class PassportCaptureFragmentArgs implements NavArgs {
  /**
   * Holds at most the single "type" entry. Every way of making an instance fills it with a
   * non-null String.
   */
  private final HashMap arguments = new HashMap();

  private  PassportCaptureFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private  PassportCaptureFragmentArgs(HashMap argumentsMap) {
    // Takes a copy of the builder's map, so later setType calls on that Builder leave this
    // instance as it is.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PassportCaptureFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PassportCaptureFragmentArgs __result = new PassportCaptureFragmentArgs();
    // Sets the class loader first, so values that the Bundle unparcels resolve with this app's
    // classes.
    bundle.setClassLoader(PassportCaptureFragmentArgs.class.getClassLoader());
    // Both an absent name and a present name holding null end in IllegalArgumentException, because
    // there is no default. For example, putString("type", null) passes containsKey and then fails
    // the null check.
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PassportCaptureFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PassportCaptureFragmentArgs __result = new PassportCaptureFragmentArgs();
    // Applies the same two failures to a SavedStateHandle; the value read back is cast to String
    // on assignment.
    if (savedStateHandle.contains("type")) {
      String type;
      type = savedStateHandle.get("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    // Never returns null, since fromBundle, fromSavedStateHandle and the String Builder reject
    // null, and Builder(original) only copies an accepted value.
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The guard would skip only a map without the entry, which the shown constructors never
    // produce, so the Bundle always holds "type" and fromBundle accepts it again.
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, so a handle written here passes fromSavedStateHandle without throwing.
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.set("type", type);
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
    PassportCaptureFragmentArgs that = (PassportCaptureFragmentArgs) object;
    // Checks that the entry is present on both sides, then compares the values with null-aware
    // equals, so equal strings in different maps compare as equal.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and adds 31 times that value plus the type's hash, so equal types give equal
    // hashes, as equals requires.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "PassportCaptureFragmentArgs{"
        + "type=" + getType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PassportCaptureFragmentArgs original) {
      // Copies the original's entries, so edits made through the Builder do not reach the original
      // instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String type) {
      // @NonNull is only an annotation, so a Java caller can still pass null; this check throws in
      // that case before anything is stored.
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PassportCaptureFragmentArgs build() {
      // Each build takes a copy of the current map, so calling setType between builds yields
      // separate instances with different sides.
      PassportCaptureFragmentArgs result = new PassportCaptureFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }
  }
}
