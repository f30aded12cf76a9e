/*
 * Builds the two navigation actions that leave the card transfer payment screen. One goes to a PIN
 * screen and carries a PinType plus an isPopFragment flag; the other goes to a web payment screen
 * and carries a webUrl string. Each static factory returns an action whose constructor rejects a
 * null object argument and stores every argument in that action's own map. Chained setters can
 * change those values afterwards. Through the NavDirections interface, navigation uses getActionId
 * to pick the destination and getArguments for the Bundle handed to it. The keys written there
 * must match those the destination reads.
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

public class TransferToCardPaymentFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only way to obtain these
   * actions.
   */
  private TransferToCardPaymentFragmentDirections() {
  }

  @NonNull
  public static ActionTransferToCardPaymentFragmentToMainPinFragment actionTransferToCardPaymentFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTransferToCardPaymentFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment actionTransferToCardPaymentFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment(webUrl);
  }

  public static class ActionTransferToCardPaymentFragmentToMainPinFragment implements NavDirections {
    /**
     * Both keys are put in the constructor, so getPinType and getIsPopFragment always find a
     * value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferToCardPaymentFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // The null check runs before any put, so a failed call leaves no partly filled action
      // behind.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionTransferToCardPaymentFragmentToMainPinFragment setPinType(
        @NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionTransferToCardPaymentFragmentToMainPinFragment setIsPopFragment(
        boolean isPopFragment) {
      // Setters mutate and return this same instance, so an action object passed to navigation
      // should not be changed afterwards.
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // pinType is written with putParcelable if its type implements Parcelable, or else with
        // putSerializable if it is Serializable, as every Java enum is. A type that is neither
        // makes getArguments throw.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        // The flag is written as a primitive boolean under the same key name the destination
        // reads.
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
      // This unboxing cast would throw on a missing key, but the constructor always puts
      // "isPopFragment".
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    @SuppressWarnings("rawtypes")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransferToCardPaymentFragmentToMainPinFragment that = (ActionTransferToCardPaymentFragmentToMainPinFragment) object;
      // Equality compares key presence and value for each argument, and then the action id.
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
      int result = 1;
      // Example: with a pinType hash of h and isPopFragment true, the result is
      // 31*(31*(31+h)+1)+actionId.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferToCardPaymentFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that targets the PIN screen. It is also part of
      // equals, hashCode and toString.
      return R.id.action_transferToCardPaymentFragment_to_mainPinFragment;
    }
  }

  public static class ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment implements NavDirections {
    /**
     * The constructor puts "webUrl", so this map always holds exactly one key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // webUrl must be non-null. An empty string passes this check and is stored unchanged.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment setWebUrl(
        @NonNull String webUrl) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        // The URL is passed on as a plain string under "webUrl", without parsing or validation.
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
    @SuppressWarnings("rawtypes")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment that = (ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Strings are compared with equals, so two actions with the same URL text and the same
      // action id are equal.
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
      // Example: with a webUrl hash of u, the result is 31*(31+u)+actionId.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferToCardPaymentFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that targets the web payment screen.
      return R.id.action_transferToCardPaymentFragment_to_payFromRussianCardFragment;
    }
  }
}
