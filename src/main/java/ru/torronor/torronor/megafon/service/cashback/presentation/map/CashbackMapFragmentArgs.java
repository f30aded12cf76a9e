/*
 * Carries the one required "cashback" argument of the map screen between a Bundle or
 * SavedStateHandle and a typed getter, holding it in a private HashMap under the key "cashback".
 * fromBundle and fromSavedStateHandle read that key and throw IllegalArgumentException when it is
 * absent. toBundle and toSavedStateHandle write it back, choosing Parcelable or Serializable
 * storage from Cashback's declared type. Builder fills a map of the same shape and passes it to
 * the private map constructor, so a caller gets an instance from one of the two static readers or
 * from build.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.map;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback;

public class CashbackMapFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; a present key counts as a supplied argument even when it
   * maps to null, and equals keeps that difference.
   */
  private final HashMap arguments = new HashMap();

  private CashbackMapFragmentArgs() {
  }

  /**
   * Copies the entries, so setCashback calls on a Builder after build do not reach the instance it
   * built.
   */
  private CashbackMapFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CashbackMapFragmentArgs fromBundle(Bundle bundle) {
    CashbackMapFragmentArgs __result = new CashbackMapFragmentArgs();
    // The class loader must be set before reading, so the Bundle can load Cashback from the app's
    // classes when it unmarshals a parcelled value.
    bundle.setClassLoader(CashbackMapFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cashback")) {
      Cashback cashback;
      // The test is on Cashback's declared class, not on the stored value; if Cashback implements
      // neither interface, this throws even though the key exists.
      if (Parcelable.class.isAssignableFrom(Cashback.class) || Serializable.class.isAssignableFrom(Cashback.class)) {
        // A key mapped to null passes through and is stored as null.
        cashback = (Cashback) bundle.get("cashback");
      } else {
        throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("cashback", cashback);
    } else {
      throw new IllegalArgumentException("Required argument \"cashback\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static CashbackMapFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    CashbackMapFragmentArgs __result = new CashbackMapFragmentArgs();
    if (savedStateHandle.contains("cashback")) {
      Cashback cashback;
      // Read with an unchecked assignment; unlike fromBundle, no interface test is made on
      // Cashback here.
      cashback = savedStateHandle.get("cashback");
      __result.arguments.put("cashback", cashback);
    } else {
      throw new IllegalArgumentException("Required argument \"cashback\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Cashback getCashback() {
    return (Cashback) arguments.get("cashback");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Only a present key is written; without it the result is an empty Bundle.
    if (arguments.containsKey("cashback")) {
      Cashback cashback = (Cashback) arguments.get("cashback");
      // A null value always takes the Parcelable branch, whatever Cashback's type, because casting
      // null succeeds and putParcelable stores it.
      if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
        __result.putParcelable("cashback", (Parcelable) Parcelable.class.cast(cashback));
      } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
        __result.putSerializable("cashback", (Serializable) Serializable.class.cast(cashback));
      } else {
        throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("cashback")) {
      Cashback cashback = (Cashback) arguments.get("cashback");
      // Same branch order as toBundle, so a Bundle and a SavedStateHandle built from one instance
      // hold the value in the same form.
      if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
        __result.set("cashback", (Parcelable) Parcelable.class.cast(cashback));
      } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
        __result.set("cashback", (Serializable) Serializable.class.cast(cashback));
      } else {
        throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    CashbackMapFragmentArgs that = (CashbackMapFragmentArgs) object;
    // Presence is compared first, so an absent key and a key mapped to null count as different
    // before the values are compared.
    if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
      return false;
    }
    if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Example: a null cashback gives 31 * 1 + 0 = 31, and a non-null one gives 31 plus its own
    // hashCode.
    __result = 31 * __result + (getCashback() != null ? getCashback().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "CashbackMapFragmentArgs{"
        + "cashback=" + getCashback()
        + "}";
  }

  /**
   * Mutable staging map for the argument; build copies it, so one Builder can produce several
   * independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(Cashback cashback) {
      this.arguments.put("cashback", cashback);
    }

    /**
     * Copies the entry references; the Cashback object itself is shared with original, not cloned.
     */
    public Builder(CashbackMapFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public CashbackMapFragmentArgs build() {
      CashbackMapFragmentArgs result = new CashbackMapFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setCashback(Cashback cashback) {
      this.arguments.put("cashback", cashback);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Cashback getCashback() {
      return (Cashback) arguments.get("cashback");
    }
  }
}
