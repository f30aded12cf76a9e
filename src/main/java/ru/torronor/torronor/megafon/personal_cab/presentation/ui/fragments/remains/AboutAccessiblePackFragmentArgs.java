/*
 * Carries one required argument, an AccessiblePack under the key "pack", between a navigation
 * Bundle or SavedStateHandle and typed code. Values come in through fromBundle,
 * fromSavedStateHandle or the Builder, and each of these rejects a missing or null pack. The
 * values are kept in a private map, which toBundle and toSavedStateHandle write back out under the
 * same key. Equality and hashing depend only on that pack, so two instances read from the same
 * arguments compare equal.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack;

public class AboutAccessiblePackFragmentArgs implements NavArgs {
  /**
   * Maps each argument key to its value. Every public path fills "pack" before an instance is
   * handed out, so getPack never meets a missing key.
   */
  private final HashMap arguments = new HashMap();

  private AboutAccessiblePackFragmentArgs() {
  }

  private AboutAccessiblePackFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AboutAccessiblePackFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AboutAccessiblePackFragmentArgs __result = new AboutAccessiblePackFragmentArgs();
    // The class loader is set before reading so the Bundle can rebuild the app's own
    // AccessiblePack class when it unparcels the value.
    bundle.setClassLoader(AboutAccessiblePackFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pack")) {
      AccessiblePack pack;
      // This checks at run time that AccessiblePack can live in a Bundle at all. If it is neither
      // Parcelable nor Serializable, the read fails with UnsupportedOperationException before any
      // cast is tried.
      if (Parcelable.class.isAssignableFrom(AccessiblePack.class) || Serializable.class.isAssignableFrom(AccessiblePack.class)) {
        pack = (AccessiblePack) bundle.get("pack");
      } else {
        throw new UnsupportedOperationException(AccessiblePack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected the same way as a missing key, which
      // keeps getPack non-null.
      if (pack == null) {
        throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pack", pack);
    } else {
      throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AboutAccessiblePackFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AboutAccessiblePackFragmentArgs __result = new AboutAccessiblePackFragmentArgs();
    if (savedStateHandle.contains("pack")) {
      AccessiblePack pack;
      // SavedStateHandle.get is generic, so the value is cast by assignment. Unlike fromBundle,
      // this path has no check on whether the type can be stored.
      pack = savedStateHandle.get("pack");
      if (pack == null) {
        throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pack", pack);
    } else {
      throw new IllegalArgumentException("Required argument \"pack\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public AccessiblePack getPack() {
    return (AccessiblePack) arguments.get("pack");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("pack")) {
      AccessiblePack pack = (AccessiblePack) arguments.get("pack");
      // A Parcelable type is stored with putParcelable even if it is also Serializable.
      // Serializable is the fallback, and any other type throws.
      if (Parcelable.class.isAssignableFrom(AccessiblePack.class) || pack == null) {
        __result.putParcelable("pack", (Parcelable) Parcelable.class.cast(pack));
      } else if (Serializable.class.isAssignableFrom(AccessiblePack.class)) {
        __result.putSerializable("pack", (Serializable) Serializable.class.cast(pack));
      } else {
        throw new UnsupportedOperationException(AccessiblePack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Works like toBundle but writes into a fresh SavedStateHandle, with the same key and the same
    // Parcelable-first order.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("pack")) {
      AccessiblePack pack = (AccessiblePack) arguments.get("pack");
      if (Parcelable.class.isAssignableFrom(AccessiblePack.class) || pack == null) {
        __result.set("pack", (Parcelable) Parcelable.class.cast(pack));
      } else if (Serializable.class.isAssignableFrom(AccessiblePack.class)) {
        __result.set("pack", (Serializable) Serializable.class.cast(pack));
      } else {
        throw new UnsupportedOperationException(AccessiblePack.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    AboutAccessiblePackFragmentArgs that = (AboutAccessiblePackFragmentArgs) object;
    // Key presence is compared first. The packs are then compared with equals, and two nulls count
    // as equal.
    if (arguments.containsKey("pack") != that.arguments.containsKey("pack")) {
      return false;
    }
    if (getPack() != null ? !getPack().equals(that.getPack()) : that.getPack() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the pack's hash: a pack that hashes to 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + (getPack() != null ? getPack().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AboutAccessiblePackFragmentArgs{"
        + "pack=" + getPack()
        + "}";
  }

  /**
   * Builds a new instance from a pack, or copies the arguments of an existing one. setPack
   * replaces the pack and, like the pack constructor, throws on null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull AccessiblePack pack) {
      if (pack == null) {
        throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pack", pack);
    }

    public Builder(@NonNull AboutAccessiblePackFragmentArgs original) {
      // Copies the original's entries into this builder's own map, so later setPack calls leave
      // the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public AboutAccessiblePackFragmentArgs build() {
      // The constructor copies the map, so a second build after more setPack calls gives a
      // separate instance.
      AboutAccessiblePackFragmentArgs result = new AboutAccessiblePackFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPack(@NonNull AccessiblePack pack) {
      if (pack == null) {
        throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
      }

      this.arguments.put("pack", pack);
      return this;
    }

    @NonNull
    public AccessiblePack getPack() {
      return (AccessiblePack) arguments.get("pack");
    }
  }
}
