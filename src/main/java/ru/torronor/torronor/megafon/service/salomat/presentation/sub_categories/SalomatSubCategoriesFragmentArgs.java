/*
 * Carries the subcategories screen's required arguments, an array of SubCat items and a name
 * string, between Jetpack Navigation and the fragment. fromBundle and fromSavedStateHandle read
 * both keys, reject a missing or null value, and store the values in one map that the typed
 * getters cast from. toBundle and toSavedStateHandle write them back under the same keys, "subCat"
 * and "name". In a Bundle the array travels as a Parcelable array, so reading it needs the class
 * loader set and an element-by-element copy into a SubCat array. The Builder creates or edits an
 * instance through its own map.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.sub_categories;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.System;
import java.util.HashMap;
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.SubCat;

public class SalomatSubCategoriesFragmentArgs implements NavArgs {
  /**
   * Maps "subCat" to a SubCat array and "name" to a String.
   */
  private final HashMap arguments = new HashMap();

  private SalomatSubCategoriesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SalomatSubCategoriesFragmentArgs(HashMap argumentsMap) {
    // Copies map entries only, so the SubCat array object is shared with the Builder that supplied
    // it rather than cloned.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static SalomatSubCategoriesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatSubCategoriesFragmentArgs __result = new SalomatSubCategoriesFragmentArgs();
    // Sets this class's loader on the bundle first, so the SubCat parcels can be rebuilt as SubCat
    // objects when the array is read.
    bundle.setClassLoader(SalomatSubCategoriesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("subCat")) {
      SubCat[] subCat;
      // getParcelableArray returns a Parcelable[], which cannot simply be cast to SubCat[].
      // Copying into a new SubCat[] of the same length checks each element, and an element that is
      // not a SubCat raises ArrayStoreException. A three-element array becomes a new SubCat[3]
      // holding the same three objects. The untyped getter is deprecated, which is why the method
      // suppresses that warning.
      Parcelable[] __array = bundle.getParcelableArray("subCat");
      if (__array != null) {
        subCat = new SubCat[__array.length];
        System.arraycopy(__array, 0, subCat, 0, __array.length);
      } else {
        subCat = null;
      }
      // A stored null array gets the same non-null error a null String would. An empty array
      // passes.
      if (subCat == null) {
        throw new IllegalArgumentException("Argument \"subCat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subCat", subCat);
    } else {
      throw new IllegalArgumentException("Required argument \"subCat\" is missing and does not have an android:defaultValue");
    }
    // name is read only after subCat succeeds, so a bundle missing both keys reports subCat.
    if (bundle.containsKey("name")) {
      String name;
      name = bundle.getString("name");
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
  public static SalomatSubCategoriesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SalomatSubCategoriesFragmentArgs __result = new SalomatSubCategoriesFragmentArgs();
    if (savedStateHandle.contains("subCat")) {
      SubCat[] subCat;
      // Here the value comes back through SavedStateHandle.get with no copy step. The assignment
      // casts it to SubCat[], so a value of any other array type under this key would fail with
      // ClassCastException.
      subCat = savedStateHandle.get("subCat");
      if (subCat == null) {
        throw new IllegalArgumentException("Argument \"subCat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subCat", subCat);
    } else {
      throw new IllegalArgumentException("Required argument \"subCat\" is missing and does not have an android:defaultValue");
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
  @NonNull
  public SubCat[] getSubCat() {
    // Returns the stored array object itself, not a copy, so writing into it changes what this
    // instance holds.
    return (SubCat[]) arguments.get("subCat");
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
    if (arguments.containsKey("subCat")) {
      SubCat[] subCat = (SubCat[]) arguments.get("subCat");
      // Passes the SubCat[] where a Parcelable[] is expected, which is the form fromBundle reads
      // back.
      __result.putParcelableArray("subCat", subCat);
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
    if (arguments.containsKey("subCat")) {
      SubCat[] subCat = (SubCat[]) arguments.get("subCat");
      __result.set("subCat", subCat);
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
    SalomatSubCategoriesFragmentArgs that = (SalomatSubCategoriesFragmentArgs) object;
    if (arguments.containsKey("subCat") != that.arguments.containsKey("subCat")) {
      return false;
    }
    if (getSubCat() != null ? !getSubCat().equals(that.getSubCat()) : that.getSubCat() != null) {
      return false;
    }
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode combines the element hashes and returns 0 for null, so subCat needs no null
    // check here.
    result = 31 * result + java.util.Arrays.hashCode(getSubCat());
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SalomatSubCategoriesFragmentArgs{"
        + "subCat=" + getSubCat()
        + ", name=" + getName()
        + "}";
  }

  /**
   * Keeps its own map. build passes it to a constructor that copies the entries, so later setters
   * do not change instances already built, though the SubCat array object is shared between them.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SalomatSubCategoriesFragmentArgs original) {
      // Copies the original's entries, so edits here leave the original unchanged. The array
      // inside is the same object.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SubCat[] subCat, @NonNull String name) {
      // Each argument is checked just before it is stored. A null name throws after subCat was
      // put, so no Builder is created.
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
    public SalomatSubCategoriesFragmentArgs build() {
      SalomatSubCategoriesFragmentArgs result = new SalomatSubCategoriesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSubCat(@NonNull SubCat[] subCat) {
      // A null array is refused before the map changes, which keeps the prior value. An empty
      // array is accepted.
      if (subCat == null) {
        throw new IllegalArgumentException("Argument \"subCat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subCat", subCat);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public SubCat[] getSubCat() {
      // Casts the current map value back to SubCat[]. Both constructors always store it.
      return (SubCat[]) arguments.get("subCat");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }
  }
}
