/*
 * Carries the one required FaqBonus argument of the bonus info screen between a navigation Bundle
 * or SavedStateHandle and typed code. fromBundle and fromSavedStateHandle read the value and
 * null-check it. The Builder makes an instance from a FaqBonus or copies another instance.
 * toBundle and toSavedStateHandle write the value back under the key "faqBonus". Every public way
 * of getting an instance stores a non-null value under that key, so getFaqBonus returns a value
 * for them.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.FaqBonus;

public class BonusInfoFragmentArgs implements NavArgs {
  /**
   * Holds the argument by its string key. It is filled once when the instance is created, and no
   * method of this class changes it afterwards.
   */
  private final HashMap arguments = new HashMap();

  private BonusInfoFragmentArgs() {
  }

  /**
   * Used by Builder.build. It copies the entries, so later setFaqBonus calls on the same Builder
   * do not change an instance that was already built.
   */
  @SuppressWarnings("unchecked")
  private BonusInfoFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * A missing key and a key that holds null both end in IllegalArgumentException, so the caller
   * must put a non-null FaqBonus under "faqBonus".
   */
  @NonNull
  public static BonusInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BonusInfoFragmentArgs __result = new BonusInfoFragmentArgs();
    // Gives the bundle this class's loader so it can rebuild the FaqBonus object when it unparcels
    // or deserializes the stored value.
    bundle.setClassLoader(BonusInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("faqBonus")) {
      // The value is read only if the FaqBonus class implements Parcelable or Serializable. For
      // any other type an UnsupportedOperationException is thrown, even when the key is present.
      if (Parcelable.class.isAssignableFrom(FaqBonus.class) || Serializable.class.isAssignableFrom(FaqBonus.class)) {
        FaqBonus faqBonus = (FaqBonus) bundle.get("faqBonus");
        if (faqBonus == null) {
          throw new IllegalArgumentException("Argument \"faqBonus\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("faqBonus", faqBonus);
      } else {
        throw new UnsupportedOperationException(FaqBonus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"faqBonus\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Reads the same key from a SavedStateHandle. Unlike fromBundle, it does no Parcelable or
   * Serializable check and does not set a class loader.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static BonusInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    BonusInfoFragmentArgs __result = new BonusInfoFragmentArgs();
    if (savedStateHandle.contains("faqBonus")) {
      FaqBonus faqBonus = savedStateHandle.get("faqBonus");
      if (faqBonus == null) {
        throw new IllegalArgumentException("Argument \"faqBonus\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("faqBonus", faqBonus);
    } else {
      throw new IllegalArgumentException("Required argument \"faqBonus\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public FaqBonus getFaqBonus() {
    return (FaqBonus) arguments.get("faqBonus");
  }

  /**
   * Picks the Bundle writer from the declared type: putParcelable when FaqBonus implements
   * Parcelable, otherwise putSerializable when it implements Serializable, otherwise it throws. A
   * null value takes the putParcelable branch, because casting null always succeeds.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("faqBonus")) {
      FaqBonus faqBonus = (FaqBonus) arguments.get("faqBonus");
      if (Parcelable.class.isAssignableFrom(FaqBonus.class) || faqBonus == null) {
        __result.putParcelable("faqBonus", (Parcelable) Parcelable.class.cast(faqBonus));
      } else if (Serializable.class.isAssignableFrom(FaqBonus.class)) {
        __result.putSerializable("faqBonus", (Serializable) Serializable.class.cast(faqBonus));
      } else {
        throw new UnsupportedOperationException(FaqBonus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Uses the same type checks as toBundle, but both branches store the value through
   * SavedStateHandle.set under the same key. The branches differ only in which type check lets the
   * value through.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("faqBonus")) {
      FaqBonus faqBonus = (FaqBonus) arguments.get("faqBonus");
      if (Parcelable.class.isAssignableFrom(FaqBonus.class) || faqBonus == null) {
        __result.set("faqBonus", (Parcelable) Parcelable.class.cast(faqBonus));
      } else if (Serializable.class.isAssignableFrom(FaqBonus.class)) {
        __result.set("faqBonus", (Serializable) Serializable.class.cast(faqBonus));
      } else {
        throw new UnsupportedOperationException(FaqBonus.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Two instances are equal when both have the key or both lack it, and their FaqBonus values are
   * equal by FaqBonus.equals. Two nulls count as equal.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BonusInfoFragmentArgs that = (BonusInfoFragmentArgs) object;
    if (arguments.containsKey("faqBonus") != that.arguments.containsKey("faqBonus")) {
      return false;
    }
    if (getFaqBonus() != null ? !getFaqBonus().equals(that.getFaqBonus()) : that.getFaqBonus() != null) {
      return false;
    }
    return true;
  }

  /**
   * Hashes only the FaqBonus, which keeps it consistent with equals. A value whose hashCode is 5
   * gives 31 * 1 + 5 = 36, and a null gives 31.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getFaqBonus() != null ? getFaqBonus().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "BonusInfoFragmentArgs{"
        + "faqBonus=" + getFaqBonus()
        + "}";
  }

  /**
   * Collects the argument before build. Either constructor leaves a non-null FaqBonus in the map,
   * so build always yields an instance with the key set.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull BonusInfoFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull FaqBonus faqBonus) {
      if (faqBonus == null) {
        throw new IllegalArgumentException("Argument \"faqBonus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("faqBonus", faqBonus);
    }

    @NonNull
    public BonusInfoFragmentArgs build() {
      BonusInfoFragmentArgs result = new BonusInfoFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces the stored value with the same null check as the constructor, and returns this
     * Builder so calls can be chained before build.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFaqBonus(@NonNull FaqBonus faqBonus) {
      if (faqBonus == null) {
        throw new IllegalArgumentException("Argument \"faqBonus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("faqBonus", faqBonus);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FaqBonus getFaqBonus() {
      return (FaqBonus) arguments.get("faqBonus");
    }
  }
}
