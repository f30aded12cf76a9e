/*
 * Builds the navigation actions that leave the device accounts screen: one carries a required
 * Account to the user account screen, and the other takes no arguments. Each action pairs a fixed
 * action id with a Bundle from getArguments, which the navigation library reads when the action is
 * performed.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.home.Account;

public class CurrentDeviceAccountsFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private CurrentDeviceAccountsFragmentDirections() {
  }

  /**
   * A null account fails here with IllegalArgumentException, thrown by the action's constructor.
   */
  @NonNull
  public static ActionDeviceAccountsFragmentToUserAccountFragment actionDeviceAccountsFragmentToUserAccountFragment(
      @NonNull Account account) {
    return new ActionDeviceAccountsFragmentToUserAccountFragment(account);
  }

  /**
   * ActionOnlyNavDirections supplies only the action id and an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionDeviceAccountsFragmentToAddAccountParentFragment() {
    return new ActionOnlyNavDirections(R.id.action_deviceAccountsFragment_to_addAccountParentFragment);
  }

  @SuppressWarnings("unused")
  public static class ActionDeviceAccountsFragmentToUserAccountFragment implements NavDirections {
    /**
     * Holds the account under the key "account". The constructor and the setter both keep it
     * non-null, so the presence check in getArguments always passes.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeviceAccountsFragmentToUserAccountFragment(@NonNull Account account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDeviceAccountsFragmentToUserAccountFragment setAccount(@NonNull Account account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so an account changed with setAccount appears in the next
     * call. A null would take the Parcelable branch; Serializable is used only when Account is not
     * Parcelable.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("account")) {
        Account account = (Account) arguments.get("account");
        if (Parcelable.class.isAssignableFrom(Account.class) || account == null) {
          __result.putParcelable("account", Parcelable.class.cast(account));
        } else if (Serializable.class.isAssignableFrom(Account.class)) {
          __result.putSerializable("account", Serializable.class.cast(account));
        } else {
          throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Account getAccount() {
      return (Account) arguments.get("account");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeviceAccountsFragmentToUserAccountFragment that = (ActionDeviceAccountsFragmentToUserAccountFragment) object;
      if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
        return false;
      }
      // Compares accounts with Account.equals and then compares the action id, so two actions
      // match only when both agree.
      if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Combines the account hash and the action id: with account hash h and id a the result is
      // 31*(31+h)+a, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionDeviceAccountsFragmentToUserAccountFragment(actionId=" + getActionId() + "){"
          + "account=" + getAccount()
          + "}";
    }

    /**
     * Fixed resource id of this action; every instance returns the same value.
     */
    @Override
    public int getActionId() {
      return R.id.action_deviceAccountsFragment_to_UserAccountFragment;
    }
  }
}
