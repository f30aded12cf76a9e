/*
 * Builds the two navigation requests that can be issued from the home payment screen: one carries
 * an OpenedFrom value and a request key, the other a web URL. Each request class stores its values
 * in a private map filled by a private constructor, so callers get instances only through the two
 * static factories and may adjust values through chained setters. The navigation library reads
 * getActionId for the action resource and getArguments for a Bundle built from the map. Null
 * values are rejected with IllegalArgumentException, and equality and hashing cover every stored
 * value plus the action id.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

public class HomePaymentFragmentDirections {
  /**
   * No instances are created; the class only offers the static factories below.
   */
  private HomePaymentFragmentDirections() {
  }

  /**
   * The private constructor throws IllegalArgumentException if either argument is null.
   */
  @NonNull
  public static ActionHomePaymentFragmentToPinResultFragment actionHomePaymentFragmentToPinResultFragment(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHomePaymentFragmentToPinResultFragment(openedFrom, requestKey);
  }

  @NonNull
  public static ActionHomePaymentFragmentToHomePayFromRussianCardFragment actionHomePaymentFragmentToHomePayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionHomePaymentFragmentToHomePayFromRussianCardFragment(webUrl);
  }

  public static class ActionHomePaymentFragmentToPinResultFragment implements NavDirections {
    /**
     * Keys are the argument names used in the Bundle; both are set by the constructor, so the
     * getters never meet a missing entry.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomePaymentFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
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
    public ActionHomePaymentFragmentToPinResultFragment setOpenedFrom(@NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionHomePaymentFragmentToPinResultFragment setRequestKey(@NonNull String requestKey) {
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
      // A fresh Bundle is made per call, so edits to it do not touch this request.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // Parcelable is preferred if OpenedFrom implements it, then Serializable; any other type
        // throws UnsupportedOperationException. A null value would take the first arm, but the
        // constructor and setter reject null.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", Serializable.class.cast(openedFrom));
        } else {
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    @NonNull
    public OpenedFrom getOpenedFrom() {
      return (OpenedFrom) arguments.get("openedFrom");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Requires the same class, the same keys present, equal values and the same action id.
      if (object != null && getClass() == object.getClass()) {
        ActionHomePaymentFragmentToPinResultFragment that = (ActionHomePaymentFragmentToPinResultFragment) object;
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
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field as result = 31 * result + hash, counting null as 0 and wrapping on
      // overflow: hashes a, b and action id c give 29791 + 961a + 31b + c.
      int result = 1;
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomePaymentFragmentToPinResultFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id of the navigation action; because equals compares it, the two request
      // classes never match each other.
      return R.id.action_homePaymentFragment_to_pinResultFragment;
    }
  }

  public static class ActionHomePaymentFragmentToHomePayFromRussianCardFragment implements NavDirections {
    /**
     * Only the "webUrl" entry, always present because both the constructor and setWebUrl refuse
     * null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomePaymentFragmentToHomePayFromRussianCardFragment(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionHomePaymentFragmentToHomePayFromRussianCardFragment setWebUrl(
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
      // The URL is written with putString under its map key into a new Bundle each time.
      Bundle __result = new Bundle();
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionHomePaymentFragmentToHomePayFromRussianCardFragment that = (ActionHomePaymentFragmentToHomePayFromRussianCardFragment) object;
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
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For URL hash h and action id a: 31 * (31 + h) + a = 961 + 31h + a, with int overflow
      // wrapping.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomePaymentFragmentToHomePayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // The navigation graph maps this action id to the card payment destination that reads
      // "webUrl".
      return R.id.action_homePaymentFragment_to_homePayFromRussianCardFragment;
    }
  }
}
