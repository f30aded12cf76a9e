/*
 * Binds activity_map_huawei, which has the same five ids as activity_map except that the map is an
 * HMS MapView view, not a fragment container. inflate builds the tree and passes its root to bind.
 * bind resolves back_button, title, list_office, huawei_map_view and problem in that order and
 * returns a complete binding. If a view is absent, it throws NullPointerException naming the first
 * absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.hms.maps.MapView;
import ru.torronor.torronor.megafon.R;

/** Binds R.layout.activity_map_huawei (written from the layout as the view binding compiler would). */
public final class ActivityMapHuaweiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView listOffice;

  /**
   * Held as the MapView itself, so callers reach the map view directly through this field, unlike
   * activity_map's binding, which holds only a container.
   */
  @NonNull
  public final MapView huaweiMapView;

  @NonNull
  public final TextView problem;

  private ActivityMapHuaweiBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView title, @NonNull TextView listOffice, @NonNull MapView huaweiMapView, @NonNull TextView problem) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.listOffice = listOffice;
    this.huaweiMapView = huaweiMapView;
    this.problem = problem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached for both flag values; addView below attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_map_huawei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapHuaweiBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first null view; if huawei_map_view is absent but the three views before
    // it exist, id is R.id.huawei_map_view and the message ends in "id/huawei_map_view".
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list_office;
      TextView listOffice = ViewBindings.findChildViewById(rootView, id);
      if (listOffice == null) {
        break missingId;
      }

      id = R.id.huawei_map_view;
      MapView huaweiMapView = ViewBindings.findChildViewById(rootView, id);
      if (huaweiMapView == null) {
        break missingId;
      }

      id = R.id.problem;
      TextView problem = ViewBindings.findChildViewById(rootView, id);
      if (problem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all five lookups
      // succeed.
      return new ActivityMapHuaweiBinding((LinearLayout) rootView, backButton, title, listOffice, huaweiMapView, problem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
