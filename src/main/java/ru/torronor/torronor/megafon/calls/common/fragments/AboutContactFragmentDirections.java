/*
 * Builds the navigation actions that leave the about-contact screen, one static factory per
 * destination, each returning a NavDirections object that keeps its arguments in a private HashMap
 * keyed by argument name. The navigation component reads getActionId to pick the graph action and
 * getArguments to turn that map into the Bundle the destination receives. Setters replace an
 * argument after creation and return the same object for chaining. equals and hashCode compare
 * argument values plus the action id, so two actions built from equal arguments are
 * interchangeable as keys.
 */
package ru.torronor.torronor.megafon.calls.common.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.messenger.data.models.chat_list.ChatListInfo;

public class AboutContactFragmentDirections {
  /**
   * Only the static factories are used; the class itself is never instantiated.
   */
  private AboutContactFragmentDirections() {
  }

  @NonNull
  public static ActionAboutContactFragmentChatToUserAvatarFullScreenFragment actionAboutContactFragmentChatToUserAvatarFullScreenFragment(
      @NonNull String avatar) {
    return new ActionAboutContactFragmentChatToUserAvatarFullScreenFragment(avatar);
  }

  @NonNull
  public static ActionAboutContactFragmentChatToChatFragment actionAboutContactFragmentChatToChatFragment(
      @NonNull ChatListInfo message) {
    return new ActionAboutContactFragmentChatToChatFragment(message);
  }

  public static class ActionAboutContactFragmentChatToUserAvatarFullScreenFragment implements NavDirections {
    /**
     * Raw map from argument name to value; constructor and setter both store a non-null "avatar",
     * so the key is present for the object's whole life.
     */
    private final HashMap arguments = new HashMap();

    private ActionAboutContactFragmentChatToUserAvatarFullScreenFragment(@NonNull String avatar) {
      // @NonNull is only an annotation and is not enforced at runtime, so the null is rejected
      // here before it can reach the Bundle.
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("avatar", avatar);
    }

    @NonNull
    public ActionAboutContactFragmentChatToUserAvatarFullScreenFragment setAvatar(@NonNull String avatar) {
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("avatar", avatar);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The containsKey guard copies only keys present in the map into the Bundle; here "avatar"
      // is always present.
      if (arguments.containsKey("avatar")) {
        String avatar = (String) arguments.get("avatar");
        __result.putString("avatar", avatar);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_aboutContactFragmentChat_to_userAvatarFullScreenFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAvatar() {
      return (String) arguments.get("avatar");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAboutContactFragmentChatToUserAvatarFullScreenFragment that = (ActionAboutContactFragmentChatToUserAvatarFullScreenFragment) object;
      // Presence is compared before value so a missing key and a key mapped to null are told
      // apart.
      if (arguments.containsKey("avatar") != that.arguments.containsKey("avatar")) {
        return false;
      }
      if (getAvatar() != null ? !getAvatar().equals(that.getAvatar()) : that.getAvatar() != null) {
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
      // For avatar hash h and action id a this gives 31 * (31 + h) + a = 961 + 31h + a, wrapping
      // on int overflow.
      result = 31 * result + (getAvatar() != null ? getAvatar().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAboutContactFragmentChatToUserAvatarFullScreenFragment(actionId=" + getActionId() + "){"
          + "avatar=" + getAvatar()
          + "}";
    }
  }

  public static class ActionAboutContactFragmentChatToChatFragment implements NavDirections {
    /**
     * Holds only "message", which the constructor and setMessage keep non-null.
     */
    private final HashMap arguments = new HashMap();

    private ActionAboutContactFragmentChatToChatFragment(@NonNull ChatListInfo message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
    }

    @NonNull
    public ActionAboutContactFragmentChatToChatFragment setMessage(@NonNull ChatListInfo message) {
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("message")) {
        ChatListInfo message = (ChatListInfo) arguments.get("message");
        // The choice is made from the declared class, not the instance, so every call takes the
        // same branch; if ChatListInfo is neither Parcelable nor Serializable the failure surfaces
        // when navigation asks for the arguments, not when the action is built.
        if (Parcelable.class.isAssignableFrom(ChatListInfo.class) || message == null) {
          __result.putParcelable("message", Parcelable.class.cast(message));
        } else if (Serializable.class.isAssignableFrom(ChatListInfo.class)) {
          __result.putSerializable("message", Serializable.class.cast(message));
        } else {
          throw new UnsupportedOperationException(ChatListInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_aboutContactFragmentChat_to_chatFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ChatListInfo getMessage() {
      return (ChatListInfo) arguments.get("message");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAboutContactFragmentChatToChatFragment that = (ActionAboutContactFragmentChatToChatFragment) object;
      if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
        return false;
      }
      // Matching defers to ChatListInfo.equals, so two actions are equal only as far as that
      // method says their messages are.
      if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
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
      // Same fold as the avatar action: 961 + 31 * message hash + action id, with int wrap-around.
      result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAboutContactFragmentChatToChatFragment(actionId=" + getActionId() + "){"
          + "message=" + getMessage()
          + "}";
    }
  }
}
