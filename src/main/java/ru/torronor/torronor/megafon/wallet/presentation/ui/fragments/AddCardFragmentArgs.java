/*
 * Carries the single int argument openedFrom for the add-card screen, held in a private map keyed
 * by the argument name. fromBundle and fromSavedStateHandle read the value and throw
 * IllegalArgumentException when the key is absent. toBundle and toSavedStateHandle write it back
 * under the same key, so reading their output back yields an equal object. Builder either copies
 * another instance's map or starts from an explicit value, and build hands a copy of that map to a
 * new instance.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class AddCardFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; every path that builds an instance (the factories and both Builder
   * constructors) leaves openedFrom in it.
   */
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private AddCardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AddCardFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to the builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddCardFragmentArgs __result = new AddCardFragmentArgs();
    // Sets the class loader the bundle uses when it unparcels its contents, before any value is
    // read.
    bundle.setClassLoader(AddCardFragmentArgs.class.getClassLoader());
    // The key must be present; with no default, a bundle lacking openedFrom is rejected instead of
    // being read as getInt's fallback of 0.
    if (bundle.containsKey("openedFrom")) {
      int openedFrom;
      openedFrom = bundle.getInt("openedFrom");
      __result.arguments.put("openedFrom", openedFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddCardFragmentArgs fromSavedStateHandle(
      @NonNull  SavedStateHandle savedStateHandle) {
    AddCardFragmentArgs __result = new AddCardFragmentArgs();
    if (savedStateHandle.contains("openedFrom")) {
      int openedFrom;
      // The generic get returns the stored Integer, which is unboxed into the int local.
      openedFrom = savedStateHandle.get("openedFrom");
      __result.arguments.put("openedFrom", openedFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"openedFrom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getOpenedFrom() {
    // Unboxes the Integer stored by a factory or the Builder.
    return (int) arguments.get("openedFrom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes under the same key fromBundle reads, e.g. openedFrom 3 becomes putInt("openedFrom",
    // 3).
    if (arguments.containsKey("openedFrom")) {
      int openedFrom = (int) arguments.get("openedFrom");
      __result.putInt("openedFrom", openedFrom);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("openedFrom")) {
      int openedFrom = (int) arguments.get("openedFrom");
      __result.set("openedFrom", openedFrom);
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
    AddCardFragmentArgs that = (AddCardFragmentArgs) object;
    // Presence of the key is compared before the values, so both objects must hold it or both lack
    // it.
    if (arguments.containsKey("openedFrom") != that.arguments.containsKey("openedFrom")) {
      return false;
    }
    if (getOpenedFrom() != that.getOpenedFrom()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With openedFrom 5 this gives 31 * 1 + 5 = 36.
    result = 31 * result + getOpenedFrom();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "AddCardFragmentArgs{"
        + "openedFrom=" + getOpenedFrom()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AddCardFragmentArgs original) {
      // Starts from a copy of the original's map, so setters on this builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int openedFrom) {
      this.arguments.put("openedFrom", openedFrom);
    }

    @NonNull
    public AddCardFragmentArgs build() {
      // The new instance copies this map, so setter calls after build do not change an already
      // built object.
      AddCardFragmentArgs result = new AddCardFragmentArgs(arguments);
      return result;
    }

    @NonNull

    public Builder setOpenedFrom(int openedFrom) {
      this.arguments.put("openedFrom", openedFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getOpenedFrom() {
      return (int) arguments.get("openedFrom");
    }
  }
}
