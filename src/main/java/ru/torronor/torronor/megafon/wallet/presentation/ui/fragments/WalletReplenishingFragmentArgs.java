/*
 * Holds the single phone argument in a map and moves it between a Bundle or SavedStateHandle and
 * typed getters. fromBundle and fromSavedStateHandle read it and reject a missing key or a null
 * value. toBundle and toSavedStateHandle write it back under the same "phone" key. Builder copies
 * an existing instance's map or starts from a phone, and build copies that map again, so built
 * args and the builder never share state. Every public way to get an instance puts phone, so
 * getPhone has a value.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments received by WalletReplenishingFragment: the phone number whose wallet is topped
 * up. phone is required and has no default value.
 */
@SuppressWarnings("all")
public class WalletReplenishingFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the raw type is why the getters cast.
   */
  private final HashMap arguments = new HashMap();

  private  WalletReplenishingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private  WalletReplenishingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WalletReplenishingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WalletReplenishingFragmentArgs __result = new WalletReplenishingFragmentArgs();
    // Set before any read so values unparcelled from the bundle resolve against this app's class
    // loader.
    bundle.setClassLoader(WalletReplenishingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      // A key that is present with a null value is rejected separately from a missing key.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      // With no default declared, a bundle lacking phone cannot produce args.
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WalletReplenishingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WalletReplenishingFragmentArgs __result = new WalletReplenishingFragmentArgs();
    if (savedStateHandle.contains("phone")) {
      String phone;
      // get is generic, so the value is cast to String by the assignment; the same null and
      // missing rules as fromBundle apply.
      phone = savedStateHandle.get("phone");
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    // Unchecked cast from the raw map; non-null for any instance made through the factories or
    // Builder.
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The output round-trips through fromBundle, which requires phone.
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.set("phone", phone);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // An exact class check, so only another WalletReplenishingFragmentArgs can be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WalletReplenishingFragmentArgs that = (WalletReplenishingFragmentArgs) object;
    // There is no action id here, so equality rests on phone alone.
    if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
      return false;
    }
    // Null-safe comparison: two nulls are equal, and one null against a value is not.
    if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Example: phone "1" has hashCode 49, so the result is 31 * 1 + 49 = 80. Equal phones give
    // equal hashes, as equals requires.
    result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "WalletReplenishingFragmentArgs{"
        + "phone=" + getPhone()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(WalletReplenishingFragmentArgs original) {
      // Entries are copied into the builder's own map, so setPhone here leaves original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String phone) {
      // @NonNull is not enforced at run time, so null is checked here.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public WalletReplenishingFragmentArgs build() {
      // The constructor copies the map, so later setPhone calls on this builder do not change args
      // that are already built.
      WalletReplenishingFragmentArgs result = new WalletReplenishingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }
  }
}
