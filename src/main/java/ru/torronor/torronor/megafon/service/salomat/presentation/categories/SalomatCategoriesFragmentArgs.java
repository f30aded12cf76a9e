/*
 * Carries the categories screen's one required argument, a non-null array of Categories, in a
 * HashMap under "categories", and moves it to and from a Bundle or a SavedStateHandle. Both
 * from-methods throw IllegalArgumentException when the key is missing or its value is null. The
 * Builder enforces the same rule in its constructor and setter, so every instance holds a non-null
 * array. build passes the Builder's map to the private constructor, which copies its entries.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.categories;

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
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.Categories;

public class SalomatCategoriesFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SalomatCategoriesFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SalomatCategoriesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings({
      "unchecked",
      "deprecation"
  })
  public static SalomatCategoriesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatCategoriesFragmentArgs __result = new SalomatCategoriesFragmentArgs();
    // Sets this class's loader so the Categories elements can be unmarshalled with the app's
    // classes.
    bundle.setClassLoader(SalomatCategoriesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categories")) {
      Categories[] categories;
      // After unparcelling, the bundle returns the array as Parcelable[], which cannot be cast to
      // Categories[], so the elements are copied into a new typed array of the same length.
      Parcelable[] __array = bundle.getParcelableArray("categories");
      if (__array != null) {
        categories = new Categories[__array.length];
        // System.arraycopy checks each element's type as it stores it, and throws
        // ArrayStoreException if an element is not a Categories.
        System.arraycopy(__array, 0, categories, 0, __array.length);
      } else {
        // A missing array value becomes null here and then fails the null check below with
        // IllegalArgumentException.
        categories = null;
      }
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categories", categories);
    } else {
      throw new IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SalomatCategoriesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SalomatCategoriesFragmentArgs __result = new SalomatCategoriesFragmentArgs();
    if (savedStateHandle.contains("categories")) {
      Categories[] categories;
      categories = savedStateHandle.get("categories");
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("categories", categories);
    } else {
      throw new IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Categories[] getCategories() {
    // Returns the stored array itself, not a copy, so changes to its elements are seen by every
    // holder.
    return (Categories[]) arguments.get("categories");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("categories")) {
      Categories[] categories = (Categories[]) arguments.get("categories");
      // Stores the array reference. fromBundle copies into a new Categories[] whether or not the
      // bundle was parcelled in between.
      __result.putParcelableArray("categories", categories);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("categories")) {
      Categories[] categories = (Categories[]) arguments.get("categories");
      __result.set("categories", categories);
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
    SalomatCategoriesFragmentArgs that = (SalomatCategoriesFragmentArgs) object;
    if (arguments.containsKey("categories") != that.arguments.containsKey("categories")) {
      return false;
    }
    if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hashes the elements rather than the array reference. For example, an empty array gives
    // 31*1+1 = 32.
    result = 31 * result + java.util.Arrays.hashCode(getCategories());
    return result;
  }

  @Override
  public String toString() {
    return "SalomatCategoriesFragmentArgs{"
        + "categories=" + getCategories()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SalomatCategoriesFragmentArgs original) {
      // Copies the original's entry, so both hold the same array object but separate maps.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Categories[] categories) {
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
    }

    @NonNull
    public SalomatCategoriesFragmentArgs build() {
      // The private constructor copies the map, so this Builder can keep changing and build again
      // without touching earlier results.
      SalomatCategoriesFragmentArgs result = new SalomatCategoriesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCategories(@NonNull Categories[] categories) {
      if (categories == null) {
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public Categories[] getCategories() {
      return (Categories[]) arguments.get("categories");
    }
  }
}
