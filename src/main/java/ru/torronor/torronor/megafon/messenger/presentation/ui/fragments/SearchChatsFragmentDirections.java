/*
 * Describes the one navigation action from the chat search screen to a full-screen avatar view,
 * pairing that action's resource id with a required non-null avatar string. The static factory
 * creates the action object, and setAvatar can replace the value afterwards. A NavController given
 * this object reads getActionId to pick the destination and getArguments for the Bundle handed to
 * it.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class SearchChatsFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only entry point, so this outer class
   * is never instantiated.
   */
  private SearchChatsFragmentDirections() {
  }

  @NonNull
  public static ActionSearchChatsFragmentToUserAvatarFullScreenFragment2 actionSearchChatsFragmentToUserAvatarFullScreenFragment2(
      @NonNull String avatar) {
    return new ActionSearchChatsFragmentToUserAvatarFullScreenFragment2(avatar);
  }

  public static class ActionSearchChatsFragmentToUserAvatarFullScreenFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionSearchChatsFragmentToUserAvatarFullScreenFragment2(@NonNull String avatar) {
      // Checks for null at run time, since the @NonNull annotation does not stop a null caller.
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("avatar", avatar);
    }

    @NonNull
    public ActionSearchChatsFragmentToUserAvatarFullScreenFragment2 setAvatar(@NonNull String avatar) {
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("avatar", avatar);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call with the string under the key avatar. That is the same
      // key UserAvatarFullScreenFragmentArgs.fromBundle requires.
      Bundle __result = new Bundle();
      if (arguments.containsKey("avatar")) {
        String avatar = (String) arguments.get("avatar");
        __result.putString("avatar", avatar);
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getAvatar() {
      return (String) arguments.get("avatar");
    }

    @Override
    public int getActionId() {
      return R.id.action_searchChatsFragment_to_userAvatarFullScreenFragment2;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSearchChatsFragmentToUserAvatarFullScreenFragment2 that = (ActionSearchChatsFragmentToUserAvatarFullScreenFragment2) object;
      if (arguments.containsKey("avatar") != that.arguments.containsKey("avatar")) {
        return false;
      }
      if (getAvatar() != null ? !getAvatar().equals(that.getAvatar()) : that.getAvatar() != null) {
        return false;
      }
      // The action id is compared after the avatar, so equality needs both the same string and the
      // same target action.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For an avatar hash h and an action id a, the result is 31 × (31 + h) + a, which equals 961
      // + 31h + a.
      result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSearchChatsFragmentToUserAvatarFullScreenFragment2(actionId=" + getActionId() + "){"
          + "avatar=" + getAvatar()
          + "}";
    }
  }
}
