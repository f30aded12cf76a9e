/*
 * Reads and writes the event detail screen's single boolean argument, seatmap. fromBundle copies
 * the value from a Bundle into a private map and stores false when the key is absent. getSeatmap
 * reads the value back, and toBundle writes it out again, so a round trip keeps it.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/** The arguments of this screen, read from its Bundle. */
public class EchiptaEventDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private EchiptaEventDetailFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EchiptaEventDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EchiptaEventDetailFragmentArgs __result = new EchiptaEventDetailFragmentArgs();
    bundle.setClassLoader(EchiptaEventDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("seatmap")) {
      boolean seatmap = bundle.getBoolean("seatmap");
      __result.arguments.put("seatmap", seatmap);
    } else {
      // An absent key means false; for example, a Bundle built without seatmap gives getSeatmap()
      // == false.
      __result.arguments.put("seatmap", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getSeatmap() {
    // Unboxing cannot meet null here, because the constructor is private and fromBundle, the only
    // way to build an instance, always stores a value.
    return (boolean) arguments.get("seatmap");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("seatmap")) {
      boolean seatmap = (boolean) arguments.get("seatmap");
      __result.putBoolean("seatmap", seatmap);
    }
    return __result;
  }
}
