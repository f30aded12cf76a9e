/*
 * Builds the two navigation actions that leave the transfer-to-card screen. One goes to the card
 * payment screen and carries a PreCheckResponse, a receiver string and an int vendorId; the other
 * goes to the PIN screen and carries a PinType and an isPopFragment flag. Each static factory
 * wraps its arguments in a new action object that keeps them in a private map and rejects null
 * reference arguments. getArguments turns that map into a Bundle. Setters change the same object
 * and return it, so a caller can adjust arguments before handing the action to the navigation
 * controller.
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
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse;

public class TransferToCardFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private TransferToCardFragmentDirections() {
  }

  @NonNull
  public static ActionTransferToCardFragmentToTransferToCardPaymentFragment actionTransferToCardFragmentToTransferToCardPaymentFragment(
      @NonNull PreCheckResponse preCheckResult, @NonNull String receiver, int vendorId) {
    return new ActionTransferToCardFragmentToTransferToCardPaymentFragment(preCheckResult, receiver, vendorId);
  }

  @NonNull
  public static ActionTransferToCardFragmentToMainPinFragment actionTransferToCardFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionTransferToCardFragmentToMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionTransferToCardFragmentToTransferToCardPaymentFragment implements NavDirections {
    /**
     * Holds "preCheckResult", "receiver" and "vendorId". The constructor puts all three, so every
     * getter finds its key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferToCardFragmentToTransferToCardPaymentFragment(
        @NonNull PreCheckResponse preCheckResult, @NonNull String receiver, int vendorId) {
      // Each reference argument is checked just before it is stored. If receiver is null, the
      // exception comes after preCheckResult is already in the map, but the partly filled object
      // is never returned.
      if (preCheckResult == null) {
        throw new IllegalArgumentException("Argument \"preCheckResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResult", preCheckResult);
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiver", receiver);
      // vendorId is boxed to an Integer in the map. Any int is accepted, including 0 and negative
      // values.
      this.arguments.put("vendorId", vendorId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferToCardFragmentToTransferToCardPaymentFragment setPreCheckResult(
        @NonNull PreCheckResponse preCheckResult) {
      // Same null check as the constructor, so a setter cannot put null into the map.
      if (preCheckResult == null) {
        throw new IllegalArgumentException("Argument \"preCheckResult\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("preCheckResult", preCheckResult);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferToCardFragmentToTransferToCardPaymentFragment setReceiver(
        @NonNull String receiver) {
      if (receiver == null) {
        throw new IllegalArgumentException("Argument \"receiver\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("receiver", receiver);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferToCardFragmentToTransferToCardPaymentFragment setVendorId(int vendorId) {
      // Replaces the stored Integer. There is no range check.
      this.arguments.put("vendorId", vendorId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, with each value under its own key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("preCheckResult")) {
        PreCheckResponse preCheckResult = (PreCheckResponse) arguments.get("preCheckResult");
        // Chooses how to store the response from its declared class. If PreCheckResponse
        // implements Parcelable it is parceled, otherwise if it implements Serializable it is
        // serialized. Any other class throws UnsupportedOperationException, and only when
        // getArguments runs.
        if (Parcelable.class.isAssignableFrom(PreCheckResponse.class) || preCheckResult == null) {
          __result.putParcelable("preCheckResult", Parcelable.class.cast(preCheckResult));
        } else if (Serializable.class.isAssignableFrom(PreCheckResponse.class)) {
          __result.putSerializable("preCheckResult", Serializable.class.cast(preCheckResult));
        } else {
          throw new UnsupportedOperationException(PreCheckResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("receiver")) {
        String receiver = (String) arguments.get("receiver");
        __result.putString("receiver", receiver);
      }
      if (arguments.containsKey("vendorId")) {
        // Unboxes the stored Integer, and putInt then keeps it as a primitive in the bundle.
        int vendorId = (int) arguments.get("vendorId");
        __result.putInt("vendorId", vendorId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PreCheckResponse getPreCheckResult() {
      return (PreCheckResponse) arguments.get("preCheckResult");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getReceiver() {
      return (String) arguments.get("receiver");
    }

    @SuppressWarnings("unchecked")
    public int getVendorId() {
      // Unboxes the Integer that the constructor always stores.
      return (int) arguments.get("vendorId");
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
      ActionTransferToCardFragmentToTransferToCardPaymentFragment that = (ActionTransferToCardFragmentToTransferToCardPaymentFragment) object;
      if (arguments.containsKey("preCheckResult") != that.arguments.containsKey("preCheckResult")) {
        return false;
      }
      // Relies on PreCheckResponse.equals. If that class does not override it, two actions match
      // only when they hold the very same response object.
      if (getPreCheckResult() != null ? !getPreCheckResult().equals(that.getPreCheckResult()) : that.getPreCheckResult() != null) {
        return false;
      }
      if (arguments.containsKey("receiver") != that.arguments.containsKey("receiver")) {
        return false;
      }
      if (getReceiver() != null ? !getReceiver().equals(that.getReceiver()) : that.getReceiver() != null) {
        return false;
      }
      if (arguments.containsKey("vendorId") != that.arguments.containsKey("vendorId")) {
        return false;
      }
      // Compares the two unboxed primitive values.
      if (getVendorId() != that.getVendorId()) {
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
      // Mixes the fields in the order preCheckResult, receiver, vendorId, then the action id. With
      // both references null and vendorId 5, the value before the id is 31*(31*(31*1+0)+0)+5 =
      // 29796.
      result = 31 * result + (getPreCheckResult() != null ? getPreCheckResult().hashCode() : 0);
      result = 31 * result + (getReceiver() != null ? getReceiver().hashCode() : 0);
      result = 31 * result + getVendorId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferToCardFragmentToTransferToCardPaymentFragment(actionId=" + getActionId() + "){"
          + "preCheckResult=" + getPreCheckResult()
          + ", receiver=" + getReceiver()
          + ", vendorId=" + getVendorId()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the resource id of this navigation action in the graph.
      return R.id.action_transferToCardFragment_to_transferToCardPaymentFragment;
    }
  }

  public static class ActionTransferToCardFragmentToMainPinFragment implements NavDirections {
    /**
     * Same layout as the phone-number screen's PIN action. It is a separate class with its own
     * action id, so getClass keeps the two from ever being equal.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTransferToCardFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      // Runtime null check, because @NonNull by itself does not stop a Java caller from passing
      // null.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferToCardFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTransferToCardFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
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
        // Same choice as for the other PIN action: parcel if PinType is Parcelable, serialize if
        // it is Serializable, and throw otherwise when getArguments runs.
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
      // Unboxes the stored Boolean. The key is always put by the constructor.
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
      ActionTransferToCardFragmentToMainPinFragment that = (ActionTransferToCardFragmentToMainPinFragment) object;
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      // Compares primitives after unboxing. Key presence was already checked just above.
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
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      // The action id is folded in last, after the flag contributes 1 or 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTransferToCardFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the resource id of the action leading from the transfer-to-card screen to the PIN
      // screen.
      return R.id.action_transferToCardFragment_to_mainPinFragment;
    }
  }
}
