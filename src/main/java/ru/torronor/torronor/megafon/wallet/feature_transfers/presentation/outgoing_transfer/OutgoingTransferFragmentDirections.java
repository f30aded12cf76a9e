/*
 * Builds the navigation requests for this screen's three exits: a PIN screen that receives a
 * PinType and a pop flag, an identification screen with no arguments, and a card-payment screen
 * that receives a web URL. The static factory methods are the only way to create the two
 * argument-carrying action classes, because their constructors are private. Each action object
 * keeps its arguments in a map and exposes them as a Bundle through getArguments. Each also
 * reports a fixed action id from R.id, and androidx Navigation reads both when it performs the
 * move.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class OutgoingTransferFragmentDirections {
  /**
   * Private, so the class serves only as a holder for the static factories.
   */
  private OutgoingTransferFragmentDirections() {
  }

  @NonNull
  public static ActionTransferFragmentToMainPinFragment actionTransferFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTransferFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static NavDirections actionTransferFragmentToIdentificationFragment() {
    // ActionOnlyNavDirections carries just the action id with an empty argument Bundle, because
    // this move passes nothing.
    return new ActionOnlyNavDirections(R.id.action_transferFragment_to_identificationFragment);
  }

  @NonNull
  public static ActionTransferFragmentToPayFromRussianCardFragment actionTransferFragmentToPayFromRussianCardFragment(
      @NonNull String webUrl) {
    return new ActionTransferFragmentToPayFromRussianCardFragment(webUrl);
  }

  public static class ActionTransferFragmentToMainPinFragment implements NavDirections {
    /**
     * Maps argument name to value; the setters replace entries in place, so the same object can be
     * adjusted before it is passed to navigation.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Null is rejected at runtime because @NonNull alone does not prevent it; setPinType repeats
      // the same check.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // A null pinType cannot be stored through the constructor or the setter, but this branch
        // still handles it by taking the Parcelable path, where Class.cast(null) yields null.
        // Otherwise the choice depends only on which interface PinType implements.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The constructor always puts isPopFragment, so the resulting Bundle always holds both keys.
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
      // Unboxes the stored Boolean; the key is always present because the constructor puts it.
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
      ActionTransferFragmentToMainPinFragment that = (ActionTransferFragmentToMainPinFragment) object;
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
      // The action id is a constant for this class, so this check never separates two objects of
      // the class. It keeps equals consistent with hashCode, which also mixes in the id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts from 1 and folds in pinType's hash, then 1 or 0 for the flag, then the action id,
      // multiplying by 31 each step. With a pinType hash of 2, the flag false and action id A:
      // (31+2)*31+0=1023, then 1023*31+A=31713+A.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id of the graph action; Navigation looks it up from the current
      // destination, so the graph must define it there.
      return R.id.action_transferFragment_to_mainPinFragment;
    }
  }

  public static class ActionTransferFragmentToPayFromRussianCardFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferFragmentToPayFromRussianCardFragment(@NonNull String webUrl) {
      // webUrl is the only argument of this action, so a null here would leave the destination
      // with nothing to open.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferFragmentToPayFromRussianCardFragment setWebUrl(@NonNull String webUrl) {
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
      // Stored with putString; the key is always present because the constructor puts it and
      // setWebUrl only replaces it.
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransferFragmentToPayFromRussianCardFragment that = (ActionTransferFragmentToPayFromRussianCardFragment) object;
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
      // Same scheme as the PIN action: (31 + webUrl hash) * 31 + action id. For example, a URL
      // hash of 10 gives 41*31=1271 plus the id.
      result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferFragmentToPayFromRussianCardFragment(actionId=" + getActionId() + "){"
          + "webUrl=" + getWebUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_transferFragment_to_payFromRussianCardFragment;
    }
  }
}
