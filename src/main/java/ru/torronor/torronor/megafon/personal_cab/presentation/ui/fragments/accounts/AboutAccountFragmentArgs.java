/*
 * Carries the one required Account argument for a screen, kept in a raw map under the key
 * "account". Instances come from fromBundle or fromSavedStateHandle on the receiving side, or from
 * the Builder on the sending side. Each of these paths rejects a missing or null account. toBundle
 * and toSavedStateHandle write the value back under the same key, so that key string must match on
 * both ends.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.home.Account;

public class AboutAccountFragmentArgs implements NavArgs {
  /**
   * Raw map from argument key to value. Only "account" is ever stored, and every public way of
   * obtaining an instance leaves it present and non-null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty. Only the static factories use it, and they fill the map before
   * returning.
   */
  private AboutAccountFragmentArgs() {
  }

  /**
   * Copies the entries, so later changes made through a Builder do not reach an instance that was
   * already built; the Account object itself is shared.
   */
  @SuppressWarnings("unchecked")
  private AboutAccountFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AboutAccountFragmentArgs fromBundle(Bundle bundle) {
    AboutAccountFragmentArgs __result = new AboutAccountFragmentArgs();
    // Sets the loader used to unparcel Account; without it the loader may not find the app's
    // Account class when the bundle is read.
    bundle.setClassLoader(AboutAccountFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("account")) {
      // Tests the Account class itself, not the value, so the result is the same on every call.
      if (Parcelable.class.isAssignableFrom(Account.class) || Serializable.class.isAssignableFrom(Account.class)) {
        Account account = (Account) bundle.get("account");
        // A key that is present but holds null is rejected just like a missing key, only with a
        // different message.
        if (account == null) {
          throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("account", account);
      } else {
        throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Same rules as fromBundle, but reads from the handle and casts without first checking the
   * Account type.
   */
  @SuppressWarnings("unchecked")
  public static AboutAccountFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    AboutAccountFragmentArgs __result = new AboutAccountFragmentArgs();
    if (savedStateHandle.contains("account")) {
      Account account = (Account) savedStateHandle.get("account");
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("account", account);
    } else {
      throw new IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GetterOnBuilder"})
  public Account getAccount() {
    return (Account) arguments.get("account");
  }

  /**
   * Returns an empty Bundle when account is absent, a state the construction paths above never
   * produce.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("account")) {
      Account account = (Account) arguments.get("account");
      // A null value takes the Parcelable branch, because casting null succeeds for either type.
      // Serializable is used only when Account is not Parcelable.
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

  /**
   * Mirrors toBundle but stores the value in a new SavedStateHandle instead.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("account")) {
      Account account = (Account) arguments.get("account");
      if (Parcelable.class.isAssignableFrom(Account.class) || account == null) {
        __result.set("account", Parcelable.class.cast(account));
      } else if (Serializable.class.isAssignableFrom(Account.class)) {
        __result.set("account", Serializable.class.cast(account));
      } else {
        throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    AboutAccountFragmentArgs that = (AboutAccountFragmentArgs) object;
    // Compares presence first, so an instance without the key never equals one that has it, even
    // when both report a null account.
    if (arguments.containsKey("account") != that.arguments.containsKey("account")) {
      return false;
    }
    if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a null account gives 31*1+0 = 31 and any other account gives 31 plus its
    // own hash.
    result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "AboutAccountFragmentArgs{"
        + "account=" + getAccount()
        + "}";
  }

  /**
   * Holds a mutable copy of the arguments. build may be called repeatedly, and each call copies
   * the current map.
   */
  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setAccount on this builder leaves the original unchanged.
     */
    @SuppressWarnings("unchecked")
    public Builder(AboutAccountFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(Account account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AboutAccountFragmentArgs build() {
      AboutAccountFragmentArgs result = new AboutAccountFragmentArgs(arguments);
      return result;
    }

    /**
     * Returns this for chaining. Null is rejected here too, which keeps every built instance
     * holding a non-null account.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAccount(@NonNull Account account) {
      if (account == null) {
        throw new IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("account", account);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Account getAccount() {
      return (Account) arguments.get("account");
    }
  }
}
