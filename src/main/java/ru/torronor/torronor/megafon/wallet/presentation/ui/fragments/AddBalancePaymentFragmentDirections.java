/*
 * Provides the two navigation requests that leave this payment screen. One goes to the PIN result
 * screen with an OpenedFrom value and a request key, the other carries only a web address. Each
 * static factory passes its arguments to a request constructor, which rejects null and stores them
 * in a map. getActionId names the navigation action, and getArguments turns that map into a
 * Bundle. Setters replace values in place and return the same object, and equals, hashCode and
 * toString read the same map and action id.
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

public class AddBalancePaymentFragmentDirections {
  /**
   * Holds static factories only; the private constructor blocks instances.
   */
  private AddBalancePaymentFragmentDirections() {
  }

  @NonNull
  public static ActionAddBalancePaymentFragmentToPinResultFragment actionAddBalancePaymentFragmentToPinResultFragment(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionAddBalancePaymentFragmentToPinResultFragment(openedFrom, requestKey);
  }

  @NonNull
  public static ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment actionAddBalancePaymentFragmentToHomePayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment(webUrl);
  }

  public static class ActionAddBalancePaymentFragmentToPinResultFragment implements NavDirections {
    /**
     * Both constructor arguments are stored and no key is ever removed, so each instance always
     * holds openedFrom and requestKey.
     */
    private final HashMap arguments = new HashMap();

    private ActionAddBalancePaymentFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      // openedFrom is checked before requestKey is tested, so a call with both values null reports
      // openedFrom.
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
    public ActionAddBalancePaymentFragmentToPinResultFragment setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionAddBalancePaymentFragmentToPinResultFragment setRequestKey(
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
        // The branch is chosen by the OpenedFrom class, not by the value, so every call takes the
        // same one. A Parcelable type is written as Parcelable, otherwise a Serializable type as
        // Serializable, and anything else throws when the Bundle is built.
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
        // requestKey goes in as a plain string under the same name the receiving screen reads.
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
      ActionAddBalancePaymentFragmentToPinResultFragment that = (ActionAddBalancePaymentFragmentToPinResultFragment) object;
      if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
        return false;
      }
      // Null-aware comparison, though the constructor and setter already keep both values
      // non-null.
      if (getOpenedFrom() != null ? !getOpenedFrom().equals(that.getOpenedFrom()) : that.getOpenedFrom() != null) {
        return false;
      }
      if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
        return false;
      }
      if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
        return false;
      }
      // Comparing the action id keeps requests with equal arguments but different targets from
      // matching.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines openedFrom, requestKey and the action id with multiplier 31, in the order equals
      // checks them. For example, hashes 2 and 3 with action id A give 31*(31*(31+2)+3)+A =
      // 31806+A.
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddBalancePaymentFragmentToPinResultFragment(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id selects the navigation action and is part of equals and hashCode.
      return R.id.action_addBalancePaymentFragment_to_pinResultFragment;
    }
  }

  /**
   * Request for action_addBalancePaymentFragment_to_homePayFromRussianCardFragment that carries
   * webUrl as its single argument.
   */
  public static class ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment(
        @NonNull String webUrl) {
      // Only null is rejected; an empty string passes and is sent as is.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment setWebUrl(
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
        String webUrl = (String) arguments.get("webUrl");
        // The address is put into the Bundle as a string, with no parsing or checking here.
        __result.putString("webUrl", webUrl);
      }
      return __result;
    }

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
      ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment that = (ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Equal only when both URLs are the same string value; the constructor and setter keep the
      // value non-null.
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
      // For a webUrl hash of 7 and action id A, the result is 31*(31+7)+A = 1178+A.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddBalancePaymentFragmentToHomePayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id the Navigation component follows; a different id here would send the user to
      // another destination.
      return R.id.action_addBalancePaymentFragment_to_homePayFromRussianCardFragment;
    }
  }
}
