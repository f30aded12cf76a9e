/*
 * Builds the navigation requests that leave the registration parent screen: one leads to the OTP
 * check fragment with eight arguments, the other to the WebViewOfferAndUserAg fragment with a
 * single url. The constructors are private, so callers get each action object only through the
 * static factory methods, which reject null strings. Each object keeps its arguments in a private
 * map. The navigation library reads that map as a Bundle through getArguments and pairs it with
 * the fixed resource id from getActionId. Setters change the map and return the same object, so
 * calls can be chained before the object is handed to a NavController.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.registration;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

/**
 * Only a holder for the factory methods and action classes; the private constructor below keeps it
 * from being instantiated.
 */
public class RegistrationParentFragmentDirections {
  private RegistrationParentFragmentDirections() {
  }

  /**
   * Passes every value straight to the private constructor, so a null phone, deviceId, requestId
   * or smsForwardingMessage raises IllegalArgumentException here. The four booleans are primitives
   * and cannot be null.
   */
  public static ActionRegistrationParentFragmentToOtpCheckFragment actionRegistrationParentFragmentToOtpCheckFragment(
      String phone, boolean isCreateWallet, String deviceId, String requestId, boolean hasWallet,
      boolean pinCreated, boolean hasSmsForwarding, String smsForwardingMessage) {
    return new ActionRegistrationParentFragmentToOtpCheckFragment(phone, isCreateWallet, deviceId, requestId, hasWallet, pinCreated, hasSmsForwarding, smsForwardingMessage);
  }

  /**
   * Single-argument factory; a null url is rejected by the constructor with
   * IllegalArgumentException.
   */
  public static ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment actionRegistrationParentFragmentToWebViewOfferAndUserAgFragment(
      String url) {
    return new ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment(url);
  }

  /**
   * Navigation action to the OTP check fragment. Its Bundle keys are the exact argument names
   * below, so the receiving side must read them with the same names and types.
   */
  public static class ActionRegistrationParentFragmentToOtpCheckFragment implements NavDirections {
    /**
     * Raw map from argument name to value, with the booleans stored boxed. The constructor puts
     * all eight keys and nothing removes them, so every key is present for the object's whole
     * life.
     */
    private final HashMap arguments = new HashMap();

    private ActionRegistrationParentFragmentToOtpCheckFragment(String phone, boolean isCreateWallet,
        String deviceId, String requestId, boolean hasWallet, boolean pinCreated,
        boolean hasSmsForwarding, String smsForwardingMessage) {
      // Checks run in parameter order, so the exception names the first null string argument. Any
      // entries already put are lost with the object, because the constructor throws.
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
      this.arguments.put("hasSmsForwarding", hasSmsForwarding);
      if (smsForwardingMessage == null) {
        throw new IllegalArgumentException("Argument \"smsForwardingMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smsForwardingMessage", smsForwardingMessage);
    }

    /**
     * Each setter overwrites one entry and returns this for chaining. String setters repeat the
     * constructor's null check, so the map never holds a null string.
     */
    public ActionRegistrationParentFragmentToOtpCheckFragment setPhone(String phone) {
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      return this;
    }

    /**
     * Boolean setters need no check; the primitive is boxed into the map.
     */
    public ActionRegistrationParentFragmentToOtpCheckFragment setIsCreateWallet(boolean isCreateWallet) {
      this.arguments.put("isCreateWallet", isCreateWallet);
      return this;
    }

    public ActionRegistrationParentFragmentToOtpCheckFragment setDeviceId(String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
      return this;
    }

    public ActionRegistrationParentFragmentToOtpCheckFragment setRequestId(String requestId) {
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
      return this;
    }

    public ActionRegistrationParentFragmentToOtpCheckFragment setHasWallet(boolean hasWallet) {
      this.arguments.put("hasWallet", hasWallet);
      return this;
    }

    public ActionRegistrationParentFragmentToOtpCheckFragment setPinCreated(boolean pinCreated) {
      this.arguments.put("pinCreated", pinCreated);
      return this;
    }

    public ActionRegistrationParentFragmentToOtpCheckFragment setHasSmsForwarding(
        boolean hasSmsForwarding) {
      this.arguments.put("hasSmsForwarding", hasSmsForwarding);
      return this;
    }

    public ActionRegistrationParentFragmentToOtpCheckFragment setSmsForwardingMessage(
        String smsForwardingMessage) {
      if (smsForwardingMessage == null) {
        throw new IllegalArgumentException("Argument \"smsForwardingMessage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("smsForwardingMessage", smsForwardingMessage);
      return this;
    }

    /**
     * Builds a new Bundle on every call, so later setter calls show up in the next call's result.
     * Because all keys are always present, each guard passes and the Bundle gets all eight
     * entries.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("phone")) {
        String phone = (String) arguments.get("phone");
        // Strings go in with putString, so the destination must read them with getString under the
        // same key.
        __outBundle.putString("phone", phone);
      }
      if (arguments.containsKey("isCreateWallet")) {
        // The cast unboxes the stored Boolean so it can be written with putBoolean.
        boolean isCreateWallet = (boolean) arguments.get("isCreateWallet");
        __outBundle.putBoolean("isCreateWallet", isCreateWallet);
      }
      if (arguments.containsKey("deviceId")) {
        String deviceId = (String) arguments.get("deviceId");
        __outBundle.putString("deviceId", deviceId);
      }
      if (arguments.containsKey("requestId")) {
        String requestId = (String) arguments.get("requestId");
        __outBundle.putString("requestId", requestId);
      }
      if (arguments.containsKey("hasWallet")) {
        boolean hasWallet = (boolean) arguments.get("hasWallet");
        __outBundle.putBoolean("hasWallet", hasWallet);
      }
      if (arguments.containsKey("pinCreated")) {
        boolean pinCreated = (boolean) arguments.get("pinCreated");
        __outBundle.putBoolean("pinCreated", pinCreated);
      }
      if (arguments.containsKey("hasSmsForwarding")) {
        boolean hasSmsForwarding = (boolean) arguments.get("hasSmsForwarding");
        __outBundle.putBoolean("hasSmsForwarding", hasSmsForwarding);
      }
      if (arguments.containsKey("smsForwardingMessage")) {
        String smsForwardingMessage = (String) arguments.get("smsForwardingMessage");
        __outBundle.putString("smsForwardingMessage", smsForwardingMessage);
      }
      return __outBundle;
    }

    /**
     * Getters read the map directly. The boolean getters unbox without a null check, which works
     * only because the constructor always stores those keys.
     */
    @SuppressWarnings("unchecked")
    public String getPhone() {
      return (String) arguments.get("phone");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsCreateWallet() {
      return (boolean) arguments.get("isCreateWallet");
    }

    @SuppressWarnings("unchecked")
    public String getDeviceId() {
      return (String) arguments.get("deviceId");
    }

    @SuppressWarnings("unchecked")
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

    @SuppressWarnings("unchecked")
    public boolean getHasSmsForwarding() {
      return (boolean) arguments.get("hasSmsForwarding");
    }

    @SuppressWarnings("unchecked")
    public String getSmsForwardingMessage() {
      return (String) arguments.get("smsForwardingMessage");
    }

    /**
     * Two actions are equal when, for each argument in turn, both have or both lack the key and
     * the values match, and their action ids match.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass rather than instanceof, so a subclass instance never equals this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegistrationParentFragmentToOtpCheckFragment that = (ActionRegistrationParentFragmentToOtpCheckFragment) object;
      if (arguments.containsKey("phone") != that.arguments.containsKey("phone")) {
        return false;
      }
      // Null-aware string comparison; with the constructor and setter checks, both sides normally
      // hold non-null strings.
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
      if (arguments.containsKey("hasSmsForwarding") != that.arguments.containsKey("hasSmsForwarding")) {
        return false;
      }
      if (getHasSmsForwarding() != that.getHasSmsForwarding()) {
        return false;
      }
      if (arguments.containsKey("smsForwardingMessage") != that.arguments.containsKey("smsForwardingMessage")) {
        return false;
      }
      if (getSmsForwardingMessage() != null ? !getSmsForwardingMessage().equals(that.getSmsForwardingMessage()) : that.getSmsForwardingMessage() != null) {
        return false;
      }
      // getActionId returns a constant, so for two objects of this class this check always passes;
      // it is kept for symmetry with the argument checks.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines the same fields equals compares, in the same order, so equal objects get equal
      // hashes. Each boolean contributes 1 or 0, and each string its own hashCode.
      int result = 1;
      result = 31 * result + (getPhone() != null ? getPhone().hashCode() : 0);
      result = 31 * result + (getIsCreateWallet() ? 1 : 0);
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + (getRequestId() != null ? getRequestId().hashCode() : 0);
      result = 31 * result + (getHasWallet() ? 1 : 0);
      result = 31 * result + (getPinCreated() ? 1 : 0);
      result = 31 * result + (getHasSmsForwarding() ? 1 : 0);
      result = 31 * result + (getSmsForwardingMessage() != null ? getSmsForwardingMessage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and every argument value in declaration order, inside braces.
      return "ActionRegistrationParentFragmentToOtpCheckFragment(actionId=" + getActionId() + "){"
          + "phone=" + getPhone()
          + ", isCreateWallet=" + getIsCreateWallet()
          + ", deviceId=" + getDeviceId()
          + ", requestId=" + getRequestId()
          + ", hasWallet=" + getHasWallet()
          + ", pinCreated=" + getPinCreated()
          + ", hasSmsForwarding=" + getHasSmsForwarding()
          + ", smsForwardingMessage=" + getSmsForwardingMessage()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action. The navigation library uses it to find the
      // destination that receives the Bundle from getArguments.
      return R.id.action_registrationParentFragment_to_otpCheckFragment;
    }
  }

  /**
   * Navigation action to the WebViewOfferAndUserAg fragment. It works the same way as the OTP
   * action, but with only the url argument.
   */
  public static class ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment implements NavDirections {
    /**
     * Holds just the url key. The constructor always puts it, so it is present for the object's
     * whole life.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Rejects a null url before storing it, so getUrl returns null only if the map were emptied,
     * which nothing here does.
     */
    private ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Replaces the url with the same null check as the constructor and returns this for chaining.
     */
    public ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment setUrl(String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // New Bundle per call, holding the url string under the key "url".
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outBundle.putString("url", url);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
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
      ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment that = (ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment) object;
      // The presence check always agrees between two instances, since both constructors store the
      // key; the value comparison decides the result.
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
      // For url "a" (hashCode 97): result = 31 * 1 + 97 = 128, then 31 * 128 + actionId = 3968 +
      // actionId.
      int result = 1;
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and the url inside braces.
      return "ActionRegistrationParentFragmentToWebViewOfferAndUserAgFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed resource id of this action. It is the same for every instance, so only the url tells
      // two instances apart.
      return R.id.action_registrationParentFragment_to_webViewOfferAndUserAgFragment;
    }
  }
}
