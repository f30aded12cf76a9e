/*
 * Provides the single navigation action from the wallet-to-balance transfer screen to the PIN
 * screen. It carries a non-null PinType and an isPopFragment flag. The only static factory builds
 * the action, the constructor and setPinType reject a null PinType, and setters change values in
 * place and return the same instance. getArguments writes both values into a Bundle, and
 * getActionId supplies the action resource id that navigation uses to pick the destination.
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

public class TransferWalletToBalanceFragmentNewDirections {
  /**
   * The private constructor leaves the static factory as the only entry point.
   */
  private TransferWalletToBalanceFragmentNewDirections() {
  }

  @NonNull
  public static ActionTransferWalletToBalanceFragmentNewToMainPinFragment actionTransferWalletToBalanceFragmentNewToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTransferWalletToBalanceFragmentNewToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionTransferWalletToBalanceFragmentNewToMainPinFragment implements NavDirections {
    /**
     * Both keys are put by the constructor, so the getters' casts always find a value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferWalletToBalanceFragmentNewToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // The null check comes before any put, so an invalid call throws without building anything.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    public ActionTransferWalletToBalanceFragmentNewToMainPinFragment setPinType(
        @NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    public ActionTransferWalletToBalanceFragmentNewToMainPinFragment setIsPopFragment(
        boolean isPopFragment) {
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
        // Parcelable is preferred over Serializable for pinType, and a type that is neither throws
        // UnsupportedOperationException when the arguments are built.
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
      // Unboxes the stored Boolean. The key is always present because the constructor sets it.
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
      ActionTransferWalletToBalanceFragmentNewToMainPinFragment that = (ActionTransferWalletToBalanceFragmentNewToMainPinFragment) object;
      // Per argument, key presence is compared and then the value, with the action id checked
      // last.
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
      // Example: with a pinType hash of h and isPopFragment false, the result is
      // 31*(31*(31+h)+0)+actionId.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferWalletToBalanceFragmentNewToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action resource id naming this screen's route to the PIN screen. It feeds equals, hashCode
      // and toString.
      return R.id.action_transferWalletToBalanceFragmentNew_to_mainPinFragment;
    }
  }
}
