/*
 * Builds the navigation requests that leave the all-categories screen: one to the subcategory
 * screen with a non-null SubCat array and a non-null name, and one to the global pin screen by
 * forwarding to SalomatNavGraphDirections. The subcategory request keeps both arguments in a
 * HashMap and rejects null in the constructor and in each setter. getArguments turns the map into
 * the Bundle that goes out with the action id. Setters return the same object, so calls chain and
 * change that request in place.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.categories;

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
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.SubCat;

public class SalomatCategoriesFragmentDirections {
  private SalomatCategoriesFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment actionSalomatAllCategoryFragmentToSalomatSubCategoryFragment(
      @NonNull SubCat[] subCat, @NonNull String name) {
    // Both arguments must be non-null, otherwise the constructor throws IllegalArgumentException.
    return new ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment(subCat, name);
  }

  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Forwards to the graph-wide action so this screen offers it under the same name.
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment implements NavDirections {
    /**
     * Holds "subCat" and "name". The constructor puts both, and no setter can store null, so both
     * values are always non-null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment(@NonNull SubCat[] subCat,
        @NonNull String name) {
      // subCat is stored before name is checked, but a null name still throws from the
      // constructor, so no half-filled request is returned.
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
    public ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment setSubCat(
        @NonNull SubCat[] subCat) {
      if (subCat == null) {
        throw new IllegalArgumentException("Argument \"subCat\" is marked as non-null but was passed a null value.");
      }
      // Stores the array reference as given, without copying it.
      this.arguments.put("subCat", subCat);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment setName(
        @NonNull String name) {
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
      if (arguments.containsKey("subCat")) {
        SubCat[] subCat = (SubCat[]) arguments.get("subCat");
        // Both keys are always present, so both puts run. The array goes in as a typed Parcelable
        // array.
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
      return R.id.action_salomatAllCategoryFragment_to_salomatSubCategoryFragment;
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
      ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment that = (ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment) object;
      if (arguments.containsKey("subCat") != that.arguments.containsKey("subCat")) {
        return false;
      }
      if (getSubCat() != null ? !getSubCat().equals(that.getSubCat()) : that.getSubCat() != null) {
        return false;
      }
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      // name is compared with String.equals, by content.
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
      // Worked example with an empty array and name "A" (hash 65): 31*1+1 = 32, then 32*31+65 =
      // 1057, then 1057*31 plus the action id, i.e. 32767 plus the action id.
      result = 31 * result + java.util.Arrays.hashCode(getSubCat());
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatAllCategoryFragmentToSalomatSubCategoryFragment(actionId=" + getActionId() + "){"
          + "subCat=" + getSubCat()
          + ", name=" + getName()
          + "}";
    }
  }
}
