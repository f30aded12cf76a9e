/*
 * Holds the one argument that PayFromRussianCardFragment receives: a required, non-null webUrl
 * String. An instance comes from a Bundle via fromBundle, from a SavedStateHandle via
 * fromSavedStateHandle, or from the Builder. toBundle and toSavedStateHandle write the same key
 * back out, so a round trip keeps the URL. Both readers throw IllegalArgumentException when the
 * key is missing or maps to null, so every instance they return holds a URL.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("all")
public class PayFromRussianCardFragmentArgs implements NavArgs {
  /**
   * Stores the argument under the same "webUrl" key used in Bundle and SavedStateHandle.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static readers, which then write into the map directly.
   */
  private  PayFromRussianCardFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private  PayFromRussianCardFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayFromRussianCardFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PayFromRussianCardFragmentArgs __result = new PayFromRussianCardFragmentArgs();
    // Sets this class's loader on the Bundle before any read, so classes referenced by its
    // contents are resolved with the app's loader.
    bundle.setClassLoader(PayFromRussianCardFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("webUrl")) {
      String webUrl;
      webUrl = bundle.getString("webUrl");
      // A present key holding null is refused just like a missing key, only with a different
      // message.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("webUrl", webUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"webUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PayFromRussianCardFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PayFromRussianCardFragmentArgs __result = new PayFromRussianCardFragmentArgs();
    if (savedStateHandle.contains("webUrl")) {
      String webUrl;
      // get is generic, so the String type comes from this assignment. A stored value of another
      // type fails here with ClassCastException.
      webUrl = savedStateHandle.get("webUrl");
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("webUrl", webUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"webUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getWebUrl() {
    return (String) arguments.get("webUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("webUrl")) {
      String webUrl = (String) arguments.get("webUrl");
      // Mirrors fromBundle: the same key and type, so fromBundle(toBundle()) yields an equal
      // object.
      __result.putString("webUrl", webUrl);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("webUrl")) {
      String webUrl = (String) arguments.get("webUrl");
      __result.set("webUrl", webUrl);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PayFromRussianCardFragmentArgs that = (PayFromRussianCardFragmentArgs) object;
    // An absent key and a null value are kept apart by checking presence before comparing the
    // strings.
    if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
      return false;
    }
    if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    // Only the URL feeds the hash, giving 31 + h(webUrl); there is no action id here, unlike the
    // direction classes.
    result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "PayFromRussianCardFragmentArgs{"
        + "webUrl=" + getWebUrl()
        + "}";
  }

  /**
   * Used to derive a modified copy, starting either from an existing args object or from a fresh
   * URL.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(PayFromRussianCardFragmentArgs original) {
      // Copies the entries, so builder setters leave the original unchanged. A null original
      // throws NullPointerException at this line.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public PayFromRussianCardFragmentArgs build() {
      // Each call copies the current map into a new object, so build can be called repeatedly and
      // the results stay independent.
      PayFromRussianCardFragmentArgs result = new PayFromRussianCardFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setWebUrl(@NonNull String webUrl) {
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("webUrl", webUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWebUrl() {
      return (String) arguments.get("webUrl");
    }
  }
}
