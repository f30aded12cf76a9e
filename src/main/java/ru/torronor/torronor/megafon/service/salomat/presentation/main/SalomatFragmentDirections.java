/*
 * Builds the NavDirections that the main screen hands to navigation. Each static factory returns
 * one of two things: an ActionOnlyNavDirections that carries only an action id, or an instance of
 * a nested class that holds its arguments in a HashMap keyed by argument name. Each nested class
 * copies that map into a Bundle in getArguments, under keys the destination must read by the same
 * names. Setters replace a value and return the same object. Non-null object arguments are checked
 * on construction and on set, and throw IllegalArgumentException. The PIN action is passed through
 * to SalomatNavGraphDirections.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.main;

import android.os.Bundle;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.Categories;
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.SubCat;

/**
 * The class holds only static factories, and the private constructor keeps it from being
 * instantiated.
 */
public class SalomatFragmentDirections {
  private SalomatFragmentDirections() {
  }

  /**
   * This action takes no arguments, so the returned directions carry the action id and an empty
   * argument Bundle.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionSalomatFragmentToSalomatRecipeNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_salomatFragment_to_salomat_recipe_nav_graph);
  }

  /**
   * Returns a mutable object, so setProductId can still change the id before the directions are
   * used.
   */
  @CheckResult
  @NonNull
  public static ActionSalomatFragmentToAboutProductsSalomatFragment actionSalomatFragmentToAboutProductsSalomatFragment(
      int productId) {
    return new ActionSalomatFragmentToAboutProductsSalomatFragment(productId);
  }

  @CheckResult
  @NonNull
  public static ActionSalomatFragmentToSalomatHistoryNavGraph actionSalomatFragmentToSalomatHistoryNavGraph(
      boolean showOrdersPage) {
    return new ActionSalomatFragmentToSalomatHistoryNavGraph(showOrdersPage);
  }

  /**
   * Throws IllegalArgumentException when categories is null. An empty array is accepted.
   */
  @CheckResult
  @NonNull
  public static ActionSalomatFragmentToSalomatAllCategoryFragment actionSalomatFragmentToSalomatAllCategoryFragment(
      @NonNull Categories[] categories) {
    return new ActionSalomatFragmentToSalomatAllCategoryFragment(categories);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionSalomatFragmentToSalomatAllItemMainCategoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_salomatFragment_to_salomatAllItemMainCategoryFragment);
  }

  /**
   * Both arguments are required, and a null subCat or a null name throws IllegalArgumentException
   * from the constructor.
   */
  @CheckResult
  @NonNull
  public static ActionSalomatFragmentToSalomatSubCategoryFragment actionSalomatFragmentToSalomatSubCategoryFragment(
      @NonNull SubCat[] subCat, @NonNull String name) {
    return new ActionSalomatFragmentToSalomatSubCategoryFragment(subCat, name);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionSalomatFragmentToSalomatBasketFragment() {
    return new ActionOnlyNavDirections(R.id.action_salomatFragment_to_salomatBasketFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionSalomatFragmentToSalomatSearchProductFragment() {
    return new ActionOnlyNavDirections(R.id.action_salomatFragment_to_salomatSearchProductFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionSalomatFragmentToSalomatFavoritesProductFragment() {
    return new ActionOnlyNavDirections(R.id.action_salomatFragment_to_salomatFavoritesProductFragment);
  }

  /**
   * Delegates to SalomatNavGraphDirections, so this screen and the graph build the global PIN
   * action with the same arguments.
   */
  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSalomatFragmentToAboutProductsSalomatFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. getArguments, the getters, equals and hashCode
     * all look values up by the same string key, so renaming a key in one place means renaming it
     * in all of them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatFragmentToAboutProductsSalomatFragment(int productId) {
      this.arguments.put("productId", productId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatFragmentToAboutProductsSalomatFragment setProductId(int productId) {
      this.arguments.put("productId", productId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor puts productId, so this check passes for every instance and the Bundle
      // holds one int under that key.
      if (arguments.containsKey("productId")) {
        int productId = (int) arguments.get("productId");
        __result.putInt("productId", productId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatFragment_to_aboutProductsSalomatFragment;
    }

    @SuppressWarnings("unchecked")
    public int getProductId() {
      // Unboxes the stored Integer. The constructor sets this key, so the lookup finds a value.
      return (int) arguments.get("productId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSalomatFragmentToAboutProductsSalomatFragment that = (ActionSalomatFragmentToAboutProductsSalomatFragment) object;
      // Compares key presence first, then the value, then the action id. Two objects with the same
      // productId are therefore equal.
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != that.getProductId()) {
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
      // Folds productId and then the action id with a multiplier of 31. For example, productId 5
      // gives 31*1+5 = 36, and the result is then 36*31 plus the action id.
      result = 31 * result + getProductId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatFragmentToAboutProductsSalomatFragment(actionId=" + getActionId() + "){"
          + "productId=" + getProductId()
          + "}";
    }
  }

  /**
   * Directions to the history graph, carrying a showOrdersPage flag under the key of that name.
   */
  public static class ActionSalomatFragmentToSalomatHistoryNavGraph implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatFragmentToSalomatHistoryNavGraph(boolean showOrdersPage) {
      this.arguments.put("showOrdersPage", showOrdersPage);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatFragmentToSalomatHistoryNavGraph setShowOrdersPage(boolean showOrdersPage) {
      this.arguments.put("showOrdersPage", showOrdersPage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showOrdersPage")) {
        // The constructor stores the flag, so the Bundle receives it as a boolean under
        // showOrdersPage.
        boolean showOrdersPage = (boolean) arguments.get("showOrdersPage");
        __result.putBoolean("showOrdersPage", showOrdersPage);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatFragment_to_salomat_history_nav_graph;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowOrdersPage() {
      return (boolean) arguments.get("showOrdersPage");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSalomatFragmentToSalomatHistoryNavGraph that = (ActionSalomatFragmentToSalomatHistoryNavGraph) object;
      if (arguments.containsKey("showOrdersPage") != that.arguments.containsKey("showOrdersPage")) {
        return false;
      }
      if (getShowOrdersPage() != that.getShowOrdersPage()) {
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
      // The flag counts as 1 when true and 0 when false, so true gives 31+1 = 32 before the action
      // id is folded in.
      result = 31 * result + (getShowOrdersPage() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatFragmentToSalomatHistoryNavGraph(actionId=" + getActionId() + "){"
          + "showOrdersPage=" + getShowOrdersPage()
          + "}";
    }
  }

  /**
   * Directions to the all-category screen, carrying a required Categories array.
   */
  public static class ActionSalomatFragmentToSalomatAllCategoryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatFragmentToSalomatAllCategoryFragment(@NonNull Categories[] categories) {
      // Null is rejected here and in setCategories, so getCategories, which is annotated NonNull,
      // returns the stored array.
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatFragmentToSalomatAllCategoryFragment setCategories(
        @NonNull Categories[] categories) {
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categories")) {
        Categories[] categories = (Categories[]) arguments.get("categories");
        // Stores the array as a Parcelable array, which requires Categories to implement
        // Parcelable.
        __result.putParcelableArray("categories", categories);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatFragment_to_salomatAllCategoryFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Categories[] getCategories() {
      return (Categories[]) arguments.get("categories");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSalomatFragmentToSalomatAllCategoryFragment that = (ActionSalomatFragmentToSalomatAllCategoryFragment) object;
      if (arguments.containsKey("categories") != that.arguments.containsKey("categories")) {
        return false;
      }
      // Arrays use Object.equals, so this compares references. Two separate arrays with equal
      // elements make the objects unequal, while the hash below is computed from the elements.
      if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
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
      result = 31 * result + java.util.Arrays.hashCode(getCategories());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenating an array prints its type and identity hash, not its elements.
      return "ActionSalomatFragmentToSalomatAllCategoryFragment(actionId=" + getActionId() + "){"
          + "categories=" + getCategories()
          + "}";
    }
  }

  /**
   * Directions to the subcategory screen, carrying a SubCat array and a name string.
   */
  public static class ActionSalomatFragmentToSalomatSubCategoryFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatFragmentToSalomatSubCategoryFragment(@NonNull SubCat[] subCat,
        @NonNull String name) {
      // subCat is checked and stored before name is checked. A null name therefore still throws
      // even when subCat is valid, and no object is returned.
      if (subCat == null) {
        throw new IllegalArgumentException("Argument \"subCat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subCat", subCat);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatFragmentToSalomatSubCategoryFragment setSubCat(@NonNull SubCat[] subCat) {
      if (subCat == null) {
        throw new IllegalArgumentException("Argument \"subCat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subCat", subCat);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatFragmentToSalomatSubCategoryFragment setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor puts both keys, so the Bundle receives the array under subCat and the
      // string under name.
      if (arguments.containsKey("subCat")) {
        SubCat[] subCat = (SubCat[]) arguments.get("subCat");
        __result.putParcelableArray("subCat", subCat);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatFragment_to_salomatSubCategoryFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SubCat[] getSubCat() {
      return (SubCat[]) arguments.get("subCat");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSalomatFragmentToSalomatSubCategoryFragment that = (ActionSalomatFragmentToSalomatSubCategoryFragment) object;
      if (arguments.containsKey("subCat") != that.arguments.containsKey("subCat")) {
        return false;
      }
      // The array is compared by reference and the name by String.equals.
      if (getSubCat() != null ? !getSubCat().equals(that.getSubCat()) : that.getSubCat() != null) {
        return false;
      }
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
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
      // Combines the hash of the array's elements, the name's hash (or 0), and the action id,
      // multiplying by 31 at each step.
      result = 31 * result + java.util.Arrays.hashCode(getSubCat());
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // subCat appears as the array's identity string rather than its elements.
      return "ActionSalomatFragmentToSalomatSubCategoryFragment(actionId=" + getActionId() + "){"
          + "subCat=" + getSubCat()
          + ", name=" + getName()
          + "}";
    }
  }
}
