/*
 * Builds the one navigation action from the balance-to-wallet transfer screen to a PIN screen,
 * carrying a non-null PinType and an isPopFragment flag. The static factory creates the action,
 * and chained setters may replace either argument. getArguments turns the stored map into a
 * Bundle, and getActionId names the action by its R resource id. Argument checks, Bundle encoding,
 * equality and hashing follow the same rules as the payment screen's PIN action; only the class
 * and action id differ.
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

public class TransferBalanceToWalletFragmentNewDirections {
  /**
   * Private, so the static factory is the only way to obtain the action.
   */
  private TransferBalanceToWalletFragmentNewDirections() {
  }

  @NonNull
  public static ActionTransferBalanceToWalletFragmentNewToMainPinFragment actionTransferBalanceToWalletFragmentNewToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTransferBalanceToWalletFragmentNewToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionTransferBalanceToWalletFragmentNewToMainPinFragment implements NavDirections {
    /**
     * Both keys are put by the constructor and only replaced by setters, so the getters always
     * find a value.
     */
    @SuppressWarnings("rawtypes")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferBalanceToWalletFragmentNewToMainPinFragment(
        @NonNull PinType pinType, boolean isPopFragment) {
      // Null is refused before anything is stored, which keeps getPinType non-null.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferBalanceToWalletFragmentNewToMainPinFragment setPinType(
        @NonNull PinType pinType) {
      // Same non-null rule as the constructor; a rejected call leaves the previous pinType in
      // place.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferBalanceToWalletFragmentNewToMainPinFragment setIsPopFragment(
        boolean isPopFragment) {
      // Overwrites the flag and returns this for chaining.
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // pinType goes in as Parcelable if PinType implements it, else as Serializable, else
      // UnsupportedOperationException is thrown; the flag is stored as a boolean.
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
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTransferBalanceToWalletFragmentNewToMainPinFragment that = (ActionTransferBalanceToWalletFragmentNewToMainPinFragment) object;
      // Equality needs matching key presence, a null-aware pinType match, the same flag and the
      // same action id.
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
      // Same 31-multiplier folding as the payment screen's PIN action: pinType hash, then the flag
      // as 1 or 0, then the action id.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferBalanceToWalletFragmentNewToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action in the navigation graph, which decides the PIN destination it
      // opens.
      return R.id.action_transferBalanceToWalletFragmentNew_to_mainPinFragment;
    }
  }
}
