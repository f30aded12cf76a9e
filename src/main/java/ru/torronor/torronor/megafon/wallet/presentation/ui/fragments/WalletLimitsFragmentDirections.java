/*
 * Builds navigation requests that leave the wallet limits screen for identification. One route
 * carries a single destination type string, which is kept in a map and copied into a Bundle when
 * the navigation library calls getArguments. The other route carries no arguments and wraps only
 * an action id. The Bundle key is destination_type, not the Java parameter name, so the receiving
 * side must read that exact key.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class WalletLimitsFragmentDirections {
  private WalletLimitsFragmentDirections() {
  }

  @NonNull
  public static ActionWalletLimitsFragmentToIdentificationNavGraph actionWalletLimitsFragmentToIdentificationNavGraph(
      String destinationType) {
    return new ActionWalletLimitsFragmentToIdentificationNavGraph(destinationType);
  }

  /**
   * Needs no argument map, so the library's ActionOnlyNavDirections supplies the action id
   * together with an empty argument Bundle.
   */
  @NonNull
  public static NavDirections actionWalletLimitsFragmentToIdentificationFragment() {
    return new ActionOnlyNavDirections(R.id.action_walletLimitsFragment_to_identificationFragment);
  }

  public static class ActionWalletLimitsFragmentToIdentificationNavGraph implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Accepts null because there is no non-null check here; a null value is copied into the Bundle
     * as a null String.
     */
    private ActionWalletLimitsFragmentToIdentificationNavGraph(String destinationType) {
      arguments.put("destination_type", destinationType);
    }

    @NonNull
    public ActionWalletLimitsFragmentToIdentificationNavGraph setDestinationType(
        String destinationType) {
      // Replaces the stored value and returns this for chaining; null is allowed here too.
      this.arguments.put("destination_type", destinationType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("destination_type")) {
        String destinationType = (String) arguments.get("destination_type");
        __result.putString("destination_type", destinationType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_walletLimitsFragment_to_identification_nav_graph;
    }

    @SuppressWarnings("unchecked")
    public String getDestinationType() {
      return (String) arguments.get("destination_type");
    }

    /**
     * Null-safe on destinationType, so two directions that both hold null are equal.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionWalletLimitsFragmentToIdentificationNavGraph that = (ActionWalletLimitsFragmentToIdentificationNavGraph) object;
      if (arguments.containsKey("destination_type") != that.arguments.containsKey("destination_type")) {
        return false;
      }
      if (getDestinationType() != null ? !getDestinationType().equals(that.getDestinationType()) : that.getDestinationType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * For a null destination type the first step adds 0, giving 31*1+0 = 31 before the action id
     * is folded in.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getDestinationType() != null ? getDestinationType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionWalletLimitsFragmentToIdentificationNavGraph(actionId=" + getActionId() + "){"
          + "destinationType=" + getDestinationType()
          + "}";
    }
  }
}
