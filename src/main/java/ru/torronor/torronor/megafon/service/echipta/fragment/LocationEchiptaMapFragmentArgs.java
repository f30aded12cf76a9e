/*
 * Reads this screen's eventDetail flag from the Bundle it was opened with, and can write it back
 * into a new Bundle. A missing key becomes false, so getEventDetail always has a value to unbox.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/** The arguments of this screen, read from its Bundle. */
public class LocationEchiptaMapFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private LocationEchiptaMapFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static LocationEchiptaMapFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LocationEchiptaMapFragmentArgs __result = new LocationEchiptaMapFragmentArgs();
    // Sets the class loader so that parcelled values in the Bundle can be read with this app's
    // classes.
    bundle.setClassLoader(LocationEchiptaMapFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("eventDetail")) {
      boolean eventDetail = bundle.getBoolean("eventDetail");
      __result.arguments.put("eventDetail", eventDetail);
    } else {
      // Default used when the Bundle lacks the key, for example an empty Bundle.
      __result.arguments.put("eventDetail", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getEventDetail() {
    return (boolean) arguments.get("eventDetail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("eventDetail")) {
      boolean eventDetail = (boolean) arguments.get("eventDetail");
      __result.putBoolean("eventDetail", eventDetail);
    }
    return __result;
  }
}
