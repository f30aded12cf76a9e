/*
 * Produces the NavDirections used to navigate away from the main family screen. Four actions carry
 * no arguments and are returned as ActionOnlyNavDirections holding just a resource id. Two actions
 * need a non-null MemberModel under the key "member". Each of those has its own NavDirections
 * class that stores the member in a map and turns it into a Bundle when getArguments is called.
 * Equality and hash for those classes combine the member with the action id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.domain.model.MemberModel;

public class MegaFamilyFragmentDirections {
  private MegaFamilyFragmentDirections() {
  }

  @NonNull
  public static ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph actionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph(
      @NonNull MemberModel member) {
    // Null is rejected in the constructor, so the returned object always holds a member.
    return new ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph(member);
  }

  @NonNull
  public static NavDirections actionFamilyTariffFragmentToMegaFamilyFaqListFragment() {
    // This target takes no arguments, so only the action id is passed on.
    return new ActionOnlyNavDirections(R.id.action_familyTariffFragment_to_megaFamilyFaqListFragment);
  }

  @NonNull
  public static NavDirections actionFamilyTariffFragmentToMegaFamilyAddMemberNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_familyTariffFragment_to_mega_family_add_member_nav_graph);
  }

  @NonNull
  public static NavDirections actionFamilyTariffFragmentToTariffsParentFragment() {
    return new ActionOnlyNavDirections(R.id.action_familyTariffFragment_to_tariffsParentFragment);
  }

  @NonNull
  public static ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment actionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment(
      @NonNull MemberModel member) {
    return new ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment(member);
  }

  @NonNull
  public static NavDirections actionMegaFamilyFragmentToMegaFamilyDistributorsSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_megaFamilyFragment_to_megaFamilyDistributorsSheetFragment);
  }

  /**
   * Navigation request to the member-details graph, carrying the chosen member as its only
   * argument.
   */
  public static class ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph implements NavDirections {
    /**
     * Raw map from argument name to value; getMember and getArguments cast the values back to
     * MemberModel.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph(@NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
    }

    /**
     * Replaces the stored member and returns this for chaining; refusing null keeps the map free
     * of null values.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph setMember(
        @NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("member")) {
        MemberModel member = (MemberModel) arguments.get("member");
        // Each call builds a new Bundle, choosing putParcelable when MemberModel is Parcelable,
        // otherwise putSerializable, and otherwise throwing because the value cannot be stored.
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
    public MemberModel getMember() {
      return (MemberModel) arguments.get("member");
    }

    @Override
    public int getActionId() {
      // The resource id the navigation controller resolves into the destination of this action.
      return R.id.action_familyTariffFragment_to_mega_family_member_details_nav_graph;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph that = (ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph) object;
      if (arguments.containsKey("member") != that.arguments.containsKey("member")) {
        return false;
      }
      if (getMember() != null ? !getMember().equals(that.getMember()) : that.getMember() != null) {
        return false;
      }
      // The action id is compared as well, so equality covers the whole navigation request and not
      // just its argument.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getMember() != null ? getMember().hashCode() : 0);
      // For a member whose hashCode is 2, the result is (31 * 1 + 2) * 31 + actionId = 1023 +
      // actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFamilyTariffFragmentToMegaFamilyMemberDetailsNavGraph(actionId=" + getActionId() + "){"
          + "member=" + getMember()
          + "}";
    }
  }

  /**
   * Navigation request to the transfer-volume-packets screen, built the same way as the
   * member-details action but with its own action id.
   */
  public static class ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment(@NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment setMember(
        @NonNull MemberModel member) {
      if (member == null) {
        throw new IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("member", member);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("member")) {
        MemberModel member = (MemberModel) arguments.get("member");
        // As in the member-details action, Parcelable is tried first, then Serializable, and
        // anything else throws.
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
    public MemberModel getMember() {
      return (MemberModel) arguments.get("member");
    }

    @Override
    public int getActionId() {
      // This id is what distinguishes this request from the member-details one, since both carry
      // the same kind of argument.
      return R.id.action_familyTariffFragment_to_megaFamilyTransferVolumePacketsFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment that = (ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment) object;
      if (arguments.containsKey("member") != that.arguments.containsKey("member")) {
        return false;
      }
      // Members are compared with equals, so two separate requests for an equal member count as
      // equal.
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
      // The action id is mixed in after the member hash in the same way as in the member-details
      // action.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFamilyTariffFragmentToMegaFamilyTransferVolumePacketsFragment(actionId=" + getActionId() + "){"
          + "member=" + getMember()
          + "}";
    }
  }
}
