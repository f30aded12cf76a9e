/*
 * Holds the single required url argument of a web view screen and converts it to and from a Bundle
 * or a SavedStateHandle. Both readers reject a missing or null url with IllegalArgumentException,
 * and so does Builder. Every instance therefore carries a non-null url, which getUrl returns
 * directly. Builder lets a caller start from a url or from an existing instance, change the url,
 * and build a new instance that owns its own copy of the map.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;
/** Navigation arguments of webViewOfferAndUserAgFragment: "url" (a keyword or an address). */
public class WebViewOfferAndUserAgFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WebViewOfferAndUserAgFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later setUrl calls on that builder do not change the built
   * instance.
   */
  private WebViewOfferAndUserAgFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebViewOfferAndUserAgFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebViewOfferAndUserAgFragmentArgs __result = new WebViewOfferAndUserAgFragmentArgs();
    bundle.setClassLoader(WebViewOfferAndUserAgFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public static WebViewOfferAndUserAgFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WebViewOfferAndUserAgFragmentArgs __result = new WebViewOfferAndUserAgFragmentArgs();
    // Same checks as fromBundle, applied to a SavedStateHandle.
    if (savedStateHandle.contains("url")) {
      String url;
      url = savedStateHandle.get("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getUrl() {
    // No null check is needed, because every construction path stores a non-null url.
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes url only when it is present, which after construction it always is.
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.set("url", url);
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
    WebViewOfferAndUserAgFragmentArgs that = (WebViewOfferAndUserAgFragmentArgs) object;
    // Two instances are equal when both have or both lack url and the two urls are equal strings.
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For url "a" this gives 31 * 1 + 97 = 128.
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // For url "a" this prints WebViewOfferAndUserAgFragmentArgs{url=a}.
    return "WebViewOfferAndUserAgFragmentArgs{"
        + "url=" + getUrl()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }
    /**
     * Starts from a copy of the instance's map, so edits made through the builder leave the
     * original unchanged.
     */
    public Builder(@NonNull WebViewOfferAndUserAgFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public WebViewOfferAndUserAgFragmentArgs build() {
      WebViewOfferAndUserAgFragmentArgs result = new WebViewOfferAndUserAgFragmentArgs(arguments);
      return result;
    }

    /**
     * Returns the builder for chaining and rejects a null url, as the constructor does.
     */
    @NonNull
    public Builder setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }
  }
}
