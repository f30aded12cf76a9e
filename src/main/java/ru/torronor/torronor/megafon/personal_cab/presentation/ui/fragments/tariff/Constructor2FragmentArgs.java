/*
 * Carries the two arguments a constructor screen needs, a constructor-info object and a
 * default-volume object. It moves them between a Bundle, a SavedStateHandle and typed getters.
 * Reading through fromBundle or fromSavedStateHandle throws IllegalArgumentException when either
 * key is missing or maps to null. As a result, an instance obtained that way, or from the Builder,
 * always holds both values non-null. The keys "constructor" and "defvol" are the ones the tariff
 * screen's navigation actions write, which is how those values arrive here.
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

public class Constructor2FragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value. Every public way of creating an instance leaves both keys
   * present and non-null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty on creation; the static readers fill it and throw before returning if they cannot.
   */
  private Constructor2FragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private Constructor2FragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so the built instance is detached from later Builder changes.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static Constructor2FragmentArgs fromBundle(@NonNull Bundle bundle) {
    Constructor2FragmentArgs __result = new Constructor2FragmentArgs();
    // Must come before the first get so that app-defined Parcelable classes unparcel with this
    // class's loader rather than a default one.
    bundle.setClassLoader(Constructor2FragmentArgs.class.getClassLoader());
    if (bundle.containsKey("constructor")) {
      ConstructorInfoNew constructor;
      // Chosen by the declared class: when ConstructorInfoNew is Parcelable or Serializable, a
      // plain get and cast suffice. A stored value of the wrong type fails the cast with
      // ClassCastException.
      if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
        constructor = (ConstructorInfoNew) bundle.get("constructor");
      } else {
        throw new UnsupportedOperationException(ConstructorInfoNew.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Unlike the tariff details arguments, a present key holding null is rejected here, because
      // the getters promise non-null results.
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("constructor", constructor);
    } else {
      throw new IllegalArgumentException("Required argument \"constructor\" is missing and does not have an android:defaultValue");
    }
    // Checked only after constructor has passed, so a Bundle missing both keys reports
    // constructor.
    if (bundle.containsKey("defvol")) {
      DefaultVol defvol;
      if (Parcelable.class.isAssignableFrom(DefaultVol.class) || Serializable.class.isAssignableFrom(DefaultVol.class)) {
        defvol = (DefaultVol) bundle.get("defvol");
      } else {
        throw new UnsupportedOperationException(DefaultVol.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
  public static Constructor2FragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    Constructor2FragmentArgs __result = new Constructor2FragmentArgs();
    // Follows the same order and rules as fromBundle: constructor first, and both key presence and
    // non-null are required.
    if (savedStateHandle.contains("constructor")) {
      ConstructorInfoNew constructor;
      constructor = savedStateHandle.get("constructor");
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("constructor", constructor);
    } else {
      throw new IllegalArgumentException("Required argument \"constructor\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("defvol")) {
      DefaultVol defvol;
      // The handle's generic get is assigned without a type test, so a value of another type
      // surfaces as ClassCastException only when the value is used as a DefaultVol.
      defvol = savedStateHandle.get("defvol");
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("defvol", defvol);
    } else {
      throw new IllegalArgumentException("Required argument \"defvol\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Non-null for any instance built through the readers or the Builder, since each path rejects
   * null before storing.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public ConstructorInfoNew getConstructor() {
    return (ConstructorInfoNew) arguments.get("constructor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DefaultVol getDefvol() {
    return (DefaultVol) arguments.get("defvol");
  }

  /**
   * Writes each value with putParcelable when its declared class is Parcelable, otherwise with
   * putSerializable. This mirrors the navigation actions, so passing the result back to fromBundle
   * restores equal arguments.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("constructor")) {
      ConstructorInfoNew constructor = (ConstructorInfoNew) arguments.get("constructor");
      // The null test can only matter for a map filled some other way, since every path that fills
      // it rejects null.
      if (Parcelable.class.isAssignableFrom(ConstructorInfoNew.class) || constructor == null) {
        __result.putParcelable("constructor", (Parcelable) Parcelable.class.cast(constructor));
      } else if (Serializable.class.isAssignableFrom(ConstructorInfoNew.class)) {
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
    // Produces a fresh handle with the same keys and the same Parcelable-then-Serializable choice
    // as toBundle.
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
    // Compares key presence and then value for constructor, then the same for defvol. There is no
    // action id, so only the two values decide equality.
    Constructor2FragmentArgs that = (Constructor2FragmentArgs) object;
    if (arguments.containsKey("constructor") != that.arguments.containsKey("constructor")) {
      return false;
    }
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
    // For example, with constructor hash 5 and defvol hash 7: 31*1+5=36, then 31*36+7=1123. The
    // order matters, so swapping the two hashes would give a different result.
    int result = 1;
    result = 31 * result + (getConstructor() != null ? getConstructor().hashCode() : 0);
    result = 31 * result + (getDefvol() != null ? getDefvol().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Constructor2FragmentArgs{"
        + "constructor=" + getConstructor()
        + ", defvol=" + getDefvol()
        + "}";
  }

  /**
   * Builds an instance without a Bundle. Unlike the tariff details Builder, it enforces the same
   * non-null rule as the readers.
   */
  public static final class Builder {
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

    /**
     * Takes over the original's entries, which already satisfy the non-null rule, so no check is
     * repeated.
     */
    public Builder(@NonNull Constructor2FragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Constructor2FragmentArgs build() {
      // Each call wraps the current map in a new instance, so one Builder can yield several
      // independent results.
      Constructor2FragmentArgs result = new Constructor2FragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setConstructor(@NonNull ConstructorInfoNew constructor) {
      if (constructor == null) {
        throw new IllegalArgumentException("Argument \"constructor\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("constructor", constructor);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDefvol(@NonNull DefaultVol defvol) {
      if (defvol == null) {
        throw new IllegalArgumentException("Argument \"defvol\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("defvol", defvol);
      return this;
    }

    /**
     * Lets a caller inspect the pending value before build; it is non-null because every setter
     * and constructor rejects null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ConstructorInfoNew getConstructor() {
      return (ConstructorInfoNew) arguments.get("constructor");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DefaultVol getDefvol() {
      return (DefaultVol) arguments.get("defvol");
    }
  }
}
