/*
 * Creates navigation requests for two global actions in the Paykar selection graph. One opens the
 * basket with no arguments. The other opens a product screen with an id string and a
 * PaykarProductModel, held in a private map of an ActionGlobalPaykarProductFragment. getArguments
 * copies these values into a Bundle when navigation happens. Unlike the PIN actions, neither
 * argument is checked for null.
 */
package ru.torronor.torronor.megafon;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel;

public class PaykarSelectionNavGraphDirections {
  private PaykarSelectionNavGraphDirections() {
  }

  /**
   * Action-only request: it carries the basket action id and an empty argument set.
   */
  public static NavDirections actionGlobalPaykarBasketFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_paykarBasketFragment);
  }

  /**
   * Either argument may be null, and both are stored as given.
   */
  public static ActionGlobalPaykarProductFragment actionGlobalPaykarProductFragment(String id,
      PaykarProductModel product) {
    return new ActionGlobalPaykarProductFragment(id, product);
  }

  public static class ActionGlobalPaykarProductFragment implements NavDirections {
    /**
     * Holds "id" and "product". The constructor always writes both keys, possibly with null
     * values.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalPaykarProductFragment(String id, PaykarProductModel product) {
      this.arguments.put("id", id);
      this.arguments.put("product", product);
    }

    /**
     * Replaces id, with null allowed, and returns this for chaining.
     */
    public ActionGlobalPaykarProductFragment setId(String id) {
      this.arguments.put("id", id);
      return this;
    }

    public ActionGlobalPaykarProductFragment setProduct(PaykarProductModel product) {
      this.arguments.put("product", product);
      return this;
    }

    /**
     * A new Bundle is built on each call. id goes in through putString even when it is null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("product")) {
        PaykarProductModel product = (PaykarProductModel) arguments.get("product");
        // The storage method is picked from the PaykarProductModel class: putParcelable if the
        // class is Parcelable, or whenever product is null, since a cast of null succeeds.
        // Otherwise putSerializable is used for a Serializable class.
        if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || product == null) {
          __result.putParcelable("product", (Parcelable) Parcelable.class.cast(product));
        } else if (Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
          __result.putSerializable("product", (Serializable) Serializable.class.cast(product));
        } else {
          // Reached only when the class implements neither interface and product is non-null. The
          // error appears when the Bundle is built, not when the request is created.
          throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Action resource id shared by every instance of this request.
      return R.id.action_global_paykarProductFragment;
    }

    @SuppressWarnings("unchecked")
    public String getId() {
      return (String) arguments.get("id");
    }

    @SuppressWarnings("unchecked")
    public PaykarProductModel getProduct() {
      return (PaykarProductModel) arguments.get("product");
    }

    /**
     * Equal when both requests have the same keys, equal or both-null id and product, and the same
     * action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalPaykarProductFragment that = (ActionGlobalPaykarProductFragment) object;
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
      // A null product contributes 0. For example, id hash i, a null product and action id a give
      // 31·(31·(31+i)+0)+a = 29791+961i+a.
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalPaykarProductFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", product=" + getProduct()
          + "}";
    }
  }
}
