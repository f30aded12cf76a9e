/*
 * Describes the one navigation action from the payment dialog to the card payment screen, pairing
 * that action's resource id with a required non-null webUrl string. The static factory creates the
 * action object, and setWebUrl can replace the URL afterwards. A NavController given this object
 * reads getActionId to pick the destination and getArguments for the Bundle handed to it.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class PaymentDialogFragmentDirections {
  /**
   * The private constructor leaves the static factory as the only entry point, so this outer class
   * is never instantiated.
   */
  private PaymentDialogFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentDialogFragmentToPayFromRussianCardFragment actionPaymentDialogFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionPaymentDialogFragmentToPayFromRussianCardFragment(webUrl);
  }

  public static class ActionPaymentDialogFragmentToPayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPaymentDialogFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // Checks for null at run time because the @NonNull annotation alone does not stop a null
      // from being passed.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionPaymentDialogFragmentToPayFromRussianCardFragment setWebUrl(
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
      // Builds a fresh Bundle on each call with the URL under the key webUrl. The receiving screen
      // must read exactly that key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      return __result;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @Override
    public int getActionId() {
      return R.id.action_paymentDialogFragment_to_payFromRussianCardFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentDialogFragmentToPayFromRussianCardFragment that = (ActionPaymentDialogFragmentToPayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
        return false;
      }
      // The action id also takes part in equality, so two actions with the same URL are equal only
      // when they also target the same action.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For a URL hash w and an action id a, the result is 31 × (31 + w) + a, which equals 961 +
      // 31w + a.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentDialogFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }
  }
}
