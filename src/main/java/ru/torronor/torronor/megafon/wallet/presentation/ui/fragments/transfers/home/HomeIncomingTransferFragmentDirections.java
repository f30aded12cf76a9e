/*
 * Creates navigation actions from the incoming-transfer screen to four destinations, each
 * identified by an R.id action constant. Three of the actions carry arguments in a private map,
 * with chainable setters, getArguments to build a Bundle, and equality that also compares the
 * action id. The identification action has no arguments and uses ActionOnlyNavDirections. Non-null
 * String and OpenedFrom arguments are checked both on construction and in every setter, so each
 * stored object value is non-null. The argument-carrying actions have private constructors, so the
 * static factories here are the only way to create them.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers.home;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

public class HomeIncomingTransferFragmentDirections {
  /**
   * Private constructor; the class only serves its static factories and is never instantiated.
   */
  private HomeIncomingTransferFragmentDirections() {
  }

  /**
   * Both arguments are required. A null openedFrom or requestKey makes the action's constructor
   * throw IllegalArgumentException.
   */
  @NonNull
  public static ActionHomeIncomingTransferFragmentToPinResultFragment actionHomeIncomingTransferFragmentToPinResultFragment(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHomeIncomingTransferFragmentToPinResultFragment(openedFrom, requestKey);
  }

  /**
   * webUrl must be non-null and is passed on as a plain String argument.
   */
  @NonNull
  public static ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment actionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment(webUrl);
  }

  @NonNull
  public static NavDirections actionHomeIncomingTransferFragmentToHomeIdentificationFragment() {
    // Has no arguments, so the shared ActionOnlyNavDirections type carries only the action id.
    return new ActionOnlyNavDirections(R.id.action_homeIncomingTransferFragment_to_homeIdentificationFragment);
  }

  /**
   * Here openedFrom is a primitive int, unlike the OpenedFrom type in the PIN result action, even
   * though the argument name is the same.
   */
  @NonNull
  public static ActionHomeIncomingTransferFragmentToHomeAddCardFragment actionHomeIncomingTransferFragmentToHomeAddCardFragment(
      int openedFrom) {
    return new ActionHomeIncomingTransferFragmentToHomeAddCardFragment(openedFrom);
  }

  /**
   * Action to the PIN result screen carrying "openedFrom" and "requestKey". The map keys are the
   * argument names that the destination reads.
   */
  public static class ActionHomeIncomingTransferFragmentToPinResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeIncomingTransferFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      // Each argument is checked before it is stored, so a null openedFrom throws before
      // requestKey is looked at.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeIncomingTransferFragmentToPinResultFragment setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      // Replaces the stored value and returns this, so setters can be chained on the object the
      // factory returned.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeIncomingTransferFragmentToPinResultFragment setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle from the current map on each call, so values changed through setters
      // after an earlier call show up in the next one.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // Stores the value as Parcelable when OpenedFrom implements it, otherwise as Serializable,
        // which also covers enums. A type that is neither throws UnsupportedOperationException
        // only when the arguments are requested.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
        } else {
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        // The request key goes into the Bundle as a plain String under the same name.
        __result.putString("requestKey", (String) arguments.get("requestKey"));
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OpenedFrom getOpenedFrom() {
      return (OpenedFrom) arguments.get("openedFrom");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeIncomingTransferFragmentToPinResultFragment that = (ActionHomeIncomingTransferFragmentToPinResultFragment) object;
      // Compares key presence and then value for each argument in turn, and the action id last.
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      if (getOpenedFrom() != null ? !getOpenedFrom().equals(that.getOpenedFrom()) : that.getOpenedFrom() != null) {
        return false;
      }
      if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
        return false;
      }
      if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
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
      // Example: with h1 and h2 as the hashes of openedFrom and requestKey, the result is ((31 +
      // h1) * 31 + h2) * 31 + id.
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeIncomingTransferFragmentToPinResultFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // Destination action id from the navigation resources. equals, hashCode and toString all
      // include it.
      return R.id.action_homeIncomingTransferFragment_to_pinResultFragment;
    }
  }

  /**
   * Action to the pay-from-card screen carrying a single String argument, "webUrl".
   */
  public static class ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment(
        @NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment setWebUrl(
        @NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("webUrl")) {
        // Written with putString. The value is non-null because the constructor and setWebUrl both
        // reject null.
        __result.putString("webUrl", (String) arguments.get("webUrl"));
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
      ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment that = (ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment) object;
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
      // Example: with webUrl hash h and action id a, the result is (31 + h) * 31 + a.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeIncomingTransferFragmentToHomePayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_homeIncomingTransferFragment_to_homePayFromRussianCardFragment;
    }
  }

  /**
   * Action to the add-card screen carrying an int "openedFrom". It is a primitive, so it needs no
   * null check.
   */
  public static class ActionHomeIncomingTransferFragmentToHomeAddCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeIncomingTransferFragmentToHomeAddCardFragment(int openedFrom) {
      // The int is autoboxed to Integer in the raw map.
      this.arguments.put("openedFrom", openedFrom);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionHomeIncomingTransferFragmentToHomeAddCardFragment setOpenedFrom(int openedFrom) {
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        // The cast unboxes the stored Integer. The key is always present because the constructor
        // stores it.
        __result.putInt("openedFrom", (int) arguments.get("openedFrom"));
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getOpenedFrom() {
      // Unboxing cast that needs the key to be present, which the constructor ensures.
      return (int) arguments.get("openedFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeIncomingTransferFragmentToHomeAddCardFragment that = (ActionHomeIncomingTransferFragmentToHomeAddCardFragment) object;
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      // Compares the primitive values with != after the presence check.
      if (getOpenedFrom() != that.getOpenedFrom()) {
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
      // The int is its own hash contribution. For example, openedFrom 2 and action id a give (31 +
      // 2) * 31 + a = 1023 + a.
      result = 31 * result + getOpenedFrom();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeIncomingTransferFragmentToHomeAddCardFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_homeIncomingTransferFragment_to_homeAddCardFragment;
    }
  }
}
