/*
 * Reads the title and description for ResultGiveMegabytesFragment from its launch Bundle. The
 * actions in ExchangeMinToMbFragmentDirections and GiveMegabytesFragmentDirections both write
 * these keys. fromBundle is the sole factory and throws on a missing or null value, which is what
 * lets the getters promise non-null Strings. toBundle writes the map back out through put.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Typed view of the arguments ResultGiveMegabytesFragment receives (Safe Args style; written by cab for this build).
 */
@SuppressWarnings("unused")
public class ResultGiveMegabytesFragmentArgs implements NavArgs {
  /**
   * Written once, inside fromBundle, with title and description.
   */
  private final HashMap arguments = new HashMap();

  private ResultGiveMegabytesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ResultGiveMegabytesFragmentArgs fromBundle(Bundle bundle) {
    ResultGiveMegabytesFragmentArgs __result = new ResultGiveMegabytesFragmentArgs();
    // Makes the Bundle use this class's loader for any custom Parcelable or Serializable values it
    // unparcels.
    bundle.setClassLoader(ResultGiveMegabytesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("title")) {
      // getString yields null both for a null value and for a non-String value, and both cases
      // fail the check that follows.
      __result.arguments.put("title", bundle.getString("title"));
      if (__result.arguments.get("title") == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
    } else {
      // A missing key and a null value throw with different messages, which tells the two cases
      // apart.
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    }
    // Description is reached only after title has passed every check.
    if (bundle.containsKey("description")) {
      __result.arguments.put("description", bundle.getString("description"));
      if (__result.arguments.get("description") == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    // Safe to cast, because fromBundle put a non-null String here before returning the instance.
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDescription() {
    return (String) arguments.get("description");
  }

  @NonNull
  public Bundle toBundle() {
    // Writes both keys into a new Bundle. fromBundle on that Bundle returns an equal set of
    // arguments.
    Bundle __result = new Bundle();
    for (Object key : arguments.keySet()) {
      put(__result, (String) key, arguments.get(key));
    }
    return __result;
  }

  static void put(Bundle bundle, String key, Object value) {
    // A String or null goes to putString. For arguments built by fromBundle, these are the only
    // values the map holds.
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
      // Reached only by a non-null value that is neither Parcelable nor Serializable.
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }

  /**
   * Turns a Parcelable array into an array of empty's element type with the same length. One
   * Parcelable and an empty Baz[0] yield a Baz[1].
   */
  @SuppressWarnings("unchecked")
  static <T> T[] copyArray(Parcelable[] source, T[] empty) {
    if (source == null) {
      // Null in gives null out.
      return null;
    }
    Object[] out = Arrays.copyOf(empty, source.length);
    // An element that is not of the target type raises ArrayStoreException during this copy.
    System.arraycopy(source, 0, out, 0, source.length);
    return (T[]) out;
  }

}
