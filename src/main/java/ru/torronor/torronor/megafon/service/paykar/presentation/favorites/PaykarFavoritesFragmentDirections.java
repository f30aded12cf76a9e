/*
 * Builds the navigation action from the favorites screen to the product screen. The action carries
 * an optional product id and an optional product model, both allowed to be null. When the action
 * is used, its arguments are written into a Bundle. The product goes in as a Parcelable or a
 * Serializable, chosen by what PaykarProductModel implements, and an UnsupportedOperationException
 * is raised if it implements neither.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.favorites;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel;

public class PaykarFavoritesFragmentDirections {
  private PaykarFavoritesFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionPaykarFavoritesFragmentToPaykarProductFragment actionPaykarFavoritesFragmentToPaykarProductFragment(
      @Nullable String id, @Nullable PaykarProductModel product) {
    // Both arguments are nullable, so unlike the name-carrying actions elsewhere, nothing is
    // checked here.
    return new ActionPaykarFavoritesFragmentToPaykarProductFragment(id, product);
  }

  public static class ActionPaykarFavoritesFragmentToPaykarProductFragment implements NavDirections {
    /**
     * The constructor stores both keys even when their values are null, so getArguments always
     * writes "id" and "product".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarFavoritesFragmentToPaykarProductFragment(@Nullable String id,
        @Nullable PaykarProductModel product) {
      // Null values are stored as real entries, so a null id still appears in the bundle as an
      // explicit null.
      this.arguments.put("id", id);
      this.arguments.put("product", product);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFavoritesFragmentToPaykarProductFragment setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFavoritesFragmentToPaykarProductFragment setProduct(
        @Nullable PaykarProductModel product) {
      this.arguments.put("product", product);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        // putString accepts null, so a missing id reaches the destination as a present key with a
        // null value.
        __result.putString("id", id);
      }
      if (arguments.containsKey("product")) {
        PaykarProductModel product = (PaykarProductModel) arguments.get("product");
        // The choice rests on the declared class, not on the instance. A null product takes the
        // Parcelable branch, since a null needs no serialization and the cast of null always
        // succeeds.
        if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || product == null) {
          __result.putParcelable("product", Parcelable.class.cast(product));
        } else if (Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
          __result.putSerializable("product", Serializable.class.cast(product));
        } else {
          // Reached only when PaykarProductModel implements neither interface. The exception is
          // then thrown for every non-null product at the moment the bundle is built.
          throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paykarFavoritesFragment_to_paykarProductFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PaykarProductModel getProduct() {
      return (PaykarProductModel) arguments.get("product");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarFavoritesFragmentToPaykarProductFragment that = (ActionPaykarFavoritesFragmentToPaykarProductFragment) object;
      // Presence flags must match before values are compared with null-aware equals, then the
      // action id.
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
        return false;
      }
      if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
        return false;
      }
      if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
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
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      // Worked example: null id and null product give 31 * (31 * (31 * 1 + 0) + 0) + actionId =
      // 961 + actionId.
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarFavoritesFragmentToPaykarProductFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", product=" + getProduct()
          + "}";
    }
  }
}
