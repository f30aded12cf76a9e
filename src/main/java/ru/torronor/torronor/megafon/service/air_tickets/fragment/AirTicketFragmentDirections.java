/*
 * Builds the navigation requests that leave the main air-ticket screen, covering eight
 * destinations. Four factories take no arguments and return ActionOnlyNavDirections, which holds
 * only an action id. The other four return nested action classes; each keeps its arguments in a
 * private HashMap, offers chainable setters and typed getters, and copies the map into a Bundle
 * when the navigation library calls getArguments. The calendar action carries two booleans and six
 * strings, the city search action carries a string and a boolean, the add-passenger action carries
 * a non-null BookPassengersAd, and the payment action carries an int amount. Each action class's
 * equals and hashCode cover its stored values together with its action id.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd;

public class AirTicketFragmentDirections {
  /**
   * Private so that the class serves only as a holder for its static factories.
   */
  private AirTicketFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAirTicketFragmentToAirSearchingResultFragment() {
    // This request carries only the action id, so the destination receives no arguments from this
    // screen.
    return new ActionOnlyNavDirections(R.id.action_airTicketFragment_to_airSearchingResultFragment);
  }

  /**
   * All eight values are positional, and six of them are Strings. Swapping two of them, for
   * example hardAirlineFrom and hardAirlineTo, still compiles but sends the wrong values. Null
   * strings are accepted and passed through unchanged.
   */
  public static ActionAirTicketFragmentToCalendarFragment actionAirTicketFragmentToCalendarFragment(
      boolean isSF, boolean reverse, String ticket, String hardAirlineFrom,
      String hardAirlineTo, String availableDay, String timeInMillisFrom,
      String timeInMillisTo) {
    return new ActionAirTicketFragmentToCalendarFragment(isSF, reverse, ticket, hardAirlineFrom, hardAirlineTo, availableDay, timeInMillisFrom, timeInMillisTo);
  }

  public static ActionAirTicketFragmentToAddPassengerFragment actionAirTicketFragmentToAddPassengerFragment(
      @NonNull BookPassengersAd passenger) {
    // A null passenger is rejected with IllegalArgumentException when the action is constructed.
    return new ActionAirTicketFragmentToAddPassengerFragment(passenger);
  }

  @NonNull
  public static ActionAirTicketFragmentToSearchCityAndCountryFragment actionAirTicketFragmentToSearchCityAndCountryFragment(
      String ticket, boolean isFrom) {
    // The ticket may be null; the destination then receives a null string under the "ticket" key.
    return new ActionAirTicketFragmentToSearchCityAndCountryFragment(ticket, isFrom);
  }

  @NonNull
  public static NavDirections actionAirTicketFragmentToPassengerBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_airTicketFragment_to_passengerBottomSheetFragment);
  }

  @NonNull
  public static NavDirections actionAirTicketFragmentToAirTicketOrderListFragment() {
    return new ActionOnlyNavDirections(R.id.action_airTicketFragment_to_airTicketOrderListFragment);
  }

  @NonNull
  public static NavDirections actionAirTicketFragmentToAirTicketAboutOrderFragment() {
    return new ActionOnlyNavDirections(R.id.action_airTicketFragment_to_airTicketAboutOrderFragment);
  }

  public static ActionAirTicketFragmentToPaymentAirTicketFragment actionAirTicketFragmentToPaymentAirTicketFragment(
      int amount) {
    // The amount is passed unchanged, with no range check, so zero or negative values reach the
    // payment destination as given.
    return new ActionAirTicketFragmentToPaymentAirTicketFragment(amount);
  }

  public static class ActionAirTicketFragmentToCalendarFragment implements NavDirections {
    /**
     * The constructor fills all eight keys, and no method removes a key, so the map always holds
     * every argument.
     */
    private final HashMap arguments = new HashMap();

    private ActionAirTicketFragmentToCalendarFragment(boolean isSF, boolean reverse,
        String ticket, String hardAirlineFrom, String hardAirlineTo,
        String availableDay, String timeInMillisFrom,
        String timeInMillisTo) {
      this.arguments.put("isSF", isSF);
      this.arguments.put("reverse", reverse);
      this.arguments.put("ticket", ticket);
      // These two Bundle keys are snake_case, unlike their getter and setter names. The receiving
      // side must read "hard_airline_from" and "hard_airline_to"; renaming the key on one side
      // only makes the other side read null.
      this.arguments.put("hard_airline_from", hardAirlineFrom);
      this.arguments.put("hard_airline_to", hardAirlineTo);
      this.arguments.put("availableDay", availableDay);
      this.arguments.put("timeInMillisFrom", timeInMillisFrom);
      this.arguments.put("timeInMillisTo", timeInMillisTo);
    }

    /**
     * Each setter overwrites one entry and returns this, so calls can be chained, for example
     * factory(...).setReverse(true).setTicket(t).
     */
    public ActionAirTicketFragmentToCalendarFragment setIsSF(boolean isSF) {
      this.arguments.put("isSF", isSF);
      return this;
    }

    public ActionAirTicketFragmentToCalendarFragment setReverse(boolean reverse) {
      this.arguments.put("reverse", reverse);
      return this;
    }

    public ActionAirTicketFragmentToCalendarFragment setTicket(String ticket) {
      this.arguments.put("ticket", ticket);
      return this;
    }

    public ActionAirTicketFragmentToCalendarFragment setHardAirlineFrom(
        String hardAirlineFrom) {
      this.arguments.put("hard_airline_from", hardAirlineFrom);
      return this;
    }

    public ActionAirTicketFragmentToCalendarFragment setHardAirlineTo(String hardAirlineTo) {
      this.arguments.put("hard_airline_to", hardAirlineTo);
      return this;
    }

    public ActionAirTicketFragmentToCalendarFragment setAvailableDay(
        String availableDay) {
      this.arguments.put("availableDay", availableDay);
      return this;
    }

    public ActionAirTicketFragmentToCalendarFragment setTimeInMillisFrom(
        String timeInMillisFrom) {
      this.arguments.put("timeInMillisFrom", timeInMillisFrom);
      return this;
    }

    public ActionAirTicketFragmentToCalendarFragment setTimeInMillisTo(
        String timeInMillisTo) {
      this.arguments.put("timeInMillisTo", timeInMillisTo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Every key is set in the constructor, so each containsKey test passes and the Bundle always
      // carries all eight entries. A null string is stored as a null value under its key instead
      // of being left out.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("isSF")) {
        // The stored value is always a Boolean, because only boolean parameters write these two
        // keys, so the unboxing cast cannot meet another type.
        boolean isSF = (boolean) arguments.get("isSF");
        __outArguments.putBoolean("isSF", isSF);
      }
      if (arguments.containsKey("reverse")) {
        boolean reverse = (boolean) arguments.get("reverse");
        __outArguments.putBoolean("reverse", reverse);
      }
      if (arguments.containsKey("ticket")) {
        String ticket = (String) arguments.get("ticket");
        __outArguments.putString("ticket", ticket);
      }
      if (arguments.containsKey("hard_airline_from")) {
        String hardAirlineFrom = (String) arguments.get("hard_airline_from");
        __outArguments.putString("hard_airline_from", hardAirlineFrom);
      }
      if (arguments.containsKey("hard_airline_to")) {
        String hardAirlineTo = (String) arguments.get("hard_airline_to");
        __outArguments.putString("hard_airline_to", hardAirlineTo);
      }
      if (arguments.containsKey("availableDay")) {
        String availableDay = (String) arguments.get("availableDay");
        __outArguments.putString("availableDay", availableDay);
      }
      if (arguments.containsKey("timeInMillisFrom")) {
        String timeInMillisFrom = (String) arguments.get("timeInMillisFrom");
        __outArguments.putString("timeInMillisFrom", timeInMillisFrom);
      }
      if (arguments.containsKey("timeInMillisTo")) {
        String timeInMillisTo = (String) arguments.get("timeInMillisTo");
        __outArguments.putString("timeInMillisTo", timeInMillisTo);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSF() {
      // Returns the value given to the constructor or to the latest setIsSF call.
      return (boolean) arguments.get("isSF");
    }

    @SuppressWarnings("unchecked")
    public boolean getReverse() {
      return (boolean) arguments.get("reverse");
    }

    @SuppressWarnings("unchecked")
    public String getTicket() {
      // May return null, because the factory and the setter both accept a null ticket.
      return (String) arguments.get("ticket");
    }

    @SuppressWarnings("unchecked")
    public String getHardAirlineFrom() {
      return (String) arguments.get("hard_airline_from");
    }

    @SuppressWarnings("unchecked")
    public String getHardAirlineTo() {
      return (String) arguments.get("hard_airline_to");
    }

    @SuppressWarnings("unchecked")
    public String getAvailableDay() {
      return (String) arguments.get("availableDay");
    }

    @SuppressWarnings("unchecked")
    public String getTimeInMillisFrom() {
      // The value is kept as a String exactly as given; nothing here parses or checks it as a
      // number.
      return (String) arguments.get("timeInMillisFrom");
    }

    @SuppressWarnings("unchecked")
    public String getTimeInMillisTo() {
      return (String) arguments.get("timeInMillisTo");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAirTicketFragmentToCalendarFragment that = (ActionAirTicketFragmentToCalendarFragment) object;
      // For each key in turn, equals first compares whether both objects have the key and then
      // compares the values. Booleans use ==, and strings use equals, with null matching only
      // null.
      if (arguments.containsKey("isSF") != that.arguments.containsKey("isSF")) {
        return false;
      }
      if (getIsSF() != that.getIsSF()) {
        return false;
      }
      if (arguments.containsKey("reverse") != that.arguments.containsKey("reverse")) {
        return false;
      }
      if (getReverse() != that.getReverse()) {
        return false;
      }
      if (arguments.containsKey("ticket") != that.arguments.containsKey("ticket")) {
        return false;
      }
      if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
        return false;
      }
      if (arguments.containsKey("hard_airline_from") != that.arguments.containsKey("hard_airline_from")) {
        return false;
      }
      if (getHardAirlineFrom() != null ? !getHardAirlineFrom().equals(that.getHardAirlineFrom()) : that.getHardAirlineFrom() != null) {
        return false;
      }
      if (arguments.containsKey("hard_airline_to") != that.arguments.containsKey("hard_airline_to")) {
        return false;
      }
      if (getHardAirlineTo() != null ? !getHardAirlineTo().equals(that.getHardAirlineTo()) : that.getHardAirlineTo() != null) {
        return false;
      }
      if (arguments.containsKey("availableDay") != that.arguments.containsKey("availableDay")) {
        return false;
      }
      if (getAvailableDay() != null ? !getAvailableDay().equals(that.getAvailableDay()) : that.getAvailableDay() != null) {
        return false;
      }
      if (arguments.containsKey("timeInMillisFrom") != that.arguments.containsKey("timeInMillisFrom")) {
        return false;
      }
      if (getTimeInMillisFrom() != null ? !getTimeInMillisFrom().equals(that.getTimeInMillisFrom()) : that.getTimeInMillisFrom() != null) {
        return false;
      }
      if (arguments.containsKey("timeInMillisTo") != that.arguments.containsKey("timeInMillisTo")) {
        return false;
      }
      if (getTimeInMillisTo() != null ? !getTimeInMillisTo().equals(that.getTimeInMillisTo()) : that.getTimeInMillisTo() != null) {
        return false;
      }
      // The action id is compared last; it is the same constant for both objects of this class.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A boolean adds 1 for true and 0 for false. For example, isSF true and reverse false give
      // 31 × 1 + 1 = 32, then 31 × 32 + 0 = 992, before the strings are folded in the same way.
      result = 31 * result + (getIsSF() ? 1 : 0);
      result = 31 * result + (getReverse() ? 1 : 0);
      result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
      result = 31 * result + (getHardAirlineFrom() != null ? getHardAirlineFrom().hashCode() : 0);
      result = 31 * result + (getHardAirlineTo() != null ? getHardAirlineTo().hashCode() : 0);
      result = 31 * result + (getAvailableDay() != null ? getAvailableDay().hashCode() : 0);
      result = 31 * result + (getTimeInMillisFrom() != null ? getTimeInMillisFrom().hashCode() : 0);
      result = 31 * result + (getTimeInMillisTo() != null ? getTimeInMillisTo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Unset or null strings print as "null", so the output always shows all eight fields.
      return "ActionAirTicketFragmentToCalendarFragment(actionId=" + getActionId() + "){"
          + "isSF=" + getIsSF()
          + ", reverse=" + getReverse()
          + ", ticket=" + getTicket()
          + ", hardAirlineFrom=" + getHardAirlineFrom()
          + ", hardAirlineTo=" + getHardAirlineTo()
          + ", availableDay=" + getAvailableDay()
          + ", timeInMillisFrom=" + getTimeInMillisFrom()
          + ", timeInMillisTo=" + getTimeInMillisTo()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id links this request to its destination in the navigation graph resource.
      return R.id.action_airTicketFragment_to_calendarFragment;
    }
  }

  public static class ActionAirTicketFragmentToAddPassengerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAirTicketFragmentToAddPassengerFragment(@NonNull BookPassengersAd passenger) {
      // The @NonNull contract is enforced at run time, so getPassenger never returns null for an
      // object built here.
      if (passenger == null) {
        throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passenger", passenger);
    }

    public ActionAirTicketFragmentToAddPassengerFragment setPassenger(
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
        // The same rules apply as in the order-details action: the declared class picks
        // putParcelable or putSerializable, and if the class is neither,
        // UnsupportedOperationException is thrown on every call.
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
      ActionAirTicketFragmentToAddPassengerFragment that = (ActionAirTicketFragmentToAddPassengerFragment) object;
      if (arguments.containsKey("passenger") != that.arguments.containsKey("passenger")) {
        return false;
      }
      // Passengers are compared with BookPassengersAd.equals, so two separate objects can count as
      // equal if that method says so.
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
      // The hash combines the passenger's hash with the action id, in the same order as equals, so
      // equal actions get equal hashes.
      result = 31 * result + (getPassenger() != null ? getPassenger().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAirTicketFragmentToAddPassengerFragment(actionId=" + getActionId() + "){"
          + "passenger=" + getPassenger()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id differs from the one used by the order-details screen's add-passenger action, so
      // the two objects stay distinct even with the same passenger.
      return R.id.action_airTicketFragment_to_addPassengerFragment;
    }
  }

  public static class ActionAirTicketFragmentToSearchCityAndCountryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAirTicketFragmentToSearchCityAndCountryFragment(String ticket,
        boolean isFrom) {
      // The ticket is stored as given, including null; isFrom is boxed to Boolean.
      this.arguments.put("ticket", ticket);
      this.arguments.put("isFrom", isFrom);
    }

    public ActionAirTicketFragmentToSearchCityAndCountryFragment setTicket(String ticket) {
      this.arguments.put("ticket", ticket);
      return this;
    }

    public ActionAirTicketFragmentToSearchCityAndCountryFragment setIsFrom(boolean isFrom) {
      this.arguments.put("isFrom", isFrom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Both keys are always present, so the Bundle always holds "ticket", possibly null, and
      // "isFrom".
      if (arguments.containsKey("ticket")) {
        String ticket = (String) arguments.get("ticket");
        __outArguments.putString("ticket", ticket);
      }
      if (arguments.containsKey("isFrom")) {
        boolean isFrom = (boolean) arguments.get("isFrom");
        __outArguments.putBoolean("isFrom", isFrom);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public String getTicket() {
      return (String) arguments.get("ticket");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFrom() {
      // The value is always present, so unboxing here reads the constructor value or the latest
      // setIsFrom value.
      return (boolean) arguments.get("isFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAirTicketFragmentToSearchCityAndCountryFragment that = (ActionAirTicketFragmentToSearchCityAndCountryFragment) object;
      if (arguments.containsKey("ticket") != that.arguments.containsKey("ticket")) {
        return false;
      }
      // A null ticket is equal only to another null ticket.
      if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
        return false;
      }
      if (arguments.containsKey("isFrom") != that.arguments.containsKey("isFrom")) {
        return false;
      }
      if (getIsFrom() != that.getIsFrom()) {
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
      // For example, a null ticket and isFrom true give 31 × 1 + 0 = 31, then 31 × 31 + 1 = 962,
      // and finally 29822 plus the action id.
      result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
      result = 31 * result + (getIsFrom() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAirTicketFragmentToSearchCityAndCountryFragment(actionId=" + getActionId() + "){"
          + "ticket=" + getTicket()
          + ", isFrom=" + getIsFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_airTicketFragment_to_searchCityAndCountryFragment;
    }
  }

  public static class ActionAirTicketFragmentToPaymentAirTicketFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAirTicketFragmentToPaymentAirTicketFragment(int amount) {
      // The constructor always stores the amount, so getAmount's unboxing cast always finds an
      // Integer.
      this.arguments.put("amount", amount);
    }

    public ActionAirTicketFragmentToPaymentAirTicketFragment setAmount(int amount) {
      this.arguments.put("amount", amount);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("amount")) {
        int amount = (int) arguments.get("amount");
        // The payment destination reads this value under the "amount" key as an int.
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
      ActionAirTicketFragmentToPaymentAirTicketFragment that = (ActionAirTicketFragmentToPaymentAirTicketFragment) object;
      if (arguments.containsKey("amount") != that.arguments.containsKey("amount")) {
        return false;
      }
      // Amounts are primitives and are compared with ==.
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
      // For example, amount 1000 gives 31 × (31 + 1000) = 31961 before the action id is added.
      result = 31 * result + getAmount();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAirTicketFragmentToPaymentAirTicketFragment(actionId=" + getActionId() + "){"
          + "amount=" + getAmount()
          + "}";
    }

    @Override
    public int getActionId() {
      // This id is separate from the order-details screen's payment action, so equal amounts from
      // the two screens do not make the actions equal.
      return R.id.action_airTicketFragment_to_paymentAirTicketFragment;
    }
  }
}
