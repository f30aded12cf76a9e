/*
 * Gives the favorite-QR screen typed access to its included toolbar and its progress bar, under a
 * LinearLayout root. inflate builds the tree and passes its root to bind, which resolves the views
 * by id and returns the instance. If a view is missing, bind throws NullPointerException and does
 * not return a partly filled binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of activity_favorite_qr that its screen reads, looked up by id.
 */
public final class ActivityFavoriteQrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view: bind finds the include's root by R.id.included_toolbar
   * and wraps it, so the toolbar's own views are reached through this field.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityFavoriteQrBinding(@NonNull LinearLayout rootView, @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams because attachToRoot is false; addView then
    // attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favorite_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbarView == null) {
        break missingId;
      }
      // Receives the include's root view, not rootView, and runs before progress_bar is looked up.
      LayoutBaseToolbarBinding includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbarView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityFavoriteQrBinding((LinearLayout) rootView, includedToolbar, progressBar);
    }
    // getResourceName turns the int id into a "package:id/name" string; when only the progress bar
    // is absent, the message ends in "id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
