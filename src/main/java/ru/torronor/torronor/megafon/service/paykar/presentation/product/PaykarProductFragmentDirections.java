/*
 * Creates navigation requests from the product screen: one reopens the product screen with a new
 * id and product, and one opens the add-to-selections screen with four values. Each request stores
 * its values in a private map, offers setters that return the same object, and turns the map into
 * a Bundle in getArguments along with a fixed action id. The self action allows null for both
 * values; the other refuses null strings in its constructor and in its setters.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PaykarProductFragmentDirections {
  private PaykarProductFragmentDirections() {
  }

  /**
   * The id and product keys match the ones PaykarProductFragmentArgs.fromBundle requires. Both are
   * always present in this action's Bundle, so that reader does not throw, even for null values.
   */
  @CheckResult
  @NonNull
  public static ActionPaykarProductFragmentSelf actionPaykarProductFragmentSelf(@Nullable String id,
      @Nullable PaykarProductModel product) {
    return new ActionPaykarProductFragmentSelf(id, product);
  }

  /**
   * productId is a primitive int and cannot be null; the three strings are checked in the
   * constructor.
   */
  @CheckResult
  @NonNull
  public static ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment actionPaykarProductFragmentToPaykarAddProductToSelectionsFragment(
      int productId, @NonNull String title, @NonNull String baseUnit, @NonNull String picture) {
    return new ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment(productId, title, baseUnit, picture);
  }

  /**
   * Holds the arguments for reopening the product screen with another product.
   */
  public static class ActionPaykarProductFragmentSelf implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarProductFragmentSelf(@Nullable String id,
        @Nullable PaykarProductModel product) {
      // Both keys are put even when the value is null, so getArguments always writes both into the
      // Bundle.
      this.arguments.put("id", id);
      this.arguments.put("product", product);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarProductFragmentSelf setId(@Nullable String id) {
      this.arguments.put("id", id);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarProductFragmentSelf setProduct(@Nullable PaykarProductModel product) {
      this.arguments.put("product", product);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so later setter calls show up in the next navigation.
      Bundle __result = new Bundle();
      if (arguments.containsKey("id")) {
        String id = (String) arguments.get("id");
        __result.putString("id", id);
      }
      if (arguments.containsKey("product")) {
        PaykarProductModel product = (PaykarProductModel) arguments.get("product");
        // The Parcelable test is on the declared class. A null product also takes this branch, so
        // the destination sees the key with a null value.
        if (Parcelable.class.isAssignableFrom(PaykarProductModel.class) || product == null) {
          __result.putParcelable("product", Parcelable.class.cast(product));
        } else if (Serializable.class.isAssignableFrom(PaykarProductModel.class)) {
          // Used only when the model is Serializable but not Parcelable.
          __result.putSerializable("product", Serializable.class.cast(product));
        } else {
          throw new UnsupportedOperationException(PaykarProductModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This action id points back at the product screen itself, so navigating with it opens
      // another instance of that screen.
      return R.id.action_paykarProductFragment_self;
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
      ActionPaykarProductFragmentSelf that = (ActionPaykarProductFragmentSelf) object;
      // Both key presence and value must match for id and for product, and then the action id must
      // match too.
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
      // With id "a" (hash 97) and a null product, the first two steps give 31 + 97 = 128 and then
      // 31 * 128 = 3968, before the action id is folded in.
      result = 31 * result + (getId() != null ? getId().hashCode() : 0);
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id comes first in the text, then the id and the product's own toString.
      return "ActionPaykarProductFragmentSelf(actionId=" + getActionId() + "){"
          + "id=" + getId()
          + ", product=" + getProduct()
          + "}";
    }
  }

  /**
   * Holds the four values needed to open the add-to-selections screen for one product.
   */
  public static class ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment(int productId,
        @NonNull String title, @NonNull String baseUnit, @NonNull String picture) {
      // productId is stored without any range check, so zero or a negative id is passed on as
      // given.
      this.arguments.put("productId", productId);
      // The strings are checked in parameter order, so if several are null the error names title
      // first.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (baseUnit == null) {
        throw new IllegalArgumentException("Argument \"baseUnit\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("baseUnit", baseUnit);
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picture", picture);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment setProductId(
        int productId) {
      // Replaces the stored id and returns this so calls can chain; any int is accepted.
      this.arguments.put("productId", productId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment setTitle(
        @NonNull String title) {
      // The constructor's null rule applies again, so the title key never holds null.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment setBaseUnit(
        @NonNull String baseUnit) {
      // An empty string passes this check; only null is refused.
      if (baseUnit == null) {
        throw new IllegalArgumentException("Argument \"baseUnit\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("baseUnit", baseUnit);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment setPicture(
        @NonNull String picture) {
      // The picture string is stored as given, with no format check.
      if (picture == null) {
        throw new IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("picture", picture);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // With this constructor all four keys are present, so the Bundle always carries productId,
      // title, baseUnit and picture.
      Bundle __result = new Bundle();
      if (arguments.containsKey("productId")) {
        int productId = (int) arguments.get("productId");
        __result.putInt("productId", productId);
      }
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("baseUnit")) {
        String baseUnit = (String) arguments.get("baseUnit");
        __result.putString("baseUnit", baseUnit);
      }
      if (arguments.containsKey("picture")) {
        String picture = (String) arguments.get("picture");
        __result.putString("picture", picture);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // A fixed action id the navigator uses to find the add-to-selections destination.
      return R.id.action_paykarProductFragment_to_paykarAddProductToSelectionsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getProductId() {
      // Unboxes the stored Integer; both the constructor and setProductId store a primitive, so it
      // is never null.
      return (int) arguments.get("productId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBaseUnit() {
      return (String) arguments.get("baseUnit");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPicture() {
      return (String) arguments.get("picture");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment that = (ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment) object;
      // Compares key presence and value for each of the four arguments in order, then the action
      // id.
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != that.getProductId()) {
        return false;
      }
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("baseUnit") != that.arguments.containsKey("baseUnit")) {
        return false;
      }
      if (getBaseUnit() != null ? !getBaseUnit().equals(that.getBaseUnit()) : that.getBaseUnit() != null) {
        return false;
      }
      if (arguments.containsKey("picture") != that.arguments.containsKey("picture")) {
        return false;
      }
      if (getPicture() != null ? !getPicture().equals(that.getPicture()) : that.getPicture() != null) {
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
      // Starts with 31 * 1 + productId; for productId 5 that gives 36 before title is folded in.
      result = 31 * result + getProductId();
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getBaseUnit() != null ? getBaseUnit().hashCode() : 0);
      result = 31 * result + (getPicture() != null ? getPicture().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id, then the four values in constructor order.
      return "ActionPaykarProductFragmentToPaykarAddProductToSelectionsFragment(actionId=" + getActionId() + "){"
          + "productId=" + getProductId()
          + ", title=" + getTitle()
          + ", baseUnit=" + getBaseUnit()
          + ", picture=" + getPicture()
          + "}";
    }
  }
}
