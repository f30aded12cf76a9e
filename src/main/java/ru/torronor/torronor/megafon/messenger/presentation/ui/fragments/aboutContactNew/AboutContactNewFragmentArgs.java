/*
 * Reads and writes the three string arguments for the contact details screen. fromBundle and
 * fromSavedStateHandle each require all three keys and throw IllegalArgumentException at the first
 * missing one, in the order contactName, contactPhone, avatar; they also throw on a null
 * contactPhone. contactName and avatar are stored as they are, null included, whenever their key
 * is present. Builder keeps its own map, filled either from three values or from an existing
 * instance, and build passes that map to the private constructor, which copies it.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.aboutContactNew;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AboutContactNewFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its String value; both sources reject missing keys, so after
   * fromBundle or fromSavedStateHandle all three keys are present.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two factory methods, which then fill the empty map directly.
   */
  private AboutContactNewFragmentArgs() {
  }

  private AboutContactNewFragmentArgs(HashMap argumentsMap) {
    // The entries are copied into this object's own map, so later changes to the builder do not
    // alter args that were already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AboutContactNewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AboutContactNewFragmentArgs __result = new AboutContactNewFragmentArgs();
    // The class loader is set before any read so the Bundle can resolve classes when it unparcels
    // its contents.
    bundle.setClassLoader(AboutContactNewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contactName")) {
      String contactName;
      contactName = bundle.getString("contactName");
      __result.arguments.put("contactName", contactName);
    } else {
      // There is no default for this argument, so a missing key fails at once instead of yielding
      // a null later on.
      throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("contactPhone")) {
      String contactPhone;
      contactPhone = bundle.getString("contactPhone");
      // A key that is present but holds null is rejected for contactPhone only; contactName and
      // avatar accept a stored null.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactPhone", contactPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"contactPhone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("avatar")) {
      String avatar;
      avatar = bundle.getString("avatar");
      __result.arguments.put("avatar", avatar);
    } else {
      throw new IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AboutContactNewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AboutContactNewFragmentArgs __result = new AboutContactNewFragmentArgs();
    // contains checks only for the key, so a key that holds null passes here and null is what gets
    // stored.
    if (savedStateHandle.contains("contactName")) {
      String contactName;
      contactName = savedStateHandle.get("contactName");
      __result.arguments.put("contactName", contactName);
    } else {
      throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("contactPhone")) {
      String contactPhone;
      contactPhone = savedStateHandle.get("contactPhone");
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactPhone", contactPhone);
    } else {
      throw new IllegalArgumentException("Required argument \"contactPhone\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("avatar")) {
      String avatar;
      avatar = savedStateHandle.get("avatar");
      __result.arguments.put("avatar", avatar);
    } else {
      throw new IllegalArgumentException("Required argument \"avatar\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContactName() {
    return (String) arguments.get("contactName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getContactPhone() {
    return (String) arguments.get("contactPhone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getAvatar() {
    return (String) arguments.get("avatar");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes back only the keys held in the map, so a round trip through fromBundle keeps the same
    // three entries.
    if (arguments.containsKey("contactName")) {
      String contactName = (String) arguments.get("contactName");
      __result.putString("contactName", contactName);
    }
    if (arguments.containsKey("contactPhone")) {
      String contactPhone = (String) arguments.get("contactPhone");
      __result.putString("contactPhone", contactPhone);
    }
    if (arguments.containsKey("avatar")) {
      String avatar = (String) arguments.get("avatar");
      __result.putString("avatar", avatar);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle and fills it with the same keys toBundle would write.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("contactName")) {
      String contactName = (String) arguments.get("contactName");
      __result.set("contactName", contactName);
    }
    if (arguments.containsKey("contactPhone")) {
      String contactPhone = (String) arguments.get("contactPhone");
      __result.set("contactPhone", contactPhone);
    }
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
    AboutContactNewFragmentArgs that = (AboutContactNewFragmentArgs) object;
    // Keys and values are compared in the same order the factories read them, and presence is
    // checked before each value.
    if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
      return false;
    }
    if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
      return false;
    }
    if (arguments.containsKey("contactPhone") != that.arguments.containsKey("contactPhone")) {
      return false;
    }
    if (getContactPhone() != null ? !getContactPhone().equals(that.getContactPhone()) : that.getContactPhone() != null) {
      return false;
    }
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
    // With all three values null, the result is 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791.
    result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
    result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
    result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AboutContactNewFragmentArgs{"
        + "contactName=" + getContactName()
        + ", contactPhone=" + getContactPhone()
        + ", avatar=" + getAvatar()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String contactName, @NonNull String contactPhone,
        @NonNull String avatar) {
      // contactName and avatar are stored without any null check; only contactPhone is validated.
      this.arguments.put("contactName", contactName);
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      this.arguments.put("avatar", avatar);
    }

    @SuppressWarnings({"unchecked","deprecation"})
    public Builder(@NonNull AboutContactNewFragmentArgs original) {
      // Reads the private map of the source instance and copies its entries, so edits made through
      // this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AboutContactNewFragmentArgs build() {
      // Every build call makes a new args object from the current map, so one builder can produce
      // several independent snapshots.
      AboutContactNewFragmentArgs result = new AboutContactNewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setContactName(@NonNull String contactName) {
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setContactPhone(@NonNull String contactPhone) {
      // Matches the factory methods, so a builder can never hold a null contactPhone.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAvatar(@NonNull String avatar) {
      this.arguments.put("avatar", avatar);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactPhone() {
      return (String) arguments.get("contactPhone");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAvatar() {
      return (String) arguments.get("avatar");
    }
  }
}
