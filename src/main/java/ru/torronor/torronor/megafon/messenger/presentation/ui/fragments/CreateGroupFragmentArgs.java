/*
 * Holds the navigation arguments of the group-creation screen in a raw map keyed by argument name,
 * here the single boolean add_users. fromBundle fills a new instance from a Bundle, getAddUsers
 * reads the value back and toBundle writes it out under the same key. equals, hashCode and
 * toString all go through the map, so two instances holding the same value compare equal.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateGroupFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CreateGroupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CreateGroupFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CreateGroupFragmentArgs __result = new CreateGroupFragmentArgs();
    // The Bundle's class loader is set to this class's loader before any value is read from it.
    bundle.setClassLoader(CreateGroupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("add_users")) {
      boolean addUsers;
      addUsers = bundle.getBoolean("add_users");
      __result.arguments.put("add_users", addUsers);
    } else {
      // A missing key falls back to false, so any instance built by fromBundle holds add_users and
      // getAddUsers never unboxes a null.
      __result.arguments.put("add_users", false);
    }
    return __result;
  }

    public boolean getAddUsers() {
    // The cast unboxes the stored Boolean; the private constructor leaves fromBundle as the only
    // way to build an instance, and it always stores the key.
    return (Boolean) arguments.get("add_users");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("add_users")) {
      boolean addUsers = (Boolean) arguments.get("add_users");
      __result.putBoolean("add_users", addUsers);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    CreateGroupFragmentArgs that = (CreateGroupFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "CreateGroupFragmentArgs{" + arguments + "}";
  }
}
