/*
 * Reads the arguments of the SMS confirmation screen: phone, requestId, whether SMS forwarding is
 * on and an optional forwarding message. fromBundle checks each key, stores the values in a
 * private map and the getters cast them back; toBundle writes the map into a new Bundle through
 * put, so fromBundle(x.toBundle()) gives the same values.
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
 * Typed view of the arguments ConfirmSmsFragment receives (Safe Args style; written by cab for this build).
 */
@SuppressWarnings("unused")
public class ConfirmSmsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ConfirmSmsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static ConfirmSmsFragmentArgs fromBundle(Bundle bundle) {
    ConfirmSmsFragmentArgs __result = new ConfirmSmsFragmentArgs();
    // The class loader lets the Bundle unmarshal any app classes it carries once it is read.
    bundle.setClassLoader(ConfirmSmsFragmentArgs.class.getClassLoader());
    // All four keys are required; a missing one throws IllegalArgumentException naming it.
    if (bundle.containsKey("phone")) {
      __result.arguments.put("phone", bundle.getString("phone"));
      // phone and requestId are checked again after reading, so a key present with a null value
      // also throws; this is what lets their getters be @NonNull.
      if (__result.arguments.get("phone") == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("requestId")) {
      __result.arguments.put("requestId", bundle.getString("requestId"));
      if (__result.arguments.get("requestId") == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hasSmsForwarding")) {
      // getBoolean returns false when the stored value is not a boolean, so a value of the wrong
      // type passes as false.
      __result.arguments.put("hasSmsForwarding", bundle.getBoolean("hasSmsForwarding"));
    } else {
      throw new IllegalArgumentException("Required argument \"hasSmsForwarding\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("smsForwardingMessage")) {
      // The message key must exist, but its value may be null and is kept as it is.
      __result.arguments.put("smsForwardingMessage", bundle.getString("smsForwardingMessage"));
    } else {
      throw new IllegalArgumentException("Required argument \"smsForwardingMessage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getRequestId() {
    return (String) arguments.get("requestId");
  }

  @SuppressWarnings("unchecked")
  public boolean getHasSmsForwarding() {
    // The cast unboxes the Boolean that fromBundle stores whenever it returns, so it does not meet
    // null on an instance built by fromBundle.
    return (boolean) arguments.get("hasSmsForwarding");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getSmsForwardingMessage() {
    // Null when the Bundle held the key with no message.
    return (String) arguments.get("smsForwardingMessage");
  }

  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every stored key is written back, the null message included, so the result passes fromBundle
    // again.
    for (Object key : arguments.keySet()) {
      put(__result, (String) key, arguments.get(key));
    }
    return __result;
  }

  static void put(Bundle bundle, String key, Object value) {
    // null goes through putString, keeping the key present; Boolean goes through putBoolean.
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
