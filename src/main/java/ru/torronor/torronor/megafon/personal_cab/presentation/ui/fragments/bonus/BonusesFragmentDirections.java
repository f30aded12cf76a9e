/*
 * Builds the navigation actions that leave the bonuses screen, each pairing an action id from R.id
 * with the arguments its destination needs. Two actions carry no arguments and are returned as
 * ActionOnlyNavDirections. The info-screen action carries one FaqBonus, and the bottom-sheet
 * action carries four strings, an int and a boolean. Each action with arguments keeps its values
 * in a keyed map, checks non-null strings and objects on entry, and turns the map into a Bundle in
 * getArguments when navigation asks for it. Setters return the same object, so values can be
 * changed in a chain before the action is used.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.FaqBonus;

public class BonusesFragmentDirections {
  /**
   * The private constructor leaves the class with only static factory methods, so it is never
   * instantiated.
   */
  private BonusesFragmentDirections() {
  }

  /**
   * The history and change-bonus actions pass no arguments, so the action id wrapped in
   * ActionOnlyNavDirections is all that is needed.
   */
  @NonNull
  public static NavDirections actionBonusesFragmentToBonusHistoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_bonusesFragment_to_bonusHistoryFragment);
  }

  /**
   * Throws IllegalArgumentException at once if faqBonus is null, because the private constructor
   * checks it.
   */
  @NonNull
  public static ActionBonusesFragmentToBonusInfoFragment actionBonusesFragmentToBonusInfoFragment(
      @NonNull FaqBonus faqBonus) {
    return new ActionBonusesFragmentToBonusInfoFragment(faqBonus);
  }

  @NonNull
  public static NavDirections actionBonusesFragmentToChangeBonusFragment() {
    return new ActionOnlyNavDirections(R.id.action_bonusesFragment_to_changeBonusFragment);
  }

  /**
   * The parameters are passed in the constructor's order. The four strings must be non-null, while
   * bonusId and activatesForOther are primitives and so can never be null.
   */
  @NonNull
  public static ActionBonusesFragmentToTurnOnBonusBottomSheetDialog actionBonusesFragmentToTurnOnBonusBottomSheetDialog(
      @NonNull String bonusIcon, @NonNull String bonusName, @NonNull String bonusDuration,
      @NonNull String bonusDescription, int bonusId, boolean activatesForOther) {
    return new ActionBonusesFragmentToTurnOnBonusBottomSheetDialog(bonusIcon, bonusName, bonusDuration, bonusDescription, bonusId, activatesForOther);
  }

  public static class ActionBonusesFragmentToBonusInfoFragment implements NavDirections {
    /**
     * Keyed by argument name. The constructor always fills "faqBonus" and setFaqBonus only
     * replaces it, so the key is present for the whole life of the object.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBonusesFragmentToBonusInfoFragment(@NonNull FaqBonus faqBonus) {
      if (faqBonus == null) {
        throw new IllegalArgumentException("Argument \"faqBonus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("faqBonus", faqBonus);
    }

    /**
     * Uses the same null check as the constructor and returns this, so it can be chained after the
     * factory call.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBonusesFragmentToBonusInfoFragment setFaqBonus(@NonNull FaqBonus faqBonus) {
      if (faqBonus == null) {
        throw new IllegalArgumentException("Argument \"faqBonus\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("faqBonus", faqBonus);
      return this;
    }

    /**
     * Writes FaqBonus with putParcelable if its class implements Parcelable, otherwise with
     * putSerializable if it implements Serializable, otherwise it throws
     * UnsupportedOperationException. The destination reads the value back under the same key,
     * "faqBonus".
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
     * Returns the fixed id of this navigation action, which equals and hashCode also include.
     */
    @Override
    public int getActionId() {
      return R.id.action_bonusesFragment_to_bonusInfoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FaqBonus getFaqBonus() {
      return (FaqBonus) arguments.get("faqBonus");
    }

    /**
     * Equal when the other object is of the same class, holds an equal FaqBonus (or both hold
     * none), and reports the same action id.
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
      ActionBonusesFragmentToBonusInfoFragment that = (ActionBonusesFragmentToBonusInfoFragment) object;
      if (arguments.containsKey("faqBonus") != that.arguments.containsKey("faqBonus")) {
        return false;
      }
      if (getFaqBonus() != null ? !getFaqBonus().equals(that.getFaqBonus()) : that.getFaqBonus() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the FaqBonus hash with the action id. For a FaqBonus hash of 5 and an id of 100,
     * the result is 31 * (31 * 1 + 5) + 100 = 1216.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFaqBonus() != null ? getFaqBonus().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionBonusesFragmentToBonusInfoFragment(actionId=" + getActionId() + "){"
          + "faqBonus=" + getFaqBonus()
          + "}";
    }
  }

  /**
   * Carries the six values the turn-on bonus dialog reads. The constructor stores every key and
   * the setters only replace values, so the map always holds all six entries and each getter finds
   * its own.
   */
  public static class ActionBonusesFragmentToTurnOnBonusBottomSheetDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Each string is checked just before it is stored. A null bonusName therefore throws after
     * bonusIcon has been put but before anything later is stored, and the half-filled object is
     * never returned.
     */
    @SuppressWarnings("unchecked")
    private ActionBonusesFragmentToTurnOnBonusBottomSheetDialog(@NonNull String bonusIcon,
        @NonNull String bonusName, @NonNull String bonusDuration,
        @NonNull String bonusDescription, int bonusId, boolean activatesForOther) {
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
      // bonusId and activatesForOther are boxed into Integer and Boolean for the map, and the
      // getters unbox them again.
      this.arguments.put("bonusId", bonusId);
      this.arguments.put("activatesForOther", activatesForOther);
    }

    /**
     * Each string setter repeats the constructor's null check and returns this, so a chain stops
     * with IllegalArgumentException at the first null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBonusesFragmentToTurnOnBonusBottomSheetDialog setBonusIcon(
        @NonNull String bonusIcon) {
      if (bonusIcon == null) {
        throw new IllegalArgumentException("Argument \"bonusIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusIcon", bonusIcon);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBonusesFragmentToTurnOnBonusBottomSheetDialog setBonusName(
        @NonNull String bonusName) {
      if (bonusName == null) {
        throw new IllegalArgumentException("Argument \"bonusName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusName", bonusName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBonusesFragmentToTurnOnBonusBottomSheetDialog setBonusDuration(
        @NonNull String bonusDuration) {
      if (bonusDuration == null) {
        throw new IllegalArgumentException("Argument \"bonusDuration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDuration", bonusDuration);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBonusesFragmentToTurnOnBonusBottomSheetDialog setBonusDescription(
        @NonNull String bonusDescription) {
      if (bonusDescription == null) {
        throw new IllegalArgumentException("Argument \"bonusDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDescription", bonusDescription);
      return this;
    }

    /**
     * Accepts any int, including zero and negative values. No range is checked.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBonusesFragmentToTurnOnBonusBottomSheetDialog setBonusId(int bonusId) {
      this.arguments.put("bonusId", bonusId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionBonusesFragmentToTurnOnBonusBottomSheetDialog setActivatesForOther(
        boolean activatesForOther) {
      this.arguments.put("activatesForOther", activatesForOther);
      return this;
    }

    /**
     * Writes each value with the Bundle method for its type, under the same key name. Since all
     * six keys are always present, the Bundle always has six entries.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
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
        // The cast unboxes the stored Integer. That would fail only on a null entry, and neither
        // the constructor nor the setters ever store one.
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
     * The action id is written last into hashCode and compared last in equals.
     */
    @Override
    public int getActionId() {
      return R.id.action_bonusesFragment_to_turnOnBonusBottomSheetDialog;
    }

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
     * Unboxes the stored Integer. This works because the constructor always stores the bonusId
     * key.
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
     * Compares the presence and value of each of the six arguments in the constructor's order,
     * then the action id. Strings use equals, while bonusId and activatesForOther compare by
     * value.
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
      ActionBonusesFragmentToTurnOnBonusBottomSheetDialog that = (ActionBonusesFragmentToTurnOnBonusBottomSheetDialog) object;
      if (arguments.containsKey("bonusIcon") != that.arguments.containsKey("bonusIcon")) {
        return false;
      }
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the fields in the same order as equals, using result = 31 * result + value. Strings
     * add their hashCode, bonusId adds itself, activatesForOther adds 1 for true and 0 for false,
     * and the action id comes last. Overflow wraps as normal int arithmetic.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getBonusIcon() != null ? getBonusIcon().hashCode() : 0);
      result = 31 * result + (getBonusName() != null ? getBonusName().hashCode() : 0);
      result = 31 * result + (getBonusDuration() != null ? getBonusDuration().hashCode() : 0);
      result = 31 * result + (getBonusDescription() != null ? getBonusDescription().hashCode() : 0);
      result = 31 * result + getBonusId();
      result = 31 * result + (getActivatesForOther() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id as its raw int, then all six values in constructor order, with the
     * strings shown exactly as passed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionBonusesFragmentToTurnOnBonusBottomSheetDialog(actionId=" + getActionId() + "){"
          + "bonusIcon=" + getBonusIcon()
          + ", bonusName=" + getBonusName()
          + ", bonusDuration=" + getBonusDuration()
          + ", bonusDescription=" + getBonusDescription()
          + ", bonusId=" + getBonusId()
          + ", activatesForOther=" + getActivatesForOther()
          + "}";
    }
  }
}
