/*
 * Builds the navigation request from the history add-card screen to a PIN result screen. The
 * factory requires an OpenedFrom value and a requestKey string and stores both in a HashMap inside
 * the returned NavDirections object. Setters may replace either value and return the same object
 * for chaining. getArguments later copies the values into a new Bundle under the keys openedFrom
 * and requestKey, choosing Parcelable or Serializable storage from the declared OpenedFrom class.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

public class HistoryAddCardFragmentDirections {
  private HistoryAddCardFragmentDirections() {
  }

  /**
   * Both arguments are required. A null for either throws IllegalArgumentException, so no
   * direction is returned.
   */
  @NonNull
  public static ActionHistoryAddCardFragmentToPinResultFragment2 actionHistoryAddCardFragmentToPinResultFragment2(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHistoryAddCardFragmentToPinResultFragment2(openedFrom, requestKey);
  }

  public static class ActionHistoryAddCardFragmentToPinResultFragment2 implements NavDirections {
    /**
     * Values keyed by Bundle key. Every write path rejects null, so both keys always hold non-null
     * values.
     */
    private final HashMap arguments = new HashMap();

    private ActionHistoryAddCardFragmentToPinResultFragment2(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      // openedFrom is validated and stored first. If requestKey is then null, the exception
      // discards the partly built object.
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
     * Replaces the stored value and returns this, so calls can be chained before navigate.
     */
    @NonNull
    public ActionHistoryAddCardFragmentToPinResultFragment2 setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionHistoryAddCardFragmentToPinResultFragment2 setRequestKey(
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // Parcelable declared types use putParcelable; otherwise Serializable ones, such as any
        // enum, use putSerializable. A type that is neither throws UnsupportedOperationException
        // at this point.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
        } else {
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        // requestKey is copied as a plain string. An empty string passes the null check and is
        // carried unchanged.
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    @NonNull
    public OpenedFrom getOpenedFrom() {
      return (OpenedFrom) arguments.get("openedFrom");
    }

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
      ActionHistoryAddCardFragmentToPinResultFragment2 that = (ActionHistoryAddCardFragmentToPinResultFragment2) object;
      // Both instances always hold both keys, so equality rests on the value checks and the
      // constant action id below.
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
      // With openedFrom hash O, requestKey hash K and action id A, the result is ((31 + O) * 31 +
      // K) * 31 + A.
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the numeric action id and both values in braces.
      return "ActionHistoryAddCardFragmentToPinResultFragment2(actionId=" + getActionId() + "){" +
          "openedFrom=" + getOpenedFrom() +
          ", requestKey=" + getRequestKey() +
          "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // This is the resource id the navigation library looks up when this object is passed to
      // navigate.
      return R.id.action_historyAddCardFragment_to_pinResultFragment2;
    }
  }
}
