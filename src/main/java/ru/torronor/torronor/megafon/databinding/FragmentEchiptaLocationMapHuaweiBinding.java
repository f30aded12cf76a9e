/*
 * Holds the same three views as the other location-map binding (a FrameLayout container named map,
 * a back button and a progress bar) but inflates its own layout resource,
 * R.layout.fragment_echipta_location_map_huawei. Both inflate overloads defer to bind. bind
 * resolves the ids in order and throws on the first one missing, so both layouts must declare all
 * three ids with these view types.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_echipta_location_map_huawei. */
public final class FragmentEchiptaLocationMapHuaweiBinding implements ViewBinding {
  /**
   * Typed as FrameLayout and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain FrameLayout container. This code does not fill it with anything.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind constructs instances, after checking each view.
   */
  private FragmentEchiptaLocationMapHuaweiBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout map, @NonNull ImageButton backButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.map = map;
    this.backButton = backButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaLocationMapHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaLocationMapHuaweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off, so the inflated root is returned. parent only affects
    // layout params.
    View root = inflater.inflate(R.layout.fragment_echipta_location_map_huawei, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaLocationMapHuaweiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first absent view.
    missingId: {
      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when map, back_button and progress_bar were all found. The cast needs a
      // FrameLayout root.
      return new FragmentEchiptaLocationMapHuaweiBinding((FrameLayout) rootView, map, backButton, progressBar);
    }
    // For example, an absent map makes id R.id.map, and the message ends in id/map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
