/*
 * Builds the navigation actions that leave the transfer-by-phone-number screen. One goes to the
 * PIN screen and carries a PinType and an isPopFragment flag; the other goes to the pay-from-card
 * screen and carries a web URL. Each static factory returns a new action object that keeps its
 * arguments in a private map. Its setters change that map in place and return the same object for
 * chaining, and getArguments turns the map into a Bundle for the navigation library. getActionId
 * supplies a fixed resource id, which equals and hashCode also fold in.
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

public class TransferByPhoneNumberFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private TransferByPhoneNumberFragmentDirections() {
  }

  @NonNull
  public static ActionTransferByPhoneNumberFragmentToMainPinFragment actionTransferByPhoneNumberFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTransferByPhoneNumberFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment actionTransferByPhoneNumberFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment(webUrl);
  }

  public static class ActionTransferByPhoneNumberFragmentToMainPinFragment implements NavDirections {
    /**
     * Holds "pinType" and "isPopFragment". The constructor puts both keys, so both are always
     * present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferByPhoneNumberFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Checks for null at run time as well, because the @NonNull annotation by itself does not
      // stop a Java caller from passing null.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferByPhoneNumberFragmentToMainPinFragment setPinType(
        @NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferByPhoneNumberFragmentToMainPinFragment setIsPopFragment(
        boolean isPopFragment) {
      // Stored as a boxed Boolean. getIsPopFragment and getArguments unbox it again.
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so changes to the returned bundle do not touch this
      // action's map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // Chooses the bundle method from the declared class PinType. A Parcelable type is
        // parceled, otherwise a Serializable type is serialized, and any other type throws when
        // the arguments are read, not when the action is built. The null case falls into the
        // parcel branch, but the constructor and setter keep null out.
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
      // Unboxes the stored Boolean. The constructor always puts this key, so the value is present.
      return (boolean) arguments.get("isPopFragment");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransferByPhoneNumberFragmentToMainPinFragment that = (ActionTransferByPhoneNumberFragmentToMainPinFragment) object;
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
      // Action ids are compared as well, although within one class they are always the same
      // constant.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      // The flag contributes 1 or 0, and the action id is mixed in last.
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferByPhoneNumberFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the resource id of the navigation action, which the navigation controller uses to
      // find the destination.
      return R.id.action_transferByPhoneNumberFragment_to_mainPinFragment;
    }
  }

  public static class ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment implements NavDirections {
    /**
     * Holds only "webUrl". The constructor sets it and nothing removes it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // Rejects null at run time, so getWebUrl and getArguments always find a non-null string.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment setWebUrl(
        @NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the URL in place and returns the same action, so calls can be chained before
      // navigating.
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
        // Written as a plain string under the key "webUrl", in a new Bundle on each call.
        __result.putString("webUrl", webUrl);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment that = (ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment) object;
      if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
        return false;
      }
      // Compares the URLs by value with String.equals, so two actions built from equal URL strings
      // are equal.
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
      // For a URL whose hash is h and an action id a, the result is 31*(31*1+h)+a. For example, h
      // = 0 gives 961+a.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferByPhoneNumberFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_transferByPhoneNumberFragment_to_payFromRussianCardFragment;
    }
  }
}
