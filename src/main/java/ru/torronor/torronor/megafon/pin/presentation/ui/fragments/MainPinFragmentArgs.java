/*
 * Holds the two navigation arguments of the main PIN screen, a non-null PinType and an
 * isPopFragment flag, in one private map keyed by their names. Instances come from fromBundle or
 * fromSavedStateHandle, which check and copy incoming values, or from Builder, which rejects a
 * null PinType and hands its map to the private constructor. toBundle and toSavedStateHandle write
 * the same two keys back out. Every public way of getting an instance either puts both keys or
 * throws, so the getters, equals, hashCode and toString read them without a presence check.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class MainPinFragmentArgs implements NavArgs {
  /**
   * Stores the values under the keys "pinType" and "isPopFragment". The map is raw so a PinType
   * and a boxed Boolean can sit side by side.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private MainPinFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MainPinFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries, so later Builder setters cannot change an instance that was already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MainPinFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MainPinFragmentArgs __result = new MainPinFragmentArgs();
    // Without the app's class loader, the Bundle could not unmarshal a Parcelable or Serializable
    // PinType stored under "pinType".
    bundle.setClassLoader(MainPinFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pinType")) {
      PinType pinType;
      // The untyped get is used only when PinType is Parcelable or Serializable, the two forms
      // toBundle writes. The cast then throws ClassCastException if another type is stored under
      // the key.
      if (Parcelable.class.isAssignableFrom(PinType.class) || Serializable.class.isAssignableFrom(PinType.class)) {
        pinType = (PinType) bundle.get("pinType");
      } else {
        throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key present with a null value is rejected the same way as a missing key, which keeps
      // getPinType non-null.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pinType", pinType);
    } else {
      throw new IllegalArgumentException("Required argument \"pinType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isPopFragment")) {
      boolean isPopFragment;
      // getBoolean yields false when the stored value is not a boolean, so only the key's presence
      // is enforced here.
      isPopFragment = bundle.getBoolean("isPopFragment");
      __result.arguments.put("isPopFragment", isPopFragment);
    } else {
      throw new IllegalArgumentException("Required argument \"isPopFragment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MainPinFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    MainPinFragmentArgs __result = new MainPinFragmentArgs();
    if (savedStateHandle.contains("pinType")) {
      PinType pinType;
      // No Parcelable/Serializable check is done here because the handle returns the stored object
      // as is. The inferred cast to PinType throws ClassCastException on any other type.
      pinType = savedStateHandle.get("pinType");
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pinType", pinType);
    } else {
      throw new IllegalArgumentException("Required argument \"pinType\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isPopFragment")) {
      boolean isPopFragment;
      // The result is unboxed from Boolean, so a null under this key throws NullPointerException
      // rather than IllegalArgumentException.
      isPopFragment = savedStateHandle.get("isPopFragment");
      __result.arguments.put("isPopFragment", isPopFragment);
    } else {
      throw new IllegalArgumentException("Required argument \"isPopFragment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public PinType getPinType() {
    return (PinType) arguments.get("pinType");
  }

  @SuppressWarnings("unchecked")
  public boolean getIsPopFragment() {
    // Unboxes the stored Boolean, relying on every construction path having put this key.
    return (boolean) arguments.get("isPopFragment");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("pinType")) {
      PinType pinType = (PinType) arguments.get("pinType");
      // Chooses the Bundle method from PinType's declared type: putParcelable if it is Parcelable,
      // otherwise putSerializable. This mirrors what fromBundle accepts.
      if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
        __result.putParcelable("pinType", (Parcelable) Parcelable.class.cast(pinType));
      } else if (Serializable.class.isAssignableFrom(PinType.class)) {
        __result.putSerializable("pinType", (Serializable) Serializable.class.cast(pinType));
      } else {
        throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isPopFragment")) {
      boolean isPopFragment = (boolean) arguments.get("isPopFragment");
      __result.putBoolean("isPopFragment", isPopFragment);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pinType")) {
      PinType pinType = (PinType) arguments.get("pinType");
      if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
        __result.set("pinType", (Parcelable) Parcelable.class.cast(pinType));
      } else if (Serializable.class.isAssignableFrom(PinType.class)) {
        __result.set("pinType", (Serializable) Serializable.class.cast(pinType));
      } else {
        throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isPopFragment")) {
      boolean isPopFragment = (boolean) arguments.get("isPopFragment");
      __result.set("isPopFragment", isPopFragment);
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
    MainPinFragmentArgs that = (MainPinFragmentArgs) object;
    // Both objects must agree on whether each key is present before the values are compared.
    if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
      return false;
    }
    if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
      return false;
    }
    if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
      return false;
    }
    if (getIsPopFragment() != that.getIsPopFragment()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Combines the fields with multiplier 31, wrapping on int overflow. For pinType hash h and
    // isPopFragment true: 1, then 31 + h, then 31·(31 + h) + 1 = 962 + 31h.
    result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
    result = 31 * result + (getIsPopFragment() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "MainPinFragmentArgs{"
        + "pinType=" + getPinType()
        + ", isPopFragment=" + getIsPopFragment()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Both arguments are required up front, so build() can never yield an instance that lacks a
     * key.
     */
    public Builder(@NonNull PinType pinType, boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MainPinFragmentArgs original) {
      // Starts from a copy of another instance's values, so the setters here leave original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MainPinFragmentArgs build() {
      // Each call wraps a fresh copy of the current map, so the builder can keep being changed and
      // reused after building.
      MainPinFragmentArgs result = new MainPinFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPinType(@NonNull PinType pinType) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }
  }
}
