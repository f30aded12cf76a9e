/*
 * Carries the single required string argument of the full-screen video screen, url, in a map keyed
 * by "url". fromBundle accepts a Bundle only when the key exists and its value is non-null, and
 * throws IllegalArgumentException otherwise. Because of this, getUrl on a built instance returns a
 * non-null string, and toBundle copies it back out. equals, hashCode and toString delegate to the
 * map.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FullScreenVideoFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private FullScreenVideoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FullScreenVideoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FullScreenVideoFragmentArgs __result = new FullScreenVideoFragmentArgs();
    bundle.setClassLoader(FullScreenVideoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      // Bundle.getString yields null both for a stored null and for a value of another type, and
      // either case ends here with the same exception.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present after fromBundle, so the returned Bundle always holds url.
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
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
    FullScreenVideoFragmentArgs that = (FullScreenVideoFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "FullScreenVideoFragmentArgs{" + arguments + "}";
  }
}
