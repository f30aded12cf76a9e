/*
 * Builds the four navigation requests that leave the event detail screen. One carries no
 * arguments. The other three are nested NavDirections types that store their argument in a private
 * map when constructed and copy it into a new Bundle in getArguments. They compare by class,
 * arguments and action id, and the two map actions differ only in their action id.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class EchiptaEventDetailFragmentDirections {
  private EchiptaEventDetailFragmentDirections() {
  }

  /**
   * Carries just the action id, so the seats screen receives an empty argument Bundle.
   */
  @NonNull
  public static NavDirections actionEchiptaEventDetailFragmentToEchiptaSeatsFragment() {
    return new ActionOnlyNavDirections(R.id.action_echiptaEventDetailFragment_to_echiptaSeatsFragment);
  }

  /**
   * The flag is passed through untouched under the key eventDetail, the same key the other map
   * action uses.
   */
  @NonNull
  public static ActionEchiptaEventDetailFragmentToLocationEchiptaMapFragment actionEchiptaEventDetailFragmentToLocationEchiptaMapFragment(boolean eventDetail) {
    return new ActionEchiptaEventDetailFragmentToLocationEchiptaMapFragment(eventDetail);
  }

  /**
   * Takes the same argument as the map action above but has its own action id, so the caller picks
   * the destination while argument handling stays identical.
   */
  @NonNull
  public static ActionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment actionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment(boolean eventDetail) {
    return new ActionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment(eventDetail);
  }

  /**
   * The amount is not range-checked here: zero, negative or very large values reach the payment
   * screen unchanged.
   */
  @NonNull
  public static ActionEchiptaEventDetailFragmentToPaymentEchiptatFragment actionEchiptaEventDetailFragmentToPaymentEchiptatFragment(int amount) {
    return new ActionEchiptaEventDetailFragmentToPaymentEchiptatFragment(amount);
  }

  public static class ActionEchiptaEventDetailFragmentToLocationEchiptaMapFragment implements NavDirections {
    /**
     * Holds the arguments boxed and keyed by their Bundle key; equals, hashCode and toString all
     * work on this map.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaEventDetailFragmentToLocationEchiptaMapFragment(boolean eventDetail) {
      // Every instance gets its key here, which is why getArguments always writes it and
      // getEventDetail never unboxes null.
      this.arguments.put("eventDetail", eventDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The constructor is the only writer, so this check is always true; each call builds a fresh
      // Bundle.
      if (arguments.containsKey("eventDetail")) {
        boolean eventDetail = (boolean) arguments.get("eventDetail");
        __outArguments.putBoolean("eventDetail", eventDetail);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getEventDetail() {
      return (boolean) arguments.get("eventDetail");
    }

    @Override
    public int getActionId() {
      return R.id.action_echiptaEventDetailFragment_to_locationEchiptaMapFragment;
    }

    /**
     * Two instances are equal only when they have the same class and the same flag; for example,
     * two actions built with true are equal, while true and false are not.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaEventDetailFragmentToLocationEchiptaMapFragment that = (ActionEchiptaEventDetailFragmentToLocationEchiptaMapFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Mixes the map's hash with the action id using the usual 31 multiplier, so equal actions
      // hash alike.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaEventDetailFragmentToLocationEchiptaMapFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment(boolean eventDetail) {
      this.arguments.put("eventDetail", eventDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("eventDetail")) {
        boolean eventDetail = (boolean) arguments.get("eventDetail");
        __outArguments.putBoolean("eventDetail", eventDetail);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getEventDetail() {
      return (boolean) arguments.get("eventDetail");
    }

    @Override
    public int getActionId() {
      return R.id.action_echiptaEventDetailFragment_to_locationEchiptaMapHuaweiFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // The getClass check makes this action unequal to the plain map action even when both carry
      // the same flag.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment that = (ActionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaEventDetailFragmentToLocationEchiptaMapHuaweiFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionEchiptaEventDetailFragmentToPaymentEchiptatFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionEchiptaEventDetailFragmentToPaymentEchiptatFragment(int amount) {
      // The int is stored as a boxed Integer; getArguments and getAmount unbox it, and never get
      // null because this constructor always stores it.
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
      return R.id.action_echiptaEventDetailFragment_to_paymentEchiptatFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaEventDetailFragmentToPaymentEchiptatFragment that = (ActionEchiptaEventDetailFragmentToPaymentEchiptatFragment) object;
      // For example, two payment actions built with 500 are equal and hash alike, while 500 and
      // 501 are not.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaEventDetailFragmentToPaymentEchiptatFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
