/*
 * Holds the single required string argument webUrl for the photo upload web view screen in a
 * private map keyed by argument name. Instances come only from fromBundle, fromSavedStateHandle or
 * Builder.build, and each of those paths puts a non-null webUrl in the map, so getWebUrl returns a
 * value for any instance made that way. toBundle and toSavedStateHandle copy the map back out
 * under the same key, so a Bundle written by toBundle reads back through fromBundle to an equal
 * object.
 */
package ru.torronor.torronor.megafon.service.bima.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the photo upload web view screen, read from and written to a
 * Bundle or a SavedStateHandle.
 */
public class WebViewUploadPhotoBimaFragmentArgs implements NavArgs {
  /**
   * Maps the key "webUrl" to its String value; the same key string is used in Bundle and
   * SavedStateHandle, and key presence is what equals and the to-methods test.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  @androidx.annotation.RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP})
  private WebViewUploadPhotoBimaFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.RestrictTo({androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP})
  private WebViewUploadPhotoBimaFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries into this instance's own map, so later setter calls on the
    // Builder do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WebViewUploadPhotoBimaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebViewUploadPhotoBimaFragmentArgs __result = new WebViewUploadPhotoBimaFragmentArgs();
    // Sets this class's loader on the bundle before any value is read, so app-defined classes
    // stored in it can be unmarshalled.
    bundle.setClassLoader(WebViewUploadPhotoBimaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("webUrl")) {
      String webUrl;
      webUrl = bundle.getString("webUrl");
      // A key that is present but holds null is rejected just like a missing key, which keeps the
      // @NonNull promise of getWebUrl.
      if (webUrl == null) {
        throw new IllegalArgumentException("Argument \"webUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("webUrl", webUrl);
    } else {
      // There is no default value, so a bundle without the key fails here instead of yielding an
      // instance with no url.
      throw new IllegalArgumentException("Required argument \"webUrl\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WebViewUploadPhotoBimaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WebViewUploadPhotoBimaFragmentArgs __result = new WebViewUploadPhotoBimaFragmentArgs();
    // Follows the same rules as fromBundle: the key must be present and non-null, otherwise
    // IllegalArgumentException.
    if (savedStateHandle.contains("webUrl")) {
      String webUrl;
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
    // Casts the raw map value; it would be null only if the key were never put, which none of the
    // creating paths allow.
    return (String) arguments.get("webUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when the map holds it; since every creating path puts it, the result
    // normally has exactly one entry.
    if (arguments.containsKey("webUrl")) {
      String webUrl = (String) arguments.get("webUrl");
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

  @Override
  @SuppressWarnings({"unchecked", "RedundantIfStatement"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    WebViewUploadPhotoBimaFragmentArgs that = (WebViewUploadPhotoBimaFragmentArgs) object;
    if (arguments.containsKey("webUrl") != that.arguments.containsKey("webUrl")) {
      return false;
    }
    if (getWebUrl() != null ? !getWebUrl().equals(that.getWebUrl()) : that.getWebUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the url hash with multiplier 31, so for url hash h the result is 31
    // + h, and equal urls give equal hashes as equals requires.
    result = 31 * result + (getWebUrl() != null ? getWebUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewUploadPhotoBimaFragmentArgs{"
        + "webUrl=" + getWebUrl()
        + "}";
  }

  /**
   * Mutable counterpart for creating or changing arguments; build copies its map, so the built
   * object is not affected by later setter calls.
   */
  public static final class Builder {

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull WebViewUploadPhotoBimaFragmentArgs original) {
      // Starts from a copy of the original's entries, so changes made through this Builder leave
      // the original unchanged.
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
    public WebViewUploadPhotoBimaFragmentArgs build() {
      WebViewUploadPhotoBimaFragmentArgs result = new WebViewUploadPhotoBimaFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setWebUrl(@NonNull String webUrl) {
      // Rejects null the same way the constructor does, so the map never holds a null url.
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
