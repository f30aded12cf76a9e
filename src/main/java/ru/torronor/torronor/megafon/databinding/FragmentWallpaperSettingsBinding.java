/*
 * Binds the three required views of the fragment_wallpaper_settings layout to typed fields.
 * inflate creates the tree, and bind checks each id in turn before building an instance. The first
 * missing id ends creation with a NullPointerException that names it.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentWallpaperSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton moreBackButton;

  @NonNull
  public final Toolbar moreToolbar;

  @NonNull
  public final RecyclerView rvWallpaper;

  private FragmentWallpaperSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton moreBackButton, @NonNull Toolbar moreToolbar,
      @NonNull RecyclerView rvWallpaper) {
    // Only bind calls this, and only after all three lookups are non-null.
    this.rootView = rootView;
    this.moreBackButton = moreBackButton;
    this.moreToolbar = moreToolbar;
    this.rvWallpaper = rvWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned. A caller that asks for
    // attaching must pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallpaper_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id records the id being looked up, so a break leaves the failing one for the message below.
    missingId: {
      id = R.id.more_back_button;
      ImageButton moreBackButton = ViewBindings.findChildViewById(rootView, id);
      if (moreBackButton == null) {
        break missingId;
      }

      id = R.id.more_toolbar;
      Toolbar moreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreToolbar == null) {
        break missingId;
      }

      id = R.id.rv_wallpaper;
      RecyclerView rvWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpaper == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires the view passed to bind to be this layout's root.
      return new FragmentWallpaperSettingsBinding((ConstraintLayout) rootView, moreBackButton,
          moreToolbar, rvWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
