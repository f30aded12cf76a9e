/*
 * Holds the three string values the profile screen receives: a required user name, a required
 * phone, and an image that may be null. Instances come from a Bundle through fromBundle, from a
 * SavedStateHandle through fromSavedStateHandle, or from the nested Builder, and each path fills
 * one private map from key to string. toBundle and toSavedStateHandle write that map back out
 * under the same keys. So a value read with fromBundle and written with toBundle keeps the same
 * three entries.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProfileFragmentArgs implements NavArgs {
  /**
   * After construction nothing in this class changes the map, since only the Builder has setters
   * and it works on its own separate map.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factory methods, which fill the empty map themselves before returning.
   */
  private ProfileFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProfileFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProfileFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Checks the keys in the order user_name, user_phone, user_image, and the first failure throws
    // IllegalArgumentException. So a Bundle missing all three reports user_name.
    ProfileFragmentArgs __result = new ProfileFragmentArgs();
    // Sets the class loader on the caller's Bundle itself before any read, so the passed Bundle is
    // changed as a side effect.
    bundle.setClassLoader(ProfileFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("user_name")) {
      String userName;
      userName = bundle.getString("user_name");
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user_name", userName);
    } else {
      throw new IllegalArgumentException("Required argument \"user_name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("user_phone")) {
      String userPhone;
      userPhone = bundle.getString("user_phone");
      if (userPhone == null) {
        throw new IllegalArgumentException("Argument \"user_phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user_phone", userPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"user_phone\" is missing and does not have an android:defaultValue");
    }
    // The user_image key must exist, but its value may be null. A Bundle given
    // putString("user_image", null) passes, while one without the key throws.
    if (bundle.containsKey("user_image")) {
      String userImage;
      userImage = bundle.getString("user_image");
      __result.arguments.put("user_image", userImage);
    } else {
      throw new IllegalArgumentException("Required argument \"user_image\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProfileFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Follows the same rules and order as fromBundle, reading from a SavedStateHandle instead and
    // with no class loader step.
    ProfileFragmentArgs __result = new ProfileFragmentArgs();
    if (savedStateHandle.contains("user_name")) {
      String userName;
      userName = savedStateHandle.get("user_name");
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user_name", userName);
    } else {
      throw new IllegalArgumentException("Required argument \"user_name\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("user_phone")) {
      String userPhone;
      userPhone = savedStateHandle.get("user_phone");
      if (userPhone == null) {
        throw new IllegalArgumentException("Argument \"user_phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("user_phone", userPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"user_phone\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("user_image")) {
      String userImage;
      userImage = savedStateHandle.get("user_image");
      __result.arguments.put("user_image", userImage);
    } else {
      throw new IllegalArgumentException("Required argument \"user_image\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns the stored value; it is a non-null string for any instance made by this class's
   * factories or Builder, since each of those rejects a null name.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserName() {
    return (String) arguments.get("user_name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserPhone() {
    return (String) arguments.get("user_phone");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getUserImage() {
    return (String) arguments.get("user_image");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Builds a new Bundle on each call. The guards pass for any instance made by this class's
    // factories or Builder, because each stores all three keys. A null image is therefore written
    // as a present key with a null value, which fromBundle accepts again.
    Bundle __result = new Bundle();
    if (arguments.containsKey("user_name")) {
      String userName = (String) arguments.get("user_name");
      __result.putString("user_name", userName);
    }
    if (arguments.containsKey("user_phone")) {
      String userPhone = (String) arguments.get("user_phone");
      __result.putString("user_phone", userPhone);
    }
    if (arguments.containsKey("user_image")) {
      String userImage = (String) arguments.get("user_image");
      __result.putString("user_image", userImage);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle for a new SavedStateHandle, whose contents fromSavedStateHandle accepts
    // back under the same rules.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("user_name")) {
      String userName = (String) arguments.get("user_name");
      __result.set("user_name", userName);
    }
    if (arguments.containsKey("user_phone")) {
      String userPhone = (String) arguments.get("user_phone");
      __result.set("user_phone", userPhone);
    }
    if (arguments.containsKey("user_image")) {
      String userImage = (String) arguments.get("user_image");
      __result.set("user_image", userImage);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // Compares presence and null-safe value of each key in turn, so two instances with the same
    // name and phone and both images null are equal.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProfileFragmentArgs that = (ProfileFragmentArgs) object;
    if (arguments.containsKey("user_name") != that.arguments.containsKey("user_name")) {
      return false;
    }
    if (getUserName() != null ? !getUserName().equals(that.getUserName()) : that.getUserName() != null) {
      return false;
    }
    if (arguments.containsKey("user_phone") != that.arguments.containsKey("user_phone")) {
      return false;
    }
    if (getUserPhone() != null ? !getUserPhone().equals(that.getUserPhone()) : that.getUserPhone() != null) {
      return false;
    }
    if (arguments.containsKey("user_image") != that.arguments.containsKey("user_image")) {
      return false;
    }
    if (getUserImage() != null ? !getUserImage().equals(that.getUserImage()) : that.getUserImage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Expands to 29791 + 961*h(name) + 31*h(phone) + h(image) with int wraparound, where h is
    // String.hashCode and a null image adds 0. Instances that equals treats as equal therefore
    // hash alike.
    int result = 1;
    result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
    result = 31 * result + (getUserPhone() != null ? getUserPhone().hashCode() : 0);
    result = 31 * result + (getUserImage() != null ? getUserImage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProfileFragmentArgs{"
        + "userName=" + getUserName()
        + ", userPhone=" + getUserPhone()
        + ", userImage=" + getUserImage()
        + "}";
  }

  /**
   * A mutable staging area for a new instance. build may be called more than once, and each call
   * produces an independent copy of the current entries.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String userName, @NonNull String userPhone, @Nullable String userImage) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_name", userName);
      if (userPhone == null) {
        throw new IllegalArgumentException("Argument \"user_phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_phone", userPhone);
      this.arguments.put("user_image", userImage);
    }

    /**
     * Copies the original's entries, so setters on this Builder leave the original untouched.
     */
    public Builder(@NonNull ProfileFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProfileFragmentArgs build() {
      ProfileFragmentArgs result = new ProfileFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_name", userName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserPhone(@NonNull String userPhone) {
      if (userPhone == null) {
        throw new IllegalArgumentException("Argument \"user_phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_phone", userPhone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUserImage(@Nullable String userImage) {
      this.arguments.put("user_image", userImage);
      return this;
    }

    /**
     * Lets callers inspect the staged values before calling build.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserName() {
      return (String) arguments.get("user_name");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserPhone() {
      return (String) arguments.get("user_phone");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getUserImage() {
      return (String) arguments.get("user_image");
    }
  }
}
