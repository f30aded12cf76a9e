/*
 * Builds the navigation requests that leave the registration screen. Static factories return
 * NavDirections objects that pair an action id from R.id with the arguments the destination needs.
 * Each direction that carries arguments keeps them in a private map filled by its private
 * constructor, which callers reach only through the factories. Chained setters overwrite entries,
 * and getArguments copies the map into a Bundle under the same keys when navigation asks for it.
 * equals, hashCode and toString read the same getters, so two directions with the same action and
 * equal arguments compare equal.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class RegistrationFragmentDirections {
  /**
   * The class holds only static factories, and the private constructor keeps it from being
   * instantiated.
   */
  private RegistrationFragmentDirections() {
  }

  /**
   * Every String here must be non-null or the constructor throws IllegalArgumentException. The
   * three booleans are stored as given and later written to the Bundle with putBoolean.
   */
  @NonNull
  public static ActionRegistrationFragmentToOtpCheckFragment actionRegistrationFragmentToOtpCheckFragment(
      @NonNull String phone, boolean isCreateWallet, @NonNull String deviceId,
      @NonNull String requestId, boolean hasWallet, boolean pinCreated) {
    return new ActionRegistrationFragmentToOtpCheckFragment(phone, isCreateWallet, deviceId, requestId, hasWallet, pinCreated);
  }

  /**
   * url must be non-null and is the only argument this action carries.
   */
  @NonNull
  public static ActionRegistrationFragmentToWebViewOfferAndUserAgFragment actionRegistrationFragmentToWebViewOfferAndUserAgFragment(
      @NonNull String url) {
    return new ActionRegistrationFragmentToWebViewOfferAndUserAgFragment(url);
  }

  /**
   * This action carries no arguments, so ActionOnlyNavDirections from the navigation library is
   * enough; its argument Bundle is empty.
   */
  @NonNull
  public static NavDirections actionRegistrationFragmentToCountryListFragment() {
    return new ActionOnlyNavDirections(R.id.action_registrationFragment_to_countryListFragment);
  }

  public static class ActionRegistrationFragmentToOtpCheckFragment implements NavDirections {
    /**
     * Keys are the same names the destination reads from the Bundle, and flags are stored boxed as
     * Boolean. The constructor puts all six keys and nothing removes them, so every containsKey
     * check below is true for an instance built here.
     */
    private final HashMap arguments = new HashMap();

    private ActionRegistrationFragmentToOtpCheckFragment(@NonNull String phone,
        boolean isCreateWallet, @NonNull String deviceId, @NonNull String requestId,
        boolean hasWallet, boolean pinCreated) {
      // @NonNull is only an annotation, so nulls are checked at runtime. The exception is thrown
      // inside the constructor, so the caller never receives a half-filled instance.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      this.arguments.put("isCreateWallet", isCreateWallet);
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
      this.arguments.put("hasWallet", hasWallet);
      this.arguments.put("pinCreated", pinCreated);
    }

    /**
     * Setters replace the stored value, keep the constructor's null rule and return this for
     * chaining, e.g. actionRegistrationFragmentToOtpCheckFragment(...).setHasWallet(true).
     */
    @NonNull
    public ActionRegistrationFragmentToOtpCheckFragment setPhone(@NonNull String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    @NonNull
    public ActionRegistrationFragmentToOtpCheckFragment setIsCreateWallet(boolean isCreateWallet) {
      this.arguments.put("isCreateWallet", isCreateWallet);
      return this;
    }

    @NonNull
    public ActionRegistrationFragmentToOtpCheckFragment setDeviceId(@NonNull String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    @NonNull
    public ActionRegistrationFragmentToOtpCheckFragment setRequestId(@NonNull String requestId) {
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
      return this;
    }

    @NonNull
    public ActionRegistrationFragmentToOtpCheckFragment setHasWallet(boolean hasWallet) {
      this.arguments.put("hasWallet", hasWallet);
      return this;
    }

    @NonNull
    public ActionRegistrationFragmentToOtpCheckFragment setPinCreated(boolean pinCreated) {
      this.arguments.put("pinCreated", pinCreated);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, so changing the returned Bundle does not change this
      // object. Strings go in with putString and flags with putBoolean, under the same key names
      // as the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        __result.putString("phone", phone);
      }
      if (arguments.containsKey("isCreateWallet")) {
        boolean isCreateWallet = (boolean) arguments.get("isCreateWallet");
        __result.putBoolean("isCreateWallet", isCreateWallet);
      }
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __result.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("requestId")) {
        String requestId = (String) arguments.get("requestId");
        __result.putString("requestId", requestId);
      }
      if (arguments.containsKey("hasWallet")) {
        boolean hasWallet = (boolean) arguments.get("hasWallet");
        __result.putBoolean("hasWallet", hasWallet);
      }
      if (arguments.containsKey("pinCreated")) {
        boolean pinCreated = (boolean) arguments.get("pinCreated");
        __result.putBoolean("pinCreated", pinCreated);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsCreateWallet() {
      // The cast unboxes the stored Boolean. It cannot meet a missing key, because the constructor
      // always stores this flag.
      return (boolean) arguments.get("isCreateWallet");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRequestId() {
      return (String) arguments.get("requestId");
    }

    @SuppressWarnings("unchecked")
    public boolean getHasWallet() {
      return (boolean) arguments.get("hasWallet");
    }

    @SuppressWarnings("unchecked")
    public boolean getPinCreated() {
      return (boolean) arguments.get("pinCreated");
    }

    @Override
    public boolean equals(Object object) {
      // Compares key presence and then value for each argument in declaration order, returning
      // false at the first difference. The final action id check always passes between two
      // instances of this class, because getActionId returns a constant.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegistrationFragmentToOtpCheckFragment that = (ActionRegistrationFragmentToOtpCheckFragment) object;
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      if (getPhone() != null ? !getPhone().equals(that.getPhone()) : that.getPhone() != null) {
        return false;
      }
      if (arguments.containsKey("isCreateWallet") != that.arguments.containsKey("isCreateWallet")) {
        return false;
      }
      if (getIsCreateWallet() != that.getIsCreateWallet()) {
        return false;
      }
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (arguments.containsKey("requestId") != that.arguments.containsKey("requestId")) {
        return false;
      }
      if (getRequestId() != null ? !getRequestId().equals(that.getRequestId()) : that.getRequestId() != null) {
        return false;
      }
      if (arguments.containsKey("hasWallet") != that.arguments.containsKey("hasWallet")) {
        return false;
      }
      if (getHasWallet() != that.getHasWallet()) {
        return false;
      }
      if (arguments.containsKey("pinCreated") != that.arguments.containsKey("pinCreated")) {
        return false;
      }
      if (getPinCreated() != that.getPinCreated()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds each part as result = 31 * result + part, where a String adds its hashCode (0 if
      // null) and a flag adds 1 or 0. For example, flipping only pinCreated from false to true
      // raises the value before the last step by 1, so the final hash changes by 31, with int
      // overflow wrapping.
      int result = 1;
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + (getIsCreateWallet() ? 1 : 0);
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getRequestId() != null ? getRequestId().hashCode() : 0);
      result = 31 * result + (getHasWallet() ? 1 : 0);
      result = 31 * result + (getPinCreated() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and every argument in full, including phone, deviceId and requestId.
      return "ActionRegistrationFragmentToOtpCheckFragment(actionId=" + getActionId() + "){"
          + "phone=" + getPhone()
          + ", isCreateWallet=" + getIsCreateWallet()
          + ", deviceId=" + getDeviceId()
          + ", requestId=" + getRequestId()
          + ", hasWallet=" + getHasWallet()
          + ", pinCreated=" + getPinCreated()
          + "}";
    }

    @Override
    public int getActionId() {
      // The id must name an action the current destination has in the navigation graph;
      // NavController.navigate throws for an action it cannot find.
      return R.id.action_registrationFragment_to_otpCheckFragment;
    }
  }

  public static class ActionRegistrationFragmentToWebViewOfferAndUserAgFragment implements NavDirections {
    /**
     * Same map pattern as above, with a single url entry that is always present after
     * construction.
     */
    private final HashMap arguments = new HashMap();

    private ActionRegistrationFragmentToWebViewOfferAndUserAgFragment(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionRegistrationFragmentToWebViewOfferAndUserAgFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegistrationFragmentToWebViewOfferAndUserAgFragment that = (ActionRegistrationFragmentToWebViewOfferAndUserAgFragment) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // With url hash h and action id a, the result is 31 * (31 + h) + a, that is 961 + 31h + a,
      // wrapping on int overflow.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegistrationFragmentToWebViewOfferAndUserAgFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_registrationFragment_to_webViewOfferAndUserAgFragment;
    }
  }
}
