/*
 * Builds the three navigation actions that start from this source screen. Two static factories
 * return small NavDirections objects that carry typed arguments, and the third returns a plain
 * action with no arguments. Each argument object keeps its values in a private map keyed by
 * argument name. Its constructor and chainable setters fill that map, and the map becomes a new
 * Bundle only when the navigation library calls getArguments. Two objects are equal when both
 * their argument values and their action id match.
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

/**
 * Holds no state: callers use only its static factory methods, and the private constructor below
 * keeps it from being instantiated.
 */
public class HomeOutgoingTransferFragmentDirections {
  private HomeOutgoingTransferFragmentDirections() {
  }

  /**
   * Both arguments are required, so a null for either throws IllegalArgumentException from the
   * constructor before any object is returned.
   */
  @NonNull
  public static ActionHomeOutgoingTransferFragmentToPinResultFragment actionHomeOutgoingTransferFragmentToPinResultFragment(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHomeOutgoingTransferFragmentToPinResultFragment(openedFrom, requestKey);
  }

  /**
   * Returns an action whose only argument is the web address string, and a null string is rejected
   * with IllegalArgumentException.
   */
  @NonNull
  public static ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment actionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment(webUrl);
  }

  /**
   * This route takes no arguments, so an ActionOnlyNavDirections that carries just the action id
   * is enough, and its argument bundle is empty.
   */
  @NonNull
  public static NavDirections actionHomeOutgoingTransferFragmentToHomeIdentificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeOutgoingTransferFragment_to_homeIdentificationFragment);
  }

  /**
   * Carries the two arguments for the PIN result route. The constructor is private, so instances
   * come only from the factory above and every key is in the map from the start.
   */
  public static class ActionHomeOutgoingTransferFragmentToPinResultFragment implements NavDirections {
    /**
     * Raw map from argument name to value. Nothing removes entries, so each key the constructor
     * puts stays present, and the setters overwrite values in place.
     */
    private final HashMap arguments = new HashMap();

    /**
     * openedFrom is stored before requestKey is checked, so a null requestKey throws after a
     * partial put, but the half-built object is never handed out.
     */
    private ActionHomeOutgoingTransferFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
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

    /**
     * Returns this so calls can be chained; it replaces the value set by the constructor and keeps
     * the non-null rule.
     */
    @NonNull
    public ActionHomeOutgoingTransferFragmentToPinResultFragment setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionHomeOutgoingTransferFragmentToPinResultFragment setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    /**
     * Copies the map into a new Bundle on every call, so later setter calls do not change a Bundle
     * already taken. Each value is written with the put method that matches its type, under the
     * same key the receiving screen reads.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // The type test is made on the declared class, not on the value. A Parcelable type takes
        // this branch, and a null value would too, because putParcelable accepts null.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          // Reached by Serializable types; any Java enum lands here because every enum implements
          // Serializable.
          __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
        } else {
          // Only reached if the declared type is neither Parcelable nor Serializable, so the
          // failure shows up when the arguments are built at navigation time, not when the code
          // compiles.
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    /**
     * Reads straight from the map; the cast cannot fail because only the constructor and the
     * setter write this key, and both store an OpenedFrom.
     */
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

    /**
     * Two actions are equal when they are the same class, hold the same keys with equal values,
     * and share the action id. The null-tolerant comparisons also cover a value that is absent.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionHomeOutgoingTransferFragmentToPinResultFragment that = (ActionHomeOutgoingTransferFragmentToPinResultFragment) object;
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

    /**
     * Folds both values and the action id with the usual 31 multiplier, over the same fields
     * equals compares. For example, value hashes a and b give 31*(31*(31+a)+b)+actionId, and a
     * null value counts as 0.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeOutgoingTransferFragmentToPinResultFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    /**
     * Fixed resource id of this route in the navigation graph; equals and hashCode both include
     * it.
     */
    @Override
    public int getActionId() {
      return R.id.action_homeOutgoingTransferFragment_to_pinResultFragment;
    }
  }

  /**
   * Same pattern as the PIN result action, but with a single required string argument.
   */
  public static class ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment(
        @NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    /**
     * Chainable replacement for the URL given at construction, with the same null rejection.
     */
    @NonNull
    public ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment setWebUrl(
        @NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    /**
     * Strings go straight into the Bundle with putString, so no Parcelable or Serializable check
     * is needed.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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
      ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment that = (ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment) object;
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

    /**
     * For a URL hash u this yields 31*(31+u)+actionId.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeOutgoingTransferFragmentToHomePayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_homeOutgoingTransferFragment_to_homePayFromRussianCardFragment;
    }
  }
}
