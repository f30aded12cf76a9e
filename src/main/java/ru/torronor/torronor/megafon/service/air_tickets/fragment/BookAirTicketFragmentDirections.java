/*
 * Builds the navigation actions that leave the booking screen. Two carry no arguments and lead to
 * the order list and the tariff screen. Four each carry one argument: a passenger Parcelable, an
 * int amount, a text String or a url String. Each of these stores its value in a private map under
 * a fixed key and turns it into a Bundle when the navigator calls getArguments. Equality, hash
 * code and text form rest on that map plus the action id. The constructors reject null object
 * arguments with IllegalArgumentException, so a bad call fails at the factory rather than at the
 * destination.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd;

/** Static factories for the navigation actions that leave this screen. */
public class BookAirTicketFragmentDirections {
  private BookAirTicketFragmentDirections() {
  }

  @NonNull
  public static ActionBookAirTicketFragmentToAddPassengerFragment actionBookAirTicketFragmentToAddPassengerFragment(@NonNull BookPassengersAd passenger) {
    return new ActionBookAirTicketFragmentToAddPassengerFragment(passenger);
  }

  @NonNull
  public static ActionBookAirTicketFragmentToPaymentAirTicketFragment actionBookAirTicketFragmentToPaymentAirTicketFragment(int amount) {
    return new ActionBookAirTicketFragmentToPaymentAirTicketFragment(amount);
  }

  @NonNull
  public static ActionBookAirTicketFragmentToAirlineFareConditionsFragment actionBookAirTicketFragmentToAirlineFareConditionsFragment(@NonNull String text) {
    return new ActionBookAirTicketFragmentToAirlineFareConditionsFragment(text);
  }

  @NonNull
  public static NavDirections actionBookAirTicketFragmentToAirTicketOrderListFragment() {
    // ActionOnlyNavDirections supplies an empty argument Bundle, so the order list opens with no
    // data from this screen.
    return new ActionOnlyNavDirections(R.id.action_bookAirTicketFragment_to_airTicketOrderListFragment);
  }

  @NonNull
  public static NavDirections actionBookAirTicketFragmentToTariffAirTicketFragment() {
    // Like the order list action, the tariff screen gets only the action id and no arguments.
    return new ActionOnlyNavDirections(R.id.action_bookAirTicketFragment_to_tariffAirTicketFragment);
  }

  @NonNull
  public static ActionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2 actionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2(@NonNull String url) {
    return new ActionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2(url);
  }

  public static class ActionBookAirTicketFragmentToAddPassengerFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBookAirTicketFragmentToAddPassengerFragment(@NonNull BookPassengersAd passenger) {
      // @NonNull is not enforced at run time. This check is what turns a null passenger into an
      // IllegalArgumentException at creation time.
      if (passenger == null) {
        throw new IllegalArgumentException("Argument \"passenger\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("passenger", passenger);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("passenger")) {
        BookPassengersAd passenger = (BookPassengersAd) arguments.get("passenger");
        // Stored with putParcelable, so BookPassengersAd has to be a Parcelable for this line to
        // compile. The receiving screen must read it back under the same "passenger" key.
        __outArguments.putParcelable("passenger", passenger);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public BookPassengersAd getPassenger() {
      return (BookPassengersAd) arguments.get("passenger");
    }

    @Override
    public int getActionId() {
      return R.id.action_bookAirTicketFragment_to_addPassengerFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBookAirTicketFragmentToAddPassengerFragment that = (ActionBookAirTicketFragmentToAddPassengerFragment) object;
      // Equality of two passenger actions depends on how BookPassengersAd defines equals, since
      // the maps compare their values with it.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionBookAirTicketFragmentToAddPassengerFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionBookAirTicketFragmentToPaymentAirTicketFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBookAirTicketFragmentToPaymentAirTicketFragment(int amount) {
      // The int is boxed into the map. For an amount of 1500, getArguments puts 1500 under
      // "amount" and getAmount unboxes it back to 1500.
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
      // The id is fixed per class, so two payment actions differ only by amount.
      return R.id.action_bookAirTicketFragment_to_paymentAirTicketFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBookAirTicketFragmentToPaymentAirTicketFragment that = (ActionBookAirTicketFragmentToPaymentAirTicketFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionBookAirTicketFragmentToPaymentAirTicketFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionBookAirTicketFragmentToAirlineFareConditionsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBookAirTicketFragmentToAirlineFareConditionsFragment(@NonNull String text) {
      // Rejects a null text here because AirlineFareConditionsFragmentArgs.fromBundle checks only
      // that the key exists, so a null value would otherwise reach that screen.
      if (text == null) {
        throw new IllegalArgumentException("Argument \"text\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("text", text);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("text")) {
        String text = (String) arguments.get("text");
        // Written under "text", the key that AirlineFareConditionsFragmentArgs.fromBundle
        // requires. Renaming either side makes that screen throw IllegalArgumentException when it
        // reads its arguments.
        __outArguments.putString("text", text);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public String getText() {
      return (String) arguments.get("text");
    }

    @Override
    public int getActionId() {
      return R.id.action_bookAirTicketFragment_to_airlineFareConditionsFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBookAirTicketFragmentToAirlineFareConditionsFragment that = (ActionBookAirTicketFragmentToAirlineFareConditionsFragment) object;
      // Two fare-condition actions are equal when their texts are equal strings, since both always
      // hold a "text" entry.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionBookAirTicketFragmentToAirlineFareConditionsFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2(@NonNull String url) {
      // The same null rule applies to the url passed to the web view screen.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        // The url goes out under the "url" key, and the destination has to read that exact key.
        __outArguments.putString("url", url);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public int getActionId() {
      return R.id.action_bookAirTicketFragment_to_webViewOfferAndUserAgFragment2;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2 that = (ActionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Mixes the map's hash with this action's id. The same url string under the text action and
      // under this one therefore usually hashes differently, and equals tells them apart by class
      // anyway.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionBookAirTicketFragmentToWebViewOfferAndUserAgFragment2(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
