/*
 * Builds the three navigation actions that leave the Huawei location map screen: to event detail
 * with a seatmap flag, to the seats screen with no arguments, and to payment with an int amount.
 * Each action that has arguments keeps them in a private map filled once by its constructor.
 * getArguments copies that map into a fresh Bundle on every call. Equality and hashing use the map
 * contents plus the action id, so two actions built with the same value compare equal.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class LocationEchiptaMapHuaweiFragmentDirections {
  private LocationEchiptaMapHuaweiFragmentDirections() {
  }

  @NonNull
  public static ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment actionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment(boolean seatmap) {
    return new ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment(seatmap);
  }

  @NonNull
  public static NavDirections actionLocationEchiptaMapHuaweiFragmentToEchiptaSeatsFragment() {
    // ActionOnlyNavDirections carries only the action id and an empty argument Bundle, so this
    // screen passes nothing to the seats screen.
    return new ActionOnlyNavDirections(R.id.action_locationEchiptaMapHuaweiFragment_to_echiptaSeatsFragment);
  }

  @NonNull
  public static ActionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment actionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment(int amount) {
    return new ActionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment(amount);
  }

  public static class ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment(boolean seatmap) {
      // The boolean is boxed into the map. Only the constructor writes it, so getSeatmap always
      // finds the key and its unboxing cannot hit null.
      this.arguments.put("seatmap", seatmap);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is made per call, so a caller that changes the returned Bundle does not
      // change this action.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("seatmap")) {
        boolean seatmap = (boolean) arguments.get("seatmap");
        __outArguments.putBoolean("seatmap", seatmap);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getSeatmap() {
      return (boolean) arguments.get("seatmap");
    }

    @Override
    public int getActionId() {
      return R.id.action_locationEchiptaMapHuaweiFragment_to_echiptaEventDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment that = (ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment) object;
      // HashMap.equals compares entries by value, so two actions with seatmap=true and the same
      // action id are equal even when they are different objects.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Multiplying the map hash by 31 before adding the id keeps actions with the same arguments
      // but different ids apart; int overflow simply wraps.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Prints the id and the map, for example
      // ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment(actionId=<id>){seatmap=true}.
      return "ActionLocationEchiptaMapHuaweiFragmentToEchiptaEventDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment(int amount) {
      // The int is boxed to Integer, and getAmount unboxes it. There is no range check, so zero or
      // negative amounts pass through unchanged.
      this.arguments.put("amount", amount);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("amount")) {
        int amount = (int) arguments.get("amount");
        __outArguments.putInt("amount", amount);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public int getAmount() {
      return (int) arguments.get("amount");
    }

    @Override
    public int getActionId() {
      return R.id.action_locationEchiptaMapHuaweiFragment_to_paymentEchiptatFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment that = (ActionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // For amount 500 the map hash is "amount".hashCode() XOR 500, because an Integer hashes to
      // its own value. That is then multiplied by 31 and the action id is added.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionLocationEchiptaMapHuaweiFragmentToPaymentEchiptatFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
