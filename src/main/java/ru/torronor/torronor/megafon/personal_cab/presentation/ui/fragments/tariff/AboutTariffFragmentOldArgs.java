/*
 * Holds the single tariff argument passed to the tariff details screen and converts it between a
 * Bundle, a SavedStateHandle and a typed getter. The screen reads it through fromBundle or
 * fromSavedStateHandle. Both demand that the "tariff" key exist, but unlike the constructor
 * screen's arguments they accept a null value under it. The Builder and the to-methods go the
 * other way and write the same key, so the string must match everywhere it appears.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffOld;

public class AboutTariffFragmentOldArgs implements NavArgs {
  /**
   * Raw map from argument name to value. It may hold "tariff" mapped to null, which is why
   * getTariff carries no NonNull annotation.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the static readers, which fill the map right after construction.
   */
  private AboutTariffFragmentOldArgs() {
  }

  @SuppressWarnings("unchecked")
  private AboutTariffFragmentOldArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AboutTariffFragmentOldArgs fromBundle(@NonNull Bundle bundle) {
    AboutTariffFragmentOldArgs __result = new AboutTariffFragmentOldArgs();
    // Points the Bundle at this class's loader before any value is read, so an app-defined
    // Parcelable can be unparcelled. Without this step, reading the value may fail to find the
    // class.
    bundle.setClassLoader(AboutTariffFragmentOldArgs.class.getClassLoader());
    if (bundle.containsKey("tariff")) {
      TariffOld tariff;
      // The test is on the declared class: when TariffOld is Parcelable or Serializable, a plain
      // get followed by a cast is enough. A value of another type under the key fails the cast
      // with ClassCastException.
      if (Parcelable.class.isAssignableFrom(TariffOld.class) || Serializable.class.isAssignableFrom(TariffOld.class)) {
        tariff = (TariffOld) bundle.get("tariff");
      } else {
        throw new UnsupportedOperationException(TariffOld.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("tariff", tariff);
    } else {
      // A missing key is an error, but a key present with null passes and is stored as null.
      throw new IllegalArgumentException("Required argument \"tariff\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AboutTariffFragmentOldArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AboutTariffFragmentOldArgs __result = new AboutTariffFragmentOldArgs();
    if (savedStateHandle.contains("tariff")) {
      TariffOld tariff;
      // The handle returns the value as stored, with no type check before the assignment. A null
      // is accepted just as fromBundle accepts it.
      tariff = savedStateHandle.get("tariff");
      __result.arguments.put("tariff", tariff);
    } else {
      throw new IllegalArgumentException("Required argument \"tariff\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * May return null, since neither reader nor the Builder rejects a null tariff.
   */
  @SuppressWarnings("unchecked")
  public TariffOld getTariff() {
    return (TariffOld) arguments.get("tariff");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("tariff")) {
      TariffOld tariff = (TariffOld) arguments.get("tariff");
      // A null tariff takes the Parcelable branch even when TariffOld is only Serializable, so the
      // key is still written and a later fromBundle finds it present.
      if (Parcelable.class.isAssignableFrom(TariffOld.class) || tariff == null) {
        __result.putParcelable("tariff", (Parcelable) Parcelable.class.cast(tariff));
      } else if (Serializable.class.isAssignableFrom(TariffOld.class)) {
        __result.putSerializable("tariff", (Serializable) Serializable.class.cast(tariff));
      } else {
        throw new UnsupportedOperationException(TariffOld.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a fresh handle holding the same key and value that toBundle would write, using the
    // same branch rules.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("tariff")) {
      TariffOld tariff = (TariffOld) arguments.get("tariff");
      if (Parcelable.class.isAssignableFrom(TariffOld.class) || tariff == null) {
        __result.set("tariff", (Parcelable) Parcelable.class.cast(tariff));
      } else if (Serializable.class.isAssignableFrom(TariffOld.class)) {
        __result.set("tariff", (Serializable) Serializable.class.cast(tariff));
      } else {
        throw new UnsupportedOperationException(TariffOld.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AboutTariffFragmentOldArgs that = (AboutTariffFragmentOldArgs) object;
    // Key presence is compared first, so an instance holding "tariff" mapped to null differs from
    // one with an empty map.
    if (arguments.containsKey("tariff") != that.arguments.containsKey("tariff")) {
      return false;
    }
    if (getTariff() != null ? !getTariff().equals(that.getTariff()) : that.getTariff() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With a null tariff the result is 31*1+0=31; otherwise it is 31 plus the tariff's own hash,
    // wrapping on overflow.
    int result = 1;
    result = 31 * result + (getTariff() != null ? getTariff().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AboutTariffFragmentOldArgs{"
        + "tariff=" + getTariff()
        + "}";
  }

  /**
   * Assembles an instance by hand; values set here reach the built instance only when build is
   * called.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Accepts null, in line with the nullable readers.
     */
    @SuppressWarnings("unchecked")
    public Builder(TariffOld tariff) {
      this.arguments.put("tariff", tariff);
    }

    /**
     * Starts from an existing instance's entries, so changing this Builder leaves the original
     * untouched.
     */
    public Builder(@NonNull AboutTariffFragmentOldArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public AboutTariffFragmentOldArgs build() {
      // Each call wraps the current map in a new instance, so one Builder can produce several
      // independent results.
      AboutTariffFragmentOldArgs result = new AboutTariffFragmentOldArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTariff(TariffOld tariff) {
      this.arguments.put("tariff", tariff);
      return this;
    }

    @SuppressWarnings("unchecked")
    public TariffOld getTariff() {
      return (TariffOld) arguments.get("tariff");
    }
  }
}
