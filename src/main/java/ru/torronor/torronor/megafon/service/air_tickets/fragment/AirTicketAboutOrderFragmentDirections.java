/*
 * Builds the navigation requests that leave the order-details screen. One request goes to adding a
 * passenger and carries a BookPassengersAd; the other goes to payment and carries an int amount.
 * Each static factory creates an action object that keeps its arguments in a private HashMap. The
 * navigation library reads getActionId for the destination and getArguments for the Bundle passed
 * to it. Setters overwrite map entries and return the same object so they can be chained before
 * navigating, and equals and hashCode compare the stored values together with the action id.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd;

public class AirTicketAboutOrderFragmentDirections {
  /**
   * Private so that the holder is used only through its static factories.
   */
  private AirTicketAboutOrderFragmentDirections() {
  }

  /**
   * The passenger must not be null, because the constructor throws IllegalArgumentException for
   * null.
   */
  public static ActionAirTicketAboutOrderFragmentToAddPassengerFragment actionAirTicketAboutOrderFragmentToAddPassengerFragment(
      @NonNull BookPassengersAd passenger) {
    return new ActionAirTicketAboutOrderFragmentToAddPassengerFragment(passenger);
  }

  public static ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment actionAirTicketAboutOrderFragmentToPaymentAirTicketFragment(
      int amount) {
    return new ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment(amount);
  }

  public static class ActionAirTicketAboutOrderFragmentToAddPassengerFragment implements NavDirections {
    /**
     * The keys in this map are the same strings later used as Bundle keys. The map is a raw type,
     * so every read casts its value back.
     */
    private final HashMap arguments = new HashMap();

    private ActionAirTicketAboutOrderFragmentToAddPassengerFragment(@NonNull BookPassengersAd passenger) {
      // @NonNull is only an annotation, and this check enforces it at run time, so the map never
      // holds a null passenger.
      if (passenger == null) {
        throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passenger", passenger);
    }

    public ActionAirTicketAboutOrderFragmentToAddPassengerFragment setPassenger(
        @NonNull BookPassengersAd passenger) {
      if (passenger == null) {
        throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passenger", passenger);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("passenger")) {
        BookPassengersAd passenger = (BookPassengersAd) arguments.get("passenger");
        // The branch depends on the declared class, not the runtime object. If BookPassengersAd
        // implements Parcelable, or the value is null, it goes in through putParcelable. Otherwise
        // it goes in through putSerializable if the class is Serializable. If neither holds, every
        // call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(BookPassengersAd.class) || passenger == null) {
          __outArguments.putParcelable("passenger", Parcelable.class.cast(passenger));
        } else if (Serializable.class.isAssignableFrom(BookPassengersAd.class)) {
          __outArguments.putSerializable("passenger", Serializable.class.cast(passenger));
        } else {
          throw new UnsupportedOperationException(BookPassengersAd.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BookPassengersAd getPassenger() {
      return (BookPassengersAd) arguments.get("passenger");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAirTicketAboutOrderFragmentToAddPassengerFragment that = (ActionAirTicketAboutOrderFragmentToAddPassengerFragment) object;
      // Two actions are equal only if they hold the same keys, equal passengers by
      // BookPassengersAd.equals, and the same action id. The getClass check above keeps this type
      // from matching the payment action.
      if (arguments.containsKey("passenger") != that.arguments.containsKey("passenger")) {
        return false;
      }
      if (getPassenger() != null ? !getPassenger().equals(that.getPassenger()) : that.getPassenger() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash is 31 times (31 plus the passenger's hash) plus the action id, so it agrees with
      // equals.
      result = 31 * result + (getPassenger() != null ? getPassenger().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAirTicketAboutOrderFragmentToAddPassengerFragment(actionId=" + getActionId() + "){"
          + "passenger=" + getPassenger()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_airTicketAboutOrderFragment_to_addPassengerFragment;
    }
  }

  public static class ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment(int amount) {
      // The int is boxed to Integer. Because the constructor always stores it, the unboxing in
      // getAmount and getArguments never meets a missing value.
      this.arguments.put("amount", amount);
    }

    public ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("amount")) {
        int amount = (int) arguments.get("amount");
        // The payment destination must read the argument under this same "amount" key.
        __outArguments.putInt("amount", amount);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public int getAmount() {
      return (int) arguments.get("amount");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment that = (ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment) object;
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      if (getAmount() != that.getAmount()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, amount 500 gives 31 × (31 + 500) = 16461 before the action id is added;
      // larger values wrap around under int arithmetic.
      result = 31 * result + getAmount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAirTicketAboutOrderFragmentToPaymentAirTicketFragment(actionId=" + getActionId() + "){"
          + "amount=" + getAmount()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_airTicketAboutOrderFragment_to_paymentAirTicketFragment;
    }
  }
}
