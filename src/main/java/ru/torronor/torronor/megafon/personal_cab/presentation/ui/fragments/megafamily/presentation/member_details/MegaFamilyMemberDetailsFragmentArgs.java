/*
 * Carries the single required "member" argument, a MemberModel, for the member details screen and
 * converts it between this object, an Android Bundle and a SavedStateHandle. Values enter through
 * fromBundle or fromSavedStateHandle, which reject a missing or null member, or through the nested
 * Builder, whose build copies its map. toBundle and toSavedStateHandle write the stored member
 * back under the same "member" key. Each instance keeps its state in one private map keyed by that
 * string, so the spelling must match across every method and the code that reads these arguments.
 * equals, hashCode and toString look only at that entry.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.member_details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel;

public class MegaFamilyMemberDetailsFragmentArgs implements NavArgs {
  /**
   * Raw map holding at most the "member" entry; the MemberModel casts in the getters depend on
   * nothing else ever being stored under that key.
   */
  private final HashMap arguments = new HashMap();

  private MegaFamilyMemberDetailsFragmentArgs() {
  }

  /**
   * putAll copies the entries, so a later setMember on the Builder does not reach this instance;
   * the MemberModel object itself is shared, not copied.
   */
  private MegaFamilyMemberDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MegaFamilyMemberDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MegaFamilyMemberDetailsFragmentArgs __result = new MegaFamilyMemberDetailsFragmentArgs();
    // Set before reading so that a Parcelable member packed by the app can be unmarshalled with
    // the app's class loader rather than the framework default.
    bundle.setClassLoader(MegaFamilyMemberDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("member")) {
      // The test is on the class MemberModel, not on the stored value, so its outcome is the same
      // on every call; when it fails the bundle entry is never read.
      if (Parcelable.class.isAssignableFrom(MemberModel.class) || Serializable.class.isAssignableFrom(MemberModel.class)) {
        MemberModel member = (MemberModel) bundle.get("member");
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

  @NonNull
  @SuppressWarnings("unchecked")
  public static MegaFamilyMemberDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MegaFamilyMemberDetailsFragmentArgs __result = new MegaFamilyMemberDetailsFragmentArgs();
    // Unlike fromBundle, no class loader is set and no Parcelable or Serializable test is made;
    // the stored value is cast directly and a value of another type fails with ClassCastException.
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

  @NonNull
  public MemberModel getMember() {
    // Returns null only if the map lacks the key, which fromBundle, fromSavedStateHandle and the
    // member-taking Builder constructor all prevent.
    return (MemberModel) arguments.get("member");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("member")) {
      MemberModel member = (MemberModel) arguments.get("member");
      // Parcelable is tried first, so a type that is both Parcelable and Serializable is written
      // with putParcelable; fromBundle reads either form back through the same key.
      if (Parcelable.class.isAssignableFrom(MemberModel.class) || member == null) {
        __result.putParcelable("member", (Parcelable) Parcelable.class.cast(member));
      } else if (Serializable.class.isAssignableFrom(MemberModel.class)) {
        __result.putSerializable("member", (Serializable) Serializable.class.cast(member));
      } else {
        throw new UnsupportedOperationException(MemberModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("member")) {
      MemberModel member = (MemberModel) arguments.get("member");
      // Same choice of form as toBundle, written into a fresh SavedStateHandle that
      // fromSavedStateHandle can read back.
      if (Parcelable.class.isAssignableFrom(MemberModel.class) || member == null) {
        __result.set("member", (Parcelable) Parcelable.class.cast(member));
      } else if (Serializable.class.isAssignableFrom(MemberModel.class)) {
        __result.set("member", (Serializable) Serializable.class.cast(member));
      } else {
        throw new UnsupportedOperationException(MemberModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    MegaFamilyMemberDetailsFragmentArgs that = (MegaFamilyMemberDetailsFragmentArgs) object;
    // Key presence is compared first, so an instance lacking the entry never equals one that holds
    // it, even when both getters would return null.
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
    // Starting at 1 and multiplying by 31 gives 31 + h for a member whose hashCode is h, for
    // example 38 for h = 7, and 31 for a null member; like equals it depends only on the member.
    result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MegaFamilyMemberDetailsFragmentArgs{"
        + "member=" + getMember()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressLint("UnknownNullness")
    public Builder(@NonNull MemberModel member) {
      // Explicit check because @NonNull is only an annotation and does not stop a null at run
      // time.
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
    }

    public Builder(@NonNull MegaFamilyMemberDetailsFragmentArgs original) {
      // Copies whatever entries the original holds, so a Builder made from existing args already
      // has a member and build can be called without setMember.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MegaFamilyMemberDetailsFragmentArgs build() {
      MegaFamilyMemberDetailsFragmentArgs result = new MegaFamilyMemberDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMember(@NonNull MemberModel member) {
      // Rejecting null here keeps the rule that every instance produced by build returns a
      // non-null getMember.
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
      return this;
    }

    @NonNull
    public MemberModel getMember() {
      return (MemberModel) arguments.get("member");
    }
  }
}
