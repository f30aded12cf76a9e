/*
 * Converts the single required MemberModel navigation argument, stored under the key "member",
 * between its Bundle or SavedStateHandle form and a typed object. fromBundle and
 * fromSavedStateHandle read the key and throw IllegalArgumentException when it is absent or null.
 * toBundle and toSavedStateHandle write the value back as a Parcelable or a Serializable,
 * depending on which interface MemberModel implements. Builder keeps its own map and copies it
 * into a new instance on build(). Equality, hash and string form depend only on the member value.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.change_member_role;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel;

public class MegaFamilyChangeMemberRoleFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value, so every read casts the value back to MemberModel.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private MegaFamilyChangeMemberRoleFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MegaFamilyChangeMemberRoleFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries into this instance's own map, so later setMember calls on the
    // Builder that supplied the map do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MegaFamilyChangeMemberRoleFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MegaFamilyChangeMemberRoleFragmentArgs __result = new MegaFamilyChangeMemberRoleFragmentArgs();
    // The bundle needs a class loader that can load the app's MemberModel class before it can
    // unpack a parceled or serialized member.
    bundle.setClassLoader(MegaFamilyChangeMemberRoleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("member")) {
      // A checked-class test at runtime: if MemberModel is neither Parcelable nor Serializable, it
      // could never have been stored in a Bundle, so reading is refused.
      if (Parcelable.class.isAssignableFrom(MemberModel.class) || Serializable.class.isAssignableFrom(MemberModel.class)) {
        MemberModel member = (MemberModel) bundle.get("member");
        // A key that is present but holds null is rejected in the same way as a missing key.
        if (member == null) {
          throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("member", member);
      } else {
        throw new UnsupportedOperationException(MemberModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"member\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static MegaFamilyChangeMemberRoleFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MegaFamilyChangeMemberRoleFragmentArgs __result = new MegaFamilyChangeMemberRoleFragmentArgs();
    // Applies the same presence and non-null rules as fromBundle but skips the
    // Parcelable/Serializable check, because the value is read directly from the handle.
    if (savedStateHandle.contains("member")) {
      MemberModel member = (MemberModel) savedStateHandle.get("member");
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("member", member);
    } else {
      throw new IllegalArgumentException("Required argument \"member\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MemberModel getMember() {
    // Every way of creating an instance either stores a non-null member or throws, so this value
    // is non-null on any built instance.
    return (MemberModel) arguments.get("member");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("member")) {
      MemberModel member = (MemberModel) arguments.get("member");
      // Parcelable is tried first, and a null member also takes this branch. For example, a
      // Parcelable MemberModel goes through putParcelable, while one that is only Serializable
      // falls through to putSerializable.
      if (Parcelable.class.isAssignableFrom(MemberModel.class) || member == null) {
        __outBundle.putParcelable("member", (Parcelable) Parcelable.class.cast(member));
      } else if (Serializable.class.isAssignableFrom(MemberModel.class)) {
        __outBundle.putSerializable("member", (Serializable) Serializable.class.cast(member));
      } else {
        throw new UnsupportedOperationException(MemberModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
    if (arguments.containsKey("member")) {
      MemberModel member = (MemberModel) arguments.get("member");
      if (Parcelable.class.isAssignableFrom(MemberModel.class) || member == null) {
        // SavedStateHandle.set accepts any object, so the cast only picks which static type the
        // value is stored as.
        __outSavedStateHandle.set("member", (Parcelable) Parcelable.class.cast(member));
      } else if (Serializable.class.isAssignableFrom(MemberModel.class)) {
        __outSavedStateHandle.set("member", (Serializable) Serializable.class.cast(member));
      } else {
        throw new UnsupportedOperationException(MemberModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outSavedStateHandle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MegaFamilyChangeMemberRoleFragmentArgs that = (MegaFamilyChangeMemberRoleFragmentArgs) object;
    // Key presence is compared before the values, so an instance without the key never equals one
    // that has it.
    if (arguments.containsKey("member") != that.arguments.containsKey("member")) {
      return false;
    }
    if (getMember() != null ? !getMember().equals(that.getMember()) : that.getMember() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a member whose hashCode is 5, this gives 31 * 1 + 5 = 36; with a null member it gives
    // 31.
    result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MegaFamilyChangeMemberRoleFragmentArgs{"
        + "member=" + getMember()
        + "}";
  }

  /**
   * Builds an instance either from a fresh member or from a copy of an existing instance's
   * arguments.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MegaFamilyChangeMemberRoleFragmentArgs original) {
      // Copies the original's entries, so setMember on this builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MegaFamilyChangeMemberRoleFragmentArgs build() {
      // The constructor copies the map, so this builder can keep being changed and reused after
      // build().
      MegaFamilyChangeMemberRoleFragmentArgs result = new MegaFamilyChangeMemberRoleFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMember(@NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MemberModel getMember() {
      return (MemberModel) arguments.get("member");
    }
  }
}
