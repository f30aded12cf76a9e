/*
 * Reads and writes the category list screen's two required arguments: an array of ServiceV2 and a
 * category name. fromBundle checks the keys in turn and throws IllegalArgumentException on the
 * first one that is missing or null, so when both are absent the services error wins. The array
 * leaves the bundle as a Parcelable[], and copyArray turns it into a true ServiceV2[] so the cast
 * in getServices succeeds. toBundle writes the map back through put.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Typed view of the arguments CategoryServicesFragment receives (Safe Args style; written by cab for this build).
 */
@SuppressWarnings("unused")
public class CategoryServicesFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CategoryServicesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CategoryServicesFragmentArgs fromBundle(Bundle bundle) {
    CategoryServicesFragmentArgs __result = new CategoryServicesFragmentArgs();
    // The class loader lets the bundle rebuild the app's own ServiceV2 elements when the array is
    // unparcelled.
    bundle.setClassLoader(CategoryServicesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("services")) {
      // getParcelableArray returns a Parcelable[] whose runtime type cannot be cast to
      // ServiceV2[], so copyArray builds a ServiceV2[] of the same length. An empty array passes
      // the null check below and yields a zero-length ServiceV2[].
      __result.arguments.put("services", copyArray(bundle.getParcelableArray("services"), new ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2[0]));
      if (__result.arguments.get("services") == null) {
        throw new IllegalArgumentException("Argument \"services\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"services\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("categoryName")) {
      // getString returns null both when the stored value is null and when it is not a String, and
      // the next check throws in either case.
      __result.arguments.put("categoryName", bundle.getString("categoryName"));
      if (__result.arguments.get("categoryName") == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2[] getServices() {
    // Returns the stored array itself, not a copy, so element changes made by the caller appear in
    // later toBundle output.
    return (ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2[]) arguments.get("services");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCategoryName() {
    return (String) arguments.get("categoryName");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    for (Object key : arguments.keySet()) {
      put(__result, (String) key, arguments.get(key));
    }
    return __result;
  }

  static void put(Bundle bundle, String key, Object value) {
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
    // A null source gives null, which fromBundle then rejects as a null argument.
    if (source == null) {
      return null;
    }
    // Arrays.copyOf on the zero-length template yields an array of the template's runtime type
    // filled with nulls; with three source elements this is ServiceV2[3]. arraycopy then fills it,
    // throwing ArrayStoreException if any element is not a ServiceV2.
    Object[] out = Arrays.copyOf(empty, source.length);
    System.arraycopy(source, 0, out, 0, source.length);
    return (T[]) out;
  }

}
