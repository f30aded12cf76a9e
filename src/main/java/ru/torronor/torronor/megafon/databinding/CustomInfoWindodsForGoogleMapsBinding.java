/*
 * Binds the custom_info_windods_for_google_maps layout: a LinearLayout root with two TextViews,
 * snippet and title. The static factories either inflate the layout or accept a ready view. bind
 * confirms that both TextViews exist before the private constructor stores them, and otherwise
 * fails with a NullPointerException that names the first absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class CustomInfoWindodsForGoogleMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView snippet;

  @NonNull
  public final TextView title;

  private CustomInfoWindodsForGoogleMapsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView snippet, @NonNull TextView title) {
    this.rootView = rootView;
    this.snippet = snippet;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInfoWindodsForGoogleMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view that takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInfoWindodsForGoogleMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given, but the view is attached only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.custom_info_windods_for_google_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInfoWindodsForGoogleMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // snippet is looked up before title, so when both are missing the error names snippet.
      id = R.id.snippet;
      TextView snippet = ViewBindings.findChildViewById(rootView, id);
      if (snippet == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomInfoWindodsForGoogleMapsBinding((LinearLayout) rootView, snippet, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
