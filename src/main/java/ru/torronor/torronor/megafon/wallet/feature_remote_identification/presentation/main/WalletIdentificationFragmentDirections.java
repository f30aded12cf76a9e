/*
 * Builds the NavDirections that the identification guide hands to a NavController. The passport
 * capture action keeps one required string in a private map, and getArguments writes it to a
 * Bundle under "type", the name that PassportCaptureFragmentArgs reads. The required-documents
 * action carries only its id. The PIN action forwards to the graph-wide global action with the
 * same two parameters.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.IdentificationNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

/**
 * Actions that leave the identification guide: the passport capture (its side as a string), the required documents and the PIN check.
 */
public class WalletIdentificationFragmentDirections {
  /**
   * Private, because the class only groups static factory methods and is never instantiated.
   */
  private WalletIdentificationFragmentDirections() {
  }

  @NonNull
  public static ActionWalletIdentificationFragmentToPassportCaptureFragment actionWalletIdentificationFragmentToPassportCaptureFragment(@NonNull String type) {
    // A null type throws IllegalArgumentException from the action's constructor before any
    // navigation happens.
    return new ActionWalletIdentificationFragmentToPassportCaptureFragment(type);
  }

  @NonNull
  public static NavDirections actionWalletIdentificationFragmentToPassportAddRequiredDocsFragment() {
    // ActionOnlyNavDirections carries just the action id, and its argument Bundle is empty.
    return new ActionOnlyNavDirections(R.id.action_walletIdentificationFragment_to_passportAddRequiredDocsFragment);
  }

  @NonNull
  public static IdentificationNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Delegates to the graph's global action, so this screen reaches the PIN check through its own
    // Directions class and gets the same object type back.
    return IdentificationNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  /**
   * Pairs the fixed action id with the side to capture. setType returns this, so a caller can
   * change the side on the same object before navigating.
   */
  public static class ActionWalletIdentificationFragmentToPassportCaptureFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionWalletIdentificationFragmentToPassportCaptureFragment(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionWalletIdentificationFragmentToPassportCaptureFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores type, so this guard passes for every instance, and each
      // Bundle it returns holds the string.
      if (arguments.containsKey("type")) {
        String type = (String) this.arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Every instance has the same id, so equals and hashCode depend in practice only on the
      // type.
      return R.id.action_walletIdentificationFragment_to_passportCaptureFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) this.arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletIdentificationFragmentToPassportCaptureFragment that = (ActionWalletIdentificationFragmentToPassportCaptureFragment) object;
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      // Compares action ids only after the type. Two instances of this class always share the id,
      // so this check never decides the result by itself.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      // Folds in the type's hash and then the action id, each step multiplied by 31, matching the
      // fields that equals compares.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWalletIdentificationFragmentToPassportCaptureFragment(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + "}";
    }
  }
}
