/*
 * Reads the six string arguments of the benefit details screen from a Bundle into a private map
 * and offers typed getters and a way back to a Bundle. fromBundle requires every key to be
 * present; titleName, imageUri and description must also be non-null, while actId, action and
 * buttonName may be null. toBundle copies the map through put, so the keys and null values it read
 * come back out.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.benefit;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Typed view of the arguments AboutBenefitFragment receives (Safe Args style; written by cab for this build).
 */
@SuppressWarnings("unused")
public class AboutBenefitFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AboutBenefitFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static AboutBenefitFragmentArgs fromBundle(Bundle bundle) {
    AboutBenefitFragmentArgs __result = new AboutBenefitFragmentArgs();
    // Setting the class loader first lets the Bundle unmarshal app classes when it is read.
    bundle.setClassLoader(AboutBenefitFragmentArgs.class.getClassLoader());
    // A missing actId throws; a present one is stored even when null, which is why getActId is
    // @Nullable.
    if (bundle.containsKey("actId")) {
      __result.arguments.put("actId", bundle.getString("actId"));
    } else {
      throw new IllegalArgumentException("Required argument \"actId\" is missing and does not have an android:defaultValue");
    }
    // action follows the same rule: required key, nullable value.
    if (bundle.containsKey("action")) {
      __result.arguments.put("action", bundle.getString("action"));
    } else {
      throw new IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
    }
    // titleName is checked twice: the key must exist and its value must not be null, each failure
    // throwing IllegalArgumentException.
    if (bundle.containsKey("titleName")) {
      __result.arguments.put("titleName", bundle.getString("titleName"));
      if (__result.arguments.get("titleName") == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"titleName\" is missing and does not have an android:defaultValue");
    }
    // imageUri gets the same two checks, so getImageUri never returns null for an instance built
    // by fromBundle.
    if (bundle.containsKey("imageUri")) {
      __result.arguments.put("imageUri", bundle.getString("imageUri"));
      if (__result.arguments.get("imageUri") == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
    }
    // description too: a key holding null fails here rather than in the screen that reads it.
    if (bundle.containsKey("description")) {
      __result.arguments.put("description", bundle.getString("description"));
      if (__result.arguments.get("description") == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue");
    }
    // buttonName is required as a key only; null is allowed and kept.
    if (bundle.containsKey("buttonName")) {
      __result.arguments.put("buttonName", bundle.getString("buttonName"));
    } else {
      throw new IllegalArgumentException("Required argument \"buttonName\" is missing and does not have an android:defaultValue");
    }
    // Reaching this point means all six keys were found and the three non-null ones hold strings.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getActId() {
    return (String) arguments.get("actId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getAction() {
    return (String) arguments.get("action");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitleName() {
    // Non-null by the check in fromBundle.
    return (String) arguments.get("titleName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getImageUri() {
    return (String) arguments.get("imageUri");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDescription() {
    return (String) arguments.get("description");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getButtonName() {
    // May be null when the Bundle mapped buttonName to null.
    return (String) arguments.get("buttonName");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Entries are copied in HashMap order, which is harmless since a Bundle is keyed by name.
    for (Object key : arguments.keySet()) {
      put(__result, (String) key, arguments.get(key));
    }
    return __result;
  }

  static void put(Bundle bundle, String key, Object value) {
    // Every value here is a String or null, so only this branch runs for this class; null still
    // creates the key.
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
      // Only reached for a non-null value of an unsupported type.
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
