/*
 * Holds one required int argument, "amount", for a navigation destination in a HashMap, and
 * converts it to and from a Bundle and a SavedStateHandle. Both factories throw
 * IllegalArgumentException when the key is absent, and the nested Builder sets it from an int or
 * copies it from an existing instance, so every instance holds the key.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PaymentAirTicketFragmentArgs implements NavArgs {
  /**
   * Maps "amount" to a boxed Integer; every construction path below fills this key.
   */
  private final HashMap arguments = new HashMap();

  private PaymentAirTicketFragmentArgs() {
  }

  private PaymentAirTicketFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaymentAirTicketFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentAirTicketFragmentArgs __result = new PaymentAirTicketFragmentArgs();
    bundle.setClassLoader(PaymentAirTicketFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("amount")) {
      int amount;
      amount = bundle.getInt("amount");
      __result.arguments.put("amount", amount);
    } else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentAirTicketFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaymentAirTicketFragmentArgs __result = new PaymentAirTicketFragmentArgs();
    if (savedStateHandle.contains("amount")) {
      int amount;
      // Unboxing to int means a stored null throws NullPointerException and a non-Integer value
      // throws ClassCastException.
      amount = savedStateHandle.get("amount");
      __result.arguments.put("amount", amount);
    } else {
      throw new IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getAmount() {
    return (int) arguments.get("amount");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present here, so the Bundle always gets the amount, and fromBundle on it
    // restores an equal instance.
    if (arguments.containsKey("amount")) {
      int amount = (int) arguments.get("amount");
      __result.putInt("amount", amount);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("amount")) {
      int amount = (int) arguments.get("amount");
      __result.set("amount", amount);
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
    PaymentAirTicketFragmentArgs that = (PaymentAirTicketFragmentArgs) object;
    if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
      return false;
    }
    if (getAmount() != that.getAmount()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computes 31 * 1 + amount, so an amount of 500 hashes to 531; amounts near Integer.MAX_VALUE
    // wrap around on int overflow.
    int result = 1;
    result = 31 * result + getAmount();
    return result;
  }

  @Override
  public String toString() {
    return "PaymentAirTicketFragmentArgs{"
        + "amount=" + getAmount()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * This constructor and setAmount are the only writers of the key. build copies the map, so
     * later setAmount calls do not change instances already built.
     */
    public Builder(int amount) {
      this.arguments.put("amount", amount);
    }

    public Builder(@NonNull PaymentAirTicketFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PaymentAirTicketFragmentArgs build() {
      PaymentAirTicketFragmentArgs result = new PaymentAirTicketFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getAmount() {
      return (int) arguments.get("amount");
    }
  }
}
