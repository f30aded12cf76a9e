/*
 * Binds R.layout.fragment_personal_photo: a ConstraintLayout root with an AppCompatImageView, an
 * ImageView and TextView pair, and an androidx Toolbar. bind finds the four descendants in
 * declaration order and builds the binding only when all are present. Both inflate overloads route
 * through bind.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

public final class FragmentPersonalPhotoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view given to bind, not one found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView photoIv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final Toolbar toolbarPersonalPhoto;

  private FragmentPersonalPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView photoIv, @NonNull ImageView shareIv, @NonNull TextView shareTv,
      @NonNull Toolbar toolbarPersonalPhoto) {
    this.rootView = rootView;
    this.photoIv = photoIv;
    this.shareIv = shareIv;
    this.shareTv = shareTv;
    this.toolbarPersonalPhoto = toolbarPersonalPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below when requested, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.photo_iv;
      AppCompatImageView photoIv = rootView.findViewById(id);
      if (photoIv == null) {
        missingId = "photoIv";
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = rootView.findViewById(id);
      if (shareIv == null) {
        missingId = "shareIv";
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = rootView.findViewById(id);
      if (shareTv == null) {
        missingId = "shareTv";
        break missingId;
      }

      id = R.id.toolbar_personal_photo;
      Toolbar toolbarPersonalPhoto = rootView.findViewById(id);
      if (toolbarPersonalPhoto == null) {
        missingId = "toolbarPersonalPhoto";
        break missingId;
      }

      // Reached after all four lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentPersonalPhotoBinding((ConstraintLayout) rootView, photoIv, shareIv,
          shareTv, toolbarPersonalPhoto);
    }
    // A layout without share_tv stops after photoIv and shareIv resolve and reports shareTv;
    // toolbar_personal_photo is not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
