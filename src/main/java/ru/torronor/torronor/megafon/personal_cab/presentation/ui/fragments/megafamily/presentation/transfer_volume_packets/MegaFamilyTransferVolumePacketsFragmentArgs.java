/*
 * Holds the required "member" argument, a MemberModel, for the transfer volume packets screen and
 * moves it between this object, a Bundle and a SavedStateHandle. The two static readers throw
 * IllegalArgumentException when the key is absent or its value is null, so any instance they
 * return has a member. The nested Builder offers the other path, starting from a member or from
 * existing args and copying its map on build. The two writers store the member back under the same
 * "member" key, and equality and hashing depend only on that entry.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.transfer_volume_packets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel;

public class MegaFamilyTransferVolumePacketsFragmentArgs implements NavArgs {
  /**
   * Raw map whose only entry is "member"; every getter casts what it finds there to MemberModel.
   */
  private final HashMap arguments = new HashMap();

  private MegaFamilyTransferVolumePacketsFragmentArgs() {
  }

  private MegaFamilyTransferVolumePacketsFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries into this instance's own map, so the Builder can be changed or
    // reused afterwards without affecting the result.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MegaFamilyTransferVolumePacketsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MegaFamilyTransferVolumePacketsFragmentArgs __result = new MegaFamilyTransferVolumePacketsFragmentArgs();
    // Lets Android resolve the app's own Parcelable class when the bundle is unparcelled; without
    // it reading a custom type can fail with a class-not-found error.
    bundle.setClassLoader(MegaFamilyTransferVolumePacketsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("member")) {
      // Because the test depends only on the MemberModel type, either every call takes this branch
      // or every call throws UnsupportedOperationException.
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
  public static MegaFamilyTransferVolumePacketsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MegaFamilyTransferVolumePacketsFragmentArgs __result = new MegaFamilyTransferVolumePacketsFragmentArgs();
    // contains only checks the key; a key present with a null value passes here and is then
    // rejected by the null check below.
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
    // Non-null whenever the instance came from a reader or a Builder given a member, since both
    // reject null.
    return (MemberModel) arguments.get("member");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("member")) {
      MemberModel member = (MemberModel) arguments.get("member");
      // A Parcelable type is written with putParcelable even if it is also Serializable; only a
      // type that is Serializable alone reaches putSerializable.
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
      // Mirrors toBundle's choice of form, so a round trip through toSavedStateHandle and
      // fromSavedStateHandle returns an equal member.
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
    MegaFamilyTransferVolumePacketsFragmentArgs that = (MegaFamilyTransferVolumePacketsFragmentArgs) object;
    // Two instances are equal only if both hold the key or both lack it, and then only if their
    // members are equal by MemberModel.equals.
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
    // For a member with hashCode 10 the result is 31 * 1 + 10 = 41; equal members give equal
    // hashes, matching equals.
    result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MegaFamilyTransferVolumePacketsFragmentArgs{"
        + "member=" + getMember()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressLint("UnknownNullness")
    public Builder(@NonNull MemberModel member) {
      // Run-time guard that backs the @NonNull annotation, which by itself does not reject null.
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
    }

    public Builder(@NonNull MegaFamilyTransferVolumePacketsFragmentArgs original) {
      // Takes all entries of the given args, so the new Builder starts with the same member and
      // build works without a setMember call.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public MegaFamilyTransferVolumePacketsFragmentArgs build() {
      // Each call creates a new instance holding a copy of the current map, so successive builds
      // are independent.
      MegaFamilyTransferVolumePacketsFragmentArgs result = new MegaFamilyTransferVolumePacketsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setMember(@NonNull MemberModel member) {
      // Keeps the Builder's member non-null, so getMember on it never returns null once a member
      // has been set.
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
