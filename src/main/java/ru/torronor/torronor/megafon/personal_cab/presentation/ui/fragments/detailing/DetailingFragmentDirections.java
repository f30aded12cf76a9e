/*
 * Builds the single navigation action from the detailing screen, which carries two booleans and
 * six strings. The factory method passes all eight values to the constructor, which stores each
 * one in a raw map under a fixed key. The setters replace single entries and return the same
 * object for chaining. getArguments copies the map into a new Bundle, and the getters, equals,
 * hashCode and toString all read that same map. None of the values is checked for null, so any of
 * the strings may travel as null.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.detailing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class DetailingFragmentDirections {
  /**
   * Private, so the class is used only through its static factory method.
   */
  private DetailingFragmentDirections() {
  }

  /**
   * Argument order must match the constructor: the two booleans first, then ticket, the two
   * airline strings, availableDay and the two time strings. Swapping two String arguments still
   * compiles but stores the values under the wrong keys.
   */
  @NonNull
  public static ActionDetalizationFragmentToCalendarFragment2 actionDetalizationFragmentToCalendarFragment2(
      boolean isSF, boolean reverse, String ticket,
      String hardAirlineFrom, String hardAirlineTo, String availableDay,
      String timeInMillisFrom, String timeInMillisTo) {
    return new ActionDetalizationFragmentToCalendarFragment2(isSF, reverse, ticket, hardAirlineFrom, hardAirlineTo, availableDay, timeInMillisFrom, timeInMillisTo);
  }

  @SuppressWarnings("unused")
  public static class ActionDetalizationFragmentToCalendarFragment2 implements NavDirections {
    /**
     * Keys mix styles: the airline values live under "hard_airline_from" and "hard_airline_to",
     * while the rest use camelCase, and whoever reads the Bundle must use these exact strings.
     * Booleans are stored boxed.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDetalizationFragmentToCalendarFragment2(boolean isSF, boolean reverse,
        String ticket, String hardAirlineFrom, String hardAirlineTo,
        String availableDay, String timeInMillisFrom,
        String timeInMillisTo) {
      // Every key is written here and no method removes one, so each later containsKey check is
      // true and the boolean getters never unbox a missing value.
      this.arguments.put("isSF", isSF);
      this.arguments.put("reverse", reverse);
      // Strings are stored as given, null included; no field is validated.
      this.arguments.put("ticket", ticket);
      this.arguments.put("hard_airline_from", hardAirlineFrom);
      this.arguments.put("hard_airline_to", hardAirlineTo);
      this.arguments.put("availableDay", availableDay);
      this.arguments.put("timeInMillisFrom", timeInMillisFrom);
      this.arguments.put("timeInMillisTo", timeInMillisTo);
    }

    /**
     * Each setter overwrites one entry and returns this, so calls can be chained after the factory
     * method. The action id is not affected.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setIsSF(boolean isSF) {
      this.arguments.put("isSF", isSF);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setReverse(boolean reverse) {
      this.arguments.put("reverse", reverse);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setTicket(String ticket) {
      this.arguments.put("ticket", ticket);
      return this;
    }

    /**
     * The method name is camelCase, but it writes the snake_case key.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setHardAirlineFrom(
        String hardAirlineFrom) {
      this.arguments.put("hard_airline_from", hardAirlineFrom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setHardAirlineTo(
        String hardAirlineTo) {
      this.arguments.put("hard_airline_to", hardAirlineTo);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setAvailableDay(
        String availableDay) {
      this.arguments.put("availableDay", availableDay);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setTimeInMillisFrom(
        String timeInMillisFrom) {
      this.arguments.put("timeInMillisFrom", timeInMillisFrom);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionDetalizationFragmentToCalendarFragment2 setTimeInMillisTo(
        String timeInMillisTo) {
      this.arguments.put("timeInMillisTo", timeInMillisTo);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call. Booleans go in with putBoolean and strings with
      // putString, so a null string is stored as a null entry under its key rather than left out.
      Bundle __result = new Bundle();
      // These guards are always true here, because the constructor fills every key.
      if (arguments.containsKey("isSF")) {
        boolean isSF = (boolean) arguments.get("isSF");
        __result.putBoolean("isSF", isSF);
      }
      if (arguments.containsKey("reverse")) {
        boolean reverse = (boolean) arguments.get("reverse");
        __result.putBoolean("reverse", reverse);
      }
      if (arguments.containsKey("ticket")) {
        String ticket = (String) arguments.get("ticket");
        __result.putString("ticket", ticket);
      }
      if (arguments.containsKey("hard_airline_from")) {
        String hardAirlineFrom = (String) arguments.get("hard_airline_from");
        __result.putString("hard_airline_from", hardAirlineFrom);
      }
      if (arguments.containsKey("hard_airline_to")) {
        String hardAirlineTo = (String) arguments.get("hard_airline_to");
        __result.putString("hard_airline_to", hardAirlineTo);
      }
      if (arguments.containsKey("availableDay")) {
        String availableDay = (String) arguments.get("availableDay");
        __result.putString("availableDay", availableDay);
      }
      if (arguments.containsKey("timeInMillisFrom")) {
        String timeInMillisFrom = (String) arguments.get("timeInMillisFrom");
        __result.putString("timeInMillisFrom", timeInMillisFrom);
      }
      if (arguments.containsKey("timeInMillisTo")) {
        String timeInMillisTo = (String) arguments.get("timeInMillisTo");
        __result.putString("timeInMillisTo", timeInMillisTo);
      }
      return __result;
    }

    /**
     * The cast unboxes the stored Boolean. It cannot meet a null, because the constructor and
     * setIsSF only store primitive values, which box to non-null objects.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getIsSF() {
      return (boolean) arguments.get("isSF");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getReverse() {
      return (boolean) arguments.get("reverse");
    }

    /**
     * The String getters return null when null was passed in, so callers must handle that.
     */
    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getTicket() {
      return (String) arguments.get("ticket");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getHardAirlineFrom() {
      return (String) arguments.get("hard_airline_from");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getHardAirlineTo() {
      return (String) arguments.get("hard_airline_to");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getAvailableDay() {
      return (String) arguments.get("availableDay");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getTimeInMillisFrom() {
      return (String) arguments.get("timeInMillisFrom");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getTimeInMillisTo() {
      return (String) arguments.get("timeInMillisTo");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDetalizationFragmentToCalendarFragment2 that = (ActionDetalizationFragmentToCalendarFragment2) object;
      // For each field, presence is compared before the value. Booleans are compared with ==, and
      // strings with equals, where null matches only null.
      if (arguments.containsKey("isSF") != that.arguments.containsKey("isSF")) {
        return false;
      }
      if (getIsSF() != that.getIsSF()) {
        return false;
      }
      if (arguments.containsKey("reverse") != that.arguments.containsKey("reverse")) {
        return false;
      }
      if (getReverse() != that.getReverse()) {
        return false;
      }
      if (arguments.containsKey("ticket") != that.arguments.containsKey("ticket")) {
        return false;
      }
      if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
        return false;
      }
      if (arguments.containsKey("hard_airline_from") != that.arguments.containsKey("hard_airline_from")) {
        return false;
      }
      if (getHardAirlineFrom() != null ? !getHardAirlineFrom().equals(that.getHardAirlineFrom()) : that.getHardAirlineFrom() != null) {
        return false;
      }
      if (arguments.containsKey("hard_airline_to") != that.arguments.containsKey("hard_airline_to")) {
        return false;
      }
      if (getHardAirlineTo() != null ? !getHardAirlineTo().equals(that.getHardAirlineTo()) : that.getHardAirlineTo() != null) {
        return false;
      }
      if (arguments.containsKey("availableDay") != that.arguments.containsKey("availableDay")) {
        return false;
      }
      if (getAvailableDay() != null ? !getAvailableDay().equals(that.getAvailableDay()) : that.getAvailableDay() != null) {
        return false;
      }
      if (arguments.containsKey("timeInMillisFrom") != that.arguments.containsKey("timeInMillisFrom")) {
        return false;
      }
      if (getTimeInMillisFrom() != null ? !getTimeInMillisFrom().equals(that.getTimeInMillisFrom()) : that.getTimeInMillisFrom() != null) {
        return false;
      }
      if (arguments.containsKey("timeInMillisTo") != that.arguments.containsKey("timeInMillisTo")) {
        return false;
      }
      if (getTimeInMillisTo() != null ? !getTimeInMillisTo().equals(that.getTimeInMillisTo()) : that.getTimeInMillisTo() != null) {
        return false;
      }
      // The action id is part of equality as well, although every instance of this class returns
      // the same id.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Each step multiplies the running value by 31 and adds one field's hash. A true boolean
      // adds 1 and false adds 0, so after the isSF step the value is 32 when it is true and 31
      // when it is false. A null string adds 0, and products wrap on int overflow.
      int result = 1;
      result = 31 * result + (getIsSF() ? 1 : 0);
      result = 31 * result + (getReverse() ? 1 : 0);
      result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
      result = 31 * result + (getHardAirlineFrom() != null ? getHardAirlineFrom().hashCode() : 0);
      result = 31 * result + (getHardAirlineTo() != null ? getHardAirlineTo().hashCode() : 0);
      result = 31 * result + (getAvailableDay() != null ? getAvailableDay().hashCode() : 0);
      result = 31 * result + (getTimeInMillisFrom() != null ? getTimeInMillisFrom().hashCode() : 0);
      result = 31 * result + (getTimeInMillisTo() != null ? getTimeInMillisTo().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      // Prints camelCase labels, including for the two airline fields whose map keys are
      // snake_case.
      return "ActionDetalizationFragmentToCalendarFragment2(actionId=" + getActionId() + "){"
          + "isSF=" + getIsSF()
          + ", reverse=" + getReverse()
          + ", ticket=" + getTicket()
          + ", hardAirlineFrom=" + getHardAirlineFrom()
          + ", hardAirlineTo=" + getHardAirlineTo()
          + ", availableDay=" + getAvailableDay()
          + ", timeInMillisFrom=" + getTimeInMillisFrom()
          + ", timeInMillisTo=" + getTimeInMillisTo()
          + "}";
    }

    /**
     * Returns one fixed resource id for every instance; equals, hashCode and toString all include
     * it.
     */
    @Override
    public int getActionId() {
      return R.id.action_detalizationFragment_to_calendarFragment2;
    }
  }
}
