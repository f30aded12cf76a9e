/*
 * Holds two required navigation arguments, "constructor" and "defvol", in a string-keyed map and
 * converts them to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle
 * read both keys and throw IllegalArgumentException when either is missing or null. toBundle and
 * toSavedStateHandle write the values back under the same keys, storing each one as Parcelable or
 * Serializable depending on its declared class. Builder fills its own map through its constructor
 * or setters, and build copies that map into a new instance. equals and hashCode compare the two
 * values, so instances holding equal arguments are treated as equal.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew;
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol;

public class ConstructorFragmentArgs implements NavArgs {
  /**
   * Every method here shares this raw map, and each read casts the value back to its type; only
   * the keys "constructor" and "defvol" are ever put into it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts an empty instance for the two factory methods, which fill both keys before returning it
   * or throw.
   */
  private ConstructorFragmentArgs() {
  }

  /**
   * Builder.build uses this; putAll copies the entries into this instance's own map, so later puts
   * on the builder's map do not change an instance that was already built.
   */
  private ConstructorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConstructorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConstructorFragmentArgs __result = new ConstructorFragmentArgs();
    // Bundle uses this class loader when it unmarshals stored objects, so it has to be set before
    // the get calls below read ConstructorInfoNew or DefaultVol values.
    bundle.setClassLoader(ConstructorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("constructor")) {
      // The check looks at the declared class and not at the stored value, and it runs only when
      // the key is present.
      if (!Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) && !Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
        throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ConstructorInfoNew constructor;
      // The cast throws ClassCastException if some other type is stored under "constructor".
      constructor = (ConstructorInfoNew) bundle.get("constructor");
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("constructor", constructor);
    } else {
      // Neither argument has a default, so a missing key fails here.
      throw new IllegalArgumentException("Required argument \"constructor\" is missing and does not have an android:defaultValue");
    }
    // "defvol" is checked after "constructor", so when both are absent the exception names
    // "constructor".
    if (bundle.containsKey("defvol")) {
      if (!Parcelable.class.isAssignableFrom(DefaultVol.class) && !Serializable.class.isAssignableFrom(DefaultVol.class)) {
        throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      DefaultVol defvol;
      defvol = (DefaultVol) bundle.get("defvol");
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("defvol", defvol);
    } else {
      throw new IllegalArgumentException("Required argument \"defvol\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConstructorFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ConstructorFragmentArgs __result = new ConstructorFragmentArgs();
    // Unlike fromBundle, this path sets no class loader and does no interface check; it casts
    // whatever object the handle holds.
    if (savedStateHandle.contains("constructor")) {
      ConstructorInfoNew constructor;
      constructor = (ConstructorInfoNew) savedStateHandle.get("constructor");
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("constructor", constructor);
    } else {
      throw new IllegalArgumentException("Required argument \"constructor\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("defvol")) {
      DefaultVol defvol;
      defvol = (DefaultVol) savedStateHandle.get("defvol");
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("defvol", defvol);
    } else {
      throw new IllegalArgumentException("Required argument \"defvol\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ConstructorInfoNew getConstructor() {
    // Returns null only when the map lacks the key; instances built by the factories or by
    // Builder(constructor, defvol) always hold non-null values here.
    return (ConstructorInfoNew) arguments.get("constructor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DefaultVol getDefvol() {
    return (DefaultVol) arguments.get("defvol");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only keys present in the map are written, so an instance missing a key yields a Bundle
    // without it.
    if (arguments.containsKey("constructor")) {
      ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
      // A null value also takes the Parcelable branch, because Parcelable.class.cast(null) returns
      // null; in that case putParcelable stores a null under the key.
      if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
        __result.putParcelable("constructor", (Parcelable) Parcelable.class.cast(constructor));
      } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
        // This branch is reached only for a non-null value whose declared class is not Parcelable
        // but is Serializable.
        __result.putSerializable("constructor", (Serializable) Serializable.class.cast(constructor));
      } else {
        throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("defvol")) {
      DefaultVol defvol = (DefaultVol) arguments.get("defvol");
      if (Parcelable.class.isAssignableFrom(DefaultVol.class) || defvol == null) {
        __result.putParcelable("defvol", (Parcelable) Parcelable.class.cast(defvol));
      } else if (Serializable.class.isAssignableFrom(DefaultVol.class)) {
        __result.putSerializable("defvol", (Serializable) Serializable.class.cast(defvol));
      } else {
        throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Applies the same branch rules as toBundle, and its result can be read back with
    // fromSavedStateHandle.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("constructor")) {
      ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
      if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
        __result.set("constructor", (Parcelable) Parcelable.class.cast(constructor));
      } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
        __result.set("constructor", (Serializable) Serializable.class.cast(constructor));
      } else {
        throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("defvol")) {
      DefaultVol defvol = (DefaultVol) arguments.get("defvol");
      if (Parcelable.class.isAssignableFrom(DefaultVol.class) || defvol == null) {
        __result.set("defvol", (Parcelable) Parcelable.class.cast(defvol));
      } else if (Serializable.class.isAssignableFrom(DefaultVol.class)) {
        __result.set("defvol", (Serializable) Serializable.class.cast(defvol));
      } else {
        throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ConstructorFragmentArgs that = (ConstructorFragmentArgs) object;
    // Key presence is compared first, so an instance holding a key never equals one that lacks it,
    // even though both getters could return null.
    if (arguments.containsKey("constructor") != that.arguments.containsKey("constructor")) {
      return false;
    }
    // This is a null-safe comparison that delegates to the value's own equals method.
    if (getConstructor() != null ? !getConstructor().equals(that.getConstructor()) : that.getConstructor() != null) {
      return false;
    }
    if (arguments.containsKey("defvol") != that.arguments.containsKey("defvol")) {
      return false;
    }
    if (getDefvol() != null ? !getDefvol().equals(that.getDefvol()) : that.getDefvol() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and uses a multiplier of 31; null counts as 0. With hash codes c and d, the
    // result is 31*(31*1+c)+d = 961+31c+d; for example, c=2 and d=3 give 1026.
    result = 31 * result + (getConstructor() != null ? getConstructor().hashCode() : 0);
    result = 31 * result + (getDefvol() != null ? getDefvol().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text comes from the values' own toString methods and shows null for a missing key.
    return "ConstructorFragmentArgs{"
        + "constructor=" + getConstructor()
        + ", defvol=" + getDefvol()
        + "}";
  }

  public static final class Builder {
    /**
     * Uses the same keys as the outer class's map; build copies this map into the new instance.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConstructorInfoNew constructor, @NonNull DefaultVol defvol) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
    }

    public Builder(@NonNull ConstructorFragmentArgs original) {
      // Copies the entries of the original instance, so setters called on this builder leave that
      // instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConstructorFragmentArgs build() {
      // Because the constructor copies the map, one builder can produce several independent
      // instances, and changes made after build do not reach instances built earlier.
      ConstructorFragmentArgs result = new ConstructorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setConstructor(@NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    @NonNull
    public Builder setDefvol(@NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ConstructorInfoNew getConstructor() {
      // Returns the builder's current value, including any change made by a setter since the
      // builder was created.
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DefaultVol getDefvol() {
      // Always non-null, because every way of creating a builder either checks defvol or copies it
      // from an instance that holds it.
      return (DefaultVol) arguments.get("defvol");
    }
  }
}
