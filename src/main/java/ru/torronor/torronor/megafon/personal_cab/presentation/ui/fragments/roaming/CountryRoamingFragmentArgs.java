/*
 * Reads the arguments CountryRoamingFragment is opened with: an int countryId plus non-null name
 * and icon strings. fromBundle checks the three keys in that order and throws on the first that is
 * missing or, for the strings, null. The getters then cast the stored values back, and toBundle
 * writes them out again through put.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.roaming;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Typed view of the arguments CountryRoamingFragment receives (Safe Args style; written by cab for this build).
 */
@SuppressWarnings("unused")
public class CountryRoamingFragmentArgs implements NavArgs {
  /**
   * Maps countryId to an Integer, and name and icon to non-null Strings. Only fromBundle fills it.
   */
  private final HashMap arguments = new HashMap();

  private CountryRoamingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CountryRoamingFragmentArgs fromBundle(Bundle bundle) {
    CountryRoamingFragmentArgs __result = new CountryRoamingFragmentArgs();
    // Lets the Bundle unparcel any custom Parcelable or Serializable values with this class's
    // loader.
    bundle.setClassLoader(CountryRoamingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("countryId")) {
      // getInt returns 0 when the stored value is not an int, so a wrongly typed countryId becomes
      // 0 instead of throwing. There is no null check because the result is primitive.
      __result.arguments.put("countryId", bundle.getInt("countryId"));
    } else {
      // A missing countryId throws before name or icon are looked at.
      throw new IllegalArgumentException("Required argument \"countryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("name")) {
      // getString returns null for a null or non-String name, and the check below rejects it.
      __result.arguments.put("name", bundle.getString("name"));
      if (__result.arguments.get("name") == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("icon")) {
      // icon gets the same two checks as name: the key must be present and the value a non-null
      // String.
      __result.arguments.put("icon", bundle.getString("icon"));
      if (__result.arguments.get("icon") == null) {
        throw new IllegalArgumentException("Argument \"icon\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"icon\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCountryId() {
    // Unboxes the stored Integer. It is never null, because fromBundle always stores an int under
    // countryId.
    return (int) arguments.get("countryId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getIcon() {
    return (String) arguments.get("icon");
  }

  @NonNull
  public Bundle toBundle() {
    // countryId goes back through put as an Integer and so lands in putInt. A round trip with
    // countryId 42, name "X" and icon "Y" yields the same three entries.
    Bundle __result = new Bundle();
    for (Object key : arguments.keySet()) {
      put(__result, (String) key, arguments.get(key));
    }
    return __result;
  }

  static void put(Bundle bundle, String key, Object value) {
    // Strings and null go to putString, and the Integer countryId matches the next test.
    if (value == null || value instanceof String) {
      bundle.putString(key, (String) value);
    } else if (value instanceof Integer) {
      // This is the branch the boxed countryId takes, keeping it an int in the Bundle.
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
      // Only a non-null value outside every tested type reaches this exception.
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }

  /**
   * Copies a Parcelable array into a new array of empty's element type. Two elements with an empty
   * Qux[0] produce a Qux[2].
   */
  @SuppressWarnings("unchecked")
  static <T> T[] copyArray(Parcelable[] source, T[] empty) {
    if (source == null) {
      // A null source is returned as null, not as an empty array.
      return null;
    }
    Object[] out = Arrays.copyOf(empty, source.length);
    // Copies all elements in order. A mismatched element type throws ArrayStoreException.
    System.arraycopy(source, 0, out, 0, source.length);
    return (T[]) out;
  }

}
