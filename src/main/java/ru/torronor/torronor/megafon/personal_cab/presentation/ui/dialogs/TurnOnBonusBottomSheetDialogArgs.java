/*
 * Holds the six values a bottom-sheet dialog is opened with (four non-null strings, an int id and
 * a boolean) in one untyped HashMap keyed by argument name. Values enter through fromBundle or
 * fromSavedStateHandle, which demand every key, or through Builder, whose main constructor takes
 * all six. Typed getters cast them back out, and toBundle and toSavedStateHandle write them back
 * under the same keys. Because each construction path either fills all six keys or throws, the
 * getters, equals, hashCode and toString can read any key without checking that it exists.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TurnOnBonusBottomSheetDialogArgs implements NavArgs {
  /**
   * Raw map shared by the factories, getters, converters and equals through literal key strings. A
   * key must be spelled the same everywhere, or a getter finds nothing and its cast or unboxing
   * fails.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two factories, which fill the map before returning it or throw.
   */
  private TurnOnBonusBottomSheetDialogArgs() {
  }

  /**
   * Copies the builder's map into this instance's own map, so later builder setters leave an
   * already built instance unchanged.
   */
  private TurnOnBonusBottomSheetDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments in fixed order and throws IllegalArgumentException at the first missing
   * key, or at a string key that is present but null. For example, a bundle holding bonusIcon and
   * bonusName but not bonusDuration fails at bonusDuration, whatever keys follow.
   */
  @NonNull
  public static TurnOnBonusBottomSheetDialogArgs fromBundle(@NonNull Bundle bundle) {
    TurnOnBonusBottomSheetDialogArgs __result = new TurnOnBonusBottomSheetDialogArgs();
    // Sets the class loader the bundle uses when it unparcels its contents, before any key is
    // read.
    bundle.setClassLoader(TurnOnBonusBottomSheetDialogArgs.class.getClassLoader());
    if (bundle.containsKey("bonusIcon")) {
      String bonusIcon;
      bonusIcon = bundle.getString("bonusIcon");
      if (bonusIcon == null) {
        throw new IllegalArgumentException("Argument \"bonusIcon\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusIcon", bonusIcon);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusIcon\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bonusName")) {
      String bonusName;
      bonusName = bundle.getString("bonusName");
      if (bonusName == null) {
        throw new IllegalArgumentException("Argument \"bonusName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusName", bonusName);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bonusDuration")) {
      String bonusDuration;
      bonusDuration = bundle.getString("bonusDuration");
      if (bonusDuration == null) {
        throw new IllegalArgumentException("Argument \"bonusDuration\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusDuration", bonusDuration);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusDuration\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bonusDescription")) {
      String bonusDescription;
      bonusDescription = bundle.getString("bonusDescription");
      if (bonusDescription == null) {
        throw new IllegalArgumentException("Argument \"bonusDescription\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusDescription", bonusDescription);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusDescription\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("bonusId")) {
      int bonusId;
      // Bundle.getInt returns 0 when the key holds no int, so a key present with another type
      // yields 0 here instead of an exception.
      bonusId = bundle.getInt("bonusId");
      __result.arguments.put("bonusId", bonusId);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("activatesForOther")) {
      boolean activatesForOther;
      // As with getInt, getBoolean returns false when the key holds no boolean.
      activatesForOther = bundle.getBoolean("activatesForOther");
      __result.arguments.put("activatesForOther", activatesForOther);
    } else {
      throw new IllegalArgumentException("Required argument \"activatesForOther\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Applies the same presence and non-null checks as fromBundle, but reads from a
   * SavedStateHandle; contains checks only that the key exists, not the type of its value.
   */
  @NonNull
  public static TurnOnBonusBottomSheetDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TurnOnBonusBottomSheetDialogArgs __result = new TurnOnBonusBottomSheetDialogArgs();
    if (savedStateHandle.contains("bonusIcon")) {
      String bonusIcon;
      bonusIcon = savedStateHandle.get("bonusIcon");
      if (bonusIcon == null) {
        throw new IllegalArgumentException("Argument \"bonusIcon\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusIcon", bonusIcon);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusIcon\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("bonusName")) {
      String bonusName;
      bonusName = savedStateHandle.get("bonusName");
      if (bonusName == null) {
        throw new IllegalArgumentException("Argument \"bonusName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusName", bonusName);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("bonusDuration")) {
      String bonusDuration;
      bonusDuration = savedStateHandle.get("bonusDuration");
      if (bonusDuration == null) {
        throw new IllegalArgumentException("Argument \"bonusDuration\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusDuration", bonusDuration);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusDuration\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("bonusDescription")) {
      String bonusDescription;
      bonusDescription = savedStateHandle.get("bonusDescription");
      if (bonusDescription == null) {
        throw new IllegalArgumentException("Argument \"bonusDescription\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("bonusDescription", bonusDescription);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusDescription\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("bonusId")) {
      int bonusId;
      // The Object from get is cast and unboxed, so a stored value of another type throws
      // ClassCastException here rather than defaulting to 0 as the Bundle path does.
      bonusId = savedStateHandle.get("bonusId");
      __result.arguments.put("bonusId", bonusId);
    } else {
      throw new IllegalArgumentException("Required argument \"bonusId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("activatesForOther")) {
      boolean activatesForOther;
      // Cast and unboxed the same way as bonusId, so a non-Boolean value throws instead of reading
      // as false.
      activatesForOther = savedStateHandle.get("activatesForOther");
      __result.arguments.put("activatesForOther", activatesForOther);
    } else {
      throw new IllegalArgumentException("Required argument \"activatesForOther\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * The cast cannot yield null for an instance built by this class, since every path stores a
   * non-null string under this key.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getBonusIcon() {
    return (String) arguments.get("bonusIcon");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBonusName() {
    return (String) arguments.get("bonusName");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBonusDuration() {
    return (String) arguments.get("bonusDuration");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getBonusDescription() {
    return (String) arguments.get("bonusDescription");
  }

  /**
   * Unboxes the stored Integer; this relies on every construction path having put the key.
   */
  @SuppressWarnings("unchecked")
  public int getBonusId() {
    return (int) arguments.get("bonusId");
  }

  @SuppressWarnings("unchecked")
  public boolean getActivatesForOther() {
    return (boolean) arguments.get("activatesForOther");
  }

  /**
   * Writes each present key with the matching typed put method, so passing the result to
   * fromBundle gives an instance equal to this one. The containsKey guards skip absent keys, but
   * every instance holds all six, so all six are written.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("bonusIcon")) {
      String bonusIcon = (String) arguments.get("bonusIcon");
      __result.putString("bonusIcon", bonusIcon);
    }
    if (arguments.containsKey("bonusName")) {
      String bonusName = (String) arguments.get("bonusName");
      __result.putString("bonusName", bonusName);
    }
    if (arguments.containsKey("bonusDuration")) {
      String bonusDuration = (String) arguments.get("bonusDuration");
      __result.putString("bonusDuration", bonusDuration);
    }
    if (arguments.containsKey("bonusDescription")) {
      String bonusDescription = (String) arguments.get("bonusDescription");
      __result.putString("bonusDescription", bonusDescription);
    }
    if (arguments.containsKey("bonusId")) {
      int bonusId = (int) arguments.get("bonusId");
      __result.putInt("bonusId", bonusId);
    }
    if (arguments.containsKey("activatesForOther")) {
      boolean activatesForOther = (boolean) arguments.get("activatesForOther");
      __result.putBoolean("activatesForOther", activatesForOther);
    }
    return __result;
  }

  /**
   * Builds a fresh SavedStateHandle holding the same six key/value pairs, so fromSavedStateHandle
   * on the result reads them back. Int and boolean are stored boxed.
   */
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("bonusIcon")) {
      String bonusIcon = (String) arguments.get("bonusIcon");
      __result.set("bonusIcon", bonusIcon);
    }
    if (arguments.containsKey("bonusName")) {
      String bonusName = (String) arguments.get("bonusName");
      __result.set("bonusName", bonusName);
    }
    if (arguments.containsKey("bonusDuration")) {
      String bonusDuration = (String) arguments.get("bonusDuration");
      __result.set("bonusDuration", bonusDuration);
    }
    if (arguments.containsKey("bonusDescription")) {
      String bonusDescription = (String) arguments.get("bonusDescription");
      __result.set("bonusDescription", bonusDescription);
    }
    if (arguments.containsKey("bonusId")) {
      int bonusId = (int) arguments.get("bonusId");
      __result.set("bonusId", bonusId);
    }
    if (arguments.containsKey("activatesForOther")) {
      boolean activatesForOther = (boolean) arguments.get("activatesForOther");
      __result.set("activatesForOther", activatesForOther);
    }
    return __result;
  }

  /**
   * For each argument in turn, compares whether both sides hold the key, then compares the values.
   * Strings are compared with equals and the id and flag with primitive comparison. Two instances
   * that differ only in bonusId, 5 against 6, pass the four string checks and return false at the
   * id check.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TurnOnBonusBottomSheetDialogArgs that = (TurnOnBonusBottomSheetDialogArgs) object;
    if (arguments.containsKey("bonusIcon") != that.arguments.containsKey("bonusIcon")) {
      return false;
    }
    // The null branch is reached only if a string key were absent, which no construction path
    // allows.
    if (getBonusIcon() != null ? !getBonusIcon().equals(that.getBonusIcon()) : that.getBonusIcon() != null) {
      return false;
    }
    if (arguments.containsKey("bonusName") != that.arguments.containsKey("bonusName")) {
      return false;
    }
    if (getBonusName() != null ? !getBonusName().equals(that.getBonusName()) : that.getBonusName() != null) {
      return false;
    }
    if (arguments.containsKey("bonusDuration") != that.arguments.containsKey("bonusDuration")) {
      return false;
    }
    if (getBonusDuration() != null ? !getBonusDuration().equals(that.getBonusDuration()) : that.getBonusDuration() != null) {
      return false;
    }
    if (arguments.containsKey("bonusDescription") != that.arguments.containsKey("bonusDescription")) {
      return false;
    }
    if (getBonusDescription() != null ? !getBonusDescription().equals(that.getBonusDescription()) : that.getBonusDescription() != null) {
      return false;
    }
    if (arguments.containsKey("bonusId") != that.arguments.containsKey("bonusId")) {
      return false;
    }
    if (getBonusId() != that.getBonusId()) {
      return false;
    }
    if (arguments.containsKey("activatesForOther") != that.arguments.containsKey("activatesForOther")) {
      return false;
    }
    if (getActivatesForOther() != that.getActivatesForOther()) {
      return false;
    }
    return true;
  }

  /**
   * Folds the same six values, in the same order as equals, with multiplier 31 starting from 1, so
   * equal instances hash alike. With string hashes h1 to h4, id 7 and flag true, the result is
   * ((((((31+h1)*31+h2)*31+h3)*31+h4)*31+7)*31+1), wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getBonusIcon() != null ? getBonusIcon().hashCode() : 0);
    result = 31 * result + (getBonusName() != null ? getBonusName().hashCode() : 0);
    result = 31 * result + (getBonusDuration() != null ? getBonusDuration().hashCode() : 0);
    result = 31 * result + (getBonusDescription() != null ? getBonusDescription().hashCode() : 0);
    // The id adds its raw value, so a negative id simply lowers the sum before the wrap.
    result = 31 * result + getBonusId();
    // The flag contributes 1 for true and 0 for false.
    result = 31 * result + (getActivatesForOther() ? 1 : 0);
    return result;
  }

  /**
   * Reads every value through the getters, so it relies on all six keys being present like the
   * other members.
   */
  @Override
  public String toString() {
    return "TurnOnBonusBottomSheetDialogArgs{"
        + "bonusIcon=" + getBonusIcon()
        + ", bonusName=" + getBonusName()
        + ", bonusDuration=" + getBonusDuration()
        + ", bonusDescription=" + getBonusDescription()
        + ", bonusId=" + getBonusId()
        + ", activatesForOther=" + getActivatesForOther()
        + "}";
  }

  /**
   * Mutable staging map for assembling an argument set. Setters overwrite single keys, and build
   * copies the map into a new instance.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Checks each string before putting it, in declaration order. If a check throws, the builder
     * is never returned, so the puts that already happened leave no visible effect.
     */
    public Builder(@NonNull String bonusIcon, @NonNull String bonusName,
        @NonNull String bonusDuration, @NonNull String bonusDescription, int bonusId,
        boolean activatesForOther) {
      if (bonusIcon == null) {
        throw new IllegalArgumentException("Argument \"bonusIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusIcon", bonusIcon);
      if (bonusName == null) {
        throw new IllegalArgumentException("Argument \"bonusName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusName", bonusName);
      if (bonusDuration == null) {
        throw new IllegalArgumentException("Argument \"bonusDuration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDuration", bonusDuration);
      if (bonusDescription == null) {
        throw new IllegalArgumentException("Argument \"bonusDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDescription", bonusDescription);
      // The id and flag are primitives, so they need no null check and are autoboxed into the map.
      this.arguments.put("bonusId", bonusId);
      this.arguments.put("activatesForOther", activatesForOther);
    }

    /**
     * Copies the map entries of an existing instance. The values are immutable strings and boxed
     * primitives, so later setter calls on this builder do not affect that instance.
     */
    public Builder(@NonNull TurnOnBonusBottomSheetDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call copies the current map into a new instance, so one builder can produce several
     * independent instances, and later setter calls change none of them.
     */
    @NonNull
    public TurnOnBonusBottomSheetDialogArgs build() {
      TurnOnBonusBottomSheetDialogArgs result = new TurnOnBonusBottomSheetDialogArgs(arguments);
      return result;
    }

    /**
     * Rejects null with the same message as the factories, replaces the stored value and returns
     * this builder so calls can be chained.
     */
    @NonNull
    public Builder setBonusIcon(@NonNull String bonusIcon) {
      if (bonusIcon == null) {
        throw new IllegalArgumentException("Argument \"bonusIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusIcon", bonusIcon);
      return this;
    }

    /**
     * Same null check and overwrite as setBonusIcon, for the name.
     */
    @NonNull
    public Builder setBonusName(@NonNull String bonusName) {
      if (bonusName == null) {
        throw new IllegalArgumentException("Argument \"bonusName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusName", bonusName);
      return this;
    }

    /**
     * Same null check and overwrite as setBonusIcon, for the duration.
     */
    @NonNull
    public Builder setBonusDuration(@NonNull String bonusDuration) {
      if (bonusDuration == null) {
        throw new IllegalArgumentException("Argument \"bonusDuration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDuration", bonusDuration);
      return this;
    }

    /**
     * Same null check and overwrite as setBonusIcon, for the description.
     */
    @NonNull
    public Builder setBonusDescription(@NonNull String bonusDescription) {
      if (bonusDescription == null) {
        throw new IllegalArgumentException("Argument \"bonusDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDescription", bonusDescription);
      return this;
    }

    /**
     * Overwrites the id with any int value; no range is enforced.
     */
    @NonNull
    public Builder setBonusId(int bonusId) {
      this.arguments.put("bonusId", bonusId);
      return this;
    }

    /**
     * Overwrites the flag; it needs no check because the parameter is primitive.
     */
    @NonNull
    public Builder setActivatesForOther(boolean activatesForOther) {
      this.arguments.put("activatesForOther", activatesForOther);
      return this;
    }

    /**
     * Reads the staging map directly. Both constructors fill every key, so the value is present
     * and non-null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getBonusIcon() {
      return (String) arguments.get("bonusIcon");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBonusName() {
      return (String) arguments.get("bonusName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBonusDuration() {
      return (String) arguments.get("bonusDuration");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBonusDescription() {
      return (String) arguments.get("bonusDescription");
    }

    /**
     * Unboxes the staged Integer, which both constructors always supply.
     */
    @SuppressWarnings("unchecked")
    public int getBonusId() {
      return (int) arguments.get("bonusId");
    }

    /**
     * Unboxes the staged Boolean, which both constructors always supply.
     */
    @SuppressWarnings("unchecked")
    public boolean getActivatesForOther() {
      return (boolean) arguments.get("activatesForOther");
    }
  }
}
