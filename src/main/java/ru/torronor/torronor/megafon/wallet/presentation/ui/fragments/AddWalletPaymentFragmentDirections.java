/*
 * Builds the navigation requests that leave the add-wallet-payment screen. Each static factory
 * checks its arguments and returns a NavDirections object that pairs a fixed action id from R.id
 * with the argument values. The values sit in a per-object HashMap until the navigation library
 * calls getArguments, which copies them into a new Bundle under the same string keys. Setters
 * replace a value and return the same object, so a caller can adjust arguments between the factory
 * call and navigate. Two objects of one class are equal when their argument values and action id
 * match.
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

public class AddWalletPaymentFragmentDirections {
  /**
   * Private constructor, so the class is never instantiated and only the static factories and
   * nested direction types are used.
   */
  private AddWalletPaymentFragmentDirections() {
  }

  /**
   * Both arguments are required. A null for either reaches the private constructor and ends in
   * IllegalArgumentException, so no half-built direction is returned.
   */
  @NonNull
  public static ActionAddWalletPaymentFragmentToPinResultFragment actionAddWalletPaymentFragmentToPinResultFragment(
      @NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionAddWalletPaymentFragmentToPinResultFragment(openedFrom, requestKey);
  }

  /**
   * Wraps webUrl in a direction for R.id.actionDetalizationFragmentToCalendarFragment2. A null
   * webUrl throws IllegalArgumentException.
   */
  @NonNull
  public static ActionDetalizationFragmentToCalendarFragment2 actionDetalizationFragmentToCalendarFragment2(
      @NonNull String webUrl) {
    return new ActionDetalizationFragmentToCalendarFragment2(webUrl);
  }

  /**
   * Has the same shape as the factory above: one required webUrl string, carried under the key
   * webUrl.
   */
  @NonNull
  public static ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment actionAddWalletPaymentFragmentToHomePayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment(webUrl);
  }

  /**
   * Carries openedFrom and requestKey for the PIN result action. Instances come only from the
   * static factory because the constructor is private.
   */
  public static class ActionAddWalletPaymentFragmentToPinResultFragment implements NavDirections {
    /**
     * Holds argument values keyed by their Bundle key. Only the constructor and setters write
     * here, and both store only non-null values, so every key is present for the object's whole
     * life.
     */
    private final HashMap arguments = new HashMap();

    private ActionAddWalletPaymentFragmentToPinResultFragment(@NonNull OpenedFrom openedFrom,
        @NonNull String requestKey) {
      // openedFrom is checked and stored before requestKey is checked. If requestKey is null, the
      // exception leaves the constructor and the partly filled object is never returned.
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
     * Overwrites the stored openedFrom and returns this, which allows calls such as
     * setOpenedFrom(a).setRequestKey(b). A null value is rejected, as in the constructor.
     */
    @NonNull
    public ActionAddWalletPaymentFragmentToPinResultFragment setOpenedFrom(
        @NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    public ActionAddWalletPaymentFragmentToPinResultFragment setRequestKey(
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
      // A new Bundle is built on every call. Setter changes made after one call appear in the
      // next, and Bundles returned earlier are not touched.
      Bundle __result = new Bundle();
      if (arguments.containsKey("openedFrom")) {
        OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
        // The write method is chosen by the declared class, not the runtime value. A Parcelable
        // type goes in with putParcelable; otherwise a Serializable type uses putSerializable. A
        // Java enum is always Serializable, so an enum type takes the second branch.
        if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
          __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
        } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
          __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
        } else {
          // Reached only when the declared type is neither Parcelable nor Serializable. The
          // failure happens when arguments are read, not when the direction is built.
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
      // Casts the value back from the raw map. It is never null, because every write path rejects
      // null.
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
      ActionAddWalletPaymentFragmentToPinResultFragment that = (ActionAddWalletPaymentFragmentToPinResultFragment) object;
      // Key-presence checks come first. Both instances always hold both keys, so the result rests
      // on the value comparisons and the action id below.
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
      // getActionId returns a constant, so two objects of this class always agree here. The check
      // keeps equals in step with hashCode, which also mixes in the id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses a 31-multiplier hash over the fields that equals compares. With openedFrom hash O,
      // requestKey hash K and action id A, the result is ((31 + O) * 31 + K) * 31 + A, wrapping on
      // int overflow.
      int result = 1;
      result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
      result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id as a raw integer, followed by both values in braces.
      return "ActionAddWalletPaymentFragmentToPinResultFragment(actionId=" + getActionId() + "){" +
          "openedFrom=" + getOpenedFrom() +
          ", requestKey=" + getRequestKey() +
          "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_addWalletPaymentFragment_to_pinResultFragment;
    }
  }

  /**
   * Holds a single required webUrl string. getArguments, equals and hashCode follow the same rules
   * as the PIN result direction above, with one field instead of two.
   */
  public static class ActionDetalizationFragmentToCalendarFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionDetalizationFragmentToCalendarFragment2(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionDetalizationFragmentToCalendarFragment2 setWebUrl(@NonNull String webUrl) {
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
      ActionDetalizationFragmentToCalendarFragment2 that = (ActionDetalizationFragmentToCalendarFragment2) object;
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
      // With webUrl hash W and action id A, the result is (31 + W) * 31 + A.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDetalizationFragmentToCalendarFragment2(actionId=" + getActionId() + "){" +
          "webUrl=" + getWebUrl() +
          "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.actionDetalizationFragmentToCalendarFragment2;
    }
  }

  /**
   * Has the same single-webUrl layout as the class above and differs only in its class name and
   * the action id it returns.
   */
  public static class ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment setWebUrl(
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
        // Only null is rejected, so an empty string is stored and carried as is.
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
      ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment that = (ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment) object;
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
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddWalletPaymentFragmentToHomePayFromRussianCardFragment(actionId=" + getActionId() + "){" +
          "webUrl=" + getWebUrl() +
          "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_addWalletPaymentFragment_to_homePayFromRussianCardFragment;
    }
  }
}
