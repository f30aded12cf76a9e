/*
 * Builds the navigation requests that the screen without an active Orzu service can issue: a bare
 * action to the activation screen, the graph-wide PIN action, and an action to the stories screen
 * that carries arguments. The stories action keeps its values in a private map. getArguments
 * copies them into a Bundle under the same names the destination reads them by. Callers get an
 * instance from a static factory, may change it through the chained setters, and then hand it to a
 * NavController.
 */
package ru.torronor.torronor.megafon.service.orzu_activating.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.Arrays;
import java.util.HashMap;

import ru.torronor.torronor.megafon.OrzuActivatingNavGraphDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.data.models.story.Story;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class NoOrzuFragmentDirections {
  private NoOrzuFragmentDirections() {
  }

  /**
   * Needs no arguments, so an ActionOnlyNavDirections holding just the action id is enough.
   */
  @NonNull
  public static NavDirections actionNoOrzuFragmentToOrzuActivatingFragment() {
    return new ActionOnlyNavDirections(R.id.action_noOrzuFragment_to_orzuActivatingFragment);
  }

  /**
   * Forwards to the graph-level factory, so this screen builds the same global PIN action object
   * as the other screens in the activation graph.
   */
  @NonNull
  public static OrzuActivatingNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return OrzuActivatingNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  @NonNull
  public static ActionNoOrzuFragmentToStoriesFragment actionNoOrzuFragmentToStoriesFragment(
      int storyPosition, @NonNull Story[] story) {
    return new ActionNoOrzuFragmentToStoriesFragment(storyPosition, story);
  }

  /**
   * Carries storyPosition and story to the stories screen. The constructor always stores both
   * keys, so every containsKey check below is true for instances built through the factory.
   */
  public static class ActionNoOrzuFragmentToStoriesFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. Values are boxed, so storyPosition is held as an Integer and
     * the int casts below unbox it.
     */
    private final HashMap arguments = new HashMap();

    private ActionNoOrzuFragmentToStoriesFragment(int storyPosition, @NonNull Story[] story) {
      this.arguments.put("storyPosition", storyPosition);
      // The annotation alone is not enforced at runtime, so a null array is rejected here. The
      // position was already stored, but the throw discards the unfinished object.
      if (story == null) {
        throw new IllegalArgumentException("Argument \"story\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("story", story);
    }

    @NonNull
    public ActionNoOrzuFragmentToStoriesFragment setStoryPosition(int storyPosition) {
      this.arguments.put("storyPosition", storyPosition);
      return this;
    }

    @NonNull
    public ActionNoOrzuFragmentToStoriesFragment setStory(@NonNull Story[] story) {
      if (story == null) {
        throw new IllegalArgumentException("Argument \"story\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("story", story);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // Copies each stored key into a new Bundle with its typed putter. putParcelableArray accepts
      // Story[] only because Story is a Parcelable type, so the array can be written out when the
      // destination is restored.
      Bundle __result = new Bundle();
      if (arguments.containsKey("storyPosition")) {
        int storyPosition = (int) arguments.get("storyPosition");
        __result.putInt("storyPosition", storyPosition);
      }
      if (arguments.containsKey("story")) {
        Story[] story = (Story[]) arguments.get("story");
        __result.putParcelableArray("story", story);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_noOrzuFragment_to_storiesFragment;
    }

    @SuppressWarnings("unchecked")
    public int getStoryPosition() {
      return (int) arguments.get("storyPosition");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Story[] getStory() {
      return (Story[]) arguments.get("story");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNoOrzuFragmentToStoriesFragment that = (ActionNoOrzuFragmentToStoriesFragment) object;
      if (arguments.containsKey("storyPosition") != that.arguments.containsKey("storyPosition")) {
        return false;
      }
      // Unboxing cannot fail here, because both instances always hold the position key.
      if (getStoryPosition() != that.getStoryPosition()) {
        return false;
      }
      if (arguments.containsKey("story") != that.arguments.containsKey("story")) {
        return false;
      }
      if (getStory() != null ? !getStory().equals(that.getStory()) : that.getStory() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value into a running hash with multiplier 31, and int arithmetic wraps on
      // overflow. For example, storyPosition 2 gives 31 * 1 + 2 = 33 before the array hash and
      // action id are mixed in.
      result = 31 * result + getStoryPosition();
      result = 31 * result + java.util.Arrays.hashCode(getStory());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNoOrzuFragmentToStoriesFragment(actionId=" + getActionId() + "){"
          + "storyPosition=" + getStoryPosition()
          + ", story=" + getStory()
          + "}";
    }
  }
}
