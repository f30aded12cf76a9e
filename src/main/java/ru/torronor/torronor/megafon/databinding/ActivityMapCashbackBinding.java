/*
 * Binds activity_map_cashback, a LinearLayout root with a back Button and two map views, one under
 * map_huawei_view and one under map_view. inflate builds the tree and passes the root to bind.
 * bind requires all three ids and returns a full instance, or throws NullPointerException naming
 * the first absent one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of activity_map_cashback that its screen reads, looked up by id.
 */
public final class ActivityMapCashbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * Typed as plain View, so callers must cast it before using any map API; bind only checks that a
   * view with this id exists.
   */
  @NonNull
  public final View mapHuaweiView;

  /**
   * Also a plain View, and it must exist too; bind fails if either map view is absent from the
   * layout.
   */
  @NonNull
  public final View mapView;

  private ActivityMapCashbackBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull View mapHuaweiView, @NonNull View mapView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mapHuaweiView = mapHuaweiView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; addView below handles attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_cashback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapCashbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      // This layout types back_button as a Button, while activity_map's binding types the same id
      // as an ImageView; each binding uses its own layout's type.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.map_huawei_view;
      View mapHuaweiView = ViewBindings.findChildViewById(rootView, id);
      if (mapHuaweiView == null) {
        break missingId;
      }

      id = R.id.map_view;
      View mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMapCashbackBinding((LinearLayout) rootView, backButton, mapHuaweiView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
