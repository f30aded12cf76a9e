/*
 * Reads the one required argument of the fare conditions screen, a text String, out of its Bundle,
 * and can write it back into a new Bundle. fromBundle is the only way to build an instance, and it
 * throws when the key is absent. Every instance therefore holds a "text" entry, though its value
 * is null if the Bundle stored null under that key.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/** The arguments of this screen, read from its Bundle. */
public class AirlineFareConditionsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AirlineFareConditionsFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AirlineFareConditionsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AirlineFareConditionsFragmentArgs __result = new AirlineFareConditionsFragmentArgs();
    // Lets the Bundle unparcel with this app's class loader before any key is read.
    bundle.setClassLoader(AirlineFareConditionsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("text")) {
      String text = bundle.getString("text");
      __result.arguments.put("text", text);
    } else {
      throw new IllegalArgumentException("Required argument \"text\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getText() {
    return (String) arguments.get("text");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Passes for every instance built by fromBundle, since that method either stores text or
    // throws.
    if (arguments.containsKey("text")) {
      String text = (String) arguments.get("text");
      __result.putString("text", text);
    }
    return __result;
  }
}
