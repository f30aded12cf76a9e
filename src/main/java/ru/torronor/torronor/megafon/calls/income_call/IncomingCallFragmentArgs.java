/*
 * Carries the incoming-call screen's arguments through a Bundle. fromBundle reads and checks the
 * keys into one private map, the getters cast values back out of it, and toBundle copies whatever
 * the map holds into a new Bundle. phone must be present and non-null, callStatus falls back to
 * null and autoAnswer to false, so fromBundle either throws or leaves all three keys in the map.
 * equals, hashCode and toString all work on that map, so two instances read from Bundles with
 * equal values are equal.
 */
package ru.torronor.torronor.megafon.calls.income_call;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class IncomingCallFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name and filled only by fromBundle, since the constructor is private and
   * there are no setters.
   */
  private final HashMap arguments = new HashMap();

  private IncomingCallFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static IncomingCallFragmentArgs fromBundle(@NonNull Bundle bundle) {
    IncomingCallFragmentArgs __result = new IncomingCallFragmentArgs();
    // Set before the first read, because a Bundle that came from a Parcel unpacks its values on
    // first access and needs a loader for app classes.
    bundle.setClassLoader(IncomingCallFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("phone")) {
      String phone;
      phone = bundle.getString("phone");
      // A phone key that holds null is refused just like a missing key, so getPhone keeps its
      // non-null promise for every instance fromBundle returns.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("phone", phone);
    } else {
      throw new IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("callStatus")) {
      String callStatus;
      callStatus = bundle.getString("callStatus");
      __result.arguments.put("callStatus", callStatus);
    } else {
      // Absent callStatus is stored as an explicit null, so the key exists and toBundle writes it
      // back; a Bundle without the key comes back as one that has it, holding null.
      __result.arguments.put("callStatus", null);
    }
    if (bundle.containsKey("autoAnswer")) {
      boolean autoAnswer;
      autoAnswer = bundle.getBoolean("autoAnswer");
      __result.arguments.put("autoAnswer", autoAnswer);
    } else {
      // Stores the default so the key is always present; without it the Boolean cast in
      // getAutoAnswer would unbox null and throw.
      __result.arguments.put("autoAnswer", false);
    }
    return __result;
  }

  @NonNull
  public String getPhone() {
    return (String) arguments.get("phone");
  }

  @Nullable
  public String getCallStatus() {
    return (String) arguments.get("callStatus");
  }

    public boolean getAutoAnswer() {
    return (Boolean) arguments.get("autoAnswer");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is copied only if the map holds it. After fromBundle all three are held, so the
    // output carries phone, callStatus (possibly null) and autoAnswer.
    if (arguments.containsKey("phone")) {
      String phone = (String) arguments.get("phone");
      __result.putString("phone", phone);
    }
    if (arguments.containsKey("callStatus")) {
      String callStatus = (String) arguments.get("callStatus");
      __result.putString("callStatus", callStatus);
    }
    if (arguments.containsKey("autoAnswer")) {
      boolean autoAnswer = (Boolean) arguments.get("autoAnswer");
      __result.putBoolean("autoAnswer", autoAnswer);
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
    IncomingCallFragmentArgs that = (IncomingCallFragmentArgs) object;
    return arguments.equals(that.arguments);
  }

  @Override
  public int hashCode() {
    return arguments.hashCode();
  }

  @Override
  public String toString() {
    return "IncomingCallFragmentArgs{" + arguments + "}";
  }
}
