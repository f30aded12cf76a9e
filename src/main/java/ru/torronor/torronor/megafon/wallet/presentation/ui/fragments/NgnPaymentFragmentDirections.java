/*
 * Creates the two navigation requests that leave NgnPaymentFragment: one to
 * PayFromRussianCardFragment carrying a web URL, and one to MainPinFragment carrying a PinType and
 * a pop flag. Each static factory passes its arguments to a private constructor, which checks them
 * and stores them in a per-instance HashMap; the setters overwrite those entries and return the
 * same object. A NavController reads getActionId() to pick the graph action and getArguments() for
 * the Bundle built from that map. equals and hashCode cover the stored values plus the action id.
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

@SuppressWarnings("all")
public class NgnPaymentFragmentDirections {
  /**
   * Private, so the class is only a holder for the static factories and the nested action types.
   */
  private NgnPaymentFragmentDirections() {
  }

  /**
   * A null webUrl is rejected by the constructor with IllegalArgumentException, so every returned
   * action holds a non-null URL.
   */
  @NonNull
  public static ActionNgnPaymentFragmentToPayFromRussianCardFragment actionNgnPaymentFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionNgnPaymentFragmentToPayFromRussianCardFragment(webUrl);
  }

  @NonNull
  public static ActionNgnPaymentFragmentToMainPinFragment actionNgnPaymentFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionNgnPaymentFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionNgnPaymentFragmentToPayFromRussianCardFragment implements NavDirections {
    /**
     * Keys are the argument names, which are reused unchanged as Bundle keys. The map is raw, so
     * each getter casts its value back on read.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private  ActionNgnPaymentFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // @NonNull is only an annotation and does not stop a null at run time, so this check throws
      // before anything is stored.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNgnPaymentFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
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
      // The constructor always stores webUrl, so this branch runs for every instance and writes
      // the URL as a plain String.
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNgnPaymentFragmentToPayFromRussianCardFragment that = (ActionNgnPaymentFragmentToPayFromRussianCardFragment) object;
      // Key presence is compared before the values, so an absent key and a key mapped to null are
      // not treated as equal.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Worked form: 31 * 1 + h(url), then times 31 plus the action id, which gives 961 + 31 *
      // h(url) + actionId, wrapping on int overflow.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNgnPaymentFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the graph action. It is a constant for this class, so it only adds a fixed
      // term to equals and hashCode.
      return R.id.action_ngnPaymentFragment_to_payFromRussianCardFragment;
    }
  }

  public static class ActionNgnPaymentFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private  ActionNgnPaymentFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // The primitive is autoboxed to a Boolean in the map. getIsPopFragment unboxes it, which
      // works only because this put always happens.
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNgnPaymentFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionNgnPaymentFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // The test is on the declared class PinType, not on the value. If PinType implements
        // Parcelable, or the value is null, the value goes in with putParcelable. Otherwise, if
        // PinType is Serializable, it goes in with putSerializable. If neither holds, building the
        // Bundle throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        // The cast from Object unboxes the stored Boolean back to a primitive.
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      // Unboxing an absent entry would throw NullPointerException. The constructor always stores
      // this key and no method removes it, so that cannot happen here.
      return (boolean) arguments.get("isPopFragment");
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
      ActionNgnPaymentFragmentToMainPinFragment that = (ActionNgnPaymentFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      // PinType values are compared with equals, with a null-safe branch for the case where both
      // sides are null.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // Adds 1 for true and 0 for false, so the full hash is 29791 + 961 * h(pinType) + 31 * b +
      // actionId. For example, two requests that differ only in the flag differ by 31.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNgnPaymentFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_ngnPaymentFragment_to_mainPinFragment;
    }
  }
}
