/*
 * Builds the two navigation actions that leave the add-account screen: one to SMS confirmation
 * with four arguments and one to a web page with a URL. Each static factory returns a
 * NavDirections object whose constructor checks the required strings and stores every argument in
 * a map; getArguments later turns that map into a Bundle through the shared put.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.accounts;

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
 * The navigation actions that start from AddAccountParentFragment (Safe Args style; written by cab for this build).
 */
public class AddAccountParentFragmentDirections {
  private AddAccountParentFragmentDirections() {
  }

  /**
   * smsForwardingMessage may be null; hasSmsForwarding is a primitive and cannot be.
   */
  @NonNull
  public static ActionAddAccountParentFragmentToConfirmSmsFragment3 actionAddAccountParentFragmentToConfirmSmsFragment3(@NonNull String requestId, @NonNull String phone, boolean hasSmsForwarding, @Nullable String smsForwardingMessage) {
    return new ActionAddAccountParentFragmentToConfirmSmsFragment3(phone, requestId, hasSmsForwarding, smsForwardingMessage);
  }

  @NonNull
  public static ActionAddAccountParentFragmentToWebViewOfferAndUserAgFragment actionAddAccountParentFragmentToWebViewOfferAndUserAgFragment(@NonNull String url) {
    return new ActionAddAccountParentFragmentToWebViewOfferAndUserAgFragment(url);
  }

  public static class ActionAddAccountParentFragmentToConfirmSmsFragment3 implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddAccountParentFragmentToConfirmSmsFragment3(@NonNull String phone, @NonNull String requestId, boolean hasSmsForwarding, @Nullable String smsForwardingMessage) {
      // A null phone or requestId throws IllegalArgumentException, since @NonNull is not enforced
      // at run time.
      if (phone == null) {
        throw new IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("phone", phone);
      if (requestId == null) {
        throw new IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("requestId", requestId);
      // The boolean is boxed into the map, so put writes it with putBoolean.
      this.arguments.put("hasSmsForwarding", hasSmsForwarding);
      // A null message is still stored, so the Bundle keeps the key with a null value;
      // ConfirmSmsFragmentArgs.fromBundle requires all four keys, and these names match the ones
      // it reads.
      this.arguments.put("smsForwardingMessage", smsForwardingMessage);
    }

    @Override
    public int getActionId() {
      // The id of this action in the navigation graph; the graph decides the destination.
      return R.id.action_addAccountParentFragment_to_confirmSmsFragment3;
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

  public static class ActionAddAccountParentFragmentToWebViewOfferAndUserAgFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAddAccountParentFragmentToWebViewOfferAndUserAgFragment(@NonNull String url) {
      // A null URL throws before the action is created, so getArguments always yields a non-null
      // "url".
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @Override
    public int getActionId() {
      return R.id.action_addAccountParentFragment_to_webViewOfferAndUserAgFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each call returns a new Bundle built from the map.
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  static void put(Bundle bundle, String key, Object value) {
    // Picks the Bundle setter from the runtime type; because null is caught by the first test, the
    // final branch never calls getClass on null.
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
      // Parcelable is tried before Serializable, so a class implementing both is parcelled.
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }
}
