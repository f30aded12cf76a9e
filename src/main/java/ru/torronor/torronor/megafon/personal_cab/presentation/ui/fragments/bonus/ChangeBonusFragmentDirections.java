/*
 * Builds the navigation request that moves from the bonus-change screen to the bonus bottom-sheet
 * dialog, carrying six values about the chosen bonus. A caller gets an action object from the
 * static factory, may change single values through the chainable setters, and hands it to the
 * navigation controller, which reads the action id and the Bundle from getArguments. All values
 * live in one map filled by the constructor, so every key is present from creation on. The four
 * string values are rejected when null, both at construction and in the setters. Equality, hashing
 * and the text form all come from that map plus the action id.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.bonus;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class ChangeBonusFragmentDirections {
  /**
   * Private, so the class is never instantiated; it only hosts the static factory and the nested
   * action type.
   */
  private ChangeBonusFragmentDirections() {
  }

  /**
   * Passes all six values straight to the private constructor, which is the only way outside code
   * gets an action object; a null string argument throws IllegalArgumentException before anything
   * is returned.
   */
  @NonNull
  public static ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog actionChangeBonusFragmentToTurnOnBonusBottomSheetDialog(
      @NonNull String bonusIcon, @NonNull String bonusName, @NonNull String bonusDuration,
      @NonNull String bonusDescription, int bonusId, boolean activatesForOther) {
    return new ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog(bonusIcon, bonusName,
        bonusDuration, bonusDescription, bonusId, activatesForOther);
  }

  public static class ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog implements NavDirections {
    /**
     * Holds the navigation arguments under their Bundle key names; the map is raw, so each getter
     * casts the stored object back, and the int and boolean are stored boxed.
     */
    private final HashMap arguments = new HashMap();

    private ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog(@NonNull String bonusIcon,
        @NonNull String bonusName, @NonNull String bonusDuration,
        @NonNull String bonusDescription, int bonusId, boolean activatesForOther) {
      // Each string is checked before it is stored, so a null in any of the four strings aborts
      // construction with IllegalArgumentException and no half-filled object escapes.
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
      // Primitives cannot be null, so they are stored without a check; after this line all six
      // keys exist, which the unboxing getters below rely on.
      this.arguments.put("bonusId", bonusId);
      this.arguments.put("activatesForOther", activatesForOther);
    }

    /**
     * Replaces one value and returns this same object so calls can be chained, e.g.
     * factory(...).setBonusName("x").setBonusId(7); a null still throws, keeping the map free of
     * null strings.
     */
    @NonNull
    public ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog setBonusIcon(
        @NonNull String bonusIcon) {
      if (bonusIcon == null) {
        throw new IllegalArgumentException("Argument \"bonusIcon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusIcon", bonusIcon);
      return this;
    }

    @NonNull
    public ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog setBonusName(
        @NonNull String bonusName) {
      if (bonusName == null) {
        throw new IllegalArgumentException("Argument \"bonusName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusName", bonusName);
      return this;
    }

    @NonNull
    public ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog setBonusDuration(
        @NonNull String bonusDuration) {
      if (bonusDuration == null) {
        throw new IllegalArgumentException("Argument \"bonusDuration\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDuration", bonusDuration);
      return this;
    }

    @NonNull
    public ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog setBonusDescription(
        @NonNull String bonusDescription) {
      if (bonusDescription == null) {
        throw new IllegalArgumentException("Argument \"bonusDescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("bonusDescription", bonusDescription);
      return this;
    }

    @NonNull
    public ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog setBonusId(int bonusId) {
      // Overwrites the earlier id with no range check, so zero or negative ids pass through to the
      // Bundle unchanged.
      this.arguments.put("bonusId", bonusId);
      return this;
    }

    @NonNull
    public ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog setActivatesForOther(
        boolean activatesForOther) {
      this.arguments.put("activatesForOther", activatesForOther);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies the map into a fresh Bundle under the same keys, using the typed put call that
      // matches each value; the receiving dialog must read these exact key names. Each key is
      // guarded by containsKey, though the constructor has already stored all six.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("bonusIcon")) {
        String bonusIcon = (String) arguments.get("bonusIcon");
        __outBundle.putString("bonusIcon", bonusIcon);
      }
      if (arguments.containsKey("bonusName")) {
        String bonusName = (String) arguments.get("bonusName");
        __outBundle.putString("bonusName", bonusName);
      }
      if (arguments.containsKey("bonusDuration")) {
        String bonusDuration = (String) arguments.get("bonusDuration");
        __outBundle.putString("bonusDuration", bonusDuration);
      }
      if (arguments.containsKey("bonusDescription")) {
        String bonusDescription = (String) arguments.get("bonusDescription");
        __outBundle.putString("bonusDescription", bonusDescription);
      }
      if (arguments.containsKey("bonusId")) {
        int bonusId = (int) arguments.get("bonusId");
        __outBundle.putInt("bonusId", bonusId);
      }
      if (arguments.containsKey("activatesForOther")) {
        boolean activatesForOther = (boolean) arguments.get("activatesForOther");
        __outBundle.putBoolean("activatesForOther", activatesForOther);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getBonusIcon() {
      // Returns the stored string cast back from the raw map; it is non-null because the
      // constructor and setter both reject null.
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

    @SuppressWarnings("unchecked")
    public int getBonusId() {
      // Unboxes the stored Integer; this relies on the constructor having stored the key, since
      // unboxing a missing entry would throw NullPointerException.
      return (int) arguments.get("bonusId");
    }

    @SuppressWarnings("unchecked")
    public boolean getActivatesForOther() {
      return (boolean) arguments.get("activatesForOther");
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action, which the controller looks up in the navigation
      // graph to reach the dialog; it also takes part in equals and hashCode.
      return R.id.action_changeBonusFragment_to_turnOnBonusBottomSheetDialog;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares with getClass rather than instanceof, so only objects of exactly this class can
      // be equal.
      if (object != null && getClass() == object.getClass()) {
        ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog that = (ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog) object;
        // For each value, both objects must first agree on whether the key exists, then on the
        // value: strings by equals with null matching only null, primitives by ==. The first
        // difference returns false.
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
        // Last, both must name the same action id; for this class it is one constant, so this
        // check passes whenever all values matched.
        if (getActionId() != that.getActionId()) {
          return false;
        }
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starting from 1, each step multiplies by 31 and adds the next part: a string's hashCode or
      // 0 for null, the id itself, 1 or 0 for the boolean, then the action id. It uses the same
      // values as equals, so equal objects get equal hashes.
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

    @Override
    public String toString() {
      // Readable dump for logs, listing the action id and all six values in a fixed order.
      return "ActionChangeBonusFragmentToTurnOnBonusBottomSheetDialog(actionId=" + getActionId() + "){"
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
