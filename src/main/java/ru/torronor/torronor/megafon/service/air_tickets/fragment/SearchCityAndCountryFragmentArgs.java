/*
 * Carries the two arguments of the city-and-country search screen, a nullable ticket string and an
 * isFrom flag, between a Bundle or SavedStateHandle and typed getters. The screen reads them
 * through fromBundle or fromSavedStateHandle, each of which requires both keys and throws
 * IllegalArgumentException if one is missing. The sender can assemble them with the nested Builder
 * and turn them back into a Bundle or handle with toBundle or toSavedStateHandle. All reads and
 * writes go through one private HashMap whose keys match the Bundle keys.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SearchCityAndCountryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill both keys or throw, so any instance they
   * return holds both.
   */
  private SearchCityAndCountryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SearchCityAndCountryFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map, so later builder changes do not alter an instance that is already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchCityAndCountryFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchCityAndCountryFragmentArgs __result = new SearchCityAndCountryFragmentArgs();
    // Set before reading so the Bundle unmarshals its contents with the app's class loader.
    bundle.setClassLoader(SearchCityAndCountryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ticket")) {
      String ticket;
      // A present key with a null value is accepted; only a missing key is an error, which is why
      // getTicket may return null.
      ticket = bundle.getString("ticket");
      __result.arguments.put("ticket", ticket);
    } else {
      throw new IllegalArgumentException("Required argument \"ticket\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFrom")) {
      boolean isFrom;
      isFrom = bundle.getBoolean("isFrom");
      __result.arguments.put("isFrom", isFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"isFrom\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchCityAndCountryFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SearchCityAndCountryFragmentArgs __result = new SearchCityAndCountryFragmentArgs();
    if (savedStateHandle.contains("ticket")) {
      String ticket;
      ticket = savedStateHandle.get("ticket");
      __result.arguments.put("ticket", ticket);
    } else {
      throw new IllegalArgumentException("Required argument \"ticket\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("isFrom")) {
      boolean isFrom;
      // The handle returns a boxed value that is unboxed into the primitive, so a stored null
      // would throw NullPointerException here rather than IllegalArgumentException.
      isFrom = savedStateHandle.get("isFrom");
      __result.arguments.put("isFrom", isFrom);
    } else {
      throw new IllegalArgumentException("Required argument \"isFrom\" is missing and does not have an android:defaultValue");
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
    // Unboxes the stored value; every construction path stores isFrom, so the key is present.
    return (boolean) arguments.get("isFrom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Instances from the readers or the Builder always have both keys, so both entries are
    // written, including a null ticket.
    if (arguments.containsKey("ticket")) {
      String ticket = (String) arguments.get("ticket");
      __result.putString("ticket", ticket);
    }
    if (arguments.containsKey("isFrom")) {
      boolean isFrom = (boolean) arguments.get("isFrom");
      __result.putBoolean("isFrom", isFrom);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Creates a fresh handle whose keys mirror those fromSavedStateHandle expects, so the two
    // round-trip.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("ticket")) {
      String ticket = (String) arguments.get("ticket");
      __result.set("ticket", ticket);
    }
    if (arguments.containsKey("isFrom")) {
      boolean isFrom = (boolean) arguments.get("isFrom");
      __result.set("isFrom", isFrom);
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
    SearchCityAndCountryFragmentArgs that = (SearchCityAndCountryFragmentArgs) object;
    // Two instances match only if they have the same keys, null-safe equal tickets and the same
    // flag.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For a null ticket and isFrom true, this gives 31, then 31 * 31 + 1 = 962 on the next line.
    result = 31 * result + (getTicket() != null ? getTicket().hashCode() : 0);
    result = 31 * result + (getIsFrom() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchCityAndCountryFragmentArgs{"
        + "ticket=" + getTicket()
        + ", isFrom=" + getIsFrom()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String ticket, boolean isFrom) {
      this.arguments.put("ticket", ticket);
      this.arguments.put("isFrom", isFrom);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SearchCityAndCountryFragmentArgs original) {
      // Copies the map, so editing this builder leaves the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SearchCityAndCountryFragmentArgs build() {
      SearchCityAndCountryFragmentArgs result = new SearchCityAndCountryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTicket(@Nullable String ticket) {
      this.arguments.put("ticket", ticket);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsFrom(boolean isFrom) {
      this.arguments.put("isFrom", isFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTicket() {
      return (String) arguments.get("ticket");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFrom() {
      return (boolean) arguments.get("isFrom");
    }
  }
}
