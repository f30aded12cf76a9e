/*
 * Holds the two navigation arguments of the PIN result screen, a non-null OpenedFrom value and a
 * non-null requestKey string, in a private map keyed by their names. fromBundle and
 * fromSavedStateHandle read and null-check both, and throw IllegalArgumentException if either is
 * missing or null. Builder requires both in its constructor and hands a copy of its map to the
 * private constructor. toBundle and toSavedStateHandle write the same keys back out. Since every
 * public way of getting an instance stores both keys, the getters, equals, hashCode and toString
 * read them without presence checks.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PinResultFragmentArgs implements NavArgs {
  /**
   * Maps "openedFrom" to an OpenedFrom and "requestKey" to a String. It is raw so both types share
   * one map.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private PinResultFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PinResultFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries rather than keeping the builder's map, so building freezes the values.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PinResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PinResultFragmentArgs __result = new PinResultFragmentArgs();
    // Lets the Bundle unmarshal an OpenedFrom stored as Parcelable or Serializable using the app's
    // class loader.
    bundle.setClassLoader(PinResultFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("openedFrom")) {
      OpenedFrom openedFrom;
      // The untyped get is taken only when OpenedFrom is Parcelable or Serializable, matching what
      // toBundle writes. A value of another type under the key throws ClassCastException on the
      // cast.
      if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || Serializable.class.isAssignableFrom(OpenedFrom.class)) {
        openedFrom = (OpenedFrom) bundle.get("openedFrom");
      } else {
        throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A present but null value is treated the same as a missing one, so getOpenedFrom never
      // returns null.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("openedFrom", openedFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue");
    }
    // openedFrom is checked first, so when both arguments are missing the exception names
    // openedFrom.
    if (bundle.containsKey("requestKey")) {
      String requestKey;
      // getString returns null for a non-String value too, which the null check below turns into
      // IllegalArgumentException.
      requestKey = bundle.getString("requestKey");
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestKey", requestKey);
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PinResultFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PinResultFragmentArgs __result = new PinResultFragmentArgs();
    if (savedStateHandle.contains("openedFrom")) {
      OpenedFrom openedFrom;
      // The handle returns the stored object unchanged, so the inferred cast to OpenedFrom is the
      // only type check. It throws ClassCastException on any other type.
      openedFrom = savedStateHandle.get("openedFrom");
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("openedFrom", openedFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("requestKey")) {
      String requestKey;
      // Same null rule as for openedFrom: present-but-null fails the same way as absent.
      requestKey = savedStateHandle.get("requestKey");
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("requestKey", requestKey);
    } else {
      throw new IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public OpenedFrom getOpenedFrom() {
    return (OpenedFrom) arguments.get("openedFrom");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getRequestKey() {
    return (String) arguments.get("requestKey");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("openedFrom")) {
      OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
      // Uses putParcelable when OpenedFrom is Parcelable, otherwise putSerializable, so fromBundle
      // can read the value back through its untyped get.
      if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
        __result.putParcelable("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
      } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
        __result.putSerializable("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
      } else {
        throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("requestKey")) {
      String requestKey = (String) arguments.get("requestKey");
      // Strings need no type dispatch and go straight into the Bundle under the same key
      // fromBundle reads.
      __result.putString("requestKey", requestKey);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openedFrom")) {
      OpenedFrom openedFrom = (OpenedFrom) arguments.get("openedFrom");
      if (Parcelable.class.isAssignableFrom(OpenedFrom.class) || openedFrom == null) {
        // Applies the same Parcelable-then-Serializable choice as toBundle, so both outputs store
        // openedFrom in the same form.
        __result.set("openedFrom", (Parcelable) Parcelable.class.cast(openedFrom));
      } else if (Serializable.class.isAssignableFrom(OpenedFrom.class)) {
        __result.set("openedFrom", (Serializable) Serializable.class.cast(openedFrom));
      } else {
        throw new UnsupportedOperationException(OpenedFrom.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("requestKey")) {
      String requestKey = (String) arguments.get("requestKey");
      __result.set("requestKey", requestKey);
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
    PinResultFragmentArgs that = (PinResultFragmentArgs) object;
    // Key presence is compared first for each field, then the values by equals, with openedFrom
    // before requestKey.
    if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
      return false;
    }
    if (getOpenedFrom() != null ? !getOpenedFrom().equals(that.getOpenedFrom()) : that.getOpenedFrom() != null) {
      return false;
    }
    if (arguments.containsKey("requestKey") != that.arguments.containsKey("requestKey")) {
      return false;
    }
    // requestKey is compared by string content, so two instances built separately with equal keys
    // are equal.
    if (getRequestKey() != null ? !getRequestKey().equals(that.getRequestKey()) : that.getRequestKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starting from 1 and multiplying by 31 per field, wrapping on overflow, gives 961 + 31·h1 +
    // h2 for openedFrom hash h1 and requestKey hash h2.
    result = 31 * result + (getOpenedFrom() != null ? getOpenedFrom().hashCode() : 0);
    result = 31 * result + (getRequestKey() != null ? getRequestKey().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "PinResultFragmentArgs{"
        + "openedFrom=" + getOpenedFrom()
        + ", requestKey=" + getRequestKey()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull OpenedFrom openedFrom, @NonNull String requestKey) {
      // openedFrom is checked and stored before requestKey is checked. A null requestKey therefore
      // throws after openedFrom is already in this builder's map, but no instance escapes.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PinResultFragmentArgs original) {
      // Copies the original's values, so later setters change only this builder.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PinResultFragmentArgs build() {
      // Each build wraps a fresh copy of the map, so instances already returned keep their values
      // when the builder changes.
      PinResultFragmentArgs result = new PinResultFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOpenedFrom(@NonNull OpenedFrom openedFrom) {
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRequestKey(@NonNull String requestKey) {
      // Rejects null in the same way as the constructor, so the non-null rule holds for every
      // instance build() returns.
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public OpenedFrom getOpenedFrom() {
      return (OpenedFrom) arguments.get("openedFrom");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getRequestKey() {
      return (String) arguments.get("requestKey");
    }
  }
}
