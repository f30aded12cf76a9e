/*
 * Builds the two navigation requests that leave the mobile payment screen: one to the card payment
 * page carrying a web address string, and one to the PIN screen carrying a PinType and a pop flag.
 * Each static factory returns an action object whose constructor checks and stores its arguments
 * in a private map; setters can replace them before the object is handed to the navigation
 * library, which calls getActionId and getArguments. Equality and hashing cover the stored
 * arguments and the action id, so two requests with the same values compare equal.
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

public class MobilePaymentFragmentDirections {
  /**
   * Private, so the class only groups the factories and the action types.
   */
  private MobilePaymentFragmentDirections() {
  }

  @NonNull
  public static ActionMobilePaymentFragmentToPayFromRussianCardFragment actionMobilePaymentFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionMobilePaymentFragmentToPayFromRussianCardFragment(webUrl);
  }

  @NonNull
  public static ActionMobilePaymentFragmentToMainPinFragment actionMobilePaymentFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionMobilePaymentFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Request for the card payment page; its single argument is required and kept non-null by the
   * constructor and setter.
   */
  public static class ActionMobilePaymentFragmentToPayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMobilePaymentFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // Stops on null at once so the destination never receives a missing web address.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionMobilePaymentFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key is always present after construction, so the bundle always carries the string; a
      // String needs no Parcelable or Serializable choice.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __outBundle.putString("webUrl", webUrl);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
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
      ActionMobilePaymentFragmentToPayFromRussianCardFragment that = (ActionMobilePaymentFragmentToPayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Null-aware comparison, though the checks in the constructor and setter keep the value
      // non-null.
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
      // For a url hash h and action id a this gives 31*(31+h)+a, that is 961+31h+a.
      int result = 1;
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMobilePaymentFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    /**
     * Id of the graph action toward the card payment page; it differs from the PIN action's id,
     * which is how the two requests lead to different screens.
     */
    @Override
    public int getActionId() {
      return R.id.action_mobilePaymentFragment_to_payFromRussianCardFragment;
    }
  }

  /**
   * Request for the PIN screen from the payment screen; argument handling matches the other PIN
   * actions and only the action id differs.
   */
  public static class ActionMobilePaymentFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both keys are stored here and never removed, so getArguments always writes both and
     * getIsPopFragment never unboxes a null.
     */
    private ActionMobilePaymentFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pinType", pinType);
      arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionMobilePaymentFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionMobilePaymentFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Uses putParcelable when PinType implements Parcelable and putSerializable otherwise,
        // which any Java enum satisfies; the null branch is not reached after the null checks.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __outBundle.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __outBundle.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          // Thrown only if PinType implements neither interface, and then for every value, since
          // the test is on the class.
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __outBundle.putBoolean("isPopFragment", isPopFragment);
      }
      return __outBundle;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    /**
     * Unboxes the flag stored by the constructor; there is no default because the key is always
     * set.
     */
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMobilePaymentFragmentToMainPinFragment that = (ActionMobilePaymentFragmentToMainPinFragment) object;
      // Checks presence, then pin equality, then the flag, then the action id; the first mismatch
      // returns false.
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
      // With pin hash h, flag false and id a the result is 31*(31*(31+h)+0)+a; a true flag adds 1
      // before the last multiply.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMobilePaymentFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Id of the graph action from the payment screen to the PIN screen, read by the navigation
      // library.
      return R.id.action_mobilePaymentFragment_to_mainPinFragment;
    }
  }
}
