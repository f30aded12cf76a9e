/*
 * Offers three navigation actions from the location list. One is an argument-free jump to the
 * location's events, and two go to different map destinations that each carry an eventDetail
 * boolean. Each map action class keeps the flag in a private HashMap filled by its constructor. It
 * copies the flag into a Bundle through getArguments when the NavController navigates, and
 * compares and hashes by flag plus action id. The two map classes differ only in the resource id
 * they return; which one a caller picks is decided by the caller.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/** Static factories for the navigation actions that leave this screen. */
public class EchiptaListLocationFragmentDirections {
  private EchiptaListLocationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEchiptaListLocationFragmentToEchiptaLocationEventFragment() {
    // No arguments travel with this action, so a bare ActionOnlyNavDirections wrapping the id is
    // enough.
    return new ActionOnlyNavDirections(R.id.action_echiptaListLocationFragment_to_echiptaLocationEventFragment);
  }

  @NonNull
  public static ActionEchiptaListLocationFragmentToLocationEchiptaMapFragment actionEchiptaListLocationFragmentToLocationEchiptaMapFragment(boolean eventDetail) {
    return new ActionEchiptaListLocationFragmentToLocationEchiptaMapFragment(eventDetail);
  }

  @NonNull
  public static ActionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment actionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment(boolean eventDetail) {
    return new ActionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment(eventDetail);
  }

  public static class ActionEchiptaListLocationFragmentToLocationEchiptaMapFragment implements NavDirections {
    /**
     * Stores the single eventDetail flag under its name. The value is boxed, so the getters unbox
     * it back to a primitive.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaListLocationFragmentToLocationEchiptaMapFragment(boolean eventDetail) {
      this.arguments.put("eventDetail", eventDetail);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // Always true, because the constructor stores the key. The result is a Bundle with exactly
      // one boolean entry.
      if (arguments.containsKey("eventDetail")) {
        boolean eventDetail = (boolean) arguments.get("eventDetail");
        __outArguments.putBoolean("eventDetail", eventDetail);
      }
      return __outArguments;
    }

    @SuppressWarnings("unchecked")
    public boolean getEventDetail() {
      // Unboxing cannot meet null here, since the constructor always fills eventDetail.
      return (boolean) arguments.get("eventDetail");
    }

    @Override
    public int getActionId() {
      // This id is all that separates this action from the other map action in this file, whose
      // arguments look the same.
      return R.id.action_echiptaListLocationFragment_to_locationEchiptaMapFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaListLocationFragmentToLocationEchiptaMapFragment that = (ActionEchiptaListLocationFragmentToLocationEchiptaMapFragment) object;
      // With eventDetail true on both sides and the same id, two actions are equal. An object of
      // the other map action class never is, because getClass differs.
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaListLocationFragmentToLocationEchiptaMapFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

  public static class ActionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment implements NavDirections {
    /**
     * Same layout as the first map action: one boxed eventDetail flag, set at construction.
     */
    private final HashMap arguments = new HashMap();

    private ActionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment(boolean eventDetail) {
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
      // Choosing this id instead of the one above reaches the other map destination; everything
      // else about the action matches.
      return R.id.action_echiptaListLocationFragment_to_locationEchiptaMapHuaweiFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment that = (ActionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment) object;
      return arguments.equals(that.arguments) && getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      return 31 * arguments.hashCode() + getActionId();
    }

    @Override
    public String toString() {
      return "ActionEchiptaListLocationFragmentToLocationEchiptaMapHuaweiFragment(actionId=" + getActionId() + "){" + arguments + "}";
    }
  }

}
