/*
 * Builds the navigation actions that leave the order list screen. One action carries no arguments
 * and leads to the order details. The other leads to payment and carries an int amount, which it
 * keeps in a map under the key "amount". It copies that value into a Bundle when the navigator
 * asks for its arguments, and it compares, hashes and prints itself by that map together with its
 * action id.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class AirTicketOrderListFragmentDirections {
  private AirTicketOrderListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAirTicketOrderListFragmentToAirTicketAboutOrderFragment() {
    return new ActionOnlyNavDirections(R.id.action_airTicketOrderListFragment_to_airTicketAboutOrderFragment);
  }

  @NonNull
  public static ActionAirTicketOrderListFragmentToPaymentAirTicketFragment actionAirTicketOrderListFragmentToPaymentAirTicketFragment(int amount) {
    return new ActionAirTicketOrderListFragmentToPaymentAirTicketFragment(amount);
  }

  public static class ActionAirTicketOrderListFragmentToPaymentAirTicketFragment implements NavDirections {
    /**
     * Holds the boxed amount under "amount". getArguments and getAmount read it back by the same
     * key, so the key written in the constructor and the keys read must match.
     */
    private final HashMap arguments = new HashMap();

    private ActionAirTicketOrderListFragmentToPaymentAirTicketFragment(int amount) {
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
      // Unboxes the stored Integer. The private constructor is the only writer of this map and it
      // puts the key, so the cast never meets a missing entry.
      return (int) arguments.get("amount");
    }

    @Override
    public int getActionId() {
      return R.id.action_airTicketOrderListFragment_to_paymentAirTicketFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionAirTicketOrderListFragmentToPaymentAirTicketFragment that = (ActionAirTicketOrderListFragmentToPaymentAirTicketFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Two actions with the same amount, say 500, get equal maps and the same action id, so they
      // hash alike and equals treats them as the same direction.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionAirTicketOrderListFragmentToPaymentAirTicketFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
