/*
 * Builds the navigation request from the cashback details bottom sheet to the cashback map screen,
 * carrying one cashback value. The static factory stores it in a string-keyed map that setCashback
 * may overwrite. The navigation library then reads getActionId for the destination and
 * getArguments, which copies the value into a Bundle. equals and hashCode both combine the
 * cashback with the action id.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback;

public class CashbackDetailsFragmentDirections {

  private CashbackDetailsFragmentDirections() {
  }

  public static ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment actionCashbackDetailsBottomSheetFragmentToCashbackMapFragment(
      Cashback cashback) {
    return new ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment(cashback);
  }

  public static class ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment(Cashback cashback) {
      // No null check is made here or in setCashback, so a null cashback is kept and later written
      // to the Bundle as a null Parcelable.
      arguments.put("cashback", cashback);
    }

    public ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment setCashback(Cashback cashback) {
      arguments.put("cashback", cashback);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashback")) {
        Cashback cashback = (Cashback) arguments.get("cashback");
        // The declared type decides which storage call is used. A null value always takes
        // putParcelable, because casting null succeeds for either interface.
        if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
          __result.putParcelable("cashback", (Parcelable) Parcelable.class.cast(cashback));
        } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
          __result.putSerializable("cashback", (Serializable) Serializable.class.cast(cashback));
        } else {
          throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_cashback_details_bottom_sheet_fragment_to_cashbackMapFragment;
    }

    @SuppressWarnings("unchecked")
    public Cashback getCashback() {
      return (Cashback) arguments.get("cashback");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment that = (ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment) object;
      // Comparing key presence first keeps an absent key distinct from one holding null. The
      // constructor always stores the key, so this check passes whenever both actions come from
      // the factory.
      if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
        return false;
      }
      if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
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
      // With a null cashback the result is 31*(31*1+0) + actionId = 961 + actionId.
      result = 31 * result + (getCashback() != null ? getCashback().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCashbackDetailsBottomSheetFragmentToCashbackMapFragment(actionId=" + getActionId() + "){"
          + "cashback=" + getCashback()
          + "}";
    }
  }
}
