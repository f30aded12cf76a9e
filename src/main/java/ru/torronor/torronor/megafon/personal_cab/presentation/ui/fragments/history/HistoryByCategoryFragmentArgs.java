/*
 * Reads the arguments of the history-by-category screen from a Bundle: a HistoryCategory value and
 * an array of HistoryDay. fromBundle, the only way to get an instance, requires both keys with
 * non-null values and throws IllegalArgumentException otherwise. The array goes through copyArray
 * so that it has the HistoryDay[] runtime type getDays casts to. toBundle writes both values back
 * through put.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Typed view of the arguments HistoryByCategoryFragment receives (Safe Args style; written by cab for this build).
 */
@SuppressWarnings("unused")
public class HistoryByCategoryFragmentArgs implements NavArgs {
  /**
   * Holds category and days once fromBundle returns.
   */
  private final HashMap arguments = new HashMap();

  private HistoryByCategoryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static HistoryByCategoryFragmentArgs fromBundle(Bundle bundle) {
    HistoryByCategoryFragmentArgs __result = new HistoryByCategoryFragmentArgs();
    // Needed before bundle.get and getParcelableArray, which unmarshal objects of app classes.
    bundle.setClassLoader(HistoryByCategoryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("category")) {
      // bundle.get returns Object; the cast throws ClassCastException for a value of another type,
      // while null passes the cast and is caught by the check below.
      __result.arguments.put("category", (ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryCategory) bundle.get("category"));
      if (__result.arguments.get("category") == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("days")) {
      // getParcelableArray returns a Parcelable[], which cannot be cast to HistoryDay[] directly,
      // so copyArray rebuilds it with a HistoryDay component type and the same length; a value
      // that is not a Parcelable array comes back null and fails the check below.
      __result.arguments.put("days", copyArray(bundle.getParcelableArray("days"), new ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryDay[0]));
      if (__result.arguments.get("days") == null) {
        throw new IllegalArgumentException("Argument \"days\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"days\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryCategory getCategory() {
    return (ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryCategory) arguments.get("category");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryDay[] getDays() {
    // The cast succeeds because copyArray gave the stored array a HistoryDay component type.
    return (ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryDay[]) arguments.get("days");
  }

  @NonNull
  public Bundle toBundle() {
    // Rebuilds a bundle from the stored category and days, each written by the put branch matching
    // its runtime type.
    Bundle __result = new Bundle();
    for (Object key : arguments.keySet()) {
      put(__result, (String) key, arguments.get(key));
    }
    return __result;
  }

  static void put(Bundle bundle, String key, Object value) {
    // Branch order: null and String first, then boxed primitives, then arrays of Parcelable,
    // single Parcelable and Serializable; anything else throws UnsupportedOperationException
    // naming its class.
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
