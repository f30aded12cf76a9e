/*
 * Holds the two arguments of the sub-category products screen, a category id and a name, in a map
 * keyed by argument name. Instances come from a Bundle or SavedStateHandle through fromBundle or
 * fromSavedStateHandle, or from the Builder. Each path rejects a missing key or a null name with
 * IllegalArgumentException. toBundle and toSavedStateHandle write the same keys back, so the
 * values survive a round trip, and equals and hashCode compare those two values.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.sub_category_products;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class SalomatSubCategoryProductsFragmentArgs implements NavArgs {
  /**
   * Keys are "categoryId" (a boxed Integer) and "name" (a String); every factory below fills both
   * before the object is handed out.
   */
  private final HashMap arguments = new HashMap();

  private SalomatSubCategoryProductsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SalomatSubCategoryProductsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later setter calls on the Builder that passed this map don't
    // change the built object.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatSubCategoryProductsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatSubCategoryProductsFragmentArgs __result = new SalomatSubCategoryProductsFragmentArgs();
    // Set before any value is read, so the bundle unparcels with this app's class loader.
    bundle.setClassLoader(SalomatSubCategoryProductsFragmentArgs.class.getClassLoader());
    // categoryId is checked first, so a bundle lacking both keys reports categoryId.
    if (bundle.containsKey("categoryId")) {
      int categoryId;
      categoryId = bundle.getInt("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
      // getString gives null both for a missing key and for a stored null, so the containsKey
      // check comes first and a present null gets its own message.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatSubCategoryProductsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SalomatSubCategoryProductsFragmentArgs __result = new SalomatSubCategoryProductsFragmentArgs();
    if (savedStateHandle.contains("categoryId")) {
      int categoryId;
      categoryId = savedStateHandle.get("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("name")) {
      String name;
      name = savedStateHandle.get("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCategoryId() {
    return (int) arguments.get("categoryId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present; since every factory sets both, the bundle carries both
    // and fromBundle accepts it back.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("categoryId")) {
      int categoryId = (int) arguments.get("categoryId");
      __result.set("categoryId", categoryId);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.set("name", name);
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
    SalomatSubCategoryProductsFragmentArgs that = (SalomatSubCategoryProductsFragmentArgs) object;
    // Presence of each key is compared before its value, so two objects differ if only one of them
    // holds the key.
    if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
      return false;
    }
    if (getCategoryId() != that.getCategoryId()) {
      return false;
    }
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    // name is never null in a built object, so the null branch only guards the comparison.
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With categoryId 5 this gives 31 * 36 = 1116, plus the name's hash code, matching equals,
    // which uses the same two values.
    result = 31 * result + getCategoryId();
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SalomatSubCategoryProductsFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + ", name=" + getName()
        + "}";
  }

  /**
   * Creates or edits arguments: start from both values or from an existing instance, change them
   * with the setters, then call build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SalomatSubCategoryProductsFragmentArgs original) {
      // Copies the entries, so setters here leave original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int categoryId, @NonNull String name) {
      this.arguments.put("categoryId", categoryId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    public SalomatSubCategoryProductsFragmentArgs build() {
      // The constructor copies the map, so this builder can be changed and built again without
      // affecting earlier results.
      SalomatSubCategoryProductsFragmentArgs result = new SalomatSubCategoryProductsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setName(@NonNull String name) {
      // @NonNull isn't enforced for Java callers, so null is rejected here at run time, as in the
      // two-argument constructor.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getCategoryId() {
      return (int) arguments.get("categoryId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }
  }
}
