/*
 * Reads the required int amount for the payment screen from its navigation Bundle and can write it
 * back. fromBundle refuses a Bundle without the key, so every instance holds an amount. getAmount
 * and toBundle can then read it without checking first.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/** The arguments of this screen, read from its Bundle. */
public class PaymentEchiptatFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PaymentEchiptatFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentEchiptatFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentEchiptatFragmentArgs __result = new PaymentEchiptatFragmentArgs();
    bundle.setClassLoader(PaymentEchiptatFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("amount")) {
      int amount = bundle.getInt("amount");
      __result.arguments.put("amount", amount);
    } else {
      // No default exists for amount, so a missing key fails here with IllegalArgumentException
      // instead of opening the screen with no sum.
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getAmount() {
    return (int) arguments.get("amount");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("amount")) {
      int amount = (int) arguments.get("amount");
      __result.putInt("amount", amount);
    }
    return __result;
  }
}
