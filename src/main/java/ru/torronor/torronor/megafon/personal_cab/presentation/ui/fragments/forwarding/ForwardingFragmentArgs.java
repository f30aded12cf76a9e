/*
 * Carries two nullable strings under the keys "sms_forwading" and "call_forwading" into a
 * navigation destination and back out again. Both values live in one untyped map. fromBundle and
 * fromSavedStateHandle fill the map from incoming state and throw if either key is absent, while
 * toBundle and toSavedStateHandle write the map back out. Builder either copies an existing
 * instance or seeds both keys, and build copies its map into a new instance, so later builder
 * calls don't change args that were already built.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.forwarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ForwardingFragmentArgs implements NavArgs {
  /**
   * Maps keys to values. A key can be present with a null value. Every construction path puts both
   * keys, so any instance holds both.
   */
  private final HashMap arguments = new HashMap();

  private ForwardingFragmentArgs() {
  }

  /**
   * putAll copies the builder's entries into this instance's own map, so the two maps are not
   * shared.
   */
  private ForwardingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ForwardingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ForwardingFragmentArgs __result = new ForwardingFragmentArgs();
    // The class loader is set before any read, so that unparcelling uses this app's classes.
    bundle.setClassLoader(ForwardingFragmentArgs.class.getClassLoader());
    // Only the key's presence is checked, not its value, so a bundle mapping "sms_forwading" to
    // null passes and stores null. The sms key is checked first, so a bundle missing both keys
    // reports only the sms key.
    if (bundle.containsKey("sms_forwading")) {
      String smsForwading;
      smsForwading = bundle.getString("sms_forwading");
      __result.arguments.put("sms_forwading", smsForwading);
    } else {
      throw new IllegalArgumentException("Required argument \"sms_forwading\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("call_forwading")) {
      String callForwading;
      callForwading = bundle.getString("call_forwading");
      __result.arguments.put("call_forwading", callForwading);
    } else {
      throw new IllegalArgumentException("Required argument \"call_forwading\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ForwardingFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ForwardingFragmentArgs __result = new ForwardingFragmentArgs();
    // Checks the same two required keys as fromBundle, in the same order. get is generic, so a
    // non-String stored under a key fails with ClassCastException at this assignment.
    if (savedStateHandle.contains("sms_forwading")) {
      String smsForwading;
      smsForwading = savedStateHandle.get("sms_forwading");
      __result.arguments.put("sms_forwading", smsForwading);
    } else {
      throw new IllegalArgumentException("Required argument \"sms_forwading\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("call_forwading")) {
      String callForwading;
      callForwading = savedStateHandle.get("call_forwading");
      __result.arguments.put("call_forwading", callForwading);
    } else {
      throw new IllegalArgumentException("Required argument \"call_forwading\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @Nullable
  public String getSmsForwading() {
    // Returns null only when the stored value is null, since every instance holds both keys.
    return (String) arguments.get("sms_forwading");
  }

  @Nullable
  public String getCallForwading() {
    return (String) arguments.get("call_forwading");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Both keys are always present, so both are always written, with a null value passed to
    // putString as null.
    if (arguments.containsKey("sms_forwading")) {
      String smsForwading = (String) arguments.get("sms_forwading");
      __result.putString("sms_forwading", smsForwading);
    }
    if (arguments.containsKey("call_forwading")) {
      String callForwading = (String) arguments.get("call_forwading");
      __result.putString("call_forwading", callForwading);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("sms_forwading")) {
      String smsForwading = (String) arguments.get("sms_forwading");
      __result.set("sms_forwading", smsForwading);
    }
    if (arguments.containsKey("call_forwading")) {
      String callForwading = (String) arguments.get("call_forwading");
      __result.set("call_forwading", callForwading);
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
    ForwardingFragmentArgs that = (ForwardingFragmentArgs) object;
    // Compares key presence first, then values in a null-safe way. For example, two instances with
    // sms null and call "x" are equal.
    if (arguments.containsKey("sms_forwading") != that.arguments.containsKey("sms_forwading")) {
      return false;
    }
    if (getSmsForwading() != null ? !getSmsForwading().equals(that.getSmsForwading()) : that.getSmsForwading() != null) {
      return false;
    }
    if (arguments.containsKey("call_forwading") != that.arguments.containsKey("call_forwading")) {
      return false;
    }
    if (getCallForwading() != null ? !getCallForwading().equals(that.getCallForwading()) : that.getCallForwading() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and applies a multiplier of 31 per field, using 0 for null. With both values
    // null: 31*(31*1+0)+0 = 961.
    result = 31 * result + (getSmsForwading() != null ? getSmsForwading().hashCode() : 0);
    result = 31 * result + (getCallForwading() != null ? getCallForwading().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ForwardingFragmentArgs{"
        + "smsForwading=" + getSmsForwading()
        + ", callForwading=" + getCallForwading()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ForwardingFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@Nullable String smsForwading, @Nullable String callForwading) {
      // Both keys are put even when their values are null, so built args pass the required-key
      // checks when round-tripped through toBundle and fromBundle.
      this.arguments.put("sms_forwading", smsForwading);
      this.arguments.put("call_forwading", callForwading);
    }

    @NonNull
    public ForwardingFragmentArgs build() {
      // Each call copies the builder's current map, so build can be called repeatedly to get
      // independent instances.
      ForwardingFragmentArgs result = new ForwardingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSmsForwading(@Nullable String smsForwading) {
      this.arguments.put("sms_forwading", smsForwading);
      return this;
    }

    @NonNull
    public Builder setCallForwading(@Nullable String callForwading) {
      this.arguments.put("call_forwading", callForwading);
      return this;
    }

    @Nullable
    public String getSmsForwading() {
      return (String) arguments.get("sms_forwading");
    }

    @Nullable
    public String getCallForwading() {
      return (String) arguments.get("call_forwading");
    }
  }
}
