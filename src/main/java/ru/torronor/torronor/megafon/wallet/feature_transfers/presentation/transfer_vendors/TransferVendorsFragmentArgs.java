/*
 * Typed holder for the transfer-vendors screen's single argument, a TransferCategoriesModel stored
 * under "category". fromBundle and fromSavedStateHandle reject a missing key or a null value with
 * IllegalArgumentException, so getCategory returns a non-null model on instances they create.
 * toBundle writes the model back as Parcelable or Serializable, depending on what the model class
 * implements. toSavedStateHandle stores the object as it is.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.transfer_vendors;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.wallet.feature_transfers.domain.model.TransferCategoriesModel;

/**
 * Typed arguments received by TransferVendorsFragment: the transfer category whose vendors it
 * lists. category is required and has no default value.
 */
@SuppressWarnings("all")
public class TransferVendorsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TransferVendorsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TransferVendorsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransferVendorsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TransferVendorsFragmentArgs __result = new TransferVendorsFragmentArgs();
    // Setting the class loader first lets the Bundle find the model's class when it unmarshals the
    // value.
    bundle.setClassLoader(TransferVendorsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("category")) {
      TransferCategoriesModel category;
      // This checks the class, not the value, so the result is the same on every call. A model
      // that is neither Parcelable nor Serializable fails here with UnsupportedOperationException
      // before anything is read.
      if (Parcelable.class.isAssignableFrom(TransferCategoriesModel.class) || Serializable.class.isAssignableFrom(TransferCategoriesModel.class)) {
        // bundle.get returns the raw object and the cast checks its type, so a value of another
        // type under "category" throws ClassCastException.
        category = (TransferCategoriesModel) bundle.get("category");
      } else {
        throw new UnsupportedOperationException(TransferCategoriesModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null still counts as an error.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static TransferVendorsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TransferVendorsFragmentArgs __result = new TransferVendorsFragmentArgs();
    if (savedStateHandle.contains("category")) {
      TransferCategoriesModel category;
      // Unlike fromBundle, there is no Parcelable or Serializable check; the value is taken from
      // the handle and typed by the assignment.
      category = savedStateHandle.get("category");
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("category", category);
    } else {
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TransferCategoriesModel getCategory() {
    return (TransferCategoriesModel) arguments.get("category");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("category")) {
      TransferCategoriesModel category = (TransferCategoriesModel) arguments.get("category");
      // Parcelable is tried first. A null value would also take this branch, because casting null
      // succeeds, but instances made by the readers above never hold null.
      if (Parcelable.class.isAssignableFrom(TransferCategoriesModel.class) || category == null) {
        __result.putParcelable("category", Parcelable.class.cast(category));
      } else if (Serializable.class.isAssignableFrom(TransferCategoriesModel.class)) {
        // Only reached when the model is Serializable but not Parcelable.
        __result.putSerializable("category", Serializable.class.cast(category));
      } else {
        throw new UnsupportedOperationException(TransferCategoriesModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("category")) {
      TransferCategoriesModel category = (TransferCategoriesModel) arguments.get("category");
      // Stored into a new handle without the conversion toBundle performs.
      __result.set("category", category);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TransferVendorsFragmentArgs that = (TransferVendorsFragmentArgs) object;
    if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
      return false;
    }
    // This and hashCode below both rest on the model's own equals and hashCode, so the two stay
    // consistent only if the model's methods agree with each other.
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // For a category hashing to h the result is 31 + h.
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "TransferVendorsFragmentArgs{"
        + "category=" + getCategory()
        + "}";
  }
}
