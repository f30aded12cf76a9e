/*
 * Builds the NavDirections a NavController follows to leave EchiptaFragment, with seven static
 * factories. Six of the actions carry no arguments, so each comes back as an
 * ActionOnlyNavDirections that holds only a resource id. The action to event detail carries a
 * seatmap flag. It has its own class, which turns that flag into a Bundle through getArguments
 * when navigation runs.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class EchiptaFragmentDirections {
  /**
   * Private, so the class is only a holder for its static factories and is never instantiated.
   */
  private EchiptaFragmentDirections() {
  }

  @NonNull
  public static ActionEchiptaFragmentToEchiptaEventDetailFragment actionEchiptaFragmentToEchiptaEventDetailFragment(boolean seatmap) {
    return new ActionEchiptaFragmentToEchiptaEventDetailFragment(seatmap);
  }

  @NonNull
  public static NavDirections actionEchiptaFragmentToEchiptaListCategoryFragment() {
    return new ActionOnlyNavDirections(R.id.action_echiptaFragment_to_echiptaListCategoryFragment);
  }

  @NonNull
  public static NavDirections actionEchiptaFragmentToEchiptaListLocationFragment() {
    return new ActionOnlyNavDirections(R.id.action_echiptaFragment_to_echiptaListLocationFragment);
  }

  @NonNull
  public static NavDirections actionEchiptaFragmentToEchiptaLocationEventFragment() {
    return new ActionOnlyNavDirections(R.id.action_echiptaFragment_to_echiptaLocationEventFragment);
  }

  @NonNull
  public static NavDirections actionEchiptaFragmentToEchiptaOrderParentFragment() {
    return new ActionOnlyNavDirections(R.id.action_echiptaFragment_to_echiptaOrderParentFragment);
  }

  @NonNull
  public static NavDirections actionEchiptaFragmentToEchiptaSearchEventFragment() {
    return new ActionOnlyNavDirections(R.id.action_echiptaFragment_to_echiptaSearchEventFragment);
  }

  @NonNull
  public static NavDirections actionMapEchiptaFragmentToEchiptaSeatsFragment() {
    return new ActionOnlyNavDirections(R.id.action_mapEchiptaFragment_to_echiptaSeatsFragment);
  }

  public static class ActionEchiptaFragmentToEchiptaEventDetailFragment implements NavDirections {
    /**
     * Maps each argument name to its boxed value. The constructor always stores "seatmap", so the
     * getters below never find it absent.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaFragmentToEchiptaEventDetailFragment(boolean seatmap) {
      this.arguments.put("seatmap", seatmap);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Always true, because the private constructor puts the key. The returned Bundle therefore
      // always holds exactly one boolean named seatmap.
      if (arguments.containsKey("seatmap")) {
        boolean seatmap = (boolean) arguments.get("seatmap");
        __outArguments.putBoolean("seatmap", seatmap);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getSeatmap() {
      return (boolean) arguments.get("seatmap");
    }

    @Override
    public int getActionId() {
      return R.id.action_echiptaFragment_to_echiptaEventDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaFragmentToEchiptaEventDetailFragment that = (ActionEchiptaFragmentToEchiptaEventDetailFragment) object;
      // Two actions are equal only when they have the same class, equal argument maps and the same
      // action id. So an action built with seatmap true never equals one built with false.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Combines the argument map's hash with the action id using a multiplier of 31. Int overflow
      // just wraps, which is harmless for a hash.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaFragmentToEchiptaEventDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
