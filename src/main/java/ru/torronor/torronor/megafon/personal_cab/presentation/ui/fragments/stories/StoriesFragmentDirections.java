/*
 * Offers five navigation actions from the stories screen, none of which carries arguments. They
 * lead to detailingFragment, devicesFragment, myQrFragment, santaFragment and history_nav_graph.
 * Each factory wraps a fixed action id in ActionOnlyNavDirections, so every destination receives
 * an empty argument bundle.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.stories;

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
 * The navigation actions that start from StoriesFragment (Safe Args style; written by cab for this build).
 */
public class StoriesFragmentDirections {
  /**
   * Private, leaving only the static factories.
   */
  private StoriesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionStoriesFragmentToDetailingFragment() {
    return new ActionOnlyNavDirections(R.id.action_storiesFragment_to_detailingFragment);
  }

  @NonNull
  public static NavDirections actionStoriesFragmentToDevicesFragment() {
    return new ActionOnlyNavDirections(R.id.action_storiesFragment_to_devicesFragment);
  }

  @NonNull
  public static NavDirections actionStoriesFragmentToMyQrFragment() {
    return new ActionOnlyNavDirections(R.id.action_storiesFragment_to_myQrFragment);
  }

  @NonNull
  public static NavDirections actionStoriesFragmentToSantaFragment() {
    return new ActionOnlyNavDirections(R.id.action_storiesFragment_to_santaFragment);
  }

  /**
   * Targets a nested navigation graph instead of a single fragment, so navigating enters that
   * graph at its start destination.
   */
  @NonNull
  public static NavDirections actionStoriesItemFragmentToHistoryNavGraph() {
    return new ActionOnlyNavDirections(R.id.action_storiesItemFragment_to_history_nav_graph);
  }

  /**
   * Picks the Bundle setter by runtime type. A null value is written as a null String, whatever
   * its intended type.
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
      bundle.putFloat(key, (Float) value);
    } else if (value instanceof Parcelable[]) {
      bundle.putParcelableArray(key, (Parcelable[]) value);
    } else if (value instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      // Raised for a non-null value that is neither a listed type nor Serializable, and names its
      // class in the message.
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }
}
