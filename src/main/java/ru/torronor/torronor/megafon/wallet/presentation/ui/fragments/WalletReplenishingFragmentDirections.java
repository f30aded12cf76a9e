/*
 * Builds navigation requests that leave the wallet replenishing screen for either the PIN screen
 * or a screen that receives a web URL. Each factory returns a mutable direction object that keeps
 * its arguments in a string-keyed map. Non-null arguments are checked on creation, and setters can
 * be chained. On navigation the map is copied into a fresh Bundle under the same keys, alongside
 * the action id, and equals and hashCode cover those values plus the action id.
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

public class WalletReplenishingFragmentDirections {
  private WalletReplenishingFragmentDirections() {
  }

  /**
   * pinType must be non-null; isPopFragment may take either value.
   */
  @NonNull
  public static ActionWalletReplenishingFragmentToMainPinFragment actionWalletReplenishingFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionWalletReplenishingFragmentToMainPinFragment(pinType, isPopFragment);
  }

  /**
   * webUrl must be non-null, and the string is passed on unchanged with no format check.
   */
  @NonNull
  public static ActionWalletReplenishingFragmentToPayFromRussianCardFragment actionWalletReplenishingFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionWalletReplenishingFragmentToPayFromRussianCardFragment(webUrl);
  }

  public static class ActionWalletReplenishingFragmentToMainPinFragment implements NavDirections {
    /**
     * Maps argument names to values; the constructor fills both keys and only the setters replace
     * them.
     */
    private final HashMap arguments = new HashMap();

    private ActionWalletReplenishingFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      arguments.put("pinType", pinType);
      arguments.put("isPopFragment", isPopFragment);
    }

    /**
     * Repeats the constructor's null check so that a setter cannot break the non-null contract of
     * getPinType.
     */
    @NonNull
    public ActionWalletReplenishingFragmentToMainPinFragment setPinType(
        @NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionWalletReplenishingFragmentToMainPinFragment setIsPopFragment(
        boolean isPopFragment) {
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
        // The Bundle method is picked from PinType's declared type at run time: Parcelable first,
        // then Serializable, otherwise UnsupportedOperationException. A Java enum that does not
        // implement Parcelable is Serializable and goes through putSerializable. A null value
        // cannot reach here because the constructor and setter reject it.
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

    @Override
    public int getActionId() {
      return R.id.action_walletReplenishingFragment_to_mainPinFragment;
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // Equality needs the same class, pinType, flag and action id. The PIN direction from the
      // vendors screen is a different class, so it never equals this one even with identical
      // arguments.
      ActionWalletReplenishingFragmentToMainPinFragment that = (ActionWalletReplenishingFragmentToMainPinFragment) object;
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
      // Same order as equals: pinType, then the flag as 1 or 0, then the action id, each step
      // multiplying the running total by 31.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWalletReplenishingFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }

  public static class ActionWalletReplenishingFragmentToPayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null up front; otherwise the URL is stored exactly as given.
     */
    private ActionWalletReplenishingFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      arguments.put("webUrl", webUrl);
    }

    @NonNull
    public ActionWalletReplenishingFragmentToPayFromRussianCardFragment setWebUrl(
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
      // The URL goes into the Bundle as a plain String under the key webUrl.
      if (arguments.containsKey("webUrl")) {
        String webUrl = (String) arguments.get("webUrl");
        __result.putString("webUrl", webUrl);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_walletReplenishingFragment_to_payFromRussianCardFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }

    /**
     * Compares URLs with String.equals, so two separately built directions with the same text are
     * equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletReplenishingFragmentToPayFromRussianCardFragment that = (ActionWalletReplenishingFragmentToPayFromRussianCardFragment) object;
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
      // For a URL whose hash is h, the value before the action id is 31*1+h = 31+h, wrapping on
      // overflow.
      int result = 1;
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWalletReplenishingFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }
  }
}
