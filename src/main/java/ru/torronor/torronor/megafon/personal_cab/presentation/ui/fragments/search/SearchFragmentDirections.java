/*
 * Builds the three navigation requests that leave SearchFragment: one carrying an AccessiblePack,
 * one carrying a ServiceV2 and one carrying a TariffOld to the older tariff screen. Each static
 * factory hands its single object to a private constructor, which rejects null and stores it under
 * a fixed key. getActionId names the graph action to follow, and getArguments turns the stored map
 * into a Bundle through the shared put method.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.search;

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
 * The navigation actions that start from SearchFragment (Safe Args style; written by cab for this build).
 */
public class SearchFragmentDirections {
  /**
   * Private, so the class serves only as a holder for its static factories and nested action
   * types.
   */
  private SearchFragmentDirections() {
  }

  @NonNull
  public static ActionSearchFragmentToAboutAccessiblePackFragment actionSearchFragmentToAboutAccessiblePackFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack pack) {
    return new ActionSearchFragmentToAboutAccessiblePackFragment(pack);
  }

  @NonNull
  public static ActionSearchFragmentToAboutAccessibleServiceFragment actionSearchFragmentToAboutAccessibleServiceFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2 service) {
    return new ActionSearchFragmentToAboutAccessibleServiceFragment(service);
  }

  @NonNull
  public static ActionSearchFragmentToAboutTariffFragmentOld actionSearchFragmentToAboutTariffFragmentOld(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffOld tariff) {
    return new ActionSearchFragmentToAboutTariffFragmentOld(tariff);
  }

  /**
   * Each factory call creates a new action object with its own map, so two requests never share
   * arguments.
   */
  public static class ActionSearchFragmentToAboutAccessiblePackFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSearchFragmentToAboutAccessiblePackFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack pack) {
      // Rejecting null here gives the same key-present-and-non-null guarantee that the receiving
      // screen's argument reader checks on its side.
      if (pack == null) {
        throw new IllegalArgumentException("Argument \"pack\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pack", pack);
    }

    @Override
    public int getActionId() {
      return R.id.action_searchFragment_to_aboutAccessiblePackFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        // The cast to String holds because the constructor only ever stores string keys.
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionSearchFragmentToAboutAccessibleServiceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSearchFragmentToAboutAccessibleServiceFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2 service) {
      // This mirrors AboutAccessibleServiceFragmentArgs.fromBundle, which throws when "service" is
      // missing or null, so a request built here always passes that check.
      if (service == null) {
        throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service", service);
    }

    @Override
    public int getActionId() {
      return R.id.action_searchFragment_to_aboutAccessibleServiceFragment;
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

  public static class ActionSearchFragmentToAboutTariffFragmentOld implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSearchFragmentToAboutTariffFragmentOld(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffOld tariff) {
      // Same null rule as the other two actions; the error names the argument so a failing caller
      // can be traced quickly.
      if (tariff == null) {
        throw new IllegalArgumentException("Argument \"tariff\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tariff", tariff);
    }

    @Override
    public int getActionId() {
      return R.id.action_searchFragment_to_aboutTariffFragmentOld;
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

  /**
   * Nested actions call this class-level method. The type tests run in order, so Parcelable[] is
   * tested before Parcelable, and an object that is both Parcelable and Serializable is stored as
   * Parcelable. How AccessiblePack, ServiceV2 and TariffOld end up in the bundle therefore depends
   * on which of those interfaces each class implements.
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
      // A value that matches no branch, such as a plain Object, throws with its runtime class name
      // in the message, for example "java.lang.Object must implement Parcelable or Serializable."
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }
}
