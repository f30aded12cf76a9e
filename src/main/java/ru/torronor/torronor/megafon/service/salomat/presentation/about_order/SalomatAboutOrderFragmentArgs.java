/*
 * Holds the one required argument of the about-order screen, a GetOrderResponse kept in a raw
 * HashMap under the key "GetOrderResponse". An instance comes from fromBundle or
 * fromSavedStateHandle on the receiving side, or from the Builder on the sending side. toBundle
 * and toSavedStateHandle write it back out under the same key. The readers throw
 * IllegalArgumentException when the key is missing or its value is null, and the Builder rejects
 * null as well, so an instance made on any of these paths returns non-null from
 * getGetOrderResponse.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.GetOrderResponse;

public class SalomatAboutOrderFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by the two static readers, which fill the map right after creating
   * it.
   */
  private SalomatAboutOrderFragmentArgs() {
  }

  /**
   * Used by Builder.build; putAll copies the builder's entries, so setter calls on the builder
   * after build leave an instance that is already built unchanged.
   */
  private SalomatAboutOrderFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SalomatAboutOrderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SalomatAboutOrderFragmentArgs __result = new SalomatAboutOrderFragmentArgs();
    // The class loader is set before any value is read, so that a Parcelable stored under the key
    // is rebuilt with a loader that knows this app's classes.
    bundle.setClassLoader(SalomatAboutOrderFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("GetOrderResponse")) {
      GetOrderResponse GetOrderResponse;
      // The check looks at the declared class; when it passes, bundle.get returns whatever object
      // sits under the key, and the cast throws ClassCastException if that object is of another
      // type.
      if (Parcelable.class.isAssignableFrom(GetOrderResponse.class) || Serializable.class.isAssignableFrom(GetOrderResponse.class)) {
        GetOrderResponse = (GetOrderResponse) bundle.get("GetOrderResponse");
      } else {
        throw new UnsupportedOperationException(GetOrderResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Presence alone is not enough: a key written with a null value is rejected here, as the
      // non-null rule requires.
      if (GetOrderResponse == null) {
        throw new IllegalArgumentException("Argument \"GetOrderResponse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("GetOrderResponse", GetOrderResponse);
    } else {
      throw new IllegalArgumentException("Required argument \"GetOrderResponse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SalomatAboutOrderFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SalomatAboutOrderFragmentArgs __result = new SalomatAboutOrderFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and makes no Parcelable or Serializable
    // check before the cast.
    if (savedStateHandle.contains("GetOrderResponse")) {
      GetOrderResponse GetOrderResponse;
      GetOrderResponse = (GetOrderResponse) savedStateHandle.get("GetOrderResponse");
      if (GetOrderResponse == null) {
        throw new IllegalArgumentException("Argument \"GetOrderResponse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("GetOrderResponse", GetOrderResponse);
    } else {
      throw new IllegalArgumentException("Required argument \"GetOrderResponse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public GetOrderResponse getGetOrderResponse() {
    return (GetOrderResponse) arguments.get("GetOrderResponse");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("GetOrderResponse")) {
      GetOrderResponse GetOrderResponse = (GetOrderResponse) arguments.get("GetOrderResponse");
      // Mirrors fromBundle: a Parcelable class is stored with putParcelable and otherwise a
      // Serializable one with putSerializable, so fromBundle can read the value back under the
      // same key.
      if (Parcelable.class.isAssignableFrom(GetOrderResponse.class) || GetOrderResponse == null) {
        __result.putParcelable("GetOrderResponse", Parcelable.class.cast(GetOrderResponse));
      } else if (Serializable.class.isAssignableFrom(GetOrderResponse.class)) {
        __result.putSerializable("GetOrderResponse", Serializable.class.cast(GetOrderResponse));
      } else {
        throw new UnsupportedOperationException(GetOrderResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // SavedStateHandle.set stores the same object under the same key, so fromSavedStateHandle on
    // this handle yields an equal argument.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("GetOrderResponse")) {
      GetOrderResponse GetOrderResponse = (GetOrderResponse) arguments.get("GetOrderResponse");
      if (Parcelable.class.isAssignableFrom(GetOrderResponse.class) || GetOrderResponse == null) {
        __result.set("GetOrderResponse", Parcelable.class.cast(GetOrderResponse));
      } else if (Serializable.class.isAssignableFrom(GetOrderResponse.class)) {
        __result.set("GetOrderResponse", Serializable.class.cast(GetOrderResponse));
      } else {
        throw new UnsupportedOperationException(GetOrderResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    SalomatAboutOrderFragmentArgs that = (SalomatAboutOrderFragmentArgs) object;
    // Key presence is compared first, then the response values with a null-safe equals.
    if (arguments.containsKey("GetOrderResponse") != that.arguments.containsKey("GetOrderResponse")) {
      return false;
    }
    if (getGetOrderResponse() != null ? !getGetOrderResponse().equals(that.getGetOrderResponse()) : that.getGetOrderResponse() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Single-field hash: 31 plus the response's own hashCode, e.g. a response hashing to 10 gives
    // 41.
    result = 31 * result + (getGetOrderResponse() != null ? getGetOrderResponse().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SalomatAboutOrderFragmentArgs{"
        + "GetOrderResponse=" + getGetOrderResponse()
        + "}";
  }

  /**
   * Assembles an instance on the sending side; one of its constructors must be given a response or
   * an existing instance, so the map is never empty when build runs.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries of an existing instance, so the copy can be changed through
     * setGetOrderResponse while the original keeps its value.
     */
    public Builder(SalomatAboutOrderFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull GetOrderResponse GetOrderResponse) {
      // The check enforces @NonNull at run time, because the annotation alone does not stop a Java
      // caller from passing null.
      if (GetOrderResponse == null) {
        throw new IllegalArgumentException("Argument \"GetOrderResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("GetOrderResponse", GetOrderResponse);
    }

    @NonNull
    public SalomatAboutOrderFragmentArgs build() {
      SalomatAboutOrderFragmentArgs result = new SalomatAboutOrderFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setGetOrderResponse(@NonNull GetOrderResponse GetOrderResponse) {
      if (GetOrderResponse == null) {
        throw new IllegalArgumentException("Argument \"GetOrderResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("GetOrderResponse", GetOrderResponse);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public GetOrderResponse getGetOrderResponse() {
      return (GetOrderResponse) arguments.get("GetOrderResponse");
    }
  }
}
