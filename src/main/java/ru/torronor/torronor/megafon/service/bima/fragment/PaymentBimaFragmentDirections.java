/*
 * Defines the two navigation actions that lead away from this screen. Each is a NavDirections
 * object that pairs a fixed action id from R.id with its arguments in an untyped map. A static
 * factory builds each action, and its constructor rejects null for required object arguments;
 * chained setters can then replace values. getArguments turns the map into a Bundle keyed by
 * argument name, and equals and hashCode include the action id alongside the arguments.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class PaymentBimaFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private PaymentBimaFragmentDirections() {
  }

  /**
   * Creates the action leading to the PIN screen. The constructor throws IllegalArgumentException
   * if pinType is null.
   */
  @SuppressWarnings("unused")
  @NonNull
  public static ActionPaymentBimaFragmentToMainPinFragment actionPaymentBimaFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionPaymentBimaFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Creates the action that carries a URL. A null webUrl is rejected by the constructor.
   */
  @SuppressWarnings("unused")
  @NonNull
  public static ActionPaymentBimaFragmentToPayFromRussianCardFragment actionPaymentBimaFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionPaymentBimaFragmentToPayFromRussianCardFragment(webUrl);
  }

  public static class ActionPaymentBimaFragmentToMainPinFragment implements NavDirections {
    /**
     * Keys here are the same names that getArguments writes into the Bundle.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The null check runs before either put, so a rejected call stores nothing.
     */
    @SuppressWarnings("unchecked")
    private ActionPaymentBimaFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentBimaFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentBimaFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    /**
     * A constant resource id, identical for every instance, so the action-id comparison in equals
     * never separates two instances of this class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_paymentBimaFragment_to_mainPinFragment;
    }

    /**
     * Chooses how to store pinType by checking its class at run time. It uses putParcelable if
     * PinType implements Parcelable or if the value is null, which Class.cast accepts. Otherwise
     * it uses putSerializable if PinType is Serializable, and throws UnsupportedOperationException
     * if neither applies. An enum is Serializable through java.lang.Enum, so an enum PinType takes
     * the second branch unless it also implements Parcelable.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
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

    /**
     * Compares the presence and value of each key in order, then the action id. The getClass check
     * limits equality to this exact class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentBimaFragmentToMainPinFragment that = (ActionPaymentBimaFragmentToMainPinFragment) object;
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

    /**
     * Folds the values with multiplier 31 from a seed of 1, in the same order as equals: the
     * pinType hash or 0, then 1 or 0 for the flag, then the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentBimaFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }

  /**
   * An action carrying a single string argument.
   */
  public static class ActionPaymentBimaFragmentToPayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentBimaFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentBimaFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_paymentBimaFragment_to_payFromRussianCardFragment;
    }

    /**
     * The constructor and setWebUrl both reject null, so this key is always present with a
     * non-null value when it is written.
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentBimaFragmentToPayFromRussianCardFragment that = (ActionPaymentBimaFragmentToPayFromRussianCardFragment) object;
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
     * With webUrl hash h and action id a, the result is 31*(31+h)+a.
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
      return "ActionPaymentBimaFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }
  }
}
