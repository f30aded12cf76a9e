/*
 * Carries the catalog screen's three arguments (a catalog model, an int category id and a category
 * name) in one HashMap keyed by argument name, and moves them to and from a Bundle or a
 * SavedStateHandle. fromBundle and fromSavedStateHandle require all three keys and throw
 * IllegalArgumentException when any key is absent, while toBundle and toSavedStateHandle copy the
 * keys the map holds. The Builder keeps its own map and passes it to the private map constructor
 * on build, which copies the entries, so later Builder changes do not reach instances already
 * built. equals compares key presence as well as values, and hashCode mixes the same three values
 * with the factor 31.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.products_catalog;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel;

public class PaykarProductsCatalogFragmentArgs implements NavArgs {
  /**
   * Keys are "catalog", "categoryId" and "categoryName". Every instance made through the
   * from-methods or either Builder constructor holds all three keys, though catalog and name may
   * map to null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only the from-methods use this constructor, and they fill the empty map one key at a time or
   * throw.
   */
  private PaykarProductsCatalogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaykarProductsCatalogFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so the new instance does not share the Builder's map.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static PaykarProductsCatalogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaykarProductsCatalogFragmentArgs __result = new PaykarProductsCatalogFragmentArgs();
    // Sets this class's loader on the bundle so the catalog object can be unmarshalled with the
    // app's classes.
    bundle.setClassLoader(PaykarProductsCatalogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("catalog")) {
      ProductCatalogModel catalog;
      // Checks the model type at run time, so a model that is neither Parcelable nor Serializable
      // fails here with UnsupportedOperationException rather than with an unchecked cast.
      if (Parcelable.class.isAssignableFrom(ProductCatalogModel.class) || Serializable.class.isAssignableFrom(ProductCatalogModel.class)) {
        // The untyped get returns both Parcelable and Serializable values, which is why the
        // deprecation warning is suppressed. A stored null comes through as null.
        catalog = (ProductCatalogModel) bundle.get("catalog");
      } else {
        throw new UnsupportedOperationException(ProductCatalogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("catalog", catalog);
    } else {
      throw new IllegalArgumentException("Required argument \"catalog\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("categoryId")) {
      int categoryId;
      // Bundle.getInt returns 0 when the value under the key is not an int, so a wrongly typed
      // entry becomes id 0 instead of an error.
      categoryId = bundle.getInt("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("categoryName")) {
      String categoryName;
      // Only the key's presence is checked, so a null name is accepted.
      categoryName = bundle.getString("categoryName");
      __result.arguments.put("categoryName", categoryName);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarProductsCatalogFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaykarProductsCatalogFragmentArgs __result = new PaykarProductsCatalogFragmentArgs();
    if (savedStateHandle.contains("catalog")) {
      ProductCatalogModel catalog;
      // Reads the stored object directly, without the Parcelable or Serializable check that
      // fromBundle makes.
      catalog = savedStateHandle.get("catalog");
      __result.arguments.put("catalog", catalog);
    } else {
      throw new IllegalArgumentException("Required argument \"catalog\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("categoryId")) {
      int categoryId;
      // Unboxes the stored Integer, so a null kept under "categoryId" throws NullPointerException
      // here.
      categoryId = savedStateHandle.get("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("categoryName")) {
      String categoryName;
      categoryName = savedStateHandle.get("categoryName");
      __result.arguments.put("categoryName", categoryName);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ProductCatalogModel getCatalog() {
    // Returns null for a stored null; the key itself is always present, as noted on the map.
    return (ProductCatalogModel) arguments.get("catalog");
  }

  @SuppressWarnings("unchecked")
  public int getCategoryId() {
    // Unboxes the stored Integer. Every instance holds this key, so the unboxing always finds a
    // value.
    return (int) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getCategoryName() {
    return (String) arguments.get("categoryName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("catalog")) {
      ProductCatalogModel catalog = (ProductCatalogModel) arguments.get("catalog");
      // A null catalog always takes this branch, whatever the model type, because casting null
      // succeeds for any class and putParcelable stores the null. For example, with a
      // Serializable-only model, null lands here and a non-null value goes to putSerializable.
      if (Parcelable.class.isAssignableFrom(ProductCatalogModel.class) || catalog == null) {
        __result.putParcelable("catalog", Parcelable.class.cast(catalog));
      } else if (Serializable.class.isAssignableFrom(ProductCatalogModel.class)) {
        __result.putSerializable("catalog", Serializable.class.cast(catalog));
      } else {
        throw new UnsupportedOperationException(ProductCatalogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("categoryId")) {
      int categoryId = (int) arguments.get("categoryId");
      // Written with putInt, so fromBundle reads it back with getInt under the same key.
      __result.putInt("categoryId", categoryId);
    }
    if (arguments.containsKey("categoryName")) {
      String categoryName = (String) arguments.get("categoryName");
      __result.putString("categoryName", categoryName);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same keys as fromSavedStateHandle, so reading the result back gives an instance
    // equal to this one.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("catalog")) {
      ProductCatalogModel catalog = (ProductCatalogModel) arguments.get("catalog");
      // Uses the same null and type dispatch as toBundle. A model that is neither Parcelable nor
      // Serializable throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(ProductCatalogModel.class) || catalog == null) {
        __result.set("catalog", Parcelable.class.cast(catalog));
      } else if (Serializable.class.isAssignableFrom(ProductCatalogModel.class)) {
        __result.set("catalog", Serializable.class.cast(catalog));
      } else {
        throw new UnsupportedOperationException(ProductCatalogModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("categoryId")) {
      int categoryId = (int) arguments.get("categoryId");
      __result.set("categoryId", categoryId);
    }
    if (arguments.containsKey("categoryName")) {
      String categoryName = (String) arguments.get("categoryName");
      __result.set("categoryName", categoryName);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PaykarProductsCatalogFragmentArgs that = (PaykarProductsCatalogFragmentArgs) object;
    // Presence is compared before value, so an absent key and a key mapped to null are not equal,
    // even though both getters return null.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example with a null catalog, id 7 and a null name: 31*1+0 = 31, then 31*31+7 = 968,
    // then 968*31+0 = 30008.
    result = 31 * result + (getCatalog() != null ? getCatalog().hashCode() : 0);
    result = 31 * result + getCategoryId();
    result = 31 * result + (getCategoryName() != null ? getCategoryName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null values print as "null", and the catalog prints through its own toString.
    return "PaykarProductsCatalogFragmentArgs{"
        + "catalog=" + getCatalog()
        + ", categoryId=" + getCategoryId()
        + ", categoryName=" + getCategoryName()
        + "}";
  }

  public static final class Builder {
    /**
     * build copies this map, so one Builder can make several instances and keep changing in
     * between.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarProductsCatalogFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable ProductCatalogModel catalog, int categoryId,
        @Nullable String categoryName) {
      // Null catalog and name are stored as present keys with null values.
      this.arguments.put("catalog", catalog);
      this.arguments.put("categoryId", categoryId);
      this.arguments.put("categoryName", categoryName);
    }

    @NonNull
    public PaykarProductsCatalogFragmentArgs build() {
      PaykarProductsCatalogFragmentArgs result = new PaykarProductsCatalogFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCatalog(@Nullable ProductCatalogModel catalog) {
      this.arguments.put("catalog", catalog);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategoryName(@Nullable String categoryName) {
      this.arguments.put("categoryName", categoryName);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public ProductCatalogModel getCatalog() {
      return (ProductCatalogModel) arguments.get("catalog");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getCategoryId() {
      // Both constructors put "categoryId", so this unboxing always has a value.
      return (int) arguments.get("categoryId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @Nullable
    public String getCategoryName() {
      return (String) arguments.get("categoryName");
    }
  }
}
