/*
 * Builds the navigation request that moves from the cashback categories screen to the cashback
 * list screen, carrying a category and a search-screen flag. The static factory creates an action
 * object that holds both values in a string-keyed map, and its setters may replace them. The
 * navigation library then reads getActionId for the destination and getArguments, which copies the
 * map into a Bundle. equals, hashCode and toString all read through the same getters, so two
 * actions with equal values and the same action id compare equal.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.categories;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Category;

/**
 * Holds only the static factory; the private constructor keeps it from being instantiated.
 */
public class CashbackCategoriesFragmentDirections {

  private CashbackCategoriesFragmentDirections() {
  }

  /**
   * The only factory takes both arguments, so every action built here has both map keys set,
   * although the category may still be null.
   */
  public static ActionCashbackCategoriesFragmentToCashbackListFragment actionCashbackCategoriesFragmentToCashbackListFragment(
      Category cashbackCategory, boolean isSearchScreen) {
    return new ActionCashbackCategoriesFragmentToCashbackListFragment(cashbackCategory, isSearchScreen);
  }

  public static class ActionCashbackCategoriesFragmentToCashbackListFragment implements NavDirections {
    /**
     * The keys here are the same strings that getArguments writes into the Bundle, so a key
     * renamed in one place but not the others is silently skipped by the containsKey checks.
     */
    private final HashMap arguments = new HashMap();

    private ActionCashbackCategoriesFragmentToCashbackListFragment(
        Category cashbackCategory, boolean isSearchScreen) {
      arguments.put("cashbackCategory", cashbackCategory);
      arguments.put("is_search_screen", isSearchScreen);
    }

    public ActionCashbackCategoriesFragmentToCashbackListFragment setCashbackCategory(Category cashbackCategory) {
      arguments.put("cashbackCategory", cashbackCategory);
      return this;
    }

    public ActionCashbackCategoriesFragmentToCashbackListFragment setIsSearchScreen(
        boolean isSearchScreen) {
      arguments.put("is_search_screen", isSearchScreen);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("cashbackCategory")) {
        Category cashbackCategory = (Category) arguments.get("cashbackCategory");
        // Category.class is fixed, so every non-null category takes the same branch. A null
        // category always takes putParcelable, because casting null succeeds for either interface
        // and the Bundle just stores null.
        if (Parcelable.class.isAssignableFrom(Category.class) || cashbackCategory == null) {
          __result.putParcelable("cashbackCategory", (Parcelable) Parcelable.class.cast(cashbackCategory));
        } else if (Serializable.class.isAssignableFrom(Category.class)) {
          __result.putSerializable("cashbackCategory", (Serializable) Serializable.class.cast(cashbackCategory));
        } else {
          throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("is_search_screen")) {
        // The cast unboxes the stored Boolean and cannot meet a missing key here because of the
        // containsKey check. getIsSearchScreen has no such check and relies on the constructor
        // always having stored the flag.
        boolean isSearchScreen = (boolean) arguments.get("is_search_screen");
        __result.putBoolean("is_search_screen", isSearchScreen);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_cashbackCategoriesFragment_to_cashbackListFragment;
    }

    @SuppressWarnings("unchecked")
    public Category getCashbackCategory() {
      return (Category) arguments.get("cashbackCategory");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSearchScreen() {
      return (boolean) arguments.get("is_search_screen");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCashbackCategoriesFragmentToCashbackListFragment that = (ActionCashbackCategoriesFragmentToCashbackListFragment) object;
      // Key presence is compared before values, so an absent key and a key mapped to null are told
      // apart.
      if (arguments.containsKey("cashbackCategory") != that.arguments.containsKey("cashbackCategory")) {
        return false;
      }
      if (getCashbackCategory() != null ? !getCashbackCategory().equals(that.getCashbackCategory()) : that.getCashbackCategory() != null) {
        return false;
      }
      if (arguments.containsKey("is_search_screen") != that.arguments.containsKey("is_search_screen")) {
        return false;
      }
      if (getIsSearchScreen() != that.getIsSearchScreen()) {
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
      // Take a null category, isSearchScreen true and action id A: the result goes 1, then 31,
      // then 31*31+1 = 962, then 31*962+A = 29822+A. The fields used match those that equals
      // compares, which keeps equal actions at equal hashes.
      result = 31 * result + (getCashbackCategory() != null ? getCashbackCategory().hashCode() : 0);
      result = 31 * result + (getIsSearchScreen() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCashbackCategoriesFragmentToCashbackListFragment(actionId=" + getActionId() + "){"
          + "cashbackCategory=" + getCashbackCategory()
          + ", isSearchScreen=" + getIsSearchScreen()
          + "}";
    }
  }
}
