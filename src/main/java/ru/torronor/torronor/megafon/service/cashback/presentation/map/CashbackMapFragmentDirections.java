/*
 * Builds the navigation actions that leave the cashback map screen, each an androidx NavDirections
 * pairing a resource action id with a Bundle of arguments. Both action constructors are private,
 * so the two static factories are how callers get them. One action reloads the same screen with a
 * cashback that may be null. The other opens a marker detail bottom sheet and needs location,
 * cashback and cashback_result, each checked against null. Each action keeps its values in a
 * private HashMap, changes them in place through chained setters, and turns the map into a new
 * Bundle in getArguments, picking Parcelable or Serializable storage per declared type.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.map;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackMainResponseModel;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Location;

public class CashbackMapFragmentDirections {
  /**
   * Private constructor; the class only groups the static factories and the nested action types.
   */
  private CashbackMapFragmentDirections() {
  }

  @NonNull
  public static ActionCashbackMapFragmentSelf actionCashbackMapFragmentSelf(Cashback cashback) {
    return new ActionCashbackMapFragmentSelf(cashback);
  }

  @NonNull
  public static ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment actionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment(
      @NonNull Location location, @NonNull Cashback cashback,
      @NonNull CashbackMainResponseModel cashbackResult) {
    return new ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment(location, cashback, cashbackResult);
  }

  public static class ActionCashbackMapFragmentSelf implements NavDirections {
    /**
     * Map from argument name to value; the constructor always puts "cashback", so getArguments
     * always writes that key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCashbackMapFragmentSelf(Cashback cashback) {
      this.arguments.put("cashback", cashback);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCashbackMapFragmentSelf setCashback(Cashback cashback) {
      // Mutates this action rather than copying it, and returns it for chaining; null is accepted.
      this.arguments.put("cashback", cashback);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a Bundle already returned keeps its mapping when a
      // setter runs afterwards.
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashback")) {
        Cashback cashback = (Cashback) arguments.get("cashback");
        // The declared class decides the branch; a null value goes to putParcelable whatever
        // Cashback's type.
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

    @SuppressWarnings("unchecked")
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
      ActionCashbackMapFragmentSelf that = (ActionCashbackMapFragmentSelf) object;
      if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
        return false;
      }
      if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
        return false;
      }
      // The action id also feeds hashCode, so equal actions keep equal hashes.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      // Example: with a null cashback this gives 31 * 1 + 0 = 31, and the next line gives 31 * 31
      // + id = 961 + id, wrapping on int overflow.
      __result = 31 * __result + (getCashback() != null ? getCashback().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionCashbackMapFragmentSelf(actionId=" + getActionId() + "){"
          + "cashback=" + getCashback()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id the navigation controller uses to find this action in the navigation graph.
      return R.id.action_cashbackMapFragment_self;
    }
  }

  public static class ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Every path that stores a value here rejects null, so all three keys are always present and
     * non-null in this action's map.
     */
    @SuppressWarnings("unchecked")
    private ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment(
        @NonNull Location location, @NonNull Cashback cashback,
        @NonNull CashbackMainResponseModel cashbackResult) {
      // @NonNull is only an annotation; this runtime check is what rejects null. Each key is put
      // right after its own check, and a throw leaves the partly filled object unreturned.
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("location", location);
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      if (cashbackResult == null) {
        throw new IllegalArgumentException("Argument \"cashback_result\" is marked as non-null but was passed a null value.");
      }
      // The key is spelled "cashback_result" while the Java name is cashbackResult; the receiving
      // screen has to read this key.
      this.arguments.put("cashback_result", cashbackResult);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment setLocation(
        @NonNull Location location) {
      // The check comes before put, so on null the previous location stays unchanged.
      if (location == null) {
        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("location", location);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment setCashback(
        @NonNull Cashback cashback) {
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment setCashbackResult(
        @NonNull CashbackMainResponseModel cashbackResult) {
      if (cashbackResult == null) {
        throw new IllegalArgumentException("Argument \"cashback_result\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback_result", cashbackResult);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each of the three keys is written by the same rule: Parcelable if the declared class
      // implements it, else Serializable, else throw. Since null is rejected earlier, only the
      // type test picks the branch here.
      if (arguments.containsKey("location")) {
        Location location = (Location) arguments.get("location");
        if (Parcelable.class.isAssignableFrom(Location.class) || location == null) {
          __result.putParcelable("location", (Parcelable) Parcelable.class.cast(location));
        } else if (Serializable.class.isAssignableFrom(Location.class)) {
          __result.putSerializable("location", (Serializable) Serializable.class.cast(location));
        } else {
          throw new UnsupportedOperationException(Location.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cashback")) {
        Cashback cashback = (Cashback) arguments.get("cashback");
        if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
          __result.putParcelable("cashback", (Parcelable) Parcelable.class.cast(cashback));
        } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
          __result.putSerializable("cashback", (Serializable) Serializable.class.cast(cashback));
        } else {
          throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("cashback_result")) {
        CashbackMainResponseModel cashbackResult = (CashbackMainResponseModel) arguments.get("cashback_result");
        if (Parcelable.class.isAssignableFrom(CashbackMainResponseModel.class) || cashbackResult == null) {
          __result.putParcelable("cashback_result", (Parcelable) Parcelable.class.cast(cashbackResult));
        } else if (Serializable.class.isAssignableFrom(CashbackMainResponseModel.class)) {
          __result.putSerializable("cashback_result", (Serializable) Serializable.class.cast(cashbackResult));
        } else {
          // Thrown when getArguments is called, not when the action is created, so a type without
          // either interface shows up only at navigation time.
          throw new UnsupportedOperationException(CashbackMainResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Location getLocation() {
      // The cast cannot see a null, since the constructor and setters reject it, which bears out
      // the @NonNull on these getters.
      return (Location) arguments.get("location");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Cashback getCashback() {
      return (Cashback) arguments.get("cashback");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CashbackMainResponseModel getCashbackResult() {
      return (CashbackMainResponseModel) arguments.get("cashback_result");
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
      ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment that = (ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment) object;
      // Compares presence, then value, for location, cashback and cashback_result in that order,
      // stopping at the first mismatch, and then the action id.
      if (arguments.containsKey("location") != that.arguments.containsKey("location")) {
        return false;
      }
      if (getLocation() != null ? !getLocation().equals(that.getLocation()) : that.getLocation() != null) {
        return false;
      }
      if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
        return false;
      }
      if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
        return false;
      }
      if (arguments.containsKey("cashback_result") != that.arguments.containsKey("cashback_result")) {
        return false;
      }
      if (getCashbackResult() != null ? !getCashbackResult().equals(that.getCashbackResult()) : that.getCashbackResult() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      // Folds as (((31 + a) * 31 + b) * 31 + c) * 31 + id, where a, b and c are the value hashes;
      // a null value would contribute 0.
      __result = 31 * __result + (getLocation() != null ? getLocation().hashCode() : 0);
      __result = 31 * __result + (getCashback() != null ? getCashback().hashCode() : 0);
      __result = 31 * __result + (getCashbackResult() != null ? getCashbackResult().hashCode() : 0);
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      // Each value is shown through its own toString, after the numeric action id.
      return "ActionCashbackMapFragmentToCashbackMapMarkerDetailBottomSheetFragment(actionId=" + getActionId() + "){"
          + "location=" + getLocation()
          + ", cashback=" + getCashback()
          + ", cashbackResult=" + getCashbackResult()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action from the map screen to the marker detail bottom sheet in the
      // navigation graph.
      return R.id.action_cashbackMapFragment_to_cashback_map_marker_detail_bottom_sheet_fragment;
    }
  }
}
