/*
 * Builds the navigation requests that leave the product-choosing screen of a custom selection. The
 * search action carries a selection id and a name. The basket and product actions are handed off
 * unchanged to PaykarSelectionNavGraphDirections. Each factory returns a NavDirections object
 * whose getActionId and getArguments the Navigation library reads. A caller may adjust the
 * arguments first through the chained setters.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product;

import android.os.Bundle;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.PaykarSelectionNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel;

public class PaykarCustomSelectionChooseProductsFragmentDirections {
  /**
   * Only static factories live here, so the private constructor keeps the class from being
   * instantiated.
   */
  private PaykarCustomSelectionChooseProductsFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch actionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch(
      int selectionId, @NonNull String name) {
    return new ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch(selectionId, name);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalPaykarBasketFragment() {
    // Delegates to the graph-level factory, so this screen and its neighbours use the same action
    // id and argument handling.
    return PaykarSelectionNavGraphDirections.actionGlobalPaykarBasketFragment();
  }

  @CheckResult
  @NonNull
  public static PaykarSelectionNavGraphDirections.ActionGlobalPaykarProductFragment actionGlobalPaykarProductFragment(
      @Nullable String id, @Nullable PaykarProductModel product) {
    return PaykarSelectionNavGraphDirections.actionGlobalPaykarProductFragment(id, product);
  }

  public static class ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch implements NavDirections {
    /**
     * Maps argument keys to values. The constructor fills both "selectionId" and "name", and the
     * setters only overwrite them, so every instance made here holds both keys.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch(
        int selectionId, @NonNull String name) {
      // The id is stored before the name check, but an exception aborts construction, so no
      // half-filled object escapes.
      this.arguments.put("selectionId", selectionId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch setSelectionId(
        int selectionId) {
      this.arguments.put("selectionId", selectionId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch setName(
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
      if (arguments.containsKey("selectionId")) {
        // The cast unboxes the Integer stored by autoboxing. The key "selectionId" is the one the
        // search screen's argument class reads back in fromBundle.
        int selectionId = (int) arguments.get("selectionId");
        __result.putInt("selectionId", selectionId);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paykarCustomSelectionChooseProductsFragment_to_paykarCustomSelectionSearch;
    }

    @SuppressWarnings("unchecked")
    public int getSelectionId() {
      return (int) arguments.get("selectionId");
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
      ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch that = (ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch) object;
      // Presence flags are compared before values. Instances built here always hold both keys, so
      // in practice the result rests on selectionId, name and action id.
      if (arguments.containsKey("selectionId") != that.arguments.containsKey("selectionId")) {
        return false;
      }
      if (getSelectionId() != that.getSelectionId()) {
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
      // Worked example: with selectionId 5 the hash starts as 31 * 1 + 5 = 36. The name's hash and
      // then the action id are folded in the same way.
      result = 31 * result + getSelectionId();
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch(actionId=" + getActionId() + "){"
          + "selectionId=" + getSelectionId()
          + ", name=" + getName()
          + "}";
    }
  }
}
