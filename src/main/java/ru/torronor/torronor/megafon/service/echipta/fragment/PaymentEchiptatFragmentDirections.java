/*
 * Builds the navigation requests that leave the PaymentEchiptat screen: one carrying a webUrl to
 * the card-payment screen, one carrying a PIN type and an isPopFragment flag to the PIN screen.
 * Each static factory returns a NavDirections object that keeps its arguments in a private map.
 * Setters can replace those arguments before navigation. getArguments copies the map into a Bundle
 * under the same string keys, and getActionId names the navigation action that a NavController
 * follows.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class PaymentEchiptatFragmentDirections {
  /**
   * Private constructor, so the class is only reached through its static factories.
   */
  private PaymentEchiptatFragmentDirections() {
  }

  /**
   * A null webUrl is rejected in the constructor with IllegalArgumentException, so the failure
   * shows up here rather than later during navigation.
   */
  public static ActionPaymentEchiptatFragmentToPayFromRussianCardFragment actionPaymentEchiptatFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionPaymentEchiptatFragmentToPayFromRussianCardFragment(webUrl);
  }

  /**
   * pinType has no annotation at this point, but the constructor still rejects null; isPopFragment
   * is boxed to a Boolean when stored.
   */
  public static ActionPaymentEchiptatFragmentToMainPinFragment actionPaymentEchiptatFragmentToMainPinFragment(
      PinType pinType, boolean isPopFragment) {
    return new ActionPaymentEchiptatFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionPaymentEchiptatFragmentToPayFromRussianCardFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the same strings become the Bundle keys in
     * getArguments, so changing a key changes what the Bundle holds.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaymentEchiptatFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      // The constructor always stores webUrl and nothing removes it, so every later containsKey
      // check on this key is true.
      this.arguments.put("webUrl", webUrl);
    }

    /**
     * Returns this so calls can be chained; repeating the constructor's null check keeps getWebUrl
     * from ever returning null.
     */
    @NonNull
    public ActionPaymentEchiptatFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so edits to the returned Bundle do not flow back into
     * this object.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __outResult.putString("webUrl", webUrl);
      }
      return __outResult;
    }

    /**
     * Cannot return null, because both the constructor and setWebUrl reject null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @Override
    public int getActionId() {
      return R.id.action_paymentEchiptatFragment_to_payFromRussianCardFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The getClass check already forces the same action class, so the action ID comparison below
      // always matches once execution reaches it; equality rests on webUrl alone.
      ActionPaymentEchiptatFragmentToPayFromRussianCardFragment that = (ActionPaymentEchiptatFragmentToPayFromRussianCardFragment) object;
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
      // Example: with webUrl hash h and action ID a, the result is 31 * (31 + h) + a, which agrees
      // with equals because both use the same two values.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentEchiptatFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }
  }

  public static class ActionPaymentEchiptatFragmentToMainPinFragment implements NavDirections {
    /**
     * Holds pinType and isPopFragment; getIsPopFragment unboxes the stored Boolean and avoids a
     * null unboxing only because the constructor always stores that key.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaymentEchiptatFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionPaymentEchiptatFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionPaymentEchiptatFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The branch is chosen from the PinType class, not the value: Parcelable wins if the class
        // implements it, otherwise Serializable. A class that is neither makes every call throw
        // UnsupportedOperationException. A Java enum is Serializable by the language, so an enum
        // PinType would take the second branch; the null case cannot occur, since the constructor
        // and setter reject null.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __outResult.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __outResult.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // The cast to boolean unboxes the Boolean that the constructor or setIsPopFragment stored.
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __outResult.putBoolean("isPopFragment", isPopFragment);
      }
      return __outResult;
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
    public int getActionId() {
      return R.id.action_paymentEchiptatFragment_to_mainPinFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentEchiptatFragmentToMainPinFragment that = (ActionPaymentEchiptatFragmentToMainPinFragment) object;
      // Both instances always hold both keys, so these presence checks never decide the result;
      // pinType and isPopFragment do.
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
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // Example: pinType hash 5, isPopFragment true and action ID a give 31 * (31 * (31 + 5) + 1)
      // + a = 31 * 1117 + a = 34627 + a.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaymentEchiptatFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }
}
