/*
 * Navigation actions out of the mega-challenge screen. There are two argument-free actions, to the
 * completed-challenges list and to the FAQ screen, and one action to the challenge screen that
 * carries a required LevelList under "level". The argument-free ones are plain
 * ActionOnlyNavDirections. The level-carrying one stores its value in a private map and turns it
 * into a Bundle when navigation asks for its arguments. ChallengeFragmentArgs reads that Bundle
 * with the same key.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.mega_challenge;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList;

public class MegaChallengeFragmentDirections {
  private MegaChallengeFragmentDirections() {
  }

  /**
   * Only entry point for the level-carrying action, because its constructor is private. A null
   * level throws IllegalArgumentException.
   */
  @NonNull
  public static ActionMegaChallengeToChallengeFragment actionMegaChallengeToChallengeFragment(
      @NonNull LevelList level) {
    return new ActionMegaChallengeToChallengeFragment(level);
  }

  /**
   * No arguments travel with this action, so the destination receives an empty argument Bundle.
   */
  @NonNull
  public static NavDirections actionMegaChallengeToCompletedChallengesFragment() {
    return new ActionOnlyNavDirections(R.id.action_megaChallenge_to_completedChallengesFragment);
  }

  /**
   * Argument-free like the action above. Only the id differs.
   */
  @NonNull
  public static NavDirections actionMegaChallengeFragmentToMegaChallengeFAQFragment() {
    return new ActionOnlyNavDirections(R.id.action_megaChallengeFragment_to_megaChallengeFAQFragment);
  }

  /**
   * Mutable action: setLevel replaces the level in place, so equals and hashCode change with it.
   */
  public static class ActionMegaChallengeToChallengeFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null at creation, so an instance always starts with a non-null level.
     */
    private ActionMegaChallengeToChallengeFragment(@NonNull LevelList level) {
      if (level == null) {
        throw new IllegalArgumentException("Argument \"level\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("level", level);
    }

    @NonNull
    public ActionMegaChallengeToChallengeFragment setLevel(@NonNull LevelList level) {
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
      // Each call builds a new Bundle from the current map, so a setLevel made before navigating
      // is included.
      Bundle __result = new Bundle();
      if (arguments.containsKey("level")) {
        LevelList level = (LevelList) arguments.get("level");
        // Parcelable is checked before Serializable, matching ChallengeFragmentArgs.toBundle, so
        // the receiving side reads the same form. Null also takes the Parcelable branch.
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
      // Constant id, identical for all instances. It differs from the completed-challenges
      // action's id even though both lead to the challenge screen.
      return R.id.action_megaChallenge_to_challengeFragment;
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
      ActionMegaChallengeToChallengeFragment that = (ActionMegaChallengeToChallengeFragment) object;
      // Presence of the key is compared first, so an action with "level" never equals one without
      // it.
      if (arguments.containsKey("level") != that.arguments.containsKey("level")) {
        return false;
      }
      if (getLevel() != null ? !getLevel().equals(that.getLevel()) : that.getLevel() != null) {
        return false;
      }
      // The id is a constant, so in practice equality comes down to the level.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLevel() != null ? getLevel().hashCode() : 0);
      // Two-step hash: with a level hashing to 7, 31 + 7 = 38, then 38 × 31 = 1178, plus actionId.
      // It wraps on int overflow.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id and the level's toString, which helps tell the two routes to the
      // challenge screen apart in logs.
      return "ActionMegaChallengeToChallengeFragment(actionId=" + getActionId() + "){"
          + "level=" + getLevel()
          + "}";
    }
  }
}
