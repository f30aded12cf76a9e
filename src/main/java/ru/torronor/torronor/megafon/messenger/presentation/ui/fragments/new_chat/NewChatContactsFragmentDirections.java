/*
 * Builds the navigation action from the new-chat contacts screen to group creation. The factory
 * method takes the add_users flag and stores it in the action's map. getArguments turns that map
 * into the Bundle that CreateGroupFragmentArgs.fromBundle reads under the same key, and
 * getActionId names the action to follow.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.new_chat;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class NewChatContactsFragmentDirections {
  private NewChatContactsFragmentDirections() {
  }

  @NonNull
  public static ActionNewChatContactsFragmentToCreateGroupFragment actionNewChatContactsFragmentToCreateGroupFragment(boolean addUsers) {
    return new ActionNewChatContactsFragmentToCreateGroupFragment(addUsers);
  }

  public static class ActionNewChatContactsFragmentToCreateGroupFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNewChatContactsFragmentToCreateGroupFragment(boolean addUsers) {
      // The constructor always stores the flag, so getArguments always writes add_users and the
      // receiving side never needs its default of false.
      this.arguments.put("add_users", addUsers);
    }

    @Override
    public int getActionId() {
      return R.id.action_newChatContactsFragment_to_createGroupFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here, because the only constructor puts the key.
      if (arguments.containsKey("add_users")) {
        boolean addUsers = (Boolean) arguments.get("add_users");
        __result.putBoolean("add_users", addUsers);
      }
      return __result;
    }
  }

}
