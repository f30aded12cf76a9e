/*
 * Describes the single navigation action from the auto-payment screen to the PIN result screen,
 * carrying an OpenedFrom value and a requestKey string. The static factory creates the action
 * through a private constructor that rejects null for either argument. The two setters keep that
 * rule and return the action so calls can be chained. When getArguments is called, the values are
 * packed into a new Bundle, and getActionId supplies the resource id of the action. Equality and
 * hashing cover both arguments and that id.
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

@SuppressWarnings("unused")
public class AutoPaymentFragmentDirections {
  private AutoPaymentFragmentDirections() {
  }

  @NonNull
  public static ActionAutoPaymentFragmentToPinResultFragment2 actionAutoPaymentFragmentToPinResultFragment2(
       OpenedFrom openedFrom, @NonNull String requestKey) {
    // Any null argument surfaces here as IllegalArgumentException thrown by the constructor.
    return new ActionAutoPaymentFragmentToPinResultFragment2(openedFrom, requestKey);
  }

  /**
   * Holds both arguments in a map keyed by name; neither getter can return null, because every
   * write checks for null first.
   */
  public static class ActionAutoPaymentFragmentToPinResultFragment2 implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAutoPaymentFragmentToPinResultFragment2(OpenedFrom openedFrom,
                                                          @NonNull String requestKey) {
      // openedFrom is checked and stored before requestKey is checked, so with both null the
      // exception message names openedFrom.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAutoPaymentFragmentToPinResultFragment2 setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      // Replaces the earlier value and returns this, so setRequestKey can follow in the same
      // expression.
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAutoPaymentFragmentToPinResultFragment2 setRequestKey(
        @NonNull String requestKey) {
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // The branch is chosen by the interfaces OpenedFrom implements: Parcelable goes through
        // putParcelable, otherwise Serializable goes through putSerializable. A type with neither
        // throws UnsupportedOperationException when the arguments are requested.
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
        // Written with putString under its argument name.
        __result.putString("requestKey", requestKey);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull

    public OpenedFrom getOpenedFrom() {
      // Non-null after construction, because the constructor and setOpenedFrom both reject null.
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
      ActionAutoPaymentFragmentToPinResultFragment2 that = (ActionAutoPaymentFragmentToPinResultFragment2) object;
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      // Null-safe comparison that falls back to OpenedFrom.equals when this side is non-null.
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
      // With openedFrom hash o, requestKey hash k and action id A, the result is 31 * (31 * (31 +
      // o) + k) + A, wrapping on int overflow.
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAutoPaymentFragmentToPinResultFragment2(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that this object triggers; both equals and hashCode
      // include it.
      return R.id.action_autoPaymentFragment_to_pinResultFragment2;
    }
  }
}
