/*
 * Carries the two required string arguments, a photo URI and a position, into the recipe photo
 * screen for Jetpack Navigation, and converts them to and from a Bundle or a SavedStateHandle.
 * Both values sit in one map keyed by "photoUri" and "position". fromBundle and
 * fromSavedStateHandle fill that map and reject a missing or null value with
 * IllegalArgumentException, so any instance they return holds both keys. The Builder makes a new
 * instance from two strings or copies an existing one for editing. toBundle and toSavedStateHandle
 * write the map back under the same keys, so the pair survives a round trip.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.recipe_photo;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class SalomatRecipePhotoFragmentArgs implements NavArgs {
  /**
   * Holds both arguments under their string keys. The typed getters cast values out of this map,
   * so a value stored with the wrong type would only fail at the cast.
   */
  private final HashMap arguments = new HashMap();

  private SalomatRecipePhotoFragmentArgs() {
  }

  /**
   * Copies the given map entry by entry, so later changes to the Builder's map do not reach this
   * instance. The values themselves are shared references, not copies.
   */
  @SuppressWarnings("unchecked")
  private SalomatRecipePhotoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatRecipePhotoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatRecipePhotoFragmentArgs __result = new SalomatRecipePhotoFragmentArgs();
    // Points the bundle at this class's loader before any value is read from it.
    bundle.setClassLoader(SalomatRecipePhotoFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order with photoUri first, so a bundle missing both keys reports
    // photoUri.
    if (bundle.containsKey("photoUri")) {
      String photoUri;
      photoUri = bundle.getString("photoUri");
      // A key that is present but maps to null is also an error, with a message distinct from the
      // missing-key error below.
      if (photoUri == null) {
        throw new IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("photoUri", photoUri);
    } else {
      throw new IllegalArgumentException("Required argument \"photoUri\" is missing and does not have an android:defaultValue");
    }
    // For example, a bundle with photoUri "a" and no position throws the missing-position error
    // after photoUri was already stored, and the partly filled result is discarded.
    if (bundle.containsKey("position")) {
      String position;
      position = bundle.getString("position");
      if (position == null) {
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatRecipePhotoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Applies the same checks in the same order as fromBundle, reading through
    // SavedStateHandle.get instead, and sets no class loader. The assignment casts each value to
    // String.
    SalomatRecipePhotoFragmentArgs __result = new SalomatRecipePhotoFragmentArgs();
    if (savedStateHandle.contains("photoUri")) {
      String photoUri;
      photoUri = savedStateHandle.get("photoUri");
      if (photoUri == null) {
        throw new IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("photoUri", photoUri);
    } else {
      throw new IllegalArgumentException("Required argument \"photoUri\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("position")) {
      String position;
      position = savedStateHandle.get("position");
      if (position == null) {
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("position", position);
    } else {
      throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhotoUri() {
    // Casts straight from the map. Every public way of creating an instance stores this key, so
    // the result is non-null.
    return (String) arguments.get("photoUri");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPosition() {
    return (String) arguments.get("position");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only the keys present in the map, under the names fromBundle reads, so toBundle
    // followed by fromBundle gives an equal instance.
    Bundle __result = new Bundle();
    if (arguments.containsKey("photoUri")) {
      String photoUri = (String) arguments.get("photoUri");
      __result.putString("photoUri", photoUri);
    }
    if (arguments.containsKey("position")) {
      String position = (String) arguments.get("position");
      __result.putString("position", position);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle for a SavedStateHandle, using the keys fromSavedStateHandle expects.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("photoUri")) {
      String photoUri = (String) arguments.get("photoUri");
      __result.set("photoUri", photoUri);
    }
    if (arguments.containsKey("position")) {
      String position = (String) arguments.get("position");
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
    SalomatRecipePhotoFragmentArgs that = (SalomatRecipePhotoFragmentArgs) object;
    // Two instances are equal only if each key is present in both or absent in both and the values
    // match by String.equals. Two null values count as equal.
    if (arguments.containsKey("photoUri") != that.arguments.containsKey("photoUri")) {
      return false;
    }
    if (getPhotoUri() != null ? !getPhotoUri().equals(that.getPhotoUri()) : that.getPhotoUri() != null) {
      return false;
    }
    if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
      return false;
    }
    if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two hashes with multiplier 31, giving 961 + 31*h(photoUri) + h(position). For
    // photoUri "a" (97) and position "b" (98) that is 961 + 3007 + 98 = 4066.
    int result = 1;
    result = 31 * result + (getPhotoUri() != null ? getPhotoUri().hashCode() : 0);
    result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SalomatRecipePhotoFragmentArgs{"
        + "photoUri=" + getPhotoUri()
        + ", position=" + getPosition()
        + "}";
  }

  /**
   * Collects values in its own map, and build hands that map to a constructor that copies it, so
   * one Builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SalomatRecipePhotoFragmentArgs original) {
      // Starts from a copy of the original's map, so setters here leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String photoUri, @NonNull String position) {
      // Rejects null at runtime even though the parameter is annotated non-null, because the
      // annotation does not stop callers from passing null. photoUri is stored before position is
      // checked, but a null position still throws, so no Builder is created.
      if (photoUri == null) {
        throw new IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoUri", photoUri);
      if (position == null) {
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("position", position);
    }

    @NonNull
    public SalomatRecipePhotoFragmentArgs build() {
      SalomatRecipePhotoFragmentArgs result = new SalomatRecipePhotoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhotoUri(@NonNull String photoUri) {
      // Null is refused before the map is touched, so the previous value stays. On success the
      // method returns this Builder for chaining.
      if (photoUri == null) {
        throw new IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoUri", photoUri);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPosition(@NonNull String position) {
      if (position == null) {
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("position", position);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getPhotoUri() {
      // Reads back the current value, which both constructors always set.
      return (String) arguments.get("photoUri");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getPosition() {
      return (String) arguments.get("position");
    }
  }
}
