/*
 * Carries the single required "level" value, a LevelList, for the challenge screen, and converts
 * it to and from the Bundle and SavedStateHandle forms that navigation uses. The value sits in a
 * private raw map under the string key "level". fromBundle and fromSavedStateHandle throw if the
 * key is missing or holds null, and the Builder rejects null in its constructor and setter.
 * toBundle and toSavedStateHandle write the value back under the same key. equals, hashCode and
 * toString all read through getLevel.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList;

public class ChallengeFragmentArgs implements NavArgs {
  /**
   * Raw map keyed only by "level", so every read casts back to LevelList. Each shown path that
   * fills it either puts a non-null level or throws.
   */
  private final HashMap arguments = new HashMap();

  private ChallengeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChallengeFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the Builder's map, so calling setLevel on the Builder
    // after build() does not change an instance that was already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ChallengeFragmentArgs fromBundle(Bundle bundle) {
    ChallengeFragmentArgs __result = new ChallengeFragmentArgs();
    // Points the Bundle at the app's class loader so that a LevelList stored in parcelled form can
    // be re-created when it is read back.
    bundle.setClassLoader(ChallengeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("level")) {
      // This tests the LevelList class, not the stored value. If the class were neither Parcelable
      // nor Serializable, a present key would throw UnsupportedOperationException instead of being
      // read.
      if (Parcelable.class.isAssignableFrom(LevelList.class) || Serializable.class.isAssignableFrom(LevelList.class)) {
        LevelList level = (LevelList) bundle.get("level");
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // getLevel non-null.
        if (level == null) {
          throw new IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("level", level);
      } else {
        throw new UnsupportedOperationException(LevelList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ChallengeFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ChallengeFragmentArgs __result = new ChallengeFragmentArgs();
    // Unlike fromBundle, there is no class-loader or type check here. A stored value that is not a
    // LevelList fails at the cast with ClassCastException.
    if (savedStateHandle.contains("level")) {
      LevelList level = (LevelList) savedStateHandle.get("level");
      if (level == null) {
        throw new IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("level", level);
    } else {
      throw new IllegalArgumentException("Required argument \"level\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public LevelList getLevel() {
    // Plain cast of whatever is stored under "level". No copy is made, so the caller gets the same
    // object the map holds.
    return (LevelList) arguments.get("level");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("level")) {
      LevelList level = (LevelList) arguments.get("level");
      // The Parcelable check comes first, so a LevelList that is both Parcelable and Serializable
      // is written as Parcelable. A null level also goes through putParcelable.
      if (Parcelable.class.isAssignableFrom(LevelList.class) || level == null) {
        __result.putParcelable("level", (Parcelable) Parcelable.class.cast(level));
      } else if (Serializable.class.isAssignableFrom(LevelList.class)) {
        __result.putSerializable("level", (Serializable) Serializable.class.cast(level));
      } else {
        throw new UnsupportedOperationException(LevelList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("level")) {
      LevelList level = (LevelList) arguments.get("level");
      // Same branch order as toBundle, so both forms store the value the same way for the same
      // class.
      if (Parcelable.class.isAssignableFrom(LevelList.class) || level == null) {
        __result.set("level", (Parcelable) Parcelable.class.cast(level));
      } else if (Serializable.class.isAssignableFrom(LevelList.class)) {
        __result.set("level", (Serializable) Serializable.class.cast(level));
      } else {
        throw new UnsupportedOperationException(LevelList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    ChallengeFragmentArgs that = (ChallengeFragmentArgs) object;
    // Key presence is compared before the values, so an instance holding "level" never equals one
    // without it.
    if (arguments.containsKey("level") != that.arguments.containsKey("level")) {
      return false;
    }
    if (getLevel() != null ? !getLevel().equals(that.getLevel()) : that.getLevel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1, so the result is 31 plus the level's hashCode; for example, a level hashing to
    // 5 gives 36. It is consistent with equals, which also compares only the level.
    result = 31 * result + (getLevel() != null ? getLevel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChallengeFragmentArgs{"
        + "level=" + getLevel()
        + "}";
  }

  /**
   * Builds a ChallengeFragmentArgs, either from a fresh level or from a copy of an existing
   * instance's map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull LevelList level) {
      if (level == null) {
        throw new IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("level", level);
    }

    public Builder(@NonNull ChallengeFragmentArgs original) {
      // Copies the original's entries, so setLevel on this Builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ChallengeFragmentArgs build() {
      // Each call makes a new instance with its own copy of the map, so the Builder can be changed
      // and built again.
      ChallengeFragmentArgs result = new ChallengeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLevel(@NonNull LevelList level) {
      if (level == null) {
        throw new IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("level", level);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LevelList getLevel() {
      return (LevelList) arguments.get("level");
    }
  }
}
