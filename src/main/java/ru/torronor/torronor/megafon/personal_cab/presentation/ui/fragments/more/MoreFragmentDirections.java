/*
 * Builds the navigation requests for every destination reachable from MoreFragment, for use with a
 * NavController's navigate call. Each static factory returns a NavDirections that pairs an action
 * ID with the argument Bundle the destination reads. Routes without arguments use the library's
 * ActionOnlyNavDirections. The three routes that carry values (a URL, a forwarding flag and
 * profile details) have their own nested classes. Those classes keep values in a private map,
 * offer chainable setters for changing them before navigating, and copy them into a fresh Bundle
 * on each getArguments call.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;

public class MoreFragmentDirections {
  /**
   * The private constructor means the class is used only through its static factories.
   */
  private MoreFragmentDirections() {
  }

  public static NavDirections actionMoreFragmentToRoamingFragment() {
    // Action-only directions carry an empty argument Bundle, so the destination gets nothing
    // beyond the action ID.
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_roamingFragment);
  }

  public static NavDirections actionMoreFragmentToDevicesFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_devicesFragment);
  }

  public static NavDirections actionMoreFragmentToDetalizationFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_detalizationFragment);
  }

  public static NavDirections actionMoreFragmentToMyQrFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_myQrFragment);
  }

  public static NavDirections actionMoreFragmentToChooseLanguageFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_chooseLanguageFragment);
  }

  public static NavDirections actionMoreFragmentToThemeFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_themeFragment);
  }

  public static NavDirections actionMoreFragmentToWalletSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_walletSettingsFragment);
  }

  /**
   * The URL is checked at once, so a null fails here with IllegalArgumentException instead of when
   * the destination reads it.
   */
  public static ActionMoreFragmentToWebViewOfferAndUserAgFragment actionMoreFragmentToWebViewOfferAndUserAgFragment(
      @NonNull String url) {
    return new ActionMoreFragmentToWebViewOfferAndUserAgFragment(url);
  }

  public static NavDirections actionMoreFragmentToCategoryHelpFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_categoryHelpFragment);
  }

  /**
   * The flag is boxed into the argument map and reaches the destination as the boolean
   * "forwarding_sms".
   */
  public static ActionMoreFragmentToCurrentPinFragment2 actionMoreFragmentToCurrentPinFragment2(
      boolean forwardingSms) {
    return new ActionMoreFragmentToCurrentPinFragment2(forwardingSms);
  }

  public static NavDirections actionMoreFragmentToDocumentationFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_documentationFragment);
  }

  public static NavDirections actionMoreFragmentToFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_feedbackFragment);
  }

  /**
   * userName and userPhone must be non-null. userImage may be null and is still sent, as a null
   * string.
   */
  public static ActionMoreFragmentToProfileFragment actionMoreFragmentToProfileFragment(
      @NonNull String userName, @NonNull String userPhone, String userImage) {
    return new ActionMoreFragmentToProfileFragment(userName, userPhone, userImage);
  }

  public static NavDirections actionMoreFragmentToForwardingFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_forwardingFragment);
  }

  public static NavDirections actionMoreFragmentToInternationalCallsFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_internationalCallsFragment);
  }

  public static NavDirections actionMoreFragmentToDmsFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_dmsFragment);
  }

  /**
   * Navigation request for the web view route, carrying one required String under the key "url".
   */
  public static class ActionMoreFragmentToWebViewOfferAndUserAgFragment implements NavDirections {
    /**
     * A raw map keyed by the Bundle key names, holding values until getArguments copies them. The
     * keys must match the names the destination reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionMoreFragmentToWebViewOfferAndUserAgFragment(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      // After construction the "url" key is always present, so the containsKey checks below are
      // true for every instance made by the factory.
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionMoreFragmentToWebViewOfferAndUserAgFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      // Returning this lets callers chain setters before passing the object to navigate.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to the returned Bundle never flow back into
      // the map.
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreFragment_to_webViewOfferAndUserAgFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      // The unchecked cast holds because only the constructor and setUrl write this key, and both
      // store a non-null String.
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
      ActionMoreFragmentToWebViewOfferAndUserAgFragment that = (ActionMoreFragmentToWebViewOfferAndUserAgFragment) object;
      // Key presence is compared before values, because getUrl returns null both for a missing key
      // and for a stored null.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // A null-safe comparison: two nulls match, and a single null never matches a value.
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
      // The usual 31-multiplier combine. With a null url, result becomes 31*1+0 = 31, then 31*31 +
      // actionId = 961 + actionId.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreFragmentToWebViewOfferAndUserAgFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }

  /**
   * Navigation request for the PIN route, carrying one boolean under "forwarding_sms".
   */
  public static class ActionMoreFragmentToCurrentPinFragment2 implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMoreFragmentToCurrentPinFragment2(boolean forwardingSms) {
      // Autoboxed to Boolean. The key is stored in every instance, so later unboxing never sees
      // null.
      this.arguments.put("forwarding_sms", forwardingSms);
    }

    @NonNull
    public ActionMoreFragmentToCurrentPinFragment2 setForwardingSms(boolean forwardingSms) {
      this.arguments.put("forwarding_sms", forwardingSms);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("forwarding_sms")) {
        // The cast unboxes the stored Boolean. It would throw NullPointerException only if the key
        // held null, which neither the constructor nor the setter allows.
        boolean forwardingSms = (boolean) arguments.get("forwarding_sms");
        __result.putBoolean("forwarding_sms", forwardingSms);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreFragment_to_currentPinFragment2;
    }

    @SuppressWarnings("unchecked")
    public boolean getForwardingSms() {
      // Like getArguments, this relies on the constructor having stored the key.
      return (boolean) arguments.get("forwarding_sms");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreFragmentToCurrentPinFragment2 that = (ActionMoreFragmentToCurrentPinFragment2) object;
      if (arguments.containsKey("forwarding_sms") != that.arguments.containsKey("forwarding_sms")) {
        return false;
      }
      // Primitive booleans are compared with != directly, so no null handling is needed here.
      if (getForwardingSms() != that.getForwardingSms()) {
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
      // true adds 1 and false adds 0. For true, result is 31*1+1 = 32, then 32*31 + actionId = 992
      // + actionId.
      result = 31 * result + (getForwardingSms() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMoreFragmentToCurrentPinFragment2(actionId=" + getActionId() + "){"
          + "forwardingSms=" + getForwardingSms()
          + "}";
    }
  }

  /**
   * Navigation request for the profile route. It carries two required Strings, "user_name" and
   * "user_phone", and an optional "user_image".
   */
  public static class ActionMoreFragmentToProfileFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMoreFragmentToProfileFragment(@NonNull String userName,
        @NonNull String userPhone, String userImage) {
      // The checks run in order. The name is validated and stored before the phone is checked, so
      // a null phone throws after the name is stored, and the half-built object is never returned.
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_name", userName);
      if (userPhone == null) {
        throw new IllegalArgumentException("Argument \"user_phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_phone", userPhone);
      // No null check here, so a null image is stored as a present key with a null value.
      this.arguments.put("user_image", userImage);
    }

    @NonNull
    public ActionMoreFragmentToProfileFragment setUserName(@NonNull String userName) {
      if (userName == null) {
        throw new IllegalArgumentException("Argument \"user_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_name", userName);
      return this;
    }

    @NonNull
    public ActionMoreFragmentToProfileFragment setUserPhone(@NonNull String userPhone) {
      if (userPhone == null) {
        throw new IllegalArgumentException("Argument \"user_phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("user_phone", userPhone);
      return this;
    }

    @NonNull
    public ActionMoreFragmentToProfileFragment setUserImage(String userImage) {
      // Passing null keeps the "user_image" key but clears its value, and the Bundle will then
      // hold a null string.
      this.arguments.put("user_image", userImage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("user_name")) {
        String userName = (String) arguments.get("user_name");
        __result.putString("user_name", userName);
      }
      if (arguments.containsKey("user_phone")) {
        String userPhone = (String) arguments.get("user_phone");
        __result.putString("user_phone", userPhone);
      }
      if (arguments.containsKey("user_image")) {
        String userImage = (String) arguments.get("user_image");
        // Bundle.putString accepts null, so the destination sees "user_image" as present but null
        // when no image was given.
        __result.putString("user_image", userImage);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_moreFragment_to_profileFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserName() {
      // The cast is never null-unsafe here, because the constructor and setUserName reject null
      // before storing.
      return (String) arguments.get("user_name");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserPhone() {
      return (String) arguments.get("user_phone");
    }

    @SuppressWarnings("unchecked")
    public String getUserImage() {
      return (String) arguments.get("user_image");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMoreFragmentToProfileFragment that = (ActionMoreFragmentToProfileFragment) object;
      // Each argument is compared by key presence, then by null-safe value, in the order name,
      // phone, image, then action ID. The first mismatch returns false.
      if (arguments.containsKey("user_name") != that.arguments.containsKey("user_name")) {
        return false;
      }
      if (getUserName() != null ? !getUserName().equals(that.getUserName()) : that.getUserName() != null) {
        return false;
      }
      if (arguments.containsKey("user_phone") != that.arguments.containsKey("user_phone")) {
        return false;
      }
      if (getUserPhone() != null ? !getUserPhone().equals(that.getUserPhone()) : that.getUserPhone() != null) {
        return false;
      }
      if (arguments.containsKey("user_image") != that.arguments.containsKey("user_image")) {
        return false;
      }
      if (getUserImage() != null ? !getUserImage().equals(that.getUserImage()) : that.getUserImage() != null) {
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
      // Folds the three arguments and then the action ID with multiplier 31, each null counting as
      // 0. For example, with all three null the result is 31^3 + actionId = 29791 + actionId.
      result = 31 * result + (getUserName() != null ? getUserName().hashCode() : 0);
      result = 31 * result + (getUserPhone() != null ? getUserPhone().hashCode() : 0);
      result = 31 * result + (getUserImage() != null ? getUserImage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action ID and all three arguments appear in the text, including a null image shown as
      // "null".
      return "ActionMoreFragmentToProfileFragment(actionId=" + getActionId() + "){"
          + "userName=" + getUserName()
          + ", userPhone=" + getUserPhone()
          + ", userImage=" + getUserImage()
          + "}";
    }
  }
}
