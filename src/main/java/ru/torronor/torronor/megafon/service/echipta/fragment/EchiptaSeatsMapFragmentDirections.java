/*
 * Provides the seats screen's only navigation action, to payment, carrying an int amount. The
 * factory boxes the amount into a private map, getArguments writes it to a Bundle as an int, and
 * getAmount unboxes it back. Nothing here checks the amount, so zero or negative values pass
 * through unchanged.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class EchiptaSeatsMapFragmentDirections {
  private EchiptaSeatsMapFragmentDirections() {
  }

  @NonNull
  public static ActionEchiptaSeatsFragmentToPaymentEchiptatFragment actionEchiptaSeatsFragmentToPaymentEchiptatFragment(int amount) {
    return new ActionEchiptaSeatsFragmentToPaymentEchiptatFragment(amount);
  }

  public static class ActionEchiptaSeatsFragmentToPaymentEchiptatFragment implements NavDirections {
    /**
     * Holds the amount as an Integer under the "amount" key.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaSeatsFragmentToPaymentEchiptatFragment(int amount) {
      this.arguments.put("amount", amount);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("amount")) {
        int amount = (int) arguments.get("amount");
        // Stored with putInt, so the receiving side must read it as an int under the same key.
        __outArguments.putInt("amount", amount);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public int getAmount() {
      // Unboxes the stored Integer, which is never null because the constructor always stores it.
      return (int) arguments.get("amount");
    }

    @Override
    public int getActionId() {
      return R.id.action_echiptaSeatsFragment_to_paymentEchiptatFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaSeatsFragmentToPaymentEchiptatFragment that = (ActionEchiptaSeatsFragmentToPaymentEchiptatFragment) object;
      // Two payment actions are equal only with the same amount: 500 and 500 match, but 500 and
      // 501 do not.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaSeatsFragmentToPaymentEchiptatFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
