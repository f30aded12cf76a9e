/*
 * Builds the two navigation actions that leave the Orzu creation screen. One goes to the PIN
 * screen with a PinType and an isPopFragment flag, the other to the result screen with title,
 * description and type strings. Each action holds its arguments in a private map that the
 * constructor fills and that chained setters can overwrite before navigation. getArguments
 * converts the map to a new Bundle on every call. Every object argument is checked for null in
 * both the constructor and its setter, and equals and hashCode go field by field including the
 * action id.
 */
package ru.torronor.torronor.megafon.service.orzu.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.lang.IllegalArgumentException;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class CreateOrzuFragmentDirections {
  private CreateOrzuFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static ActionCreateOrzuFragmentToMainPinFragment actionCreateOrzuFragmentToMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return new ActionCreateOrzuFragmentToMainPinFragment(pinType, isPopFragment);
  }

  @CheckResult
  @NonNull
  public static ActionCreateOrzuFragmentToResultPaymentFragment actionCreateOrzuFragmentToResultPaymentFragment(
      @NonNull String title, @NonNull String description, @NonNull String type) {
    return new ActionCreateOrzuFragmentToResultPaymentFragment(title, description, type);
  }

  public static class ActionCreateOrzuFragmentToMainPinFragment implements NavDirections {
    /**
     * Keys are the argument names and values are the boxed arguments. The constructor writes both
     * keys, so they are present from the start.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCreateOrzuFragmentToMainPinFragment(@NonNull PinType pinType,
        boolean isPopFragment) {
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      this.arguments.put("isPopFragment", isPopFragment);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateOrzuFragmentToMainPinFragment setPinType(@NonNull PinType pinType) {
      // The setter checks null the same way as the constructor, so pinType stays non-null once
      // stored.
      if (pinType == null) {
        throw new IllegalArgumentException("Argument \"pinType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pinType", pinType);
      // Returns this so calls can chain, for example action.setPinType(t).setIsPopFragment(true).
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateOrzuFragmentToMainPinFragment setIsPopFragment(boolean isPopFragment) {
      this.arguments.put("isPopFragment", isPopFragment);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pinType")) {
        PinType pinType = (PinType) arguments.get("pinType");
        // The type test picks the Bundle call. It uses putParcelable if PinType implements
        // Parcelable, otherwise putSerializable if it is Serializable, and otherwise the value
        // cannot go into a Bundle and an UnsupportedOperationException is thrown.
        if (Parcelable.class.isAssignableFrom(PinType.class) || pinType == null) {
          __result.putParcelable("pinType", Parcelable.class.cast(pinType));
        } else if (Serializable.class.isAssignableFrom(PinType.class)) {
          __result.putSerializable("pinType", Serializable.class.cast(pinType));
        } else {
          throw new UnsupportedOperationException(PinType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isPopFragment")) {
        boolean isPopFragment = (boolean) arguments.get("isPopFragment");
        __result.putBoolean("isPopFragment", isPopFragment);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_createOrzuFragment_to_mainPinFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PinType getPinType() {
      return (PinType) arguments.get("pinType");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsPopFragment() {
      return (boolean) arguments.get("isPopFragment");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCreateOrzuFragmentToMainPinFragment that = (ActionCreateOrzuFragmentToMainPinFragment) object;
      // Key presence is compared before values, so an action lacking an argument cannot equal one
      // that has it. Values are then compared with null-aware equals.
      if (arguments.containsKey("pinType") != that.arguments.containsKey("pinType")) {
        return false;
      }
      if (getPinType() != null ? !getPinType().equals(that.getPinType()) : that.getPinType() != null) {
        return false;
      }
      if (arguments.containsKey("isPopFragment") != that.arguments.containsKey("isPopFragment")) {
        return false;
      }
      // isPopFragment is a primitive boolean, so != compares the values directly.
      if (getIsPopFragment() != that.getIsPopFragment()) {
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
      // The hash folds from 1: result = 31*(31*(31 + h(pinType)) + b) + actionId, where b is 1 for
      // true and 0 for false. Int overflow wraps.
      result = 31 * result + (getPinType() != null ? getPinType().hashCode() : 0);
      result = 31 * result + (getIsPopFragment() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: ActionCreateOrzuFragmentToMainPinFragment(actionId=<id>){pinType=<value>,
      // isPopFragment=true}.
      return "ActionCreateOrzuFragmentToMainPinFragment(actionId=" + getActionId() + "){"
          + "pinType=" + getPinType()
          + ", isPopFragment=" + getIsPopFragment()
          + "}";
    }
  }

  public static class ActionCreateOrzuFragmentToResultPaymentFragment implements NavDirections {
    /**
     * Holds the title, description and type strings under their own names, all non-null once
     * stored.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionCreateOrzuFragmentToResultPaymentFragment(@NonNull String title,
        @NonNull String description, @NonNull String type) {
      // Arguments are checked and stored in order, so a null description throws after title was
      // already put. The half-filled object is never returned to the caller.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateOrzuFragmentToResultPaymentFragment setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      // Returns this so the three setters can chain before the action is handed to navigation.
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateOrzuFragmentToResultPaymentFragment setDescription(
        @NonNull String description) {
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionCreateOrzuFragmentToResultPaymentFragment setType(@NonNull String type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("type", type);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // All three strings go in with putString under their own names. Since nulls are refused
      // earlier, every value written here is non-null.
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("description")) {
        String description = (String) arguments.get("description");
        __result.putString("description", description);
      }
      if (arguments.containsKey("type")) {
        String type = (String) arguments.get("type");
        __result.putString("type", type);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_createOrzuFragment_to_resultPaymentFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDescription() {
      return (String) arguments.get("description");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getType() {
      return (String) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCreateOrzuFragmentToResultPaymentFragment that = (ActionCreateOrzuFragmentToResultPaymentFragment) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      // Each string is compared with equals rather than ==, so equal text held in different String
      // objects still matches.
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("description") != that.arguments.containsKey("description")) {
        return false;
      }
      if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
      // The same 31-based fold runs over title, description, type and action id. With hashes t, d,
      // y and id a, the result is 31*(31*(31*(31 + t) + d) + y) + a.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Example output: ActionCreateOrzuFragmentToResultPaymentFragment(actionId=<id>){title=<t>,
      // description=<d>, type=<y>}.
      return "ActionCreateOrzuFragmentToResultPaymentFragment(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", description=" + getDescription()
          + ", type=" + getType()
          + "}";
    }
  }
}
