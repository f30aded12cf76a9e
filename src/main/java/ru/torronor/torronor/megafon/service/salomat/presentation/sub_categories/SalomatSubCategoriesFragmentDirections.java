/*
 * Provides the subcategories screen's typed navigation actions: one that opens the item
 * subcategory screen with an int category ID and a non-null name, and the graph-wide PIN action
 * forwarded from SalomatNavGraphDirections. The item action fills its map in the constructor and
 * lets setters replace the values. Whenever a NavController asks for its arguments, it writes them
 * into a new Bundle: an int under "categoryId" and a String under "name".
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.sub_categories;

import android.os.Bundle;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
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

public class SalomatSubCategoriesFragmentDirections {
  private SalomatSubCategoriesFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment actionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment(
      int categoryId, @NonNull String name) {
    // categoryId needs no null check because it is a primitive. Only name is checked, inside the
    // constructor.
    return new ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment(categoryId, name);
  }

  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Forwards to the graph-level factory unchanged, so this screen builds the same action type as
    // the graph.
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment implements NavDirections {
    /**
     * Always holds both keys, because the constructor stores both and the setters only replace
     * them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment(int categoryId,
        @NonNull String name) {
      // The int is boxed to an Integer when stored, and the getter unboxes it back.
      this.arguments.put("categoryId", categoryId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment setCategoryId(
        int categoryId) {
      // Any int is accepted, including 0 and negative values. The call mutates this action and
      // returns it for chaining.
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment setName(
        @NonNull String name) {
      // A null name throws before the map changes, so the old name stays.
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
      // Builds a new Bundle on each call: categoryId goes in through putInt and name through
      // putString, each only if present in the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryId")) {
        int categoryId = (int) arguments.get("categoryId");
        __result.putInt("categoryId", categoryId);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatSubCategoryFragment_to_salomatItemSubCategoryFragment;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      // Unboxes the stored Integer. The constructor always sets it, so it is never null here.
      return (int) arguments.get("categoryId");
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
      ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment that = (ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      // The int is compared with !=, the name with String.equals, and then the fixed action ID is
      // compared.
      if (getCategoryId() != that.getCategoryId()) {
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
      // The hash is 31*(31*(31 + categoryId) + h(name)) + actionId. For categoryId 2 and name "a"
      // (97) that is 31*(1023 + 97) + actionId = 34720 + actionId.
      result = 31 * result + getCategoryId();
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatSubCategoryFragmentToSalomatItemSubCategoryFragment(actionId=" + getActionId() + "){"
          + "categoryId=" + getCategoryId()
          + ", name=" + getName()
          + "}";
    }
  }
}
