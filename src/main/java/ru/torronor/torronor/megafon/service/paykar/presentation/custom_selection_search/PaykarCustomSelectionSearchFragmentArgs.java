/*
 * Holds the two required arguments of the custom-selection search screen, a selection id and a
 * non-null name, and converts them between a Bundle, a SavedStateHandle and this typed object.
 * fromBundle and fromSavedStateHandle throw IllegalArgumentException when either key is missing or
 * name is null. toBundle and toSavedStateHandle write the same keys back, so a round trip keeps
 * both values. The nested Builder starts from raw values or from a copy of an existing instance
 * and builds new instances with their own maps.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;

public class PaykarCustomSelectionSearchFragmentArgs implements NavArgs {
  /**
   * Keyed by "selectionId" and "name". Every public way of making an instance fills both keys.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two from methods, which then fill the map themselves.
   */
  private PaykarCustomSelectionSearchFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaykarCustomSelectionSearchFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder setters do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarCustomSelectionSearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaykarCustomSelectionSearchFragmentArgs __result = new PaykarCustomSelectionSearchFragmentArgs();
    // The class loader is set before any value is read, so unparcelling can resolve this app's
    // classes.
    bundle.setClassLoader(PaykarCustomSelectionSearchFragmentArgs.class.getClassLoader());
    // Presence is checked first because getInt returns 0 for a missing key, which could not be
    // told apart from a real id of 0.
    if (bundle.containsKey("selectionId")) {
      int selectionId;
      selectionId = bundle.getInt("selectionId");
      __result.arguments.put("selectionId", selectionId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectionId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("name")) {
      String name;
      // The key is known to exist here, so a null result means it was stored with a null value,
      // which the non-null rule rejects.
      name = bundle.getString("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PaykarCustomSelectionSearchFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaykarCustomSelectionSearchFragmentArgs __result = new PaykarCustomSelectionSearchFragmentArgs();
    if (savedStateHandle.contains("selectionId")) {
      int selectionId;
      // The handle returns a boxed value, and assigning it to an int unboxes it.
      selectionId = savedStateHandle.get("selectionId");
      __result.arguments.put("selectionId", selectionId);
    } else {
      throw new IllegalArgumentException("Required argument \"selectionId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("name")) {
      String name;
      name = savedStateHandle.get("name");
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("name", name);
    } else {
      throw new IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getSelectionId() {
    // The cast unboxes the stored Integer. Instances made through this class always hold the key.
    return (int) arguments.get("selectionId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getName() {
    return (String) arguments.get("name");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Uses the same keys fromBundle reads, so fromBundle(args.toBundle()) compares equal to args.
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectionId")) {
      int selectionId = (int) arguments.get("selectionId");
      __result.putInt("selectionId", selectionId);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.putString("name", name);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("selectionId")) {
      int selectionId = (int) arguments.get("selectionId");
      __result.set("selectionId", selectionId);
    }
    if (arguments.containsKey("name")) {
      String name = (String) arguments.get("name");
      __result.set("name", name);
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
    PaykarCustomSelectionSearchFragmentArgs that = (PaykarCustomSelectionSearchFragmentArgs) object;
    // Unlike the navigation action classes, equality here involves no action id, only presence and
    // value of both arguments.
    if (arguments.containsKey("selectionId") != that.arguments.containsKey("selectionId")) {
      return false;
    }
    if (getSelectionId() != that.getSelectionId()) {
      return false;
    }
    if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
      return false;
    }
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: selectionId 5 and name "ab" (String hash 97 * 31 + 98 = 3105) give 31 * (31
    // * 1 + 5) + 3105 = 1116 + 3105 = 4221.
    result = 31 * result + getSelectionId();
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaykarCustomSelectionSearchFragmentArgs{"
        + "selectionId=" + getSelectionId()
        + ", name=" + getName()
        + "}";
  }

  /**
   * Mutable builder used to derive a changed copy of the arguments or to create them from scratch.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaykarCustomSelectionSearchFragmentArgs original) {
      // Copies the entries, so edits on the builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(int selectionId, @NonNull String name) {
      // A null name throws before the builder is usable, so a builder always holds both keys.
      this.arguments.put("selectionId", selectionId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    public PaykarCustomSelectionSearchFragmentArgs build() {
      // Each call copies the current map into a fresh instance, so build can be called again after
      // further setter calls without affecting earlier results.
      PaykarCustomSelectionSearchFragmentArgs result = new PaykarCustomSelectionSearchFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSelectionId(int selectionId) {
      this.arguments.put("selectionId", selectionId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setName(@NonNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public int getSelectionId() {
      // Reads the builder's current value, which reflects any setter calls since construction.
      return (int) arguments.get("selectionId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }
  }
}
