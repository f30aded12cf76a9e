/*
 * Provides the navigation actions leaving the main cashback screen. Three of them take no
 * arguments and wrap only a resource id in ActionOnlyNavDirections. The other three keep their
 * arguments in a per-instance map and convert them into a Bundle in getArguments. For each object
 * argument, getArguments chooses putParcelable if the declared model class is Parcelable or the
 * value is null, otherwise putSerializable if the class is Serializable, and otherwise throws
 * UnsupportedOperationException; the class check happens at run time. The bottom-sheet action
 * alone rejects a null cashback, while the list and map actions accept null values.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackCardGuide;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Category;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Icons;

public class CashbackFragmentDirections {
  private CashbackFragmentDirections() {
  }

  /**
   * Carries no arguments, only the id of the action to the categories screen.
   */
  @NonNull
  public static NavDirections actionCashbackFragmentToCashbackCategoriesFragment() {
    return new ActionOnlyNavDirections(R.id.action_cashbackFragment_to_cashbackCategoriesFragment);
  }

  /**
   * cashbackCategory may be null; isSearchScreen is stored boxed as a Boolean in the map.
   */
  @NonNull
  public static ActionCashbackFragmentToCashbackListFragment actionCashbackFragmentToCashbackListFragment(
      @Nullable Category cashbackCategory, boolean isSearchScreen) {
    return new ActionCashbackFragmentToCashbackListFragment(cashbackCategory, isSearchScreen);
  }

  /**
   * cashback may be null here, unlike in the bottom-sheet action.
   */
  @NonNull
  public static ActionCashbackFragmentToCashbackMapFragment actionCashbackFragmentToCashbackMapFragment(
      @Nullable Cashback cashback) {
    return new ActionCashbackFragmentToCashbackMapFragment(cashback);
  }

  @NonNull
  public static NavDirections actionCashbackFragmentToCashbackHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_cashbackFragment_to_cashbackHistoryFragment);
  }

  /**
   * Throws IllegalArgumentException when cashback is null; guide and locationIcon may be null.
   */
  @NonNull
  public static ActionCashbackFragmentToCashbackDetailsBottomSheetFragment actionCashbackFragmentToCashbackDetailsBottomSheetFragment(
      @NonNull Cashback cashback, @Nullable CashbackCardGuide guide,
      @Nullable Icons locationIcon) {
    return new ActionCashbackFragmentToCashbackDetailsBottomSheetFragment(cashback, guide, locationIcon);
  }

  @NonNull
  public static NavDirections actionCashbackFragmentToCashbackFAQFragment() {
    return new ActionOnlyNavDirections(R.id.action_cashbackFragment_to_cashbackFAQFragment);
  }

  public static class ActionCashbackFragmentToCashbackListFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. The key strings, such as "is_search_screen", rather than the
     * Java parameter names, are what getArguments writes into the Bundle.
     */
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCashbackFragmentToCashbackListFragment(@Nullable Category cashbackCategory,
        boolean isSearchScreen) {
      // Both keys are stored even when cashbackCategory is null, so getArguments always writes
      // both entries.
      this.arguments.put("cashbackCategory", cashbackCategory);
      this.arguments.put("is_search_screen", isSearchScreen);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFragmentToCashbackListFragment setCashbackCategory(
        @Nullable Category cashbackCategory) {
      this.arguments.put("cashbackCategory", cashbackCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFragmentToCashbackListFragment setIsSearchScreen(
        boolean isSearchScreen) {
      this.arguments.put("is_search_screen", isSearchScreen);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashbackCategory")) {
        Category cashbackCategory = (Category) arguments.get("cashbackCategory");
        // The test uses the declared class Category, not the runtime class of the value. A null
        // value always takes the Parcelable branch, because casting null succeeds: a null category
        // becomes putParcelable("cashbackCategory", null).
        if (Parcelable.class.isAssignableFrom(Category.class) || cashbackCategory == null) {
          __result.putParcelable("cashbackCategory", (Parcelable) Parcelable.class.cast(cashbackCategory));
        } else if (Serializable.class.isAssignableFrom(Category.class)) {
          __result.putSerializable("cashbackCategory", (Serializable) Serializable.class.cast(cashbackCategory));
        } else {
          // Reached only for a non-null value whose declared class implements neither Parcelable
          // nor Serializable.
          throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("is_search_screen")) {
        // Unboxing is safe because the constructor and setIsSearchScreen always store a Boolean
        // under this key.
        boolean isSearchScreen = (boolean) arguments.get("is_search_screen");
        __result.putBoolean("is_search_screen", isSearchScreen);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_cashbackFragment_to_cashbackListFragment;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public Category getCashbackCategory() {
      return (Category) arguments.get("cashbackCategory");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsSearchScreen() {
      // Unboxes the stored Boolean; the constructor always sets this key, so the value is never
      // null.
      return (boolean) arguments.get("is_search_screen");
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
      ActionCashbackFragmentToCashbackListFragment that = (ActionCashbackFragmentToCashbackListFragment) object;
      if (arguments.containsKey("cashbackCategory") != that.arguments.containsKey("cashbackCategory")) {
        return false;
      }
      // Category equality is delegated to Category.equals; null on both sides counts as equal.
      if (getCashbackCategory() != null ? !getCashbackCategory().equals(that.getCashbackCategory()) : that.getCashbackCategory() != null) {
        return false;
      }
      if (arguments.containsKey("is_search_screen") != that.arguments.containsKey("is_search_screen")) {
        return false;
      }
      // A primitive comparison, since the flag can never be null.
      if (getIsSearchScreen() != that.getIsSearchScreen()) {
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
      result = 31 * result + (getCashbackCategory() != null ? getCashbackCategory().hashCode() : 0);
      // true contributes 1 and false 0. For a null category with true: 31*1+0 = 31, then 31*31+1 =
      // 962, and the final result is 962*31 plus the action id, which is 29822 plus the id.
      result = 31 * result + (getIsSearchScreen() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionCashbackFragmentToCashbackListFragment(actionId=" + getActionId() + "){"
          + "cashbackCategory=" + getCashbackCategory()
          + ", isSearchScreen=" + getIsSearchScreen()
          + "}";
    }
  }

  public static class ActionCashbackFragmentToCashbackMapFragment implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCashbackFragmentToCashbackMapFragment(@Nullable Cashback cashback) {
      // A null cashback is still stored under its key, so getArguments always writes a "cashback"
      // entry.
      this.arguments.put("cashback", cashback);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFragmentToCashbackMapFragment setCashback(@Nullable Cashback cashback) {
      this.arguments.put("cashback", cashback);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashback")) {
        Cashback cashback = (Cashback) arguments.get("cashback");
        // Same branch choice as in the list action: the declared class Cashback decides, and null
        // always goes through putParcelable.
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
      return R.id.action_cashbackFragment_to_cashbackMapFragment;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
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
      ActionCashbackFragmentToCashbackMapFragment that = (ActionCashbackFragmentToCashbackMapFragment) object;
      if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
        return false;
      }
      // Cashback equality is delegated to Cashback.equals, and two null values count as equal.
      if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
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
      // With a null cashback the result is 31*(31*1+0) plus the action id, which is 961 plus the
      // id.
      result = 31 * result + (getCashback() != null ? getCashback().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionCashbackFragmentToCashbackMapFragment(actionId=" + getActionId() + "){"
          + "cashback=" + getCashback()
          + "}";
    }
  }

  public static class ActionCashbackFragmentToCashbackDetailsBottomSheetFragment implements NavDirections {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCashbackFragmentToCashbackDetailsBottomSheetFragment(@NonNull Cashback cashback,
        @Nullable CashbackCardGuide guide, @Nullable Icons locationIcon) {
      // This is the only action in this file that requires a cashback; a null value fails here
      // before anything is stored.
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      // guide and location_icon are stored even when null, so getArguments writes them as null
      // Parcelable entries rather than leaving them out.
      this.arguments.put("guide", guide);
      this.arguments.put("location_icon", locationIcon);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFragmentToCashbackDetailsBottomSheetFragment setCashback(
        @NonNull Cashback cashback) {
      // The non-null rule is enforced again on replacement, so getCashback can only return a
      // non-null value.
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFragmentToCashbackDetailsBottomSheetFragment setGuide(
        @Nullable CashbackCardGuide guide) {
      this.arguments.put("guide", guide);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionCashbackFragmentToCashbackDetailsBottomSheetFragment setLocationIcon(
        @Nullable Icons locationIcon) {
      this.arguments.put("location_icon", locationIcon);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashback")) {
        Cashback cashback = (Cashback) arguments.get("cashback");
        // Same branch choice as in the other actions; cashback is never null here, so only the
        // declared class decides.
        if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
          __result.putParcelable("cashback", (Parcelable) Parcelable.class.cast(cashback));
        } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
          __result.putSerializable("cashback", (Serializable) Serializable.class.cast(cashback));
        } else {
          throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("guide")) {
        CashbackCardGuide guide = (CashbackCardGuide) arguments.get("guide");
        // A null guide takes the Parcelable branch whatever CashbackCardGuide implements.
        if (Parcelable.class.isAssignableFrom(CashbackCardGuide.class) || guide == null) {
          __result.putParcelable("guide", (Parcelable) Parcelable.class.cast(guide));
        } else if (Serializable.class.isAssignableFrom(CashbackCardGuide.class)) {
          __result.putSerializable("guide", (Serializable) Serializable.class.cast(guide));
        } else {
          throw new UnsupportedOperationException(CashbackCardGuide.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("location_icon")) {
        Icons locationIcon = (Icons) arguments.get("location_icon");
        // A null icon likewise goes through putParcelable; a non-null one needs Icons to be
        // Parcelable or Serializable, or this throws.
        if (Parcelable.class.isAssignableFrom(Icons.class) || locationIcon == null) {
          __result.putParcelable("location_icon", (Parcelable) Parcelable.class.cast(locationIcon));
        } else if (Serializable.class.isAssignableFrom(Icons.class)) {
          __result.putSerializable("location_icon", (Serializable) Serializable.class.cast(locationIcon));
        } else {
          throw new UnsupportedOperationException(Icons.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The action id for the details bottom sheet; equals and hashCode include it.
      return R.id.action_cashbackFragment_to_cashback_details_bottom_sheet_fragment;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Cashback getCashback() {
      return (Cashback) arguments.get("cashback");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public CashbackCardGuide getGuide() {
      return (CashbackCardGuide) arguments.get("guide");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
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
      ActionCashbackFragmentToCashbackDetailsBottomSheetFragment that = (ActionCashbackFragmentToCashbackDetailsBottomSheetFragment) object;
      // Presence and value are compared for each of the three keys in turn, then the action id;
      // since every key is always present, only values and the id can differ.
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
      // The three argument hashes are folded in order with 31, using 0 for null, and the action id
      // is added last. For example, with a null guide and a null icon, the result is
      // 31*(31*(31*(31+h))) plus the id, where h is the cashback hash.
      result = 31 * result + (getCashback() != null ? getCashback().hashCode() : 0);
      result = 31 * result + (getGuide() != null ? getGuide().hashCode() : 0);
      result = 31 * result + (getLocationIcon() != null ? getLocationIcon().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Lists all three arguments after the action id; a null guide or icon is printed as "null".
      return "ActionCashbackFragmentToCashbackDetailsBottomSheetFragment(actionId=" + getActionId() + "){"
          + "cashback=" + getCashback()
          + ", guide=" + getGuide()
          + ", locationIcon=" + getLocationIcon()
          + "}";
    }
  }
}
