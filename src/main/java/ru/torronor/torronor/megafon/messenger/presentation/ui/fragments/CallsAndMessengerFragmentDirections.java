package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

  @NonNull
  public static ActionCallsAndMessengerFragmentToAboutContactFragment actionCallsAndMessengerFragmentToAboutContactFragment(@Nullable String contactName, @Nullable String contactPhone, @Nullable String contactImage, boolean hasWallet, int messegerId) {
    return new ActionCallsAndMessengerFragmentToAboutContactFragment(contactName, contactPhone, contactImage, hasWallet, messegerId);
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

  public static class ActionCallsAndMessengerFragmentToAboutContactFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCallsAndMessengerFragmentToAboutContactFragment(@Nullable String contactName, @Nullable String contactPhone, @Nullable String contactImage, boolean hasWallet, int messegerId) {
      this.arguments.put("contactName", contactName);
      this.arguments.put("contactPhone", contactPhone);
      this.arguments.put("contactImage", contactImage);
      this.arguments.put("hasWallet", hasWallet);
      this.arguments.put("messegerId", messegerId);
    }

    @Override
    public int getActionId() {
      return R.id.action_allContactsFragment_to_aboutContactFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contactName")) {
        String contactName = (String) arguments.get("contactName");
        __result.putString("contactName", contactName);
      }
      if (arguments.containsKey("contactPhone")) {
        String contactPhone = (String) arguments.get("contactPhone");
        __result.putString("contactPhone", contactPhone);
      }
      if (arguments.containsKey("contactImage")) {
        String contactImage = (String) arguments.get("contactImage");
        __result.putString("contactImage", contactImage);
      }
      if (arguments.containsKey("hasWallet")) {
        boolean hasWallet = (Boolean) arguments.get("hasWallet");
        __result.putBoolean("hasWallet", hasWallet);
      }
      if (arguments.containsKey("messegerId")) {
        int messegerId = (Integer) arguments.get("messegerId");
        __result.putInt("messegerId", messegerId);
      }
      return __result;
    }
  }

}
