/*
 * Holds the eight arguments for one navigation destination (two booleans and six nullable strings)
 * in a single HashMap keyed by their Bundle names, and converts them to and from a Bundle and a
 * SavedStateHandle. The two static factories read each key in a fixed order and throw
 * IllegalArgumentException at the first missing one, so any instance they return holds all eight
 * keys. The nested Builder fills its own map either from eight values or from an existing
 * instance, and build copies that map into a new instance. The getters, equals, hashCode and
 * toString all read back from the map.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CalendarFragmentArgs implements NavArgs {
  /**
   * Keys are the Bundle names, which are not always the getter names: for example
   * "hard_airline_from" backs getHardAirlineFrom. Values are boxed Booleans or Strings, and a
   * String value may be null. Every path that creates an instance leaves all eight keys present
   * with non-null booleans, and the boolean getters rely on that when they unbox.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Called only by the two static factories, which fill the map themselves and throw before
   * returning if any key is missing.
   */
  private CalendarFragmentArgs() {
  }

  /**
   * Called only by Builder.build; putAll copies the entries, so later changes to the builder's map
   * do not reach this instance.
   */
  private CalendarFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CalendarFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CalendarFragmentArgs __result = new CalendarFragmentArgs();
    // Sets the class loader before any value is read, so the bundle unparcels its contents with
    // this class's loader.
    bundle.setClassLoader(CalendarFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isSF")) {
      boolean isSF;
      // getBoolean runs only after containsKey succeeds, so its false default for an absent key
      // never hides a missing argument.
      isSF = bundle.getBoolean("isSF");
      __result.arguments.put("isSF", isSF);
    } else {
      throw new IllegalArgumentException("Required argument \"isSF\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("reverse")) {
      boolean reverse;
      reverse = bundle.getBoolean("reverse");
      __result.arguments.put("reverse", reverse);
    } else {
      throw new IllegalArgumentException("Required argument \"reverse\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("ticket")) {
      String ticket;
      // A key that is present with a null value yields null here, which is why the matching getter
      // is @Nullable.
      ticket = bundle.getString("ticket");
      __result.arguments.put("ticket", ticket);
    } else {
      throw new IllegalArgumentException("Required argument \"ticket\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hard_airline_from")) {
      String hardAirlineFrom;
      hardAirlineFrom = bundle.getString("hard_airline_from");
      __result.arguments.put("hard_airline_from", hardAirlineFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"hard_airline_from\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("hard_airline_to")) {
      String hardAirlineTo;
      hardAirlineTo = bundle.getString("hard_airline_to");
      __result.arguments.put("hard_airline_to", hardAirlineTo);
    } else {
      throw new IllegalArgumentException("Required argument \"hard_airline_to\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("availableDay")) {
      String availableDay;
      availableDay = bundle.getString("availableDay");
      __result.arguments.put("availableDay", availableDay);
    } else {
      throw new IllegalArgumentException("Required argument \"availableDay\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("timeInMillisFrom")) {
      String timeInMillisFrom;
      timeInMillisFrom = bundle.getString("timeInMillisFrom");
      __result.arguments.put("timeInMillisFrom", timeInMillisFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"timeInMillisFrom\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("timeInMillisTo")) {
      String timeInMillisTo;
      timeInMillisTo = bundle.getString("timeInMillisTo");
      __result.arguments.put("timeInMillisTo", timeInMillisTo);
    } else {
      throw new IllegalArgumentException("Required argument \"timeInMillisTo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CalendarFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    CalendarFragmentArgs __result = new CalendarFragmentArgs();
    if (savedStateHandle.contains("isSF")) {
      boolean isSF;
      // Assigning to a primitive boolean unboxes the stored value, so a key stored with null fails
      // with NullPointerException, and a non-Boolean value fails with ClassCastException, not with
      // IllegalArgumentException.
      isSF = savedStateHandle.get("isSF");
      __result.arguments.put("isSF", isSF);
    } else {
      throw new IllegalArgumentException("Required argument \"isSF\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("reverse")) {
      boolean reverse;
      reverse = savedStateHandle.get("reverse");
      __result.arguments.put("reverse", reverse);
    } else {
      throw new IllegalArgumentException("Required argument \"reverse\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("ticket")) {
      String ticket;
      // String keys accept a stored null and keep it, as fromBundle does.
      ticket = savedStateHandle.get("ticket");
      __result.arguments.put("ticket", ticket);
    } else {
      throw new IllegalArgumentException("Required argument \"ticket\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hard_airline_from")) {
      String hardAirlineFrom;
      hardAirlineFrom = savedStateHandle.get("hard_airline_from");
      __result.arguments.put("hard_airline_from", hardAirlineFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"hard_airline_from\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("hard_airline_to")) {
      String hardAirlineTo;
      hardAirlineTo = savedStateHandle.get("hard_airline_to");
      __result.arguments.put("hard_airline_to", hardAirlineTo);
    } else {
      throw new IllegalArgumentException("Required argument \"hard_airline_to\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("availableDay")) {
      String availableDay;
      availableDay = savedStateHandle.get("availableDay");
      __result.arguments.put("availableDay", availableDay);
    } else {
      throw new IllegalArgumentException("Required argument \"availableDay\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("timeInMillisFrom")) {
      String timeInMillisFrom;
      timeInMillisFrom = savedStateHandle.get("timeInMillisFrom");
      __result.arguments.put("timeInMillisFrom", timeInMillisFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"timeInMillisFrom\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("timeInMillisTo")) {
      String timeInMillisTo;
      timeInMillisTo = savedStateHandle.get("timeInMillisTo");
      __result.arguments.put("timeInMillisTo", timeInMillisTo);
    } else {
      throw new IllegalArgumentException("Required argument \"timeInMillisTo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Unboxes the stored Boolean; this holds because the factories, both Builder constructors and
   * setIsSF all store a non-null value under this key.
   */
  public boolean getIsSF() {
    return (boolean) arguments.get("isSF");
  }

  public boolean getReverse() {
    return (boolean) arguments.get("reverse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTicket() {
    // Returns null for a stored null; equals uses containsKey to tell that case apart from an
    // absent key.
    return (String) arguments.get("ticket");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getHardAirlineFrom() {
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("isSF")) {
      boolean isSF = (boolean) arguments.get("isSF");
      __result.set("isSF", isSF);
    }
    if (arguments.containsKey("reverse")) {
      boolean reverse = (boolean) arguments.get("reverse");
      __result.set("reverse", reverse);
    }
    if (arguments.containsKey("ticket")) {
      String ticket = (String) arguments.get("ticket");
      __result.set("ticket", ticket);
    }
    if (arguments.containsKey("hard_airline_from")) {
      String hardAirlineFrom = (String) arguments.get("hard_airline_from");
      __result.set("hard_airline_from", hardAirlineFrom);
    }
    if (arguments.containsKey("hard_airline_to")) {
      String hardAirlineTo = (String) arguments.get("hard_airline_to");
      __result.set("hard_airline_to", hardAirlineTo);
    }
    if (arguments.containsKey("availableDay")) {
      String availableDay = (String) arguments.get("availableDay");
      __result.set("availableDay", availableDay);
    }
    if (arguments.containsKey("timeInMillisFrom")) {
      String timeInMillisFrom = (String) arguments.get("timeInMillisFrom");
      __result.set("timeInMillisFrom", timeInMillisFrom);
    }
    if (arguments.containsKey("timeInMillisTo")) {
      String timeInMillisTo = (String) arguments.get("timeInMillisTo");
      __result.set("timeInMillisTo", timeInMillisTo);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CalendarFragmentArgs that = (CalendarFragmentArgs) object;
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
    // Null-safe content comparison: a null ticket equals only a null ticket; otherwise
    // String.equals decides.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getIsSF() ? 1 : 0);
    result = 31 * result + (getReverse() ? 1 : 0);
    result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
    result = 31 * result + (getHardAirlineFrom() != null ? getHardAirlineFrom().hashCode() : 0);
    result = 31 * result + (getHardAirlineTo() != null ? getHardAirlineTo().hashCode() : 0);
    result = 31 * result + (getAvailableDay() != null ? getAvailableDay().hashCode() : 0);
    result = 31 * result + (getTimeInMillisFrom() != null ? getTimeInMillisFrom().hashCode() : 0);
    result = 31 * result + (getTimeInMillisTo() != null ? getTimeInMillisTo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads every value through the getters, so a null String prints as "null".
    return "CalendarFragmentArgs{"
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
   * Collects arguments in its own map and turns them into instances through build. Each setter
   * overwrites one key and returns this, so calls can be chained.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the instance's entries, so the builder starts with all eight keys and its edits never
     * touch the original.
     */
    public Builder(@NonNull CalendarFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Puts all eight keys, including null Strings, so build always yields an instance whose
     * boolean getters can unbox.
     */
    public Builder(boolean isSF, boolean reverse, @Nullable String ticket,
        @Nullable String hardAirlineFrom, @Nullable String hardAirlineTo,
        @Nullable String availableDay, @Nullable String timeInMillisFrom,
        @Nullable String timeInMillisTo) {
      this.arguments.put("isSF", isSF);
      this.arguments.put("reverse", reverse);
      this.arguments.put("ticket", ticket);
      this.arguments.put("hard_airline_from", hardAirlineFrom);
      this.arguments.put("hard_airline_to", hardAirlineTo);
      this.arguments.put("availableDay", availableDay);
      this.arguments.put("timeInMillisFrom", timeInMillisFrom);
      this.arguments.put("timeInMillisTo", timeInMillisTo);
    }

    @NonNull
    public CalendarFragmentArgs build() {
      // Each call makes a new instance from a copy of the current map, so one builder can produce
      // several instances that differ by the setter calls made in between.
      CalendarFragmentArgs result = new CalendarFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsSF(boolean isSF) {
      this.arguments.put("isSF", isSF);
      return this;
    }

    @NonNull
    public Builder setReverse(boolean reverse) {
      this.arguments.put("reverse", reverse);
      return this;
    }

    @NonNull
    public Builder setTicket(@Nullable String ticket) {
      // A null ticket is stored as an entry rather than removed, so the key stays present for
      // toBundle and equals.
      this.arguments.put("ticket", ticket);
      return this;
    }

    @NonNull
    public Builder setHardAirlineFrom(@Nullable String hardAirlineFrom) {
      this.arguments.put("hard_airline_from", hardAirlineFrom);
      return this;
    }

    @NonNull
    public Builder setHardAirlineTo(@Nullable String hardAirlineTo) {
      this.arguments.put("hard_airline_to", hardAirlineTo);
      return this;
    }

    @NonNull
    public Builder setAvailableDay(@Nullable String availableDay) {
      this.arguments.put("availableDay", availableDay);
      return this;
    }

    @NonNull
    public Builder setTimeInMillisFrom(@Nullable String timeInMillisFrom) {
      this.arguments.put("timeInMillisFrom", timeInMillisFrom);
      return this;
    }

    @NonNull
    public Builder setTimeInMillisTo(@Nullable String timeInMillisTo) {
      this.arguments.put("timeInMillisTo", timeInMillisTo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsSF() {
      // Unboxes the stored Boolean; both constructors put this key, so it is always there.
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
  }
}
