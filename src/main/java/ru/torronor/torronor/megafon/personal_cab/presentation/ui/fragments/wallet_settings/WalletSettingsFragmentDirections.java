/*
 * Builds the two navigation requests that leave the wallet-settings screen. One goes to the
 * new-PIN screen and carries the current PIN as a String; the other goes to the current-PIN screen
 * and carries a forwarding-SMS flag. Each static factory calls a private constructor that stores
 * its argument in a per-instance map, and the setters overwrite that entry and return the same
 * object for chaining. getArguments copies the map into a Bundle under fixed keys, and getActionId
 * names the graph action. The flag travels under the key "forwarding_sms", the same key
 * CurrentPinFragmentArgs reads, so renaming it on one side alone breaks the hand-off.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.wallet_settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class WalletSettingsFragmentDirections {
  private WalletSettingsFragmentDirections() {
  }

  @NonNull
  public static ActionWalletSettingsFragmentToNewPinFragment actionWalletSettingsFragmentToNewPinFragment(
      @NonNull String currentPin) {
    return new ActionWalletSettingsFragmentToNewPinFragment(currentPin);
  }

  @NonNull
  public static ActionWalletSettingsFragmentToCurrentPinFragment2 actionWalletSettingsFragmentToCurrentPinFragment2(
      boolean forwardingSms) {
    return new ActionWalletSettingsFragmentToCurrentPinFragment2(forwardingSms);
  }

  public static class ActionWalletSettingsFragmentToNewPinFragment implements NavDirections {
    /**
     * Map from argument key to value; the constructor always puts "currentPin", so the key is
     * present in every instance.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionWalletSettingsFragmentToNewPinFragment(@NonNull String currentPin) {
      // Rejects null at run time because the annotation does not enforce it, so getArguments and
      // equals never receive a null PIN from these paths.
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentPin", currentPin);
    }

    @NonNull
    public ActionWalletSettingsFragmentToNewPinFragment setCurrentPin(
        @NonNull String currentPin) {
      if (currentPin == null) {
        throw new IllegalArgumentException("Argument \"currentPin\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentPin", currentPin);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("currentPin")) {
        String currentPin = (String) arguments.get("currentPin");
        // The PIN is written as a plain String extra in the Bundle handed to the destination.
        __result.putString("currentPin", currentPin);
      }
      return __result;
    }

    @NonNull
    public String getCurrentPin() {
      return (String) arguments.get("currentPin");
    }

    @Override
    public int getActionId() {
      return R.id.action_walletSettingsFragment_to_newPinFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletSettingsFragmentToNewPinFragment that = (ActionWalletSettingsFragmentToNewPinFragment) object;
      // Key presence must match before the values are compared.
      if (arguments.containsKey("currentPin") != that.arguments.containsKey("currentPin")) {
        return false;
      }
      // Null-aware String comparison, then the action id, so requests for different actions never
      // compare equal.
      if (getCurrentPin() != null ? !getCurrentPin().equals(that.getCurrentPin()) : that.getCurrentPin() != null) {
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
      // Gives 31 * (31 + pinHash) + actionId, built from exactly the values equals compares, so
      // equal requests hash alike.
      result = 31 * result + (getCurrentPin() != null ? getCurrentPin().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWalletSettingsFragmentToNewPinFragment(actionId=" + getActionId() + "){"
          + "currentPin=" + getCurrentPin()
          + "}";
    }
  }

  public static class ActionWalletSettingsFragmentToCurrentPinFragment2 implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    private ActionWalletSettingsFragmentToCurrentPinFragment2(boolean forwardingSms) {
      // The map key is snake_case "forwarding_sms" even though the Java name is camelCase; the
      // receiving screen looks up this key, not the Java name.
      this.arguments.put("forwarding_sms", forwardingSms);
    }

    @NonNull
    public ActionWalletSettingsFragmentToCurrentPinFragment2 setForwardingSms(
        boolean forwardingSms) {
      this.arguments.put("forwarding_sms", forwardingSms);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("forwarding_sms")) {
        // Unboxes the stored Boolean; the constructor always stores this key, so get does not
        // return null here.
        boolean forwardingSms = (boolean) arguments.get("forwarding_sms");
        __result.putBoolean("forwarding_sms", forwardingSms);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getForwardingSms() {
      return (boolean) arguments.get("forwarding_sms");
    }

    @Override
    public int getActionId() {
      return R.id.action_walletSettingsFragment_to_currentPinFragment2;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletSettingsFragmentToCurrentPinFragment2 that = (ActionWalletSettingsFragmentToCurrentPinFragment2) object;
      if (arguments.containsKey("forwarding_sms") != that.arguments.containsKey("forwarding_sms")) {
        return false;
      }
      // Primitive comparison after the presence check; the action id is compared last.
      if (getForwardingSms() != that.getForwardingSms()) {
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
      // With forwardingSms true this gives 31 * (31 * 1 + 1) + actionId = 992 + actionId; with
      // false it gives 961 + actionId.
      result = 31 * result + (getForwardingSms() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWalletSettingsFragmentToCurrentPinFragment2(actionId=" + getActionId() + "){"
          + "forwardingSms=" + getForwardingSms()
          + "}";
    }
  }
}
