/*
 * Builds the navigation request from AboutNotificationPushFragment to the cashback screen. Its
 * single argument, select_cashback, is typed Object and may be null. The value is stored as given
 * and converted to a Bundle entry only when getArguments runs put.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.notifications;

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
 * The navigation actions that start from AboutNotificationPushFragment (Safe Args style; written by cab for this build).
 */
public class AboutNotificationPushFragmentDirections {
  private AboutNotificationPushFragmentDirections() {
  }

  @NonNull
  public static ActionAboutNotificationPushFragmentToCashbackFragment actionAboutNotificationPushFragmentToCashbackFragment(@Nullable Object select_cashback) {
    // No check on select_cashback: null and values of any type are accepted at this point.
    return new ActionAboutNotificationPushFragmentToCashbackFragment(select_cashback);
  }

  public static class ActionAboutNotificationPushFragmentToCashbackFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAboutNotificationPushFragmentToCashbackFragment(@Nullable Object select_cashback) {
      // Even a null value is stored, so the key is always present in the map and later in the
      // Bundle.
      this.arguments.put("select_cashback", select_cashback);
    }

    @Override
    public int getActionId() {
      return R.id.action_aboutNotificationPushFragment_to_cashbackFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Conversion happens here, not at construction. A non-null value of a type put cannot handle
      // throws only when getArguments is called.
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  /**
   * Chooses the Bundle setter by runtime type. With select_cashback null, the first branch calls
   * putString and the key maps to null. A Boolean true goes to putBoolean.
   */
  static void put(Bundle bundle, String key, Object value) {
    if (value == null || value instanceof String) {
      bundle.putString(key, (String) value);
    } else if (value instanceof Integer) {
      bundle.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      bundle.putBoolean(key, (Boolean) value);
    } else if (value instanceof Long) {
      bundle.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      // Double, Short and similar boxed types match none of these tests and reach putSerializable.
      bundle.putFloat(key, (Float) value);
    } else if (value instanceof Parcelable[]) {
      bundle.putParcelableArray(key, (Parcelable[]) value);
    } else if (value instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      // Only values that are neither Parcelable nor Serializable end here.
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }
}
