/*
 * Carries the optional string argument destination_type between navigation storage and typed code.
 * fromBundle and fromSavedStateHandle never throw: an absent name and an explicit null both become
 * a null entry in the private map. toBundle and toSavedStateHandle write the entry back even when
 * it is null. The Builder starts empty or from a copy of an existing instance, and
 * setDestinationType accepts null.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Typed arguments of WalletIdentificationFragment: destination_type, null for the passport guide or "load_document" for the list of required documents.
 */
@SuppressWarnings("all")
public class WalletIdentificationFragmentArgs implements NavArgs {
  /**
   * Instances read by fromBundle or fromSavedStateHandle always hold a destination_type entry,
   * which may be null. An instance from a Builder that never called setDestinationType holds no
   * entry at all.
   */
  private final HashMap arguments = new HashMap();

  private  WalletIdentificationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private  WalletIdentificationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WalletIdentificationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WalletIdentificationFragmentArgs __result = new WalletIdentificationFragmentArgs();
    // Sets the class loader before reading, for the same reason as in other argument classes:
    // values that the Bundle unparcels resolve with this app's classes.
    bundle.setClassLoader(WalletIdentificationFragmentArgs.class.getClassLoader());
    // Whether the name is present with null or absent, the stored value is null, the default, so
    // getDestinationType returns null in both cases.
    if (bundle.containsKey("destination_type")) {
      String destinationType;
      destinationType = bundle.getString("destination_type");
      __result.arguments.put("destination_type", destinationType);
    } else {
      __result.arguments.put("destination_type", null);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WalletIdentificationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WalletIdentificationFragmentArgs __result = new WalletIdentificationFragmentArgs();
    // Reads a ViewModel's saved copy with the same rules as fromBundle: present is taken as it is,
    // absent falls back to null.
    if (savedStateHandle.contains("destination_type")) {
      String destinationType;
      destinationType = savedStateHandle.get("destination_type");
      __result.arguments.put("destination_type", destinationType);
    } else {
      __result.arguments.put("destination_type", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getDestinationType() {
    // Returns null both for an explicit null entry and for a map with no entry, so a caller cannot
    // tell those two apart here.
    return (String) arguments.get("destination_type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both branches write the name, so the Bundle carries destination_type even when its value is
    // null. fromBundle then takes the containsKey path and stores null again.
    if (arguments.containsKey("destination_type")) {
      String destinationType = (String) arguments.get("destination_type");
      __result.putString("destination_type", destinationType);
    } else {
      __result.putString("destination_type", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // As in toBundle, the name is always set, so the handle holds a null value instead of having
    // no key.
    if (arguments.containsKey("destination_type")) {
      String destinationType = (String) arguments.get("destination_type");
      __result.set("destination_type", destinationType);
    } else {
      __result.set("destination_type", null);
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
    WalletIdentificationFragmentArgs that = (WalletIdentificationFragmentArgs) object;
    // An empty-Builder instance (no entry) is unequal to one read from an empty Bundle (null
    // entry), although both getters return null. hashCode still gives both the same value, which
    // equals allows.
    if (arguments.containsKey("destination_type") != that.arguments.containsKey("destination_type")) {
      return false;
    }
    if (getDestinationType() != null ? !getDestinationType().equals(that.getDestinationType()) : that.getDestinationType() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Folds in the value's hash with the factor 31, with null counted as 0; entry presence is not
    // part of the hash.
    result = 31 * result + (getDestinationType() != null ? getDestinationType().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "WalletIdentificationFragmentArgs{"
        + "destinationType=" + getDestinationType()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(WalletIdentificationFragmentArgs original) {
      // Copies the original's map, so changing the Builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Leaves the map empty. build then gives an instance whose getter returns null and whose
     * toBundle still writes null under the name.
     */
    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public WalletIdentificationFragmentArgs build() {
      // Copies the map at this moment, so further setDestinationType calls do not alter the
      // instance returned here.
      WalletIdentificationFragmentArgs result = new WalletIdentificationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDestinationType(String destinationType) {
      // Has no null check because the argument is nullable; passing null stores an explicit null
      // entry.
      this.arguments.put("destination_type", destinationType);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDestinationType() {
      return (String) arguments.get("destination_type");
    }
  }
}
