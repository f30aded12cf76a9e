/*
 * Builds the navigation actions that leave the payment screen: one to a PIN screen with a PinType
 * and an isPopFragment flag, one to a card-payment web screen with a webUrl. Each static factory
 * returns an action object that keeps its arguments in a private map. The action hands them out as
 * a Bundle through getArguments and names its route through getActionId, an id from the app's R
 * resources. Setters return the same object, so a caller can adjust arguments after the factory
 * call and before handing the action to navigation.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class PaymentFragmentDirections {
  /**
   * Private, so the static factories are the only way to create these actions.
   */
  private PaymentFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentFragmentToMainPinFragment actionPaymentFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // pinType is checked for null inside the action's constructor, so a null here throws
    // IllegalArgumentException.
    return new ActionPaymentFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static ActionPaymentFragmentToPayFromRussianCardFragment actionPaymentFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionPaymentFragmentToPayFromRussianCardFragment(webUrl);
  }

  /**
   * Both keys are put by the constructor, and the setters only replace them, so the getters always
   * find a value.
   */
  public static class ActionPaymentFragmentToMainPinFragment implements NavDirections {
    @SuppressWarnings("rawtypes")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
      // Null is refused before anything is stored, so pinType is never null on any action.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // pinType is written as Parcelable when PinType implements Parcelable, otherwise as
      // Serializable, and UnsupportedOperationException is thrown if it is neither; isPopFragment
      // goes in as a plain boolean.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      // Actions are equal when key presence, pinType, isPopFragment and action id all match;
      // pinType is compared with null-aware equals.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentFragmentToMainPinFragment that = (ActionPaymentFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      if (getIsPopFragment() != that.getIsPopFragment()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds with multiplier 31; for a pinType hash h and isPopFragment true this gives
      // 31*(31*1+h)+1, then that times 31 plus the action id.
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph, which decides the destination it
      // opens.
      return R.id.action_paymentFragment_to_mainPinFragment;
    }
  }

  /**
   * Action carrying a single webUrl for the card-payment screen.
   */
  public static class ActionPaymentFragmentToPayFromRussianCardFragment implements NavDirections {
    @SuppressWarnings("rawtypes")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // A null webUrl throws here and in setWebUrl, so getWebUrl never returns null.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // The URL is passed as a plain String under the key webUrl, the only entry in the Bundle.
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentFragmentToPayFromRussianCardFragment that = (ActionPaymentFragmentToPayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Compares the URL strings by content, then the action id.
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
      // For a URL hash u this gives 31*(31*1+u) plus the action id.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph.
      return R.id.action_paymentFragment_to_payFromRussianCardFragment;
    }
  }
}
