/*
 * Builds the one navigation action from the list of custom selections into the selection graph. It
 * carries a selection id and a required name. The factory returns an action object whose arguments
 * can be changed through chained setters. The Navigation library then reads getActionId and
 * getArguments to perform the move.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list;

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

public class PaykarCustomSelectionsListFragmentDirections {
  /**
   * Holds only a static factory, so the constructor is private.
   */
  private PaykarCustomSelectionsListFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph actionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph(
      int selectionId, @NonNull String name) {
    // A null name throws IllegalArgumentException here, before any action reaches navigation.
    return new ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph(selectionId, name);
  }

  public static class ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph implements NavDirections {
    /**
     * Maps argument keys to values. The constructor always fills "selectionId" and "name", so the
     * getters never meet a missing key on instances made here.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph(int selectionId,
        @NonNull String name) {
      // The id is stored before the name check, but a thrown exception discards the object, so no
      // instance lacks a name.
      this.arguments.put("selectionId", selectionId);
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph setSelectionId(
        int selectionId) {
      this.arguments.put("selectionId", selectionId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph setName(
        @NonNull String name) {
      // Repeats the constructor's null rule, so replacing the name cannot leave an invalid value.
      if (name == null) {
        throw new IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("name", name);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectionId")) {
        // Unboxes the stored Integer and writes it as a plain int. The keys must match the names
        // the destination reads its arguments under.
        int selectionId = (int) arguments.get("selectionId");
        __result.putInt("selectionId", selectionId);
      }
      if (arguments.containsKey("name")) {
        String name = (String) arguments.get("name");
        __result.putString("name", name);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The resource id names the action in the navigation graph. It takes part in equals and
      // hashCode, so actions with the same arguments but different ids differ.
      return R.id.action_paykarCustomSelectionsListFragment_to_paykar_selection_nav_graph;
    }

    @SuppressWarnings("unchecked")
    public int getSelectionId() {
      return (int) arguments.get("selectionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getName() {
      return (String) arguments.get("name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph that = (ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph) object;
      // Key presence is compared before values, then the action id last. For instances made here
      // both keys are always present.
      if (arguments.containsKey("selectionId") != that.arguments.containsKey("selectionId")) {
        return false;
      }
      if (getSelectionId() != that.getSelectionId()) {
        return false;
      }
      if (arguments.containsKey("name") != that.arguments.containsKey("name")) {
        return false;
      }
      if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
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
      // Worked example: selectionId 5 and a null name give 31 * (31 * 36 + 0) + actionId = 34596 +
      // actionId.
      result = 31 * result + getSelectionId();
      result = 31 * result + (getName() != null ? getName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text like the class name, the action id in parentheses, then braces holding
      // selectionId and name, which helps when logging navigation.
      return "ActionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph(actionId=" + getActionId() + "){"
          + "selectionId=" + getSelectionId()
          + ", name=" + getName()
          + "}";
    }
  }
}
