/*
 * Carries the outgoing-call screen's arguments through a Bundle. fromBundle requires a non-null
 * phone and stores photo as null when it is absent, the getters read back from one private map,
 * and toBundle copies that map into a new Bundle. Because fromBundle either puts both keys or
 * throws, toBundle writes both keys, photo possibly as null. Equality and hashing compare the
 * maps.
 */
package ru.torronor.torronor.megafon.calls.outgoing_call;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CallingFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CallingFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CallingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CallingFragmentArgs __result = new CallingFragmentArgs();
    bundle.setClassLoader(CallingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      // A phone key holding null fails the same way as a missing key, so getPhone never yields
      // null.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("photo")) {
      String photo;
      photo = bundle.getString("photo");
      __result.arguments.put("photo", photo);
    } else {
      // Kept as an explicit null so the key exists and toBundle writes it back; getPhoto then
      // returns null.
      __result.arguments.put("photo", null);
    }
    return __result;
  }

  @NonNull
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @Nullable
  public String getPhoto() {
    return (String) arguments.get("photo");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    if (arguments.containsKey("photo")) {
      String photo = (String) arguments.get("photo");
      __result.putString("photo", photo);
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
    CallingFragmentArgs that = (CallingFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "CallingFragmentArgs{" + arguments + "}";
  }
}
