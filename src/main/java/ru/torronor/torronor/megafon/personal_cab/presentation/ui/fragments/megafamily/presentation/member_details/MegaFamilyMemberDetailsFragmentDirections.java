/*
 * Creates the navigation action from the member details screen to the change-member-role screen,
 * carrying one required MemberModel under the "member" key. The static factory builds the action
 * object, which rejects a null member both in its constructor and in setMember. Navigation then
 * uses getActionId to pick the destination and getArguments for the Bundle the target screen
 * parses. equals, hashCode and toString combine the member with the action id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.member_details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel;

public class MegaFamilyMemberDetailsFragmentDirections {
  /**
   * Private so the class is never instantiated; it only groups the static factory.
   */
  private MegaFamilyMemberDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment actionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment(
      @NonNull MemberModel member) {
    // The only public way to obtain the action, since its constructor is private.
    return new ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment(member);
  }

  public static class ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment implements NavDirections {
    /**
     * Uses the same "member" key as the argument reader of the target screen, which must match
     * exactly for the value to be found there.
     */
    private final HashMap arguments = new HashMap();

    private ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment(
        @NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
    }

    @NonNull
    public ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment setMember(
        @NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
      // Returns this so calls can be chained before the action is handed to navigation.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a setMember made after an earlier call shows up on
      // the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("member")) {
        MemberModel member = (MemberModel) arguments.get("member");
        // Parcelable is checked before Serializable, so a type implementing both is stored with
        // putParcelable.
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

    @NonNull
    public MemberModel getMember() {
      return (MemberModel) arguments.get("member");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment that = (ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment) object;
      if (arguments.containsKey("member") != that.arguments.containsKey("member")) {
        return false;
      }
      if (getMember() != null ? !getMember().equals(that.getMember()) : that.getMember() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
      // With member hash h and action id a the result is 31 * (31 + h) + a; for h = 2 and a = 5
      // that is 31 * 33 + 5 = 1028.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMegaFamilyMemberDetailsFragmentToMegaFamilyChangeMemberRoleFragment(actionId=" + getActionId() + "){"
          + "member=" + getMember()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; it is the same for every instance of
      // this class.
      return R.id.action_megaFamilyMemberDetailsFragment_to_megaFamilyChangeMemberRoleFragment;
    }
  }
}
