/*
 * Reads the two string arguments of the add-account screen from its Bundle and can write them
 * back: fromBundle fills a private map, the getters cast values out of it and toBundle copies it
 * into a new Bundle through put.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Typed view of the arguments AddAccountParentFragment receives (Safe Args style; written by cab for this build).
 */
@SuppressWarnings("unused")
public class AddAccountParentFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AddAccountParentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AddAccountParentFragmentArgs fromBundle(Bundle bundle) {
    AddAccountParentFragmentArgs __result = new AddAccountParentFragmentArgs();
    // Sets this class's loader on the Bundle so any Parcelable or Serializable values in it can be
    // unmarshalled when it is first read.
    bundle.setClassLoader(AddAccountParentFragmentArgs.class.getClassLoader());
    // Each key must be present or fromBundle throws, but its value is not checked: a Bundle
    // holding "type" mapped to null passes, and getType then returns null.
    if (bundle.containsKey("type")) {
      __result.arguments.put("type", bundle.getString("type"));
    } else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("receiver")) {
      __result.arguments.put("receiver", bundle.getString("receiver"));
    } else {
      throw new IllegalArgumentException("Required argument \"receiver\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getType() {
    // The cast cannot fail on values from fromBundle, since getString yields a String or null.
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getReceiver() {
    return (String) arguments.get("receiver");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    for (Object key : arguments.keySet()) {
      // HashMap order is not fixed, which does not matter here because Bundle entries are looked
      // up by key.
      put(__result, (String) key, arguments.get(key));
    }
    return __result;
  }

  static void put(Bundle bundle, String key, Object value) {
    // null and String both go to putString; the other branches cover the remaining types a Bundle
    // can hold, and any other type throws.
    if (value == null || value instanceof String) {
      bundle.putString(key, (String) value);
    } else if (value instanceof Integer) {
      bundle.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      bundle.putBoolean(key, (Boolean) value);
    } else if (value instanceof Long) {
      bundle.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      bundle.putFloat(key, (Float) value);
    } else if (value instanceof Parcelable[]) {
      bundle.putParcelableArray(key, (Parcelable[]) value);
    } else if (value instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }

  @SuppressWarnings("unchecked")
  static <T> T[] copyArray(Parcelable[] source, T[] empty) {
    if (source == null) {
      return null;
    }
    Object[] out = Arrays.copyOf(empty, source.length);
    System.arraycopy(source, 0, out, 0, source.length);
    return (T[]) out;
  }

}
