/*
 * Builds the two navigation requests that can be issued from the QR payment screen: one carries an
 * OpenedFrom value and a request key, the other a web URL. Each request class keeps its values in
 * a private map filled by a private constructor, so callers obtain instances only through the
 * static factory methods and may then change values through chained setters. When the navigation
 * library consumes a request it reads getActionId for the action resource and getArguments for a
 * Bundle built from that map. Both classes reject null values with IllegalArgumentException, and
 * their equals and hashCode methods cover every stored value plus the action id.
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

public class HomePaymentByQrFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only entry point; the class itself
   * holds no state.
   */
  private HomePaymentByQrFragmentDirections() {
  }

  /**
   * Delegates to the private constructor, which throws IllegalArgumentException if either argument
   * is null.
   */
  @NonNull
  public static ActionHomePaymentByQrFragmentToPinResultFragment actionHomePaymentByQrFragmentToPinResultFragment(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHomePaymentByQrFragmentToPinResultFragment(openedFrom, requestKey);
  }

  @NonNull
  public static ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment actionHomePaymentByQrFragmentToHomePayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment(webUrl);
  }

  public static class ActionHomePaymentByQrFragmentToPinResultFragment implements NavDirections {
    /**
     * Argument names double as Bundle keys; both entries are present from construction on, so the
     * getters never find a missing key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomePaymentByQrFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      // The value is stored before requestKey is checked, but if that check throws, the
      // half-filled object is never returned.
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    /**
     * Replaces the stored value and returns the same instance so calls can be chained before the
     * request is handed to navigation.
     */
    @NonNull
    public ActionHomePaymentByQrFragmentToPinResultFragment setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionHomePaymentByQrFragmentToPinResultFragment setRequestKey(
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
      // A new Bundle is built on each call, so changes a caller makes to the returned Bundle do
      // not reach this object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // The write method follows the declared type: putParcelable if OpenedFrom implements
        // Parcelable, otherwise putSerializable if it is Serializable, otherwise an exception. A
        // null value would take the Parcelable arm, but the constructor and setter keep null out.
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
      // Two requests are equal only if they are the same class, have the same keys present, hold
      // equal values and share the action id.
      if (object != null && getClass() == object.getClass()) {
        ActionHomePaymentByQrFragmentToPinResultFragment that = (ActionHomePaymentByQrFragmentToPinResultFragment) object;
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
      // Each field is folded in as result = 31 * result + hash, with null counting as 0 and
      // overflow wrapping silently; for openedFrom hash a, requestKey hash b and action id c, the
      // result is 29791 + 961a + 31b + c.
      int result = 1;
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomePaymentByQrFragmentToPinResultFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // The resource id names the navigation action, which the navigation graph maps to a target
      // destination.
      return R.id.action_homePaymentByQrFragment_to_pinResultFragment;
    }
  }

  public static class ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment implements NavDirections {
    /**
     * Holds only the "webUrl" entry, set in the constructor and replaced by setWebUrl, so it is
     * never absent.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment setWebUrl(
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
      // The URL is written with putString under the same key the map uses; every call builds a
      // fresh Bundle.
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
        ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment that = (ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment) object;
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
      // For webUrl hash h and action id a this gives 31 * (31 + h) + a, that is 961 + 31h + a,
      // with int overflow wrapping.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomePaymentByQrFragmentToHomePayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Equality and hashing both include this id, so the two request classes never match one
      // another even when they hold equal values.
      return R.id.action_homePaymentByQrFragment_to_homePayFromRussianCardFragment;
    }
  }
}
