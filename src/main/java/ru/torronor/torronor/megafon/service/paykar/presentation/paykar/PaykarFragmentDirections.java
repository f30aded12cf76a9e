/*
 * Builds every navigation action that leaves the main screen of this section. Four targets take no
 * arguments and use ActionOnlyNavDirections: the custom selections list, orders, search, favorites
 * and basket. Three targets carry arguments through dedicated action classes. The selection graph
 * needs an id and a non-null name, the product screen takes an optional id and product, and the
 * catalog products screen takes an optional catalog, a category id and an optional category name.
 * Each action keeps its arguments in a map until getArguments turns them into a Bundle for the
 * Navigation library.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel;

public class PaykarFragmentDirections {
  /**
   * Only static factories live here, so the private constructor keeps the class from being
   * instantiated.
   */
  private PaykarFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarFragmentToPaykarCustomSelectionsListFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument bundle, which
    // suffices for destinations that need no input.
    return new ActionOnlyNavDirections(R.id.action_paykarFragment_to_paykarCustomSelectionsListFragment);
  }

  @CheckResult
  @NonNull
  public static ActionPaykarFragmentToPaykarSelectionNavGraph actionPaykarFragmentToPaykarSelectionNavGraph(
      int selectionId, @NonNull String name) {
    // A null name throws IllegalArgumentException from the constructor, so the selection graph
    // always receives a name.
    return new ActionPaykarFragmentToPaykarSelectionNavGraph(selectionId, name);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarFragmentToPaykarOrdersFragment() {
    return new ActionOnlyNavDirections(R.id.action_paykarFragment_to_paykarOrdersFragment);
  }

  @CheckResult
  @NonNull
  public static ActionPaykarFragmentToPaykarProductFragment actionPaykarFragmentToPaykarProductFragment(
      @Nullable String id, @Nullable PaykarProductModel product) {
    // Both values may be null, so the product screen has to cope with either or both missing.
    return new ActionPaykarFragmentToPaykarProductFragment(id, product);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarFragmentToPaykarSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_paykarFragment_to_paykarSearchFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarFragmentToPaykarFavoritesFragment() {
    return new ActionOnlyNavDirections(R.id.action_paykarFragment_to_paykarFavoritesFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarFragmentToPaykarBasketFragment() {
    // This action has its own id on this screen, separate from the shared
    // actionGlobalPaykarBasketFragment used by the selection screens.
    return new ActionOnlyNavDirections(R.id.action_paykarFragment_to_paykarBasketFragment);
  }

  @CheckResult
  @NonNull
  public static ActionPaykarFragmentToPaykarCatalogProductsFragment actionPaykarFragmentToPaykarCatalogProductsFragment(
      @Nullable ProductCatalogModel catalog, int categoryId, @Nullable String categoryName) {
    // categoryId is a primitive and always set. Only catalog and categoryName may be null.
    return new ActionPaykarFragmentToPaykarCatalogProductsFragment(catalog, categoryId, categoryName);
  }

  public static class ActionPaykarFragmentToPaykarSelectionNavGraph implements NavDirections {
    /**
     * Maps argument keys to values. The constructor always fills "selectionId" and "name", so the
     * getters never meet a missing key on instances made here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarFragmentToPaykarSelectionNavGraph(int selectionId, @NonNull String name) {
      // The id is stored before the name check, but a thrown exception discards the object, so no
      // instance lacks a name.
      this.arguments.put("selectionId", selectionId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFragmentToPaykarSelectionNavGraph setSelectionId(int selectionId) {
      this.arguments.put("selectionId", selectionId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFragmentToPaykarSelectionNavGraph setName(@NonNull String name) {
      // Keeps the constructor's non-null rule when the name is replaced later.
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
        // Unboxes the stored Integer and writes it with putInt under the key the destination
        // reads.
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
      // The target is a nested graph rather than a single fragment, so the id identifies the
      // action leading into that graph.
      return R.id.action_paykarFragment_to_paykar_selection_nav_graph;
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
      ActionPaykarFragmentToPaykarSelectionNavGraph that = (ActionPaykarFragmentToPaykarSelectionNavGraph) object;
      // Each key's presence is compared before its value, and the action id last. For instances
      // made here both keys always exist.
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
      // Worked example: selectionId 5 and a null name give 31 * (31 * 36 + 0) + actionId = 34596 +
      // actionId.
      result = 31 * result + getSelectionId();
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarFragmentToPaykarSelectionNavGraph(actionId=" + getActionId() + "){"
          + "selectionId=" + getSelectionId()
          + ", name=" + getName()
          + "}";
    }
  }

  public static class ActionPaykarFragmentToPaykarProductFragment implements NavDirections {
    /**
     * Both keys are stored even when null, so getArguments always writes "id" and "product".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarFragmentToPaykarProductFragment(@Nullable String id,
        @Nullable PaykarProductModel product) {
      this.arguments.put("id", id);
      this.arguments.put("product", product);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFragmentToPaykarProductFragment setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFragmentToPaykarProductFragment setProduct(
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
        // putString accepts null, so a null id arrives as a present key with a null value.
        __result.putString("id", id);
      }
      if (arguments.containsKey("product")) {
        PaykarProductModel product = (PaykarProductModel) arguments.get("product");
        // The choice depends on the declared PaykarProductModel class, not on the instance. A null
        // product always takes the Parcelable branch, because casting null never fails.
        if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || product == null) {
          __result.putParcelable("product", Parcelable.class.cast(product));
        } else if (Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
          __result.putSerializable("product", Serializable.class.cast(product));
        } else {
          // Reached only if PaykarProductModel implements neither interface. Every non-null
          // product would then fail when the bundle is built.
          throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paykarFragment_to_paykarProductFragment;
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
      ActionPaykarFragmentToPaykarProductFragment that = (ActionPaykarFragmentToPaykarProductFragment) object;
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
      // Worked example: null id and null product give 31 * (31 * 1 + 0) * 31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPaykarFragmentToPaykarProductFragment(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", product=" + getProduct()
          + "}";
    }
  }

  public static class ActionPaykarFragmentToPaykarCatalogProductsFragment implements NavDirections {
    /**
     * Holds "catalog", "categoryId" and "categoryName", all three always filled by the
     * constructor.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarFragmentToPaykarCatalogProductsFragment(
        @Nullable ProductCatalogModel catalog, int categoryId, @Nullable String categoryName) {
      // Nulls for catalog and categoryName are stored as real entries, so they reach the bundle as
      // explicit nulls.
      this.arguments.put("catalog", catalog);
      this.arguments.put("categoryId", categoryId);
      this.arguments.put("categoryName", categoryName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFragmentToPaykarCatalogProductsFragment setCatalog(
        @Nullable ProductCatalogModel catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFragmentToPaykarCatalogProductsFragment setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarFragmentToPaykarCatalogProductsFragment setCategoryName(
        @Nullable String categoryName) {
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("catalog")) {
        ProductCatalogModel catalog = (ProductCatalogModel) arguments.get("catalog");
        // As for products, the declared ProductCatalogModel class decides between Parcelable and
        // Serializable, and a null catalog goes through putParcelable.
        if (Parcelable.class.isAssignableFrom(ProductCatalogModel.class) || catalog == null) {
          __result.putParcelable("catalog", Parcelable.class.cast(catalog));
        } else if (Serializable.class.isAssignableFrom(ProductCatalogModel.class)) {
          __result.putSerializable("catalog", Serializable.class.cast(catalog));
        } else {
          // Thrown only when ProductCatalogModel implements neither interface and a non-null
          // catalog is being written.
          throw new UnsupportedOperationException(ProductCatalogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("categoryId")) {
        // Unboxes the Integer stored by autoboxing. A category id of 0 is written like any other
        // value, since presence comes from the map key.
        int categoryId = (int) arguments.get("categoryId");
        __result.putInt("categoryId", categoryId);
      }
      if (arguments.containsKey("categoryName")) {
        String categoryName = (String) arguments.get("categoryName");
        __result.putString("categoryName", categoryName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_paykarFragment_to_paykarCatalogProductsFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ProductCatalogModel getCatalog() {
      return (ProductCatalogModel) arguments.get("catalog");
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      // The cast unboxes the stored Integer. The constructor always stores one, so this never
      // reads a missing key on instances made here.
      return (int) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getCategoryName() {
      return (String) arguments.get("categoryName");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarFragmentToPaykarCatalogProductsFragment that = (ActionPaykarFragmentToPaykarCatalogProductsFragment) object;
      // All three arguments are compared by presence and then by value, in declaration order,
      // before the action id.
      if (arguments.containsKey("catalog") != that.arguments.containsKey("catalog")) {
        return false;
      }
      if (getCatalog() != null ? !getCatalog().equals(that.getCatalog()) : that.getCatalog() != null) {
        return false;
      }
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
        return false;
      }
      if (arguments.containsKey("categoryName") != that.arguments.containsKey("categoryName")) {
        return false;
      }
      if (getCategoryName() != null ? !getCategoryName().equals(that.getCategoryName()) : that.getCategoryName() != null) {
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
      result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
      // Worked example: null catalog, categoryId 7 and null categoryName give ((31 * 1 + 0) * 31 +
      // 7) * 31 * 31 + actionId. That is 968 * 961 + actionId = 930248 + actionId.
      result = 31 * result + getCategoryId();
      result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows all three arguments after the action id, so a null catalog or name appears as the
      // text "null".
      return "ActionPaykarFragmentToPaykarCatalogProductsFragment(actionId=" + getActionId() + "){"
          + "catalog=" + getCatalog()
          + ", categoryId=" + getCategoryId()
          + ", categoryName=" + getCategoryName()
          + "}";
    }
  }
}
