/*
 * Builds the navigation actions that leave the search screen for four destinations. The two
 * without arguments wrap a fixed id in ActionOnlyNavDirections. The other two return small classes
 * that keep their arguments in a raw HashMap keyed by the names the destination reads. A caller
 * gets an action from a static factory and may adjust it through chained setters; the navigation
 * library then reads getActionId and getArguments to move and to hand over a Bundle. Every key is
 * put in the constructor, so getArguments always writes all keys, and a null model or string is
 * written as a null entry rather than left out.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel;

public class PaykarSearchFragmentDirections {
  /**
   * The private constructor leaves the static factories as the only way to use this class.
   */
  private PaykarSearchFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPaykarSearchFragmentToPaykarFragment() {
    return new ActionOnlyNavDirections(R.id.action_paykarSearchFragment_to_paykarFragment);
  }

  @NonNull
  public static ActionPaykarSearchFragmentToPaykarCatalogProductsFragment actionPaykarSearchFragmentToPaykarCatalogProductsFragment(
      @Nullable ProductCatalogModel catalog, int categoryId, @Nullable String categoryName) {
    // Values go straight to the private constructor; categoryId is a primitive, so it always holds
    // a concrete number, while catalog and categoryName may be null.
    return new ActionPaykarSearchFragmentToPaykarCatalogProductsFragment(catalog, categoryId, categoryName);
  }

  @NonNull
  public static NavDirections actionPaykarSearchFragmentToPaykarBasketFragment() {
    return new ActionOnlyNavDirections(R.id.action_paykarSearchFragment_to_paykarBasketFragment);
  }

  @NonNull
  public static ActionPaykarSearchFragmentToPaykarProductFragment actionPaykarSearchFragmentToPaykarProductFragment(
      @Nullable String id, @Nullable PaykarProductModel product) {
    return new ActionPaykarSearchFragmentToPaykarProductFragment(id, product);
  }

  /**
   * Carries a catalog model, a category id and a category name to the catalog products screen.
   */
  public static class ActionPaykarSearchFragmentToPaykarCatalogProductsFragment implements NavDirections {
    /**
     * Maps each argument key to its value; the keys must match the names the destination reads
     * from its Bundle, and the presence of a key, not only its value, counts in equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionPaykarSearchFragmentToPaykarCatalogProductsFragment(@Nullable ProductCatalogModel catalog,
        int categoryId, @Nullable String categoryName) {
      this.arguments.put("catalog", catalog);
      // The int is autoboxed to Integer here and unboxed in getCategoryId; the constructor and
      // setCategoryId always store a value, so that unboxing never meets a missing key.
      this.arguments.put("category_id", categoryId);
      this.arguments.put("category_name", categoryName);
    }

    @NonNull
    public ActionPaykarSearchFragmentToPaykarCatalogProductsFragment setCatalog(
        @Nullable ProductCatalogModel catalog) {
      this.arguments.put("catalog", catalog);
      // Returns this so calls can chain, e.g. the factory followed by
      // setCategoryId(7).setCategoryName("Milk").
      return this;
    }

    @NonNull
    public ActionPaykarSearchFragmentToPaykarCatalogProductsFragment setCategoryId(int categoryId) {
      this.arguments.put("category_id", categoryId);
      return this;
    }

    @NonNull
    public ActionPaykarSearchFragmentToPaykarCatalogProductsFragment setCategoryName(
        @Nullable String categoryName) {
      this.arguments.put("category_name", categoryName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setter calls made later affect only Bundles built
      // afterwards.
      Bundle __result = new Bundle();
      if (arguments.containsKey("catalog")) {
        ProductCatalogModel catalog = (ProductCatalogModel) arguments.get("catalog");
        // The check is made on the declared class, not on the instance; a null catalog takes the
        // Parcelable branch because a Bundle accepts a null Parcelable, so a null value never
        // reaches the exception.
        if (Parcelable.class.isAssignableFrom(ProductCatalogModel.class) || catalog == null) {
          __result.putParcelable("catalog", Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(ProductCatalogModel.class)) {
          __result.putSerializable("catalog", Serializable.class.cast(catalog));
        } else {
          // Reached only when the model class is neither Parcelable nor Serializable and the value
          // is non-null.
          throw new UnsupportedOperationException(ProductCatalogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("category_id")) {
        int categoryId = (Integer) arguments.get("category_id");
        __result.putInt("category_id", categoryId);
      }
      if (arguments.containsKey("category_name")) {
        String categoryName = (String) arguments.get("category_name");
        __result.putString("category_name", categoryName);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ProductCatalogModel getCatalog() {
      // Returns null both when the catalog was stored as null and when the key is absent.
      return (ProductCatalogModel) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      return (Integer) arguments.get("category_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCategoryName() {
      return (String) arguments.get("category_name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarSearchFragmentToPaykarCatalogProductsFragment that = (ActionPaykarSearchFragmentToPaykarCatalogProductsFragment) object;
      // Presence of each key is compared before its value, so a map that holds a key with null
      // differs from a map that lacks the key.
      if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
        return false;
      }
      if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
        return false;
      }
      if (arguments.containsKey("category_id") != that.arguments.containsKey("category_id")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
        return false;
      }
      if (arguments.containsKey("category_name") != that.arguments.containsKey("category_name")) {
        return false;
      }
      if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
        return false;
      }
      // Both sides share the class checked above and getActionId returns a constant, so this step
      // passes whenever the earlier ones do.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The hash combines fields in the same order as equals, with multiplier 31 and 0 for a null
      // field; e.g. a null catalog, categoryId 5 and a null name give 29946 before the action id
      // term is added.
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      result = 31 * result + getCategoryId();
      result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarSearchFragmentToPaykarCatalogProductsFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", categoryId=" + getCategoryId()
          + ", categoryName=" + getCategoryName()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_paykarSearchFragment_to_paykarCatalogProductsFragment;
    }
  }

  /**
   * Carries an id string and a product model to the product screen; either may be null, so the
   * destination can receive only an id, only a model, or both.
   */
  public static class ActionPaykarSearchFragmentToPaykarProductFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionPaykarSearchFragmentToPaykarProductFragment(@Nullable String id,
        @Nullable PaykarProductModel product) {
      this.arguments.put("id", id);
      this.arguments.put("product", product);
    }

    @NonNull
    public ActionPaykarSearchFragmentToPaykarProductFragment setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    public ActionPaykarSearchFragmentToPaykarProductFragment setProduct(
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
        // The constructor always stores the id, so this key is always written, as a null string
        // when id is null.
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("product")) {
        PaykarProductModel product = (PaykarProductModel) arguments.get("product");
        // Same declared-class check as for the catalog: a null product goes in as a null
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || product == null) {
          __result.putParcelable("product", Parcelable.class.cast(product));
        } else if (Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
          __result.putSerializable("product", Serializable.class.cast(product));
        } else {
          throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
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
      ActionPaykarSearchFragmentToPaykarProductFragment that = (ActionPaykarSearchFragmentToPaykarProductFragment) object;
      if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
        return false;
      }
      // Null-safe comparison: two null ids are equal, and a null id never equals a non-null one.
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
      // Null fields add 0; e.g. a null id and a null product leave 961 before the action id term.
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarSearchFragmentToPaykarProductFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", product=" + getProduct()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_paykarSearchFragment_to_paykarProductFragment;
    }
  }
}
