/*
 * Holds two required arguments of the cashback list screen, a Category that may be null and a
 * boolean search-screen flag, in one private map keyed by argument name. fromBundle and
 * fromSavedStateHandle read both keys and throw IllegalArgumentException when either key is
 * absent, while toBundle and toSavedStateHandle write back whichever keys the map holds. The
 * Category is written as a Parcelable or, failing that, as a Serializable, chosen by checking the
 * Category class at run time. Builder offers the same values in mutable form, and build copies
 * them into a new instance.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.cashback_list;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Category;

/**
 * Navigation arguments of the cashback list screen, read from and written to a
 * Bundle or a SavedStateHandle.
 */
public class CashbackListFragmentArgs implements NavArgs {
  /**
   * Keys are "cashbackCategory" and "is_search_screen"; the second is spelled differently from its
   * getter, and any change to either key string stops the read and write methods from matching
   * each other.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @androidx.annotation.RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP})
  private CashbackListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP})
  private CashbackListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CashbackListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CashbackListFragmentArgs __result = new CashbackListFragmentArgs();
    // Sets this class's loader on the bundle so that a stored Category, an app class, can be
    // unmarshalled when read.
    bundle.setClassLoader(CashbackListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cashbackCategory")) {
      // Checks at run time that Category can live in a Bundle at all; if it implements neither
      // Parcelable nor Serializable, this throws UnsupportedOperationException before anything is
      // read.
      if (!Parcelable.class.isAssignableFrom(Category.class) && !Serializable.class.isAssignableFrom(Category.class)) {
        throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Reads with the untyped get, so a value stored either as Parcelable or as Serializable is
      // accepted; a null category is kept as null rather than rejected.
      Category cashbackCategory = (Category) bundle.get("cashbackCategory");
      __result.arguments.put("cashbackCategory", cashbackCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"cashbackCategory\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("is_search_screen")) {
      boolean isSearchScreen;
      // The key check above turns a missing flag into an error, so false here means a stored false
      // and not an absent key.
      isSearchScreen = bundle.getBoolean("is_search_screen");
      __result.arguments.put("is_search_screen", isSearchScreen);
    } else {
      throw new IllegalArgumentException("Required argument \"is_search_screen\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CashbackListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CashbackListFragmentArgs __result = new CashbackListFragmentArgs();
    if (savedStateHandle.contains("cashbackCategory")) {
      Category cashbackCategory;
      // Unlike fromBundle, this path neither sets a class loader nor checks how Category can be
      // stored before reading it.
      cashbackCategory = savedStateHandle.get("cashbackCategory");
      __result.arguments.put("cashbackCategory", cashbackCategory);
    } else {
      throw new IllegalArgumentException("Required argument \"cashbackCategory\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("is_search_screen")) {
      boolean isSearchScreen;
      // The stored value is unboxed into a primitive boolean before being put back into the map as
      // a Boolean.
      isSearchScreen = savedStateHandle.get("is_search_screen");
      __result.arguments.put("is_search_screen", isSearchScreen);
    } else {
      throw new IllegalArgumentException("Required argument \"is_search_screen\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Category getCashbackCategory() {
    return (Category) arguments.get("cashbackCategory");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsSearchScreen() {
    // Unboxes the stored Boolean; every creating path and Builder constructor puts this key, so a
    // value is present for instances made that way.
    return (boolean) arguments.get("is_search_screen");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cashbackCategory")) {
      Category cashbackCategory = (Category) arguments.get("cashbackCategory");
      // Parcelable is tried first, and a null category also takes this branch because null casts
      // to any type, so the key is written holding null instead of being dropped.
      if (Parcelable.class.isAssignableFrom(Category.class) || cashbackCategory == null) {
        __result.putParcelable("cashbackCategory", Parcelable.class.cast(cashbackCategory));
      } else if (Serializable.class.isAssignableFrom(Category.class)) {
        // Used only when Category is Serializable but not Parcelable and the value is non-null.
        __result.putSerializable("cashbackCategory", Serializable.class.cast(cashbackCategory));
      } else {
        throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("is_search_screen")) {
      boolean isSearchScreen = (boolean) arguments.get("is_search_screen");
      __result.putBoolean("is_search_screen", isSearchScreen);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("cashbackCategory")) {
      Category cashbackCategory = (Category) arguments.get("cashbackCategory");
      // Makes the same Parcelable-then-Serializable choice as toBundle, so both outputs store the
      // category the same way.
      if (Parcelable.class.isAssignableFrom(Category.class) || cashbackCategory == null) {
        __result.set("cashbackCategory", Parcelable.class.cast(cashbackCategory));
      } else if (Serializable.class.isAssignableFrom(Category.class)) {
        __result.set("cashbackCategory", Serializable.class.cast(cashbackCategory));
      } else {
        throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("is_search_screen")) {
      boolean isSearchScreen = (boolean) arguments.get("is_search_screen");
      __result.set("is_search_screen", isSearchScreen);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CashbackListFragmentArgs that = (CashbackListFragmentArgs) object;
    // Checks each argument in turn, comparing key presence and then the value, and returns false
    // at the first difference; the category uses null-aware equals.
    if (arguments.containsKey("cashbackCategory") != that.arguments.containsKey("cashbackCategory")) {
      return false;
    }
    if (getCashbackCategory() != null ? !getCashbackCategory().equals(that.getCashbackCategory()) : that.getCashbackCategory() != null) {
      return false;
    }
    if (arguments.containsKey("is_search_screen") != that.arguments.containsKey("is_search_screen")) {
      return false;
    }
    // The flag is compared as a primitive, so true and false never match whatever the category is.
    if (getIsSearchScreen() != that.getIsSearchScreen()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // With category hash c and flag true, the result is 31 * (31 + c) + 1 = 962 + 31c; a null
    // category adds 0, giving 962 for true and 961 for false.
    result = 31 * result + (getCashbackCategory() != null ? getCashbackCategory().hashCode() : 0);
    result = 31 * result + (getIsSearchScreen() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CashbackListFragmentArgs{"
        + "cashbackCategory=" + getCashbackCategory()
        + ", isSearchScreen=" + getIsSearchScreen()
        + "}";
  }

  /**
   * Mutable form of the arguments; its constructor needs both values, so any instance it builds
   * has both keys.
   */
  public static final class Builder {

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CashbackListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable Category cashbackCategory,
        boolean isSearchScreen) {
      // The category is put even when it is null, so toBundle later writes the key with a null
      // value.
      this.arguments.put("cashbackCategory", cashbackCategory);
      this.arguments.put("is_search_screen", isSearchScreen);
    }

    @NonNull
    public CashbackListFragmentArgs build() {
      CashbackListFragmentArgs result = new CashbackListFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setCashbackCategory(@Nullable Category cashbackCategory) {
      this.arguments.put("cashbackCategory", cashbackCategory);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setIsSearchScreen(boolean isSearchScreen) {
      this.arguments.put("is_search_screen", isSearchScreen);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Category getCashbackCategory() {
      return (Category) arguments.get("cashbackCategory");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSearchScreen() {
      // Unboxes the stored flag, which both constructors place in the map.
      return (boolean) arguments.get("is_search_screen");
    }
  }
}
