/*
 * Describes the three navigation actions that leave the incoming-transfer history screen, each as
 * a NavDirections that gives an action id plus an argument Bundle. Going to the add-card screen
 * needs no arguments and uses an action-only direction. Going to the pay-from-Russian-card screen
 * carries a web URL, and going to the PIN result screen carries an OpenedFrom value and a request
 * key. The two actions that carry arguments keep them in a private map, reject nulls in the
 * constructor and setters, and turn the map into a Bundle when the navigator calls getArguments.
 * Their equals and hashCode cover the action id as well as the arguments.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom;

public class HistoryIncomingTransferFragmentDirections {
  /**
   * Private constructor, so the class is used only through its static methods.
   */
  private HistoryIncomingTransferFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHistoryIncomingTransferFragmentToHistoryAddCardFragment() {
    // ActionOnlyNavDirections supplies an empty argument Bundle, so the target receives nothing
    // from this action.
    return new ActionOnlyNavDirections(R.id.action_historyIncomingTransferFragment_to_historyAddCardFragment);
  }

  @NonNull
  public static ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment actionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment(
      @NonNull String webUrl) {
    // Returns the concrete type rather than NavDirections, so callers can chain setWebUrl before
    // navigating.
    return new ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment(webUrl);
  }

  @NonNull
  public static ActionHistoryIncomingTransferFragmentToPinResultFragment2 actionHistoryIncomingTransferFragmentToPinResultFragment2(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    // Returns the concrete type, so callers can replace openedFrom or requestKey with the setters
    // before navigating.
    return new ActionHistoryIncomingTransferFragmentToPinResultFragment2(openedFrom, requestKey);
  }

  public static class ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment implements NavDirections {
    /**
     * Holds the single "webUrl" entry. The private constructor always fills it, so getArguments
     * always writes it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment(
        @NonNull String webUrl) {
      // Null is rejected up front, so a destination that reads webUrl never gets a null string
      // from this action.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment setWebUrl(
        @NonNull String webUrl) {
      // Replaces the value under the same key and returns this, so calls can be chained.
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
      // Always true here, because the constructor sets the key and nothing removes it.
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment that = (ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Equality requires the URLs to match as well as the action ids. A null on either side is
      // handled without calling equals on null.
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
      // For example, a URL hash of 5 and an action id of 7 give 31*1+5 = 36, then 31*36+7 = 1123.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryIncomingTransferFragmentToHistoryPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public @IdRes
    int getActionId() {
      // Resource id of this action in the app's navigation resources. The navigator uses it to
      // pick the destination.
      return R.id.action_historyIncomingTransferFragment_to_historyPayFromRussianCardFragment;
    }
  }

  public static class ActionHistoryIncomingTransferFragmentToPinResultFragment2 implements NavDirections {
    /**
     * Holds "openedFrom" and "requestKey". The constructor sets both, and the setters can replace
     * them but never remove them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHistoryIncomingTransferFragmentToPinResultFragment2(
        @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
      // openedFrom is stored before requestKey is checked, so a null requestKey throws after the
      // first entry is already in the map. The half-filled object is never returned.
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
    public ActionHistoryIncomingTransferFragmentToPinResultFragment2 setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHistoryIncomingTransferFragmentToPinResultFragment2 setRequestKey(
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
        // OpenedFrom is written as Parcelable if its type implements it, and otherwise as
        // Serializable. An enum that does not implement Parcelable takes the second branch, since
        // every Java enum is Serializable.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", Serializable.class.cast(openedFrom));
        } else {
          // Reached only when OpenedFrom is neither Parcelable nor Serializable. The check is on
          // the type, so it would then fail on every call.
          throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("requestKey")) {
        String requestKey = (String) arguments.get("requestKey");
        __result.putString("requestKey", requestKey);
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHistoryIncomingTransferFragmentToPinResultFragment2 that = (ActionHistoryIncomingTransferFragmentToPinResultFragment2) object;
      // Key presence is compared apart from the values, because the getters return null both for a
      // missing key and for a null value.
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
      // For example, hashes of 2 for openedFrom and 3 for requestKey with an action id of 4 give
      // 33, then 31*33+3 = 1026, then 31*1026+4 = 31810.
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHistoryIncomingTransferFragmentToPinResultFragment2(actionId=" + getActionId() + "){"
          + "openedFrom=" + getOpenedFrom()
          + ", requestKey=" + getRequestKey()
          + "}";
    }

    @Override
    public @IdRes
    int getActionId() {
      // Resource id of this action in the app's navigation resources. It is part of equals and
      // hashCode above.
      return R.id.action_historyIncomingTransferFragment_to_pinResultFragment2;
    }
  }
}
