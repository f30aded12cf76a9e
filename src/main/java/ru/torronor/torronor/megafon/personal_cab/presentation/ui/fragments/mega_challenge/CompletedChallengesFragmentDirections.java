/*
 * Builds the single navigation action from the completed-challenges list to the challenge screen,
 * carrying a required LevelList under the key "level". The static factory checks the level for
 * null and stores it in the action's private map. When navigation runs, it calls getActionId and
 * getArguments to get the destination id and a Bundle. That Bundle is what
 * ChallengeFragmentArgs.fromBundle reads on the other side, so the key must match.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList;

public class CompletedChallengesFragmentDirections {
  private CompletedChallengesFragmentDirections() {
  }

  /**
   * Only way to create the action, because its constructor is private. A null level throws
   * IllegalArgumentException.
   */
  @NonNull
  public static ActionCompletedChallengesFragmentToChallengeFragment actionCompletedChallengesFragmentToChallengeFragment(
      @NonNull LevelList level) {
    return new ActionCompletedChallengesFragmentToChallengeFragment(level);
  }

  /**
   * Mutable action object: setLevel replaces the stored level in place, and equals and hashCode
   * reflect the current value.
   */
  public static class ActionCompletedChallengesFragmentToChallengeFragment implements NavDirections {
    /**
     * Raw map holding only "level". Its key is the name ChallengeFragmentArgs reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionCompletedChallengesFragmentToChallengeFragment(@NonNull LevelList level) {
      // Rejects null up front, so getArguments is not reached with a missing required argument.
      if (level == null) {
        throw new IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("level", level);
    }

    /**
     * Overwrites the level in place and returns this for chaining. Null throws and leaves the old
     * value in place.
     */
    @NonNull
    public ActionCompletedChallengesFragmentToChallengeFragment setLevel(
        @NonNull LevelList level) {
      if (level == null) {
        throw new IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("level", level);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call, so changing the returned Bundle does not affect this
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("level")) {
        LevelList level = (LevelList) arguments.get("level");
        // Parcelable is tried before Serializable, the same order ChallengeFragmentArgs.toBundle
        // uses, so both sides store the value the same way.
        if (Parcelable.class.isAssignableFrom(LevelList.class) || level == null) {
          __result.putParcelable("level", (Parcelable) Parcelable.class.cast(level));
        } else if (Serializable.class.isAssignableFrom(LevelList.class)) {
          __result.putSerializable("level", (Serializable) Serializable.class.cast(level));
        } else {
          throw new UnsupportedOperationException(LevelList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed id, which is the same for every instance of this class.
      return R.id.action_completedChallengesFragment_to_challengeFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public LevelList getLevel() {
      return (LevelList) arguments.get("level");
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
      ActionCompletedChallengesFragmentToChallengeFragment that = (ActionCompletedChallengesFragmentToChallengeFragment) object;
      // An action whose map lacks "level" is never equal to one that has it, whatever getLevel
      // returns.
      if (arguments.containsKey("level") != that.arguments.containsKey("level")) {
        return false;
      }
      if (getLevel() != null ? !getLevel().equals(that.getLevel()) : that.getLevel() != null) {
        return false;
      }
      // The action id is compared last. It is a constant here, so this check matters only in
      // principle.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLevel() != null ? getLevel().hashCode() : 0);
      // Example: a level hashing to 2 gives 31 + 2 = 33 after the first step, then 33 × 31 +
      // actionId = 1023 + actionId. The int arithmetic wraps on overflow.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id and the level's own toString, for logging and debugging.
      return "ActionCompletedChallengesFragmentToChallengeFragment(actionId=" + getActionId() + "){"
          + "level=" + getLevel()
          + "}";
    }
  }
}
