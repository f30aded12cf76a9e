/*
 * Provides the send-recipe screen's typed navigation actions: one that opens the recipe photo
 * screen with a non-null photo URI and position string, and two global actions forwarded from
 * SalomatRecipeNavGraphDirections. The photo action keeps its arguments in a map and checks each
 * for null whenever it is set. It writes them into a Bundle under "photoUri" and "position", the
 * same keys SalomatRecipePhotoFragmentArgs.fromBundle requires.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.send_recipe;

import android.os.Bundle;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.SalomatRecipeNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatSendRecipeFragmentDirections {
  private SalomatSendRecipeFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment actionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment(
      @NonNull String photoUri, @NonNull String position) {
    // Both strings are checked inside the constructor, so a null fails here, before any navigation
    // starts.
    return new ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment(photoUri, position);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalSalomatHistoryNavGraph() {
    // Forwards to the recipe graph's factory so this screen exposes that graph's global history
    // action.
    return SalomatRecipeNavGraphDirections.actionGlobalSalomatHistoryNavGraph();
  }

  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    // Comes from SalomatRecipeNavGraphDirections but is typed as
    // SalomatNavGraphDirections.ActionGlobalMainPinFragment, so callers handle one class whichever
    // graph supplies it.
    return SalomatRecipeNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }

  public static class ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment(@NonNull String photoUri,
        @NonNull String position) {
      // photoUri is stored before position is checked. If position is null the constructor still
      // throws, so no partly filled action is returned.
      if (photoUri == null) {
        throw new IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoUri", photoUri);
      if (position == null) {
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("position", position);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment setPhotoUri(
        @NonNull String photoUri) {
      // Null is rejected before the map changes, so a failed call leaves the earlier URI in place.
      // On success the same instance is returned for chaining.
      if (photoUri == null) {
        throw new IllegalArgumentException("Argument \"photoUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("photoUri", photoUri);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment setPosition(
        @NonNull String position) {
      if (position == null) {
        // Same rule as setPhotoUri: the old position survives a null argument, and the call
        // mutates and returns this action.
        throw new IllegalArgumentException("Argument \"position\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("position", position);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies only the keys that are present. Both always are after construction, so the Bundle
      // holds both strings and passes the photo screen's fromBundle checks.
      Bundle __result = new Bundle();
      if (arguments.containsKey("photoUri")) {
        String photoUri = (String) arguments.get("photoUri");
        __result.putString("photoUri", photoUri);
      }
      if (arguments.containsKey("position")) {
        String position = (String) arguments.get("position");
        __result.putString("position", position);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_salomatSendRecipeFragment_to_salomatRecipePhotoFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhotoUri() {
      return (String) arguments.get("photoUri");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPosition() {
      return (String) arguments.get("position");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment that = (ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment) object;
      // Besides the two strings, equality also requires the same action ID, which is fixed for
      // this class.
      if (arguments.containsKey("photoUri") != that.arguments.containsKey("photoUri")) {
        return false;
      }
      if (getPhotoUri() != null ? !getPhotoUri().equals(that.getPhotoUri()) : that.getPhotoUri() != null) {
        return false;
      }
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      if (getPosition() != null ? !getPosition().equals(that.getPosition()) : that.getPosition() != null) {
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
      // For photoUri "a" (97) and position "b" (98) the first two steps give 4066. Adding the
      // action ID then gives 31*4066 + actionId = 126046 + actionId.
      result = 31 * result + (getPhotoUri() != null ? getPhotoUri().hashCode() : 0);
      result = 31 * result + (getPosition() != null ? getPosition().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment(actionId=" + getActionId() + "){"
          + "photoUri=" + getPhotoUri()
          + ", position=" + getPosition()
          + "}";
    }
  }
}
