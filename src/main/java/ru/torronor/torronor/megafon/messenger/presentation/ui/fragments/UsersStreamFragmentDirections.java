/*
 * Builds navigation requests that leave the user stream screen, each a NavDirections that pairs an
 * action id from R with a Bundle of arguments. The add-user-group action carries no values. The
 * two inner classes keep their values in a private untyped map: the constructor and fluent setters
 * fill it, and getArguments copies it into a Bundle when navigation asks for one. equals, hashCode
 * and toString read that same map through the getters, so two objects match only when they target
 * the same action with the same stored values.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class UsersStreamFragmentDirections {
  /**
   * The class holds only static factories, and the private constructor stops anyone from creating
   * an instance of it.
   */
  private UsersStreamFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionUserStreamFragmentToAddUserGroupFragment() {
    // ActionOnlyNavDirections supplies an empty argument Bundle, so the destination receives no
    // extra values from this action.
    return new ActionOnlyNavDirections(R.id.action_userStreamFragment_to_addUserGroupFragment);
  }

  @NonNull
  public static ActionUserStreamFragmentToCreateGroupFragment2 actionUserStreamFragmentToCreateGroupFragment2(
      boolean addUsers) {
    // addUsers is a required parameter, so every object built here already holds the add_users key
    // before any setter runs.
    return new ActionUserStreamFragmentToCreateGroupFragment2(addUsers);
  }

  @NonNull
  public static ActionUserStreamFragmentToAboutContactFragmentChat actionUserStreamFragmentToAboutContactFragmentChat(
      @Nullable String contactName, @NonNull String contactPhone, @Nullable String contactImage,
      boolean hasWallet, int messegerId) {
    return new ActionUserStreamFragmentToAboutContactFragmentChat(contactName, contactPhone, contactImage, hasWallet, messegerId);
  }

  public static class ActionUserStreamFragmentToCreateGroupFragment2 implements NavDirections {
    /**
     * A raw map keyed by the same strings later used as Bundle keys; values are stored boxed, so
     * each getter must cast and unbox them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUserStreamFragmentToCreateGroupFragment2(boolean addUsers) {
      // Because the constructor always stores this key, the containsKey checks in getArguments and
      // equals always find it, and setAddUsers only overwrites it.
      this.arguments.put("add_users", addUsers);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserStreamFragmentToCreateGroupFragment2 setAddUsers(boolean addUsers) {
      this.arguments.put("add_users", addUsers);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each Bundle entry is written only when its key exists in the map; absent keys are left out
      // of the Bundle instead of getting a default.
      if (arguments.containsKey("add_users")) {
        boolean addUsers = (boolean) arguments.get("add_users");
        __result.putBoolean("add_users", addUsers);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_userStreamFragment_to_createGroupFragment2;
    }

    @SuppressWarnings("unchecked")
    public boolean getAddUsers() {
      // Unboxing is safe only because the constructor always stores add_users; an absent key would
      // make this cast throw a NullPointerException.
      return (boolean) arguments.get("add_users");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUserStreamFragmentToCreateGroupFragment2 that = (ActionUserStreamFragmentToCreateGroupFragment2) object;
      // Key presence is compared before the value, so an object that lacks a key never matches one
      // that holds it.
      if (arguments.containsKey("add_users") != that.arguments.containsKey("add_users")) {
        return false;
      }
      if (getAddUsers() != that.getAddUsers()) {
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
      // With addUsers true, result becomes 31 * 1 + 1 = 32, and the next step gives 31 * 32 +
      // actionId = 992 + actionId; with false it is 961 + actionId.
      result = 31 * result + (getAddUsers() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id followed by the current argument values, for logs and debugging.
      return "ActionUserStreamFragmentToCreateGroupFragment2(actionId=" + getActionId() + "){"
          + "addUsers=" + getAddUsers()
          + "}";
    }
  }

  public static class ActionUserStreamFragmentToAboutContactFragmentChat implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionUserStreamFragmentToAboutContactFragmentChat(@Nullable String contactName,
        @NonNull String contactPhone, @Nullable String contactImage, boolean hasWallet,
        int messegerId) {
      // contactName is stored even when null, so its key is always present and toBundle-style
      // copying writes a null string for it.
      this.arguments.put("contactName", contactName);
      // The check runs after contactName is stored, but a throw here abandons the half-filled
      // object because the constructor never returns it.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      this.arguments.put("contactImage", contactImage);
      this.arguments.put("hasWallet", hasWallet);
      // hasWallet and messegerId are stored boxed; because both are always set here, the unboxing
      // getters never see a missing value.
      this.arguments.put("messegerId", messegerId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserStreamFragmentToAboutContactFragmentChat setContactName(
        @Nullable String contactName) {
      this.arguments.put("contactName", contactName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserStreamFragmentToAboutContactFragmentChat setContactPhone(
        @NonNull String contactPhone) {
      // Mirrors the constructor check, so contactPhone can never be replaced with null after
      // construction.
      if (contactPhone == null) {
        throw new IllegalArgumentException("Argument \"contactPhone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactPhone", contactPhone);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserStreamFragmentToAboutContactFragmentChat setContactImage(
        @Nullable String contactImage) {
      this.arguments.put("contactImage", contactImage);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserStreamFragmentToAboutContactFragmentChat setHasWallet(boolean hasWallet) {
      this.arguments.put("hasWallet", hasWallet);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserStreamFragmentToAboutContactFragmentChat setMessegerId(int messegerId) {
      this.arguments.put("messegerId", messegerId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionUserStreamFragmentToAboutContactFragmentChat setFromChat(boolean fromChat) {
      // fromChat is the one argument not taken by the constructor; it exists in the map only after
      // this setter is called.
      this.arguments.put("fromChat", fromChat);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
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
        boolean hasWallet = (boolean) arguments.get("hasWallet");
        __result.putBoolean("hasWallet", hasWallet);
      }
      if (arguments.containsKey("messegerId")) {
        int messegerId = (int) arguments.get("messegerId");
        __result.putInt("messegerId", messegerId);
      }
      // Unlike the other keys, fromChat is always written: an unset value becomes false, so the
      // destination always finds a boolean under this key.
      if (arguments.containsKey("fromChat")) {
        boolean fromChat = (boolean) arguments.get("fromChat");
        __result.putBoolean("fromChat", fromChat);
      } else {
        __result.putBoolean("fromChat", false);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_userStreamFragment_to_aboutContactFragmentChat;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactPhone() {
      return (String) arguments.get("contactPhone");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContactImage() {
      return (String) arguments.get("contactImage");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasWallet() {
      return (boolean) arguments.get("hasWallet");
    }

    @SuppressWarnings("unchecked")
    public int getMessegerId() {
      return (int) arguments.get("messegerId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromChat() {
      // Returns the same false default that getArguments writes when fromChat was never set.
      if (!arguments.containsKey("fromChat")) {
        return false;
      }
      return (boolean) arguments.get("fromChat");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionUserStreamFragmentToAboutContactFragmentChat that = (ActionUserStreamFragmentToAboutContactFragmentChat) object;
      if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
        return false;
      }
      // Null-aware comparison: two null names match, while a null and a non-null name do not, and
      // equals is never called on null.
      if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
        return false;
      }
      if (arguments.containsKey("contactPhone") != that.arguments.containsKey("contactPhone")) {
        return false;
      }
      if (getContactPhone() != null ? !getContactPhone().equals(that.getContactPhone()) : that.getContactPhone() != null) {
        return false;
      }
      if (arguments.containsKey("contactImage") != that.arguments.containsKey("contactImage")) {
        return false;
      }
      if (getContactImage() != null ? !getContactImage().equals(that.getContactImage()) : that.getContactImage() != null) {
        return false;
      }
      if (arguments.containsKey("hasWallet") != that.arguments.containsKey("hasWallet")) {
        return false;
      }
      if (getHasWallet() != that.getHasWallet()) {
        return false;
      }
      if (arguments.containsKey("messegerId") != that.arguments.containsKey("messegerId")) {
        return false;
      }
      if (getMessegerId() != that.getMessegerId()) {
        return false;
      }
      // Because presence is checked first, an object given setFromChat(false) is not equal to one
      // where fromChat was never set, even though both report false and produce the same hash
      // code.
      if (arguments.containsKey("fromChat") != that.arguments.containsKey("fromChat")) {
        return false;
      }
      if (getFromChat() != that.getFromChat()) {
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
      // A null string adds 0, so a null contactName and an absent one hash the same; equals still
      // tells them apart by key presence.
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + (getContactPhone() != null ? getContactPhone().hashCode() : 0);
      result = 31 * result + (getContactImage() != null ? getContactImage().hashCode() : 0);
      result = 31 * result + (getHasWallet() ? 1 : 0);
      // messegerId is added as a plain int, so large ids simply wrap around in int arithmetic.
      result = 31 * result + getMessegerId();
      result = 31 * result + (getFromChat() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionUserStreamFragmentToAboutContactFragmentChat(actionId=" + getActionId() + "){"
          + "contactName=" + getContactName()
          + ", contactPhone=" + getContactPhone()
          + ", contactImage=" + getContactImage()
          + ", hasWallet=" + getHasWallet()
          + ", messegerId=" + getMessegerId()
          + ", fromChat=" + getFromChat()
          + "}";
    }
  }
}
