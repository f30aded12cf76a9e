/*
 * Gives the category list screen a single way out: an action to event detail that carries a
 * seatmap boolean. The caller gets the action from the static factory and hands it to a
 * NavController. The NavController then asks it for its action id and for a Bundle of arguments.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class EchiptaListCategoryFragmentDirections {
  private EchiptaListCategoryFragmentDirections() {
  }

  @NonNull
  public static ActionEchiptaListCategoryFragmentToEchiptaEventDetailFragment actionEchiptaListCategoryFragmentToEchiptaEventDetailFragment(boolean seatmap) {
    return new ActionEchiptaListCategoryFragmentToEchiptaEventDetailFragment(seatmap);
  }

  public static class ActionEchiptaListCategoryFragmentToEchiptaEventDetailFragment implements NavDirections {
    /**
     * Holds the seatmap flag, boxed as a Boolean. It is set once in the constructor and never
     * removed.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaListCategoryFragmentToEchiptaEventDetailFragment(boolean seatmap) {
      this.arguments.put("seatmap", seatmap);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("seatmap")) {
        boolean seatmap = (boolean) arguments.get("seatmap");
        // The destination matches Bundle keys by argument name, so "seatmap" must be spelled the
        // same on both sides.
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
      return R.id.action_echiptaListCategoryFragment_to_echiptaEventDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaListCategoryFragmentToEchiptaEventDetailFragment that = (ActionEchiptaListCategoryFragmentToEchiptaEventDetailFragment) object;
      // Equality covers both the flag and the action id. Two actions built with the same seatmap
      // value are interchangeable, for example as map keys.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaListCategoryFragmentToEchiptaEventDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
