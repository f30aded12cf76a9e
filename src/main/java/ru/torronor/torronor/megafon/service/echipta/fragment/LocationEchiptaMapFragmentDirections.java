/*
 * Lists the navigation actions available from the location map: to event detail with a seatmap
 * flag, to seats with no arguments, and to payment with an int amount. Each of the two
 * argument-carrying actions keeps its value in a private HashMap filled by the constructor. It
 * turns that value into a fresh Bundle in getArguments when a NavController navigates. This
 * payment action uses the same "amount" key and putInt call as the one from the seats map screen,
 * but with its own action id. A payment destination therefore sees the same argument shape from
 * either screen.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class LocationEchiptaMapFragmentDirections {
  /**
   * Private and unused inside the class, which exists only for its static factories.
   */
  private LocationEchiptaMapFragmentDirections() {
  }

  @NonNull
  public static ActionLocationEchiptaMapFragmentToEchiptaEventDetailFragment actionLocationEchiptaMapFragmentToEchiptaEventDetailFragment(boolean seatmap) {
    return new ActionLocationEchiptaMapFragmentToEchiptaEventDetailFragment(seatmap);
  }

  @NonNull
  public static NavDirections actionLocationEchiptaMapFragmentToEchiptaSeatsFragment() {
    // Takes no arguments, so the seats destination gets an empty Bundle from this action.
    return new ActionOnlyNavDirections(R.id.action_locationEchiptaMapFragment_to_echiptaSeatsFragment);
  }

  @NonNull
  public static ActionLocationEchiptaMapFragmentToPaymentEchiptatFragment actionLocationEchiptaMapFragmentToPaymentEchiptatFragment(int amount) {
    return new ActionLocationEchiptaMapFragmentToPaymentEchiptatFragment(amount);
  }

  public static class ActionLocationEchiptaMapFragmentToEchiptaEventDetailFragment implements NavDirections {
    /**
     * Boxed seatmap flag, put once by the constructor.
     */
    private final HashMap arguments = new HashMap();

    private ActionLocationEchiptaMapFragmentToEchiptaEventDetailFragment(boolean seatmap) {
      this.arguments.put("seatmap", seatmap);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The key is always present here, so the output Bundle always carries seatmap.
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
      return R.id.action_locationEchiptaMapFragment_to_echiptaEventDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLocationEchiptaMapFragmentToEchiptaEventDetailFragment that = (ActionLocationEchiptaMapFragmentToEchiptaEventDetailFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionLocationEchiptaMapFragmentToEchiptaEventDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionLocationEchiptaMapFragmentToPaymentEchiptatFragment implements NavDirections {
    /**
     * Boxed amount stored under its argument name. The int passed to the factory is kept as it is,
     * zero or negative included.
     */
    private final HashMap arguments = new HashMap();

    private ActionLocationEchiptaMapFragmentToPaymentEchiptatFragment(int amount) {
      this.arguments.put("amount", amount);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("amount")) {
        int amount = (int) arguments.get("amount");
        // Written as an int, so reading it back as another type on the receiving side would not
        // find this value.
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
      // Its id and class differ from the seats-map payment action, so the two never compare equal,
      // even with the same amount.
      return R.id.action_locationEchiptaMapFragment_to_paymentEchiptatFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLocationEchiptaMapFragmentToPaymentEchiptatFragment that = (ActionLocationEchiptaMapFragmentToPaymentEchiptatFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionLocationEchiptaMapFragmentToPaymentEchiptatFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
