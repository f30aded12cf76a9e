/*
 * Gives typed access to the rv_item_wallpaper_settings layout: a ConstraintLayout root with a
 * check mark image and a wallpaper photo image. inflate builds the tree and passes it to bind,
 * which finds both images by id before casting the root and constructing the binding. If either
 * image is missing, bind throws a NullPointerException naming the first missing one, in the order
 * check_mark, then wallpaper_photo.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding class for the view: `rv_item_wallpaper_settings.xml`.
 */
public final class RvItemWallpaperSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final ImageView wallpaperPhoto;

  /**
   * Stores references only; the views stay part of the inflated hierarchy whose root getRoot
   * returns.
   */
  private RvItemWallpaperSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkMark, @NonNull ImageView wallpaperPhoto) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.wallpaperPhoto = wallpaperPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_wallpaper_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWallpaperSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The label lets one shared error path serve both lookups. Breaking out leaves id set to
    // whichever lookup failed.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.wallpaper_photo;
      ImageView wallpaperPhoto = ViewBindings.findChildViewById(rootView, id);
      if (wallpaperPhoto == null) {
        break missingId;
      }

      return new RvItemWallpaperSettingsBinding((ConstraintLayout) rootView, checkMark,
          wallpaperPhoto);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
