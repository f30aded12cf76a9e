/*
 * Carries the non-null SalomatRecipeResponseModel argument "recipe" for the recipe-details screen,
 * kept in a private HashMap under that key. fromBundle and fromSavedStateHandle reject a missing
 * or null recipe with IllegalArgumentException. The Builder rejects null both at construction and
 * in setRecipe, so instances built through these paths always hold a non-null model. When writing
 * back, toBundle and toSavedStateHandle use Parcelable storage when the model class implements
 * Parcelable, Serializable storage otherwise, and throw UnsupportedOperationException if it is
 * neither. Equality and hashing defer to the model's own equals and hashCode.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_recipe;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe.SalomatRecipeResponseModel;

public class SalomatAboutRecipeFragmentArgs implements NavArgs {
  @SuppressWarnings("unused")
  private final HashMap arguments = new HashMap();

  private SalomatAboutRecipeFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private SalomatAboutRecipeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static SalomatAboutRecipeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatAboutRecipeFragmentArgs __result = new SalomatAboutRecipeFragmentArgs();
    // The loader is set before get() so that a stored Parcelable or Serializable recipe can be
    // rebuilt as the app's model class.
    bundle.setClassLoader(SalomatAboutRecipeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("recipe")) {
      SalomatRecipeResponseModel recipe;
      // The test is on the declared class, not the stored value, so it gives the same answer on
      // every call. Bundle.get then returns whatever object sits under the key, and the cast
      // checks its type.
      if (Parcelable.class.isAssignableFrom(SalomatRecipeResponseModel.class) || Serializable.class.isAssignableFrom(SalomatRecipeResponseModel.class)) {
        recipe = (SalomatRecipeResponseModel) bundle.get("recipe");
      } else {
        throw new UnsupportedOperationException(SalomatRecipeResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present with a null value also counts as an error, because the argument is
      // declared non-null.
      if (recipe == null) {
        throw new IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("recipe", recipe);
    } else {
      throw new IllegalArgumentException("Required argument \"recipe\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unused")
  public static SalomatAboutRecipeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SalomatAboutRecipeFragmentArgs __result = new SalomatAboutRecipeFragmentArgs();
    if (savedStateHandle.contains("recipe")) {
      SalomatRecipeResponseModel recipe;
      // There is no Parcelable or Serializable test here. The handle returns the stored object,
      // and the assignment casts it to the model type.
      recipe = savedStateHandle.get("recipe");
      if (recipe == null) {
        throw new IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("recipe", recipe);
    } else {
      throw new IllegalArgumentException("Required argument \"recipe\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public SalomatRecipeResponseModel getRecipe() {
    // Non-null for every instance built through the factory methods or the Builder.
    return (SalomatRecipeResponseModel) arguments.get("recipe");
  }

  @SuppressWarnings("unused")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("recipe")) {
      SalomatRecipeResponseModel recipe = (SalomatRecipeResponseModel) arguments.get("recipe");
      // A null recipe also takes the Parcelable branch. Casting null succeeds, so a null entry
      // would be stored as a null Parcelable instead of reaching the Serializable or exception
      // branches.
      if (Parcelable.class.isAssignableFrom(SalomatRecipeResponseModel.class) || recipe == null) {
        __result.putParcelable("recipe", Parcelable.class.cast(recipe));
      } else if (Serializable.class.isAssignableFrom(SalomatRecipeResponseModel.class)) {
        // Reached only when the model class is Serializable but not Parcelable.
        __result.putSerializable("recipe", Serializable.class.cast(recipe));
      } else {
        throw new UnsupportedOperationException(SalomatRecipeResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("recipe")) {
      SalomatRecipeResponseModel recipe = (SalomatRecipeResponseModel) arguments.get("recipe");
      // Uses the same type choice as toBundle, so both containers hold the recipe in the same
      // form.
      if (Parcelable.class.isAssignableFrom(SalomatRecipeResponseModel.class) || recipe == null) {
        __result.set("recipe", Parcelable.class.cast(recipe));
      } else if (Serializable.class.isAssignableFrom(SalomatRecipeResponseModel.class)) {
        __result.set("recipe", Serializable.class.cast(recipe));
      } else {
        throw new UnsupportedOperationException(SalomatRecipeResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unused")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SalomatAboutRecipeFragmentArgs that = (SalomatAboutRecipeFragmentArgs) object;
    if (arguments.containsKey("recipe") != that.arguments.containsKey("recipe")) {
      return false;
    }
    // The comparison is null-safe: two null recipes are equal, and otherwise the model's equals
    // decides.
    if (getRecipe() != null ? !getRecipe().equals(that.getRecipe()) : that.getRecipe() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unused")
  @Override
  public int hashCode() {
    int result = 1;
    // A null recipe contributes 0, giving 31 * 1 + 0 = 31; otherwise the result is 31 plus the
    // model's hash code.
    result = 31 * result + (getRecipe() != null ? getRecipe().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unused")
  @Override
  public String toString() {
    return "SalomatAboutRecipeFragmentArgs{"
        + "recipe=" + getRecipe()
        + "}";
  }

  @SuppressWarnings("unused")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SalomatRecipeResponseModel recipe) {
      // The annotation alone does not stop a null at runtime, so this check enforces the rule.
      if (recipe == null) {
        throw new IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recipe", recipe);
    }

    @SuppressWarnings("unused")
    public Builder(@NonNull SalomatAboutRecipeFragmentArgs original) {
      // Copies the entries, which refer to the same recipe object as the original rather than a
      // copy of it.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unused")
    public SalomatAboutRecipeFragmentArgs build() {
      // The private constructor copies the map, so later setRecipe calls on this builder leave
      // built instances unchanged.
      SalomatAboutRecipeFragmentArgs result = new SalomatAboutRecipeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unused")
    public Builder setRecipe(@NonNull SalomatRecipeResponseModel recipe) {
      if (recipe == null) {
        throw new IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recipe", recipe);
      return this;
    }

    @SuppressWarnings("unused")
    @NonNull
    public SalomatRecipeResponseModel getRecipe() {
      return (SalomatRecipeResponseModel) arguments.get("recipe");
    }
  }
}
