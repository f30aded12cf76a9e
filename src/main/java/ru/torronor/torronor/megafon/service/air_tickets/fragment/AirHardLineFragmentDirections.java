/*
 * Collects the navigation actions that leave the hard-line air screen: three carry only an action
 * id, and two return objects that also carry arguments. Each of those two classes keeps its
 * arguments in a private map keyed by the destination's argument names. Callers may chain setters
 * after the factory call, and getArguments turns the map into a Bundle when the NavController
 * navigates. Because the factories take every argument up front, every key is in the map from
 * construction on, and the boolean getters rely on that when they unbox.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class AirHardLineFragmentDirections {

    /**
     * Cannot be instantiated; all use goes through the static factory methods.
     */
    private AirHardLineFragmentDirections() {
    }

    /**
     * Creates the search-city-and-country action with both arguments set; ticket may be null,
     * while isFrom is a primitive and so always has a value.
     */
    @NonNull
    public static ActionAirHardLineFragmentToSearchCityAndCountry actionAirHardLineFragmentToSearchCityAndCountry(@Nullable String ticket, boolean isFrom) {

        return new ActionAirHardLineFragmentToSearchCityAndCountry(ticket, isFrom);
    }

    /**
     * Action-only directions to the passenger bottom sheet; the destination gets no arguments.
     */
    @NonNull
    public static NavDirections actionAirHardLineFragmentToPassengerBottomSheetFragment() {

        return new ActionOnlyNavDirections(R.id.action_airHardLineFragment_to_passengerBottomSheetFragment);
    }

    /**
     * Takes all eight calendar arguments by position, two booleans and then six strings; since the
     * strings share one type, swapping two of them still compiles, so their order must match the
     * constructor.
     */
    @NonNull
    public static ActionAirHardLineFragmentToCalendarFragment actionAirHardLineFragmentToCalendarFragment(boolean isSF, boolean reverse, @Nullable String ticket, @Nullable String hardAirlineFrom, @Nullable String hardAirlineTo, @Nullable String availableDay, @Nullable String timeInMillisFrom, @Nullable String timeInMillisTo) {

        return new ActionAirHardLineFragmentToCalendarFragment(isSF, reverse, ticket, hardAirlineFrom, hardAirlineTo, availableDay, timeInMillisFrom, timeInMillisTo);
    }

    /**
     * Action-only directions to the searching-result screen, with no arguments.
     */
    @NonNull
    public static NavDirections actionAirHardLineFragmentToAirSearchingResultFragment() {

        return new ActionOnlyNavDirections(R.id.action_airHardLineFragment_to_airSearchingResultFragment);
    }

    /**
     * Action-only directions to the order-list screen, with no arguments.
     */
    @NonNull
    public static NavDirections actionAirHardLineFragmentToAirTicketOrderListFragment() {

        return new ActionOnlyNavDirections(R.id.action_airHardLineFragment_to_airTicketOrderListFragment);
    }

    /**
     * Directions to the search-city-and-country destination, carrying ticket and isFrom.
     */
    public static class ActionAirHardLineFragmentToSearchCityAndCountry implements NavDirections {
        /**
         * Raw map from argument name to boxed value; isFrom is held as a Boolean and unboxed on
         * each read.
         */
        private final HashMap arguments = new HashMap();

        private ActionAirHardLineFragmentToSearchCityAndCountry(@Nullable String ticket, boolean isFrom) {
            // A null ticket is still stored as an entry, so containsKey reports it and
            // getArguments writes a null string under that key.
            this.arguments.put("ticket", ticket);
            this.arguments.put("isFrom", isFrom);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToSearchCityAndCountry setTicket(@Nullable String ticket) {
            this.arguments.put("ticket", ticket);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToSearchCityAndCountry setIsFrom(boolean isFrom) {
            this.arguments.put("isFrom", isFrom);
            return this;
        }

        /**
         * The NavController calls this when navigating, and the destination reads its arguments
         * from the returned bundle's keys.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // A key is copied only if it is present; the constructor puts both, so the bundle
            // always holds ticket and isFrom.
            if (arguments.containsKey("ticket")) {
                String ticket = (String) arguments.get("ticket");
                __result.putString("ticket", ticket);
            }
            if (arguments.containsKey("isFrom")) {
                // This unboxing cast needs a non-null value, and only a primitive boolean is ever
                // put under this key.
                boolean isFrom = (boolean) arguments.get("isFrom");
                __result.putBoolean("isFrom", isFrom);
            }
            return __result;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getTicket() {
            return (String) arguments.get("ticket");
        }

        @SuppressWarnings("unchecked")
        public boolean getIsFrom() {
            // Unboxes the stored Boolean; the constructor always sets this key, so a missing value
            // cannot reach here.
            return (boolean) arguments.get("isFrom");
        }

        @Override
        @SuppressWarnings("ReferenceEquality")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Exact class match, so a subclass or another directions type is never equal even with
            // the same arguments.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAirHardLineFragmentToSearchCityAndCountry that = (ActionAirHardLineFragmentToSearchCityAndCountry) object;
            // Key presence is compared before each value, so a missing entry counts as different
            // from a stored null.
            if (arguments.containsKey("ticket") != that.arguments.containsKey("ticket")) {
                return false;
            }
            if (getTicket() != null ? !getTicket().equals(that.getTicket()) : that.getTicket() != null) {
                return false;
            }
            if (arguments.containsKey("isFrom") != that.arguments.containsKey("isFrom")) {
                return false;
            }
            if (getIsFrom() != that.getIsFrom()) {
                return false;
            }
            // The action id is compared as well, tying equality to the destination and not only to
            // the argument values.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Folds each field in with 31: with a null ticket and isFrom true, 31*1+0 = 31, then
            // 31*31+1 = 962, then 31*962 + actionId = 29822 + actionId.
            result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
            result = 31 * result + (getIsFrom() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Readable form for logs, listing the action id and each argument.
            return "ActionAirHardLineFragmentToSearchCityAndCountry(actionId=" + getActionId() + "){"
                    + "ticket=" + getTicket()
                    + ", isFrom=" + getIsFrom()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the action in the navigation graph; the NavController uses it to find
            // the calendar-less search destination.
            return R.id.action_airHardLineFragment_to_searchCityAndCountry;
        }
    }

    /**
     * Directions to the calendar destination, carrying two flags and six nullable strings.
     */
    public static class ActionAirHardLineFragmentToCalendarFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionAirHardLineFragmentToCalendarFragment(boolean isSF, boolean reverse, @Nullable String ticket, @Nullable String hardAirlineFrom, @Nullable String hardAirlineTo, @Nullable String availableDay, @Nullable String timeInMillisFrom, @Nullable String timeInMillisTo) {
            this.arguments.put("isSF", isSF);
            this.arguments.put("reverse", reverse);
            this.arguments.put("ticket", ticket);
            // The hard-airline values go under snake_case keys although the Java names are
            // camelCase; it is the keys that must match the destination's argument names.
            this.arguments.put("hard_airline_from", hardAirlineFrom);
            this.arguments.put("hard_airline_to", hardAirlineTo);
            this.arguments.put("availableDay", availableDay);
            // Both time values travel as strings rather than numbers, so this class does no
            // numeric checking of them.
            this.arguments.put("timeInMillisFrom", timeInMillisFrom);
            this.arguments.put("timeInMillisTo", timeInMillisTo);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setIsSF(boolean isSF) {
            // Each setter overwrites one map entry and returns this, so several can be chained
            // after the factory call.
            this.arguments.put("isSF", isSF);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setReverse(boolean reverse) {
            this.arguments.put("reverse", reverse);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setTicket(@Nullable String ticket) {
            this.arguments.put("ticket", ticket);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setHardAirlineFrom(@Nullable String hardAirlineFrom) {
            // Writes under the same snake_case key that the constructor and getter use.
            this.arguments.put("hard_airline_from", hardAirlineFrom);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setHardAirlineTo(@Nullable String hardAirlineTo) {
            this.arguments.put("hard_airline_to", hardAirlineTo);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setAvailableDay(@Nullable String availableDay) {
            this.arguments.put("availableDay", availableDay);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setTimeInMillisFrom(@Nullable String timeInMillisFrom) {
            this.arguments.put("timeInMillisFrom", timeInMillisFrom);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionAirHardLineFragmentToCalendarFragment setTimeInMillisTo(@Nullable String timeInMillisTo) {
            this.arguments.put("timeInMillisTo", timeInMillisTo);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // Builds a new Bundle on every call, so setter calls made after creation show up the
            // next time the arguments are read.
            Bundle __result = new Bundle();
            // Booleans go in through putBoolean and the rest through putString; all eight keys
            // exist from construction, so the bundle always has eight entries.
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

        @SuppressWarnings("unchecked")
        public boolean getIsSF() {
            // Unboxes the stored flag; the constructor always puts a primitive here, so the value
            // is never null.
            return (boolean) arguments.get("isSF");
        }

        @SuppressWarnings("unchecked")
        public boolean getReverse() {
            return (boolean) arguments.get("reverse");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getTicket() {
            return (String) arguments.get("ticket");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getHardAirlineFrom() {
            // Reads the snake_case key, so a rename must change the constructor, the setter,
            // getArguments and this getter together.
            return (String) arguments.get("hard_airline_from");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getHardAirlineTo() {
            return (String) arguments.get("hard_airline_to");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getAvailableDay() {
            return (String) arguments.get("availableDay");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getTimeInMillisFrom() {
            return (String) arguments.get("timeInMillisFrom");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getTimeInMillisTo() {
            return (String) arguments.get("timeInMillisTo");
        }

        @Override
        @SuppressWarnings("ReferenceEquality")
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAirHardLineFragmentToCalendarFragment that = (ActionAirHardLineFragmentToCalendarFragment) object;
            // Checks run in argument order and return false at the first difference, checking key
            // presence before each value.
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Flags add 1 or 0 and strings their hash or 0 for null; with every flag false and
            // every string null, the result is 31 to the ninth power, wrapped in int arithmetic,
            // plus the action id.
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
        public String toString() {
            // Readable form for logs, listing the action id and all eight arguments in constructor
            // order.
            return "ActionAirHardLineFragmentToCalendarFragment(actionId=" + getActionId() + "){"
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

        @Override
        public int getActionId() {
            // Resource id of the action in the navigation graph, used by the NavController and by
            // equals and hashCode.
            return R.id.action_airHardLineFragment_to_calendarFragment;
        }
    }
}
