/*
 * Binds a row layout whose LinearLayout root holds two CardViews and two map views, one from the
 * Huawei HMS maps library and one from Google Play services maps. bind requires all four children,
 * so the layout must contain both kinds of map view even if a caller uses only one of them.
 * Construction goes through inflate or bind; a missing child yields a NullPointerException naming
 * it, and the finished object only hands out the final references.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.maps.MapView;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView locationHuaweiView;

  @NonNull
  public final CardView locationView;

  /**
   * This MapView is the imported HMS class; the Google class shares the simple name and is written
   * fully qualified on the next field.
   */
  @NonNull
  public final MapView mapHuaweiView;

  /**
   * Fully qualified so it does not clash with the imported HMS MapView.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView mapView;

  private RvItemMessengerMapBinding(@NonNull LinearLayout rootView,
      @NonNull CardView locationHuaweiView, @NonNull CardView locationView,
      @NonNull MapView mapHuaweiView, @NonNull com.google.android.gms.maps.MapView mapView) {
    this.rootView = rootView;
    this.locationHuaweiView = locationHuaweiView;
    this.locationView = locationView;
    this.mapHuaweiView = mapHuaweiView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the row is inflated on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and it throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rv_item_messenger_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerMapBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups run location_huawei_view, location_view, map_huawei_View, map_view; a layout
      // lacking only the Google map view gets through three checks and then reports map_view.
      id = R.id.location_huawei_view;
      CardView locationHuaweiView = ViewBindings.findChildViewById(rootView, id);
      if (locationHuaweiView == null) {
        break missingId;
      }

      id = R.id.location_view;
      CardView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.map_huawei_View;
      // The typed lookup requires the view with this id to be an HMS MapView; the Google MapView
      // with the same simple name does not match it.
      MapView mapHuaweiView = ViewBindings.findChildViewById(rootView, id);
      if (mapHuaweiView == null) {
        break missingId;
      }

      id = R.id.map_view;
      com.google.android.gms.maps.MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      return new RvItemMessengerMapBinding((LinearLayout) rootView, locationHuaweiView,
          locationView, mapHuaweiView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
