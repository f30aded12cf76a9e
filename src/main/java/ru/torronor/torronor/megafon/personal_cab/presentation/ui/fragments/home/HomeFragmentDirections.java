/*
 * Gathers every navigation action that leaves the home screen. Actions without arguments come back
 * as ActionOnlyNavDirections holding only an action id; actions with arguments return a nested
 * class whose constructor checks its required values and stores every value in a map keyed by
 * argument name. That map becomes a new Bundle in getArguments through the put helper at the
 * bottom, which picks a Bundle writer by runtime type. Each factory call returns a new object, and
 * no state is kept between calls.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.os.Parcelable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.util.HashMap;
import ru.torronor.torronor.megafon.R;

/**
 * The navigation actions that start from HomeFragment (Safe Args style; written by cab for this build).
 */
public class HomeFragmentDirections {
  /**
   * Private, so the class serves only for its static factory methods.
   */
  private HomeFragmentDirections() {
  }

  /**
   * Same six arguments as the benefit action from the all-benefits list: titleName, imageUri and
   * description are required, the rest may be null.
   */
  @NonNull
  public static ActionHomeFragmentToAboutBenefitFragment actionHomeFragmentToAboutBenefitFragment(@Nullable String actId, @Nullable String action, @NonNull String titleName, @NonNull String imageUri, @NonNull String description, @Nullable String buttonName) {
    return new ActionHomeFragmentToAboutBenefitFragment(actId, action, titleName, imageUri, description, buttonName);
  }

  /**
   * Takes nine untyped values passed on in order; none is checked here, so null or type problems
   * surface only when getArguments runs.
   */
  @NonNull
  public static ActionHomeFragmentToAboutNotificationFragment actionHomeFragmentToAboutNotificationFragment(@Nullable Object arg0, @Nullable Object arg1, @Nullable Object arg2, @Nullable Object arg3, @Nullable Object arg4, @Nullable Object arg5, @Nullable Object arg6, @Nullable Object arg7, @Nullable Object arg8) {
    return new ActionHomeFragmentToAboutNotificationFragment(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
  }

  /**
   * Both values are optional and stored unchecked; a null one is later written as a null string.
   */
  @NonNull
  public static ActionHomeFragmentToAddAccountParentFragment actionHomeFragmentToAddAccountParentFragment(@Nullable String type, @Nullable String receiver) {
    return new ActionHomeFragmentToAddAccountParentFragment(type, receiver);
  }

  /**
   * The returned object carries just the action id and an empty arguments bundle; the other
   * argument-free actions below follow the same pattern.
   */
  @NonNull
  public static NavDirections actionHomeFragmentToAllBannersFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_allBannersFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToBonusesFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_bonusesFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCallsNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_calls_nav_graph);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToChangeBonusFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_changeBonusFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToCreateTrustPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_createTrustPaymentFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToDetailingFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_detailingFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_feedbackFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToLoanHomeInternetFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_loanHomeInternetFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMegaChallengeNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_mega_challenge_nav_graph);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMegaFamilyNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_mega_family_nav_graph);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToNotificationsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationsFragment);
  }

  /**
   * Both values are required; a null for either throws IllegalArgumentException as soon as this
   * factory runs.
   */
  @NonNull
  public static ActionHomeFragmentToPinResultFragment actionHomeFragmentToPinResultFragment(@NonNull ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom openedFrom, @NonNull String requestKey) {
    return new ActionHomeFragmentToPinResultFragment(openedFrom, requestKey);
  }

  /**
   * Any int is accepted with no range check; it is boxed and later written with putInt.
   */
  @NonNull
  public static ActionHomeFragmentToRemainsFragment actionHomeFragmentToRemainsFragment(int position) {
    return new ActionHomeFragmentToRemainsFragment(position);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToSearchFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_searchFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToServiceNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_service_nav_graph);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToServicesFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_servicesFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToSpecialOfferFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_specialOfferFragment);
  }

  /**
   * storyPosition is boxed to Integer; the story array may be null, which is then written as a
   * null string under story.
   */
  @NonNull
  public static ActionHomeFragmentToStoriesFragment actionHomeFragmentToStoriesFragment(int storyPosition, @Nullable ru.torronor.torronor.megafon.personal_cab.data.models.story.Story[] story) {
    return new ActionHomeFragmentToStoriesFragment(storyPosition, story);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToTariffsParentFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_tariffsParentFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToTrustPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_trustPaymentFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToWalletNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_wallet_nav_graph);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToWebViewFeedbackFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_webViewFeedbackFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToWebViewFeedbackHuaweiFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_webViewFeedbackHuaweiFragment);
  }

  /**
   * url is required; a null throws when the action is built.
   */
  @NonNull
  public static ActionHomeFragmentToWebViewOfferAndUserAgFragment actionHomeFragmentToWebViewOfferAndUserAgFragment(@NonNull String url) {
    return new ActionHomeFragmentToWebViewOfferAndUserAgFragment(url);
  }

  public static class ActionHomeFragmentToAboutBenefitFragment implements NavDirections {
    /**
     * Argument name to value for the benefit detail action; actId, action and buttonName may be
     * null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToAboutBenefitFragment(@Nullable String actId, @Nullable String action, @NonNull String titleName, @NonNull String imageUri, @NonNull String description, @Nullable String buttonName) {
      this.arguments.put("actId", actId);
      this.arguments.put("action", action);
      // Checks run in the order titleName, imageUri, description, so the exception names the first
      // null among them.
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("titleName", titleName);
      if (imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUri", imageUri);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      this.arguments.put("buttonName", buttonName);
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_aboutBenefitFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on each call; null optional values still appear as keys.
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionHomeFragmentToAboutNotificationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * arg0 to arg8 are stored by position under the nine keys below, with no null or type checks.
     * Their Bundle type is decided in getArguments: arg6 as Boolean.TRUE becomes putBoolean on
     * isRead, a String goes to putString, and a value that is neither one of put's listed types
     * nor Parcelable or Serializable makes getArguments throw UnsupportedOperationException
     * instead of this constructor.
     */
    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToAboutNotificationFragment(@Nullable Object arg0, @Nullable Object arg1, @Nullable Object arg2, @Nullable Object arg3, @Nullable Object arg4, @Nullable Object arg5, @Nullable Object arg6, @Nullable Object arg7, @Nullable Object arg8) {
      // the names AboutNotificationFragmentArgs reads
      this.arguments.put("actId", arg0);
      this.arguments.put("action", arg1);
      this.arguments.put("titleName", arg2);
      this.arguments.put("imageUri", arg3);
      this.arguments.put("description", arg4);
      this.arguments.put("buttonName", arg5);
      this.arguments.put("isRead", arg6);
      this.arguments.put("action_type", arg7);
      this.arguments.put("push_id", arg8);
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_aboutNotificationFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every one of the nine keys is present in the result, null values included.
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionHomeFragmentToAddAccountParentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToAddAccountParentFragment(@Nullable String type, @Nullable String receiver) {
      // Stored without checks, so the resulting bundle always holds both type and receiver keys,
      // possibly with null values.
      this.arguments.put("type", type);
      this.arguments.put("receiver", receiver);
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_addAccountParentFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionHomeFragmentToPinResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToPinResultFragment(@NonNull ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result.OpenedFrom openedFrom, @NonNull String requestKey) {
      // openedFrom is checked before requestKey, so when both are null the message names
      // openedFrom.
      if (openedFrom == null) {
        throw new IllegalArgumentException("Argument \"openedFrom\" is marked as non-null but was passed a null value.");
      }
      // Written later by whichever branch of put matches the runtime type of this value.
      this.arguments.put("openedFrom", openedFrom);
      if (requestKey == null) {
        throw new IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestKey", requestKey);
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_pinResultFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionHomeFragmentToRemainsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToRemainsFragment(int position) {
      // The int is boxed to Integer here, so put takes the Integer branch; position 2 becomes
      // putInt of 2 under position.
      this.arguments.put("position", position);
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_remainsFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionHomeFragmentToStoriesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToStoriesFragment(int storyPosition, @Nullable ru.torronor.torronor.megafon.personal_cab.data.models.story.Story[] story) {
      // Boxed like position in the remains action, so it is written with putInt.
      this.arguments.put("storyPosition", storyPosition);
      // Stored as given; a null array reaches put's first branch and becomes a null string under
      // story.
      this.arguments.put("story", story);
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_storiesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle holding storyPosition and story on every call.
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionHomeFragmentToWebViewOfferAndUserAgFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionHomeFragmentToWebViewOfferAndUserAgFragment(@NonNull String url) {
      // A null url throws here, so a built action always holds a non-null string.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_webViewOfferAndUserAgFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  static void put(Bundle bundle, String key, Object value) {
    // The branches are tested in order, so a type not listed but Serializable still succeeds: a
    // Double of 1.5 skips the numeric branches and is written with putSerializable. Null is tested
    // first, so the exception message in the last branch never dereferences null.
    if (value == null || value instanceof String) {
      bundle.putString(key, (String) value);
    } else if (value instanceof Integer) {
      bundle.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      bundle.putBoolean(key, (Boolean) value);
    } else if (value instanceof Long) {
      bundle.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      bundle.putFloat(key, (Float) value);
    } else if (value instanceof Parcelable[]) {
      bundle.putParcelableArray(key, (Parcelable[]) value);
    } else if (value instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }
}
