/*
 * Holds the single required avatar string of a screen's arguments, read from a Bundle or a
 * SavedStateHandle and written back to either under the key avatar. Both from-methods throw
 * IllegalArgumentException when the key is missing or holds null, and the Builder refuses null as
 * well. As a result, every instance carries a non-null avatar, which getAvatar's @NonNull relies
 * on. The Builder starts from a string or from a copy of an existing instance, and build passes
 * its map to the private constructor, which copies it.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UserAvatarFullScreenFragmentArgs implements NavArgs {
  /**
   * Stores the one argument under the literal key avatar. The bundle, the handle, the getter and
   * the Builder all rely on that same key.
   */
  private final HashMap arguments = new HashMap();

  private UserAvatarFullScreenFragmentArgs() {
  }

  /**
   * Used only by Builder.build. It copies the entries, so later builder changes do not affect an
   * instance that has already been built.
   */
  private UserAvatarFullScreenFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static UserAvatarFullScreenFragmentArgs fromBundle(Bundle bundle) {
    UserAvatarFullScreenFragmentArgs __result = new UserAvatarFullScreenFragmentArgs();
    bundle.setClassLoader(UserAvatarFullScreenFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("avatar")) {
      String avatar;
      avatar = bundle.getString("avatar");
      // A key that is present but mapped to null is rejected here rather than stored, which keeps
      // getAvatar non-null.
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("avatar", avatar);
    } else {
      throw new IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static UserAvatarFullScreenFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    UserAvatarFullScreenFragmentArgs __result = new UserAvatarFullScreenFragmentArgs();
    // Applies the same presence and null rules as fromBundle, but reads the value directly from
    // the handle.
    if (savedStateHandle.contains("avatar")) {
      String avatar;
      avatar = savedStateHandle.get("avatar");
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("avatar", avatar);
    } else {
      throw new IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAvatar() {
    return (String) arguments.get("avatar");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the avatar back under the same key fromBundle reads, so fromBundle can parse the
    // resulting Bundle again.
    if (arguments.containsKey("avatar")) {
      String avatar = (String) arguments.get("avatar");
      __result.putString("avatar", avatar);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle, storing the value into a new SavedStateHandle that fromSavedStateHandle
    // can read.
    if (arguments.containsKey("avatar")) {
      String avatar = (String) arguments.get("avatar");
      __result.set("avatar", avatar);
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
    UserAvatarFullScreenFragmentArgs that = (UserAvatarFullScreenFragmentArgs) object;
    // Compares key presence before the string value, so an instance lacking the key never equals
    // one that holds it.
    if (arguments.containsKey("avatar") != that.arguments.containsKey("avatar")) {
      return false;
    }
    if (getAvatar() != null ? !getAvatar().equals(that.getAvatar()) : that.getAvatar() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For an avatar whose hash is h, the result is 31 + h. Equal avatars therefore give equal
    // hashes, consistent with equals.
    result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "UserAvatarFullScreenFragmentArgs{"
        + "avatar=" + getAvatar()
        + "}";
  }

  /**
   * Assembles instances from a string or copies an existing instance's map. Because build copies
   * the map, the builder can be reused after building.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String avatar) {
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("avatar", avatar);
    }

    public Builder(UserAvatarFullScreenFragmentArgs original) {
      // Copies the original's entry, which is already non-null, so this path needs no null check
      // of its own.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public UserAvatarFullScreenFragmentArgs build() {
      UserAvatarFullScreenFragmentArgs result = new UserAvatarFullScreenFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAvatar(@NonNull String avatar) {
      // Rejects null so that every instance a builder produces keeps a non-null avatar.
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("avatar", avatar);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getAvatar() {
      return (String) arguments.get("avatar");
    }
  }
}
