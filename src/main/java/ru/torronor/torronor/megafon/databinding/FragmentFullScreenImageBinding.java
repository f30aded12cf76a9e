/*
 * Wraps an inflated fragment_full_screen_image view tree whose root is a FrameLayout, exposing two
 * ImageViews for content and controls, an ImageView for back and a LinearLayout top bar. The
 * inflate overloads hand the inflated root to bind, which checks each required id in turn and
 * throws naming the first missing one. Because only bind reaches the private constructor, all
 * fields of a returned instance are non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_full_screen_image, whose root is a FrameLayout.
 */
public final class FragmentFullScreenImageBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the LinearLayout roots of the neighbouring bindings, so getRoot returns
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFullScreen;

  @NonNull
  public final LinearLayout fullscreenImageTopBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView downloadImage;

  private FragmentFullScreenImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageFullScreen, @NonNull LinearLayout fullscreenImageTopBar, @NonNull ImageView backButton, @NonNull ImageView downloadImage) {
    this.rootView = rootView;
    this.imageFullScreen = imageFullScreen;
    this.fullscreenImageTopBar = fullscreenImageTopBar;
    this.backButton = backButton;
    this.downloadImage = downloadImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below, not by the inflater; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullScreenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_full_screen is checked first; with it and download_image both missing, only
      // image_full_screen is reported.
      id = R.id.image_full_screen;
      ImageView imageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageFullScreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_image_top_bar;
      LinearLayout fullscreenImageTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImageTopBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      // back_button is typed ImageView for this layout; other bindings use the same id with other
      // view types, and the check here only holds for this layout's view.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.download_image;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; a LinearLayout root would throw
      // ClassCastException here.
      return new FragmentFullScreenImageBinding((FrameLayout) rootView, imageFullScreen, fullscreenImageTopBar, backButton, downloadImage);
    }
    // The message carries the full resource name of the id left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
