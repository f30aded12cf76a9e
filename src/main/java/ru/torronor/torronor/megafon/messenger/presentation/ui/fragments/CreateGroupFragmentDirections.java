/*
 * Offers the single navigation action out of the group-creation screen, to the selected-users
 * screen; it carries no arguments, so only the action id is passed on.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class CreateGroupFragmentDirections {
  private CreateGroupFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCreateGroupFragmentToGroupSelectedUsersFragment() {
    return new ActionOnlyNavDirections(R.id.action_createGroupFragment_to_groupSelectedUsersFragment);
  }

}
