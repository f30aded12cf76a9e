/*
 * Builds the NavDirections objects that the services screen hands to a NavController to reach five
 * destinations. Each static factory returns either an ActionOnlyNavDirections, which carries only
 * an action id, or one of three nested classes that keep typed arguments in a private map. Those
 * classes check their non-null arguments when they are built. Each call to getArguments turns the
 * map into a fresh Bundle through the shared put helper, so a caller must pass every required
 * value up front.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.service;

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
 * The navigation actions that start from ServicesFragment (Safe Args style; written by cab for this build).
 */
public class ServicesFragmentDirections {
  /**
   * Private, so the class is only a holder of static factories.
   */
  private ServicesFragmentDirections() {
  }

  /**
   * Needs a non-null service; a null one fails in the action's constructor with
   * IllegalArgumentException, before any navigation is attempted.
   */
  @NonNull
  public static ActionServicesFragmentToAboutAccessibleServiceFragment actionServicesFragmentToAboutAccessibleServiceFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2 service) {
    return new ActionServicesFragmentToAboutAccessibleServiceFragment(service);
  }

  /**
   * Both the array and the category name must be non-null; an empty array passes, because only
   * null is checked.
   */
  @NonNull
  public static ActionServicesFragmentToCategoryServicesFragment actionServicesFragmentToCategoryServicesFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2[] services, @NonNull String categoryName) {
    return new ActionServicesFragmentToCategoryServicesFragment(services, categoryName);
  }

  /**
   * Carries no arguments, so the destination receives an empty argument bundle.
   */
  @NonNull
  public static NavDirections actionServicesFragmentToSearchServiceFragment() {
    return new ActionOnlyNavDirections(R.id.action_servicesFragment_to_searchServiceFragment);
  }

  @NonNull
  public static ActionServicesFragmentToServiceRequestResultFragment actionServicesFragmentToServiceRequestResultFragment(@NonNull String title, @NonNull String description, int animationResId) {
    return new ActionServicesFragmentToServiceRequestResultFragment(title, description, animationResId);
  }

  @NonNull
  public static NavDirections actionServicesFragmentToTrustPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_servicesFragment_to_trustPaymentFragment);
  }

  public static class ActionServicesFragmentToAboutAccessibleServiceFragment implements NavDirections {
    /**
     * Raw map from argument name to value, filled once in the constructor and never changed
     * afterwards.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionServicesFragmentToAboutAccessibleServiceFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2 service) {
      if (service == null) {
        throw new IllegalArgumentException("Argument \"service\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("service", service);
    }

    @Override
    public int getActionId() {
      return R.id.action_servicesFragment_to_aboutAccessibleServiceFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, so changes to a returned Bundle never reach the action;
      // HashMap key order does not matter because a Bundle is keyed by name.
      Bundle __result = new Bundle();
      for (Object key : arguments.keySet()) {
        put(__result, (String) key, arguments.get(key));
      }
      return __result;
    }
  }

  public static class ActionServicesFragmentToCategoryServicesFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionServicesFragmentToCategoryServicesFragment(@NonNull ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2[] services, @NonNull String categoryName) {
      // Only null is rejected. The services entry is stored before categoryName is checked, but a
      // failed check throws out of the constructor, so no half-filled action reaches a caller.
      if (services == null) {
        throw new IllegalArgumentException("Argument \"services\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("services", services);
      if (categoryName == null) {
        throw new IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categoryName", categoryName);
    }

    @Override
    public int getActionId() {
      return R.id.action_servicesFragment_to_categoryServicesFragment;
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

  public static class ActionServicesFragmentToServiceRequestResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionServicesFragmentToServiceRequestResultFragment(@NonNull String title, @NonNull String description, int animationResId) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (description == null) {
        throw new IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("description", description);
      // Autoboxed to Integer here, which sends it down the Integer branch of put and into putInt.
      this.arguments.put("animationResId", animationResId);
    }

    @Override
    public int getActionId() {
      return R.id.action_servicesFragment_to_serviceRequestResultFragment;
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
   * Writes one value into the Bundle according to its runtime type, testing the types in a fixed
   * order. A null of any intended type becomes a null String entry. Parcelable[] is tested before
   * Parcelable and Serializable, so an array whose element type implements Parcelable, such as
   * ServiceV2[] if ServiceV2 does, goes to putParcelableArray. Any other object array still passes
   * the Serializable test, because Java arrays are Serializable.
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
      // Reached only by a non-null value that is none of the listed types and is not Serializable.
      throw new UnsupportedOperationException(value.getClass().getName() + " must implement Parcelable or Serializable.");
    }
  }
}
