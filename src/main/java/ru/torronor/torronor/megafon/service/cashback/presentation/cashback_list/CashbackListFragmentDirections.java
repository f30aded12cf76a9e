/*
 * Defines the two navigation actions leaving the cashback list screen, each a NavDirections object
 * that keeps its arguments in a private map and reports a fixed action id from R.id. Both action
 * constructors are private, so the static factories are the only way to create them, and the
 * navigation library reads getActionId and getArguments to pick the destination and build its
 * Bundle. The map action carries one nullable Cashback; the details action carries a required
 * Cashback plus a nullable guide and location icon. Each argument goes into the Bundle as a
 * Parcelable when its class allows, otherwise as a Serializable, otherwise an exception is thrown.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.cashback_list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackCardGuide;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Icons;

/**
 * Only static factories live here; the private constructor keeps the holder class from being
 * instantiated.
 */
public class CashbackListFragmentDirections {
  private CashbackListFragmentDirections() {
  }

  @NonNull
  public static ActionCashbackListFragmentToCashbackMapFragment actionCashbackListFragmentToCashbackMapFragment(
      @Nullable Cashback cashback) {
    // The cashback may be null; the action still stores the key, so the destination always
    // receives a "cashback" entry.
    return new ActionCashbackListFragmentToCashbackMapFragment(cashback);
  }

  @NonNull
  public static ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment actionCashbackListFragmentToCashbackDetailsBottomSheetFragment(
      @NonNull Cashback cashback, @Nullable CashbackCardGuide guide,
      @Nullable Icons locationIcon) {
    // Throws IllegalArgumentException when cashback is null, through the action's constructor,
    // while guide and location icon may be null.
    return new ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment(cashback, guide, locationIcon);
  }

  public static class ActionCashbackListFragmentToCashbackMapFragment implements NavDirections {
    /**
     * Holds the single key "cashback", which is put on construction and replaced by setCashback.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCashbackListFragmentToCashbackMapFragment(@Nullable Cashback cashback) {
      this.arguments.put("cashback", cashback);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackListFragmentToCashbackMapFragment setCashback(
        @Nullable Cashback cashback) {
      // Returns this so setter calls can be chained before the action is handed to navigation.
      this.arguments.put("cashback", cashback);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashback")) {
        Cashback cashback = (Cashback) arguments.get("cashback");
        // Parcelable is tried first and a null value also takes this branch, so a null cashback is
        // written as a null Parcelable instead of the key being dropped.
        if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
          __result.putParcelable("cashback", Parcelable.class.cast(cashback));
        } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
          __result.putSerializable("cashback", Serializable.class.cast(cashback));
        } else {
          // This failure surfaces only when getArguments runs, that is when navigation builds the
          // Bundle, not when the action is created.
          throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Cashback getCashback() {
      return (Cashback) arguments.get("cashback");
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
      ActionCashbackListFragmentToCashbackMapFragment that = (ActionCashbackListFragmentToCashbackMapFragment) object;
      if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
        return false;
      }
      if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
        return false;
      }
      // Action ids are compared too, alongside the cashback, so equality covers both the
      // destination and the argument.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCashback() != null ? getCashback().hashCode() : 0);
      // For cashback hash c and action id a, the result is 31 * (31 + c) + a = 961 + 31c + a; a
      // null cashback contributes 0, giving 961 + a.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCashbackListFragmentToCashbackMapFragment(actionId=" + getActionId() + "){"
          + "cashback=" + getCashback()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; it selects where navigation goes, while getArguments
      // supplies what the destination receives.
      return R.id.action_cashbackListFragment_to_cashbackMapFragment;
    }
  }

  public static class ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment implements NavDirections {
    /**
     * Keys are "cashback", "guide" and "location_icon"; the last is spelled differently from
     * setLocationIcon and must match the key the destination reads.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment(
        @NonNull Cashback cashback, @Nullable CashbackCardGuide guide,
        @Nullable Icons locationIcon) {
      // Cashback is checked before anything is stored, so no partly filled action escapes a failed
      // constructor.
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      // Guide and location icon are put even when null, so getArguments always writes all three
      // keys.
      this.arguments.put("guide", guide);
      this.arguments.put("location_icon", locationIcon);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment setCashback(
        @NonNull Cashback cashback) {
      if (cashback == null) {
        // Keeps the same non-null rule as the constructor, which is what lets getCashback promise
        // @NonNull.
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment setGuide(
        @Nullable CashbackCardGuide guide) {
      this.arguments.put("guide", guide);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment setLocationIcon(
        @Nullable Icons locationIcon) {
      this.arguments.put("location_icon", locationIcon);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashback")) {
        Cashback cashback = (Cashback) arguments.get("cashback");
        // Each of the three arguments follows the same order: Parcelable or null first,
        // Serializable second, otherwise UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
          __result.putParcelable("cashback", Parcelable.class.cast(cashback));
        } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
          __result.putSerializable("cashback", Serializable.class.cast(cashback));
        } else {
          throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("guide")) {
        CashbackCardGuide guide = (CashbackCardGuide) arguments.get("guide");
        // A null guide is written as a null Parcelable even when CashbackCardGuide is only
        // Serializable.
        if (Parcelable.class.isAssignableFrom(CashbackCardGuide.class) || guide == null) {
          __result.putParcelable("guide", Parcelable.class.cast(guide));
        } else if (Serializable.class.isAssignableFrom(CashbackCardGuide.class)) {
          __result.putSerializable("guide", Serializable.class.cast(guide));
        } else {
          throw new UnsupportedOperationException(CashbackCardGuide.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("location_icon")) {
        Icons locationIcon = (Icons) arguments.get("location_icon");
        // Same rule for the icon: a null value always goes through putParcelable.
        if (Parcelable.class.isAssignableFrom(Icons.class) || locationIcon == null) {
          __result.putParcelable("location_icon", Parcelable.class.cast(locationIcon));
        } else if (Serializable.class.isAssignableFrom(Icons.class)) {
          __result.putSerializable("location_icon", Serializable.class.cast(locationIcon));
        } else {
          throw new UnsupportedOperationException(Icons.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Cashback getCashback() {
      // Non-null because both the constructor and setCashback reject null.
      return (Cashback) arguments.get("cashback");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public CashbackCardGuide getGuide() {
      return (CashbackCardGuide) arguments.get("guide");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Icons getLocationIcon() {
      return (Icons) arguments.get("location_icon");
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
      ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment that = (ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment) object;
      // Compares key presence and value for cashback, guide and location icon in that order, then
      // the action id, and stops at the first difference.
      if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
        return false;
      }
      if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
        return false;
      }
      if (arguments.containsKey("guide") != that.arguments.containsKey("guide")) {
        return false;
      }
      if (getGuide() != null ? !getGuide().equals(that.getGuide()) : that.getGuide() != null) {
        return false;
      }
      if (arguments.containsKey("location_icon") != that.arguments.containsKey("location_icon")) {
        return false;
      }
      if (getLocationIcon() != null ? !getLocationIcon().equals(that.getLocationIcon()) : that.getLocationIcon() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Each argument is folded in with multiplier 31, null counting as 0; with hashes c, g, i and
      // action id a, the result is 29791 + 961c + 31g + i, multiplied by 31 once more and plus a.
      result = 31 * result + (getCashback() != null ? getCashback().hashCode() : 0);
      result = 31 * result + (getGuide() != null ? getGuide().hashCode() : 0);
      result = 31 * result + (getLocationIcon() != null ? getLocationIcon().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCashbackListFragmentToCashbackDetailsBottomSheetFragment(actionId=" + getActionId() + "){"
          + "cashback=" + getCashback()
          + ", guide=" + getGuide()
          + ", locationIcon=" + getLocationIcon()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed for this class; it is the id used both in equals and in the hash above.
      return R.id.action_cashbackListFragment_to_cashback_details_bottom_sheet_fragment;
    }
  }
}
