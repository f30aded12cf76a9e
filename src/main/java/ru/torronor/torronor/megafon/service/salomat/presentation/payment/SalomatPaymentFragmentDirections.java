/*
 * Creates the navigation actions that leave the Salomat payment screen: one to the PIN screen
 * carrying a PinType and an isPopFragment flag, one to a card payment screen carrying a web
 * address, and a global PIN action obtained from SalomatNavGraphDirections. Each local action
 * keeps its arguments in a HashMap, packs them into a new Bundle in getArguments, and reports a
 * fixed destination id through getActionId. equals and hashCode take that id into account. Their
 * constructors are private, so the static factories are the only way to obtain them, and setters
 * can adjust arguments before navigation.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatPaymentFragmentDirections {
  /**
   * Not instantiable; the class only groups static factories.
   */
  private SalomatPaymentFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentSalomatFragmentToMainPinFragment actionPaymentSalomatFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionPaymentSalomatFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static ActionPaymentSalomatFragmentToPayFromRussianCardFragment actionPaymentSalomatFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionPaymentSalomatFragmentToPayFromRussianCardFragment(webUrl);
  }

  /**
   * Delegates to the graph-level action, so the result is a SalomatNavGraphDirections type with
   * that action's own id rather than either id defined below.
   */
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Holds two arguments; both are set by the constructor and may be replaced through setters that
   * return this.
   */
  public static class ActionPaymentSalomatFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Throws on a null pinType so getPinType can promise a non-null result; isPopFragment is boxed
     * as Boolean.
     */
    private ActionPaymentSalomatFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionPaymentSalomatFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionPaymentSalomatFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Picks how to store pinType by what PinType implements, checking Parcelable first and
        // then Serializable, and throws if it is neither; a null value, which the constructor and
        // setter reject, would go to the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        }
        else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        }
        else {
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
     * Matches only objects of the same class and compares pinType, the flag and then the action
     * id, so equal arguments on different actions still count as different.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentSalomatFragmentToMainPinFragment that = (ActionPaymentSalomatFragmentToMainPinFragment) object;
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
     * Combines pinType, the flag and the action id with multiplier 31: with pinType hash h, flag
     * true and id d the result is ((31+h)*31+1)*31+d, wrapping on int overflow.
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
      return "ActionPaymentSalomatFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_paymentSalomatFragment_to_mainPinFragment;
    }
  }

  /**
   * Carries one required string argument, webUrl, and navigates with its own fixed action id.
   */
  public static class ActionPaymentSalomatFragmentToPayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null webUrl so the non-null getter and the Bundle entry always hold a string.
     */
    private ActionPaymentSalomatFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionPaymentSalomatFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    /**
     * Builds a new Bundle on each call holding webUrl as a string under the key webUrl.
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

    /**
     * Equal only for the same class with the same URL string and the same action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentSalomatFragmentToPayFromRussianCardFragment that = (ActionPaymentSalomatFragmentToPayFromRussianCardFragment) object;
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
     * With URL hash u and action id d the result is (31+u)*31+d, wrapping on int overflow.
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
      return "ActionPaymentSalomatFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_paymentSalomatFragment_to_payFromRussianCardFragment;
    }
  }
}
