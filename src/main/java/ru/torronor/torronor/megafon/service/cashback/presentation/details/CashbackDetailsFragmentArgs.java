/*
 * Carries the three arguments of the cashback details screen, a cashback, a card guide and a
 * location icon, and converts them between a Bundle, a SavedStateHandle and this typed object.
 * fromBundle and fromSavedStateHandle read all three keys and throw if any is absent. toBundle and
 * toSavedStateHandle write them back under the same keys, choosing Parcelable or Serializable
 * storage from the declared class. The Builder assembles or edits a set of values, and build
 * copies them into a new instance whose map is not written again. Only the cashback value is
 * checked against null; the guide and icon are stored as given, null included.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.details;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Cashback;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackCardGuide;
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.Icons;

public class CashbackDetailsFragmentArgs implements NavArgs {
  /**
   * Every instance ends up with all three keys. The from* methods either fill each key or throw,
   * and the Builder constructors put all three or copy them from an existing instance.
   */
  private final HashMap arguments = new HashMap();

  private CashbackDetailsFragmentArgs() {
  }

  /**
   * putAll copies the Builder's entries into this object's own map, so later setter calls on the
   * same Builder do not alter an instance already built.
   */
  private CashbackDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CashbackDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CashbackDetailsFragmentArgs __result = new CashbackDetailsFragmentArgs();
    // The class loader is set before any get call, so the Bundle uses this app's loader when it
    // unmarshals the stored Cashback, CashbackCardGuide and Icons values.
    bundle.setClassLoader(CashbackDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("cashback")) {
      // This checks the declared type rather than the value, so for a given Cashback class it
      // either always throws or never does. It runs before the get call, so no cast is attempted
      // on an unsupported type.
      if (!Parcelable.class.isAssignableFrom(Cashback.class) &&
          !Serializable.class.isAssignableFrom(Cashback.class)) {
        throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Cashback cashback = (Cashback) bundle.get("cashback");
      // Only cashback rejects null here. A key that is present but holds null fails, whereas the
      // guide and location_icon branches below accept null.
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cashback", cashback);
    } else {
      // None of the three arguments has a default, so a Bundle missing any key is rejected rather
      // than filled in.
      throw new IllegalArgumentException("Required argument \"cashback\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("guide")) {
      if (!Parcelable.class.isAssignableFrom(CashbackCardGuide.class) &&
          !Serializable.class.isAssignableFrom(CashbackCardGuide.class)) {
        throw new UnsupportedOperationException(CashbackCardGuide.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CashbackCardGuide guide = (CashbackCardGuide) bundle.get("guide");
      __result.arguments.put("guide", guide);
    } else {
      throw new IllegalArgumentException("Required argument \"guide\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("location_icon")) {
      if (!Parcelable.class.isAssignableFrom(Icons.class) &&
          !Serializable.class.isAssignableFrom(Icons.class)) {
        throw new UnsupportedOperationException(Icons.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Icons locationIcon = (Icons) bundle.get("location_icon");
      __result.arguments.put("location_icon", locationIcon);
    } else {
      throw new IllegalArgumentException("Required argument \"location_icon\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CashbackDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    CashbackDetailsFragmentArgs __result = new CashbackDetailsFragmentArgs();
    // No Parcelable or Serializable check is made here; otherwise the presence and null rules
    // match fromBundle.
    if (savedStateHandle.contains("cashback")) {
      Cashback cashback = (Cashback) savedStateHandle.get("cashback");
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cashback", cashback);
    } else {
      throw new IllegalArgumentException("Required argument \"cashback\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("guide")) {
      CashbackCardGuide guide = (CashbackCardGuide) savedStateHandle.get("guide");
      __result.arguments.put("guide", guide);
    } else {
      throw new IllegalArgumentException("Required argument \"guide\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("location_icon")) {
      Icons locationIcon = (Icons) savedStateHandle.get("location_icon");
      __result.arguments.put("location_icon", locationIcon);
    } else {
      throw new IllegalArgumentException("Required argument \"location_icon\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Cashback getCashback() {
    // The cast depends on only a Cashback ever being stored under this key, which the typed
    // parameters of the from* methods and the Builder ensure.
    return (Cashback) arguments.get("cashback");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CashbackCardGuide getGuide() {
    return (CashbackCardGuide) arguments.get("guide");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Icons getLocationIcon() {
    return (Icons) arguments.get("location_icon");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("cashback")) {
      Cashback cashback = (Cashback) arguments.get("cashback");
      // A null value always goes through putParcelable, since casting null succeeds whichever
      // interface the class has. A non-null value uses putParcelable when the class is Parcelable,
      // otherwise putSerializable if it is Serializable. For example, a Parcelable Cashback and a
      // Serializable guide would be written with putParcelable and putSerializable respectively.
      if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
        __result.putParcelable("cashback", (Parcelable) Parcelable.class.cast(cashback));
      } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
        __result.putSerializable("cashback", (Serializable) Serializable.class.cast(cashback));
      } else {
        throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("guide")) {
      CashbackCardGuide guide = (CashbackCardGuide) arguments.get("guide");
      if (Parcelable.class.isAssignableFrom(CashbackCardGuide.class) || guide == null) {
        __result.putParcelable("guide", (Parcelable) Parcelable.class.cast(guide));
      } else if (Serializable.class.isAssignableFrom(CashbackCardGuide.class)) {
        __result.putSerializable("guide", (Serializable) Serializable.class.cast(guide));
      } else {
        throw new UnsupportedOperationException(CashbackCardGuide.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("location_icon")) {
      Icons locationIcon = (Icons) arguments.get("location_icon");
      if (Parcelable.class.isAssignableFrom(Icons.class) || locationIcon == null) {
        __result.putParcelable("location_icon", (Parcelable) Parcelable.class.cast(locationIcon));
      } else if (Serializable.class.isAssignableFrom(Icons.class)) {
        __result.putSerializable("location_icon", (Serializable) Serializable.class.cast(locationIcon));
      } else {
        throw new UnsupportedOperationException(Icons.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same branch order as toBundle, so each value is set in the same form it would take
    // in a Bundle, and fromSavedStateHandle reads it back by the same key.
    if (arguments.containsKey("cashback")) {
      Cashback cashback = (Cashback) arguments.get("cashback");
      if (Parcelable.class.isAssignableFrom(Cashback.class) || cashback == null) {
        __result.set("cashback",(Parcelable) Parcelable.class.cast(cashback));
      } else if (Serializable.class.isAssignableFrom(Cashback.class)) {
        __result.set("cashback",(Serializable) Serializable.class.cast(cashback));
      } else {
        throw new UnsupportedOperationException(Cashback.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("guide")) {
      CashbackCardGuide guide = (CashbackCardGuide) arguments.get("guide");
      if (Parcelable.class.isAssignableFrom(CashbackCardGuide.class) || guide == null) {
        __result.set("guide",(Parcelable) Parcelable.class.cast(guide));
      } else if (Serializable.class.isAssignableFrom(CashbackCardGuide.class)) {
        __result.set("guide",(Serializable) Serializable.class.cast(guide));
      } else {
        throw new UnsupportedOperationException(CashbackCardGuide.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("location_icon")) {
      Icons locationIcon = (Icons) arguments.get("location_icon");
      if (Parcelable.class.isAssignableFrom(Icons.class) || locationIcon == null) {
        __result.set("location_icon",(Parcelable) Parcelable.class.cast(locationIcon));
      } else if (Serializable.class.isAssignableFrom(Icons.class)) {
        __result.set("location_icon",(Serializable) Serializable.class.cast(locationIcon));
      } else {
        throw new UnsupportedOperationException(Icons.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CashbackDetailsFragmentArgs that = (CashbackDetailsFragmentArgs) object;
    // Presence of each key is compared before its value, so a missing key and a key holding null
    // are not treated as equal, even though the getters return null for both.
    if (arguments.containsKey("cashback") != that.arguments.containsKey("cashback")) {
      return false;
    }
    if (getCashback() != null ? !getCashback().equals(that.getCashback()) : that.getCashback() != null) {
      return false;
    }
    if (arguments.containsKey("guide") != that.arguments.containsKey("guide")) {
      return false;
    }
    if (getGuide() != null ? !getGuide().equals(that.getGuide()) : that.getGuide() != null) {
      return false;
    }
    if (arguments.containsKey("location_icon") != that.arguments.containsKey("location_icon")) {
      return false;
    }
    if (getLocationIcon() != null ? !getLocationIcon().equals(that.getLocationIcon()) : that.getLocationIcon() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Fields are folded in the same order that equals checks them. With all three values null the
    // result runs 1, 31, 961, 29791, so two such instances hash alike, as equals requires.
    result = 31 * result + (getCashback() != null ? getCashback().hashCode() : 0);
    result = 31 * result + (getGuide() != null ? getGuide().hashCode() : 0);
    result = 31 * result + (getLocationIcon() != null ? getLocationIcon().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CashbackDetailsFragmentArgs{"
        + "cashback=" + getCashback()
        + ", guide=" + getGuide()
        + ", locationIcon=" + getLocationIcon()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Only cashback is checked for null, here and in setCashback; guide and locationIcon are
     * stored as passed. All three keys are always written, so a built instance passes the presence
     * checks in equals, toBundle and toSavedStateHandle for every argument.
     */
    public Builder(@NonNull Cashback cashback, @NonNull CashbackCardGuide guide,
        @NonNull Icons locationIcon) {
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      this.arguments.put("guide", guide);
      this.arguments.put("location_icon", locationIcon);
    }

    /**
     * Copies the entries of an existing instance, so a single value can be changed with a setter
     * and a new instance built while the original's map stays untouched.
     */
    public Builder(@NonNull CashbackDetailsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public CashbackDetailsFragmentArgs build() {
      CashbackDetailsFragmentArgs result = new CashbackDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCashback(@NonNull Cashback cashback) {
      if (cashback == null) {
        throw new IllegalArgumentException("Argument \"cashback\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cashback", cashback);
      return this;
    }

    @NonNull
    public Builder setGuide(@NonNull CashbackCardGuide guide) {
      this.arguments.put("guide", guide);
      return this;
    }

    @NonNull
    public Builder setLocationIcon(@NonNull Icons locationIcon) {
      this.arguments.put("location_icon", locationIcon);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Cashback getCashback() {
      return (Cashback) arguments.get("cashback");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CashbackCardGuide getGuide() {
      return (CashbackCardGuide) arguments.get("guide");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Icons getLocationIcon() {
      return (Icons) arguments.get("location_icon");
    }
  }
}
