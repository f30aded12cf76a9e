/*
 * Collects the navigation actions that leave the location's event screen. These go to event detail
 * with a seatmap flag, straight to seats with no arguments, and to either of two map destinations
 * with an eventDetail flag. Each argument-carrying action is its own class that stores its flag in
 * a private HashMap at construction. It writes the flag into a fresh Bundle each time getArguments
 * is called, and bases equals and hashCode on that map plus its action id. The seats action needs
 * only its resource id, so it comes back as an ActionOnlyNavDirections.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class EchiptaLocationEventFragmentDirections {
  /**
   * Private and never called inside the class, so the factories are reached only statically.
   */
  private EchiptaLocationEventFragmentDirections() {
  }

  @NonNull
  public static ActionEchiptaLocationEventFragmentToEchiptaEventDetailFragment actionEchiptaLocationEventFragmentToEchiptaEventDetailFragment(boolean seatmap) {
    return new ActionEchiptaLocationEventFragmentToEchiptaEventDetailFragment(seatmap);
  }

  @NonNull
  public static NavDirections actionEchiptaLocationEventFragmentToEchiptaSeatsFragment() {
    // The seats destination receives an empty argument Bundle from this action.
    return new ActionOnlyNavDirections(R.id.action_echiptaLocationEventFragment_to_echiptaSeatsFragment);
  }

  @NonNull
  public static ActionEchiptaLocationEventFragmentToLocationEchiptaMapFragment actionEchiptaLocationEventFragmentToLocationEchiptaMapFragment(boolean eventDetail) {
    return new ActionEchiptaLocationEventFragmentToLocationEchiptaMapFragment(eventDetail);
  }

  @NonNull
  public static ActionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment actionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment(boolean eventDetail) {
    return new ActionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment(eventDetail);
  }

  public static class ActionEchiptaLocationEventFragmentToEchiptaEventDetailFragment implements NavDirections {
    /**
     * Boxed seatmap flag keyed by its argument name. It is filled once and never changed
     * afterwards.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaLocationEventFragmentToEchiptaEventDetailFragment(boolean seatmap) {
      this.arguments.put("seatmap", seatmap);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller may change the returned one without
      // affecting this action.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("seatmap")) {
        boolean seatmap = (boolean) arguments.get("seatmap");
        __outArguments.putBoolean("seatmap", seatmap);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getSeatmap() {
      // Returns the value passed to the factory. For example, it is true when the action was built
      // with actionEchiptaLocationEventFragmentToEchiptaEventDetailFragment(true).
      return (boolean) arguments.get("seatmap");
    }

    @Override
    public int getActionId() {
      return R.id.action_echiptaLocationEventFragment_to_echiptaEventDetailFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaLocationEventFragmentToEchiptaEventDetailFragment that = (ActionEchiptaLocationEventFragmentToEchiptaEventDetailFragment) object;
      // Equal only for the same class, the same seatmap value and the same action id.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      // Equal objects give equal hashes, because both parts come from the fields that equals
      // compares. Int overflow only wraps.
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaLocationEventFragmentToEchiptaEventDetailFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionEchiptaLocationEventFragmentToLocationEchiptaMapFragment implements NavDirections {
    /**
     * Holds the eventDetail flag for the first map destination.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaLocationEventFragmentToLocationEchiptaMapFragment(boolean eventDetail) {
      this.arguments.put("eventDetail", eventDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The key is always present, so the destination always gets an eventDetail entry. It never
      // falls back to the false default that LocationEchiptaMapFragmentArgs.fromBundle applies
      // when the key is missing.
      if (arguments.containsKey("eventDetail")) {
        boolean eventDetail = (boolean) arguments.get("eventDetail");
        __outArguments.putBoolean("eventDetail", eventDetail);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getEventDetail() {
      return (boolean) arguments.get("eventDetail");
    }

    @Override
    public int getActionId() {
      // This id is the only difference from the next class; both carry the same eventDetail
      // argument.
      return R.id.action_echiptaLocationEventFragment_to_locationEchiptaMapFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaLocationEventFragmentToLocationEchiptaMapFragment that = (ActionEchiptaLocationEventFragmentToLocationEchiptaMapFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaLocationEventFragmentToLocationEchiptaMapFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment implements NavDirections {
    /**
     * Same single eventDetail flag as the previous class, aimed at the second map destination.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment(boolean eventDetail) {
      this.arguments.put("eventDetail", eventDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("eventDetail")) {
        boolean eventDetail = (boolean) arguments.get("eventDetail");
        __outArguments.putBoolean("eventDetail", eventDetail);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getEventDetail() {
      return (boolean) arguments.get("eventDetail");
    }

    @Override
    public int getActionId() {
      // Selects the second map destination from this screen.
      return R.id.action_echiptaLocationEventFragment_to_locationEchiptaMapHuaweiFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment that = (ActionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      // Prints the action id and the argument map, for example {eventDetail=true}. This helps tell
      // the two map actions apart in logs.
      return "ActionEchiptaLocationEventFragmentToLocationEchiptaMapHuaweiFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
