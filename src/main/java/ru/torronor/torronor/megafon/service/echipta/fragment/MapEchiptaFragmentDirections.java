/*
 * Builds the three navigation actions that leave the echipta map screen: to seats with no
 * arguments, to the PIN screen with a PinType and an isPopFragment flag, and to payment with an
 * int amount. Arguments live in a private map that only each constructor writes. getArguments
 * turns the map into a fresh Bundle on each call, and the getters read the same map. equals and
 * hashCode depend on the map contents and the action id, so actions compare by value.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/** Static factories for the navigation actions that leave this screen. */
public class MapEchiptaFragmentDirections {
  private MapEchiptaFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMapEchiptaFragmentToEchiptaSeatsFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapEchiptaFragment_to_echiptaSeatsFragment);
  }

  @NonNull
  public static ActionMapEchiptaFragmentToMainPinFragment actionMapEchiptaFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
    return new ActionMapEchiptaFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static ActionMapEchiptaFragmentToPaymentEchiptatFragment actionMapEchiptaFragmentToPaymentEchiptatFragment(int amount) {
    return new ActionMapEchiptaFragmentToPaymentEchiptatFragment(amount);
  }

  public static class ActionMapEchiptaFragmentToMainPinFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMapEchiptaFragmentToMainPinFragment(@NonNull PinType pinType, boolean isPopFragment) {
      // Null is rejected before anything is stored, so getArguments and getPinType always see a
      // PinType. A null fails with IllegalArgumentException at construction, not later during
      // navigation.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // PinType goes into the Bundle through putSerializable, so it is read back as a
        // Serializable under the key pinType.
        __outArguments.putSerializable("pinType", pinType);
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __outArguments.putBoolean("isPopFragment", isPopFragment);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public int getActionId() {
      return R.id.action_mapEchiptaFragment_to_mainPinFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMapEchiptaFragmentToMainPinFragment that = (ActionMapEchiptaFragmentToMainPinFragment) object;
      // The actions are equal only when pinType and isPopFragment both match by value and the
      // action ids agree.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Equal maps give equal hashes, so two actions that are equal by equals also hash alike, as
      // hash-based collections require.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionMapEchiptaFragmentToMainPinFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionMapEchiptaFragmentToPaymentEchiptatFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMapEchiptaFragmentToPaymentEchiptatFragment(int amount) {
      // The amount is stored exactly as given; zero or negative values are not refused.
      this.arguments.put("amount", amount);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("amount")) {
        int amount = (int) arguments.get("amount");
        __outArguments.putInt("amount", amount);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public int getAmount() {
      // Unboxes the Integer that the constructor stored, which is always present.
      return (int) arguments.get("amount");
    }

    @Override
    public int getActionId() {
      return R.id.action_mapEchiptaFragment_to_paymentEchiptatFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionMapEchiptaFragmentToPaymentEchiptatFragment that = (ActionMapEchiptaFragmentToPaymentEchiptatFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Example output:
      // ActionMapEchiptaFragmentToPaymentEchiptatFragment(actionId=<id>){amount=500}.
      return "ActionMapEchiptaFragmentToPaymentEchiptatFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
