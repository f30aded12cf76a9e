/*
 * Builds the two navigation requests that leave the air-ticket payment screen: one toward a
 * card-payment screen carrying a URL string, and one toward a PIN screen carrying a PinType and a
 * pop flag. A caller gets an instance from one of the static factories, may adjust it through
 * chained setters, and passes it to a NavController, which reads getActionId and getArguments.
 * Each request keeps its values in a private HashMap keyed by the same names later written into
 * the Bundle, so map keys and Bundle keys must stay identical for the receiving screen to find
 * them.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class PaymentAirTicketFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private PaymentAirTicketFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentAirTicketFragmentToPayFromRussianCardFragment actionPaymentAirTicketFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    // Each action class has a private constructor, so a factory like this one is the only way to
    // create it.
    return new ActionPaymentAirTicketFragmentToPayFromRussianCardFragment(webUrl);
  }

  @NonNull
  public static ActionPaymentAirTicketFragmentToMainPinFragment actionPaymentAirTicketFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionPaymentAirTicketFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionPaymentAirTicketFragmentToPayFromRussianCardFragment implements NavDirections {
    /**
     * Keyed by argument name; the constructor always fills "webUrl" and no code removes it, so
     * every instance holds a non-null URL.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentAirTicketFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // The annotation alone does not stop Java callers, so a null is rejected here with
      // IllegalArgumentException before anything is stored.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaymentAirTicketFragmentToPayFromRussianCardFragment setWebUrl(
        @NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous URL in place and returns this so calls can be chained before
      // navigating.
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // This is always true here because the constructor puts the key; the check keeps the Bundle
      // from getting an entry for an absent argument.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentAirTicketFragmentToPayFromRussianCardFragment that = (ActionPaymentAirTicketFragmentToPayFromRussianCardFragment) object;
      // Compares key presence first, then the URL with a null-safe equals, then the destination
      // id, so two actions are equal only if they lead to the same place with the same URL.
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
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
      // Mixes the same fields that equals compares, so equal actions hash alike; a URL whose
      // hashCode is 5 gives 36 here and 1116 plus the action id after the next line.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentAirTicketFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // NavController uses this id to pick the destination, and equals and hashCode include it.
      return R.id.action_paymentAirTicketFragment_to_payFromRussianCardFragment;
    }
  }

  public static class ActionPaymentAirTicketFragmentToMainPinFragment implements NavDirections {
    /**
     * Holds "pinType" and a boxed "isPopFragment"; the constructor puts both and nothing removes
     * them, so the unboxing in getIsPopFragment never meets a missing key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentAirTicketFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // The boolean is autoboxed into the raw map and cast back to a primitive when read.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaymentAirTicketFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaymentAirTicketFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Chooses how to store the PinType: as a Parcelable if the type implements Parcelable or
        // the value is null, which putParcelable accepts; otherwise as a Serializable, which
        // covers any Java enum. A type that is neither makes getArguments throw
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentAirTicketFragmentToMainPinFragment that = (ActionPaymentAirTicketFragmentToMainPinFragment) object;
      // Checks each argument's presence before its value, then the action id; pinType uses a
      // null-safe equals and the flag a plain comparison.
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      if (getIsPopFragment() != that.getIsPopFragment()) {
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
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // A boolean adds 1 or 0, so for a PinType hash p and a true flag the final result is 31 *
      // (31 * (31 + p) + 1) + action id.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentAirTicketFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // Resolves the PIN destination in NavController and also takes part in equals and hashCode.
      return R.id.action_paymentAirTicketFragment_to_mainPinFragment;
    }
  }
}
