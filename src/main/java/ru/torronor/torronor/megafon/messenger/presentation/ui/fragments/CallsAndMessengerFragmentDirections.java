package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class CallsAndMessengerFragmentDirections {
  private CallsAndMessengerFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCallsAndMessengerFragmentToAllContactsFragment() {
    return new ActionOnlyNavDirections(R.id.action_callsAndMessengerFragment_to_allContactsFragment);
  }

  @NonNull
  public static NavDirections actionCallsAndMessengerFragmentToNumPadFragment() {
    return new ActionOnlyNavDirections(R.id.action_callsAndMessengerFragment_to_numPadFragment);
  }

  @NonNull
  public static NavDirections actionCallsAndMessengerFragmentToSearchChatFragment() {
    return new ActionOnlyNavDirections(R.id.action_callsAndMessengerFragment_to_searchChatFragment);
  }

  @NonNull
  public static NavDirections actionCallsFragmentToNewChatContactsFragment() {
    return new ActionOnlyNavDirections(R.id.action_callsFragment_to_newChatContactsFragment);
  }

  @NonNull
  public static ActionCallsAndMessengerFragmentToUserAvatarFullScreenFragment2 actionCallsAndMessengerFragmentToUserAvatarFullScreenFragment2(@NonNull String avatar) {
    return new ActionCallsAndMessengerFragmentToUserAvatarFullScreenFragment2(avatar);
  }

  public static class ActionCallsAndMessengerFragmentToUserAvatarFullScreenFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCallsAndMessengerFragmentToUserAvatarFullScreenFragment2(@NonNull String avatar) {
      if (avatar == null) {
        throw new IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("avatar", avatar);
    }

    @Override
    public int getActionId() {
      return R.id.action_callsAndMessengerFragment_to_userAvatarFullScreenFragment2;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("avatar")) {
        String avatar = (String) arguments.get("avatar");
        __result.putString("avatar", avatar);
      }
      return __result;
    }
  }

}
