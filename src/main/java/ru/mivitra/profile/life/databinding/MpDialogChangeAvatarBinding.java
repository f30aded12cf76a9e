/*
 * Binds R.layout.mp_dialog_change_avatar, a ConstraintLayout root with three ImageView and
 * TextView pairs. It uses the same six IDs, field names, lookup order and view types as
 * DialogPhotoBinding but inflates a different layout resource. bind checks only the IDs and the
 * root type, so either class can bind a tree from the other's layout whenever those six IDs and a
 * ConstraintLayout root are present.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

public final class MpDialogChangeAvatarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadPhotoIv;

  @NonNull
  public final TextView loadPhotoTv;

  @NonNull
  public final ImageView makePhotoIv;

  @NonNull
  public final TextView makePhotoTv;

  @NonNull
  public final ImageView openPhotoIv;

  @NonNull
  public final TextView openPhotoTv;

  /**
   * Private, so instances come only from bind, after all six lookups have returned non-null views.
   */
  private MpDialogChangeAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadPhotoIv, @NonNull TextView loadPhotoTv, @NonNull ImageView makePhotoIv,
      @NonNull TextView makePhotoTv, @NonNull ImageView openPhotoIv,
      @NonNull TextView openPhotoTv) {
    this.rootView = rootView;
    this.loadPhotoIv = loadPhotoIv;
    this.loadPhotoTv = loadPhotoTv;
    this.makePhotoIv = makePhotoIv;
    this.makePhotoTv = makePhotoTv;
    this.openPhotoIv = openPhotoIv;
    this.openPhotoTv = openPhotoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MpDialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpDialogChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens below, and when
    // attachToParent is true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.mp_dialog_change_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpDialogChangeAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      // The id variable is reassigned before each lookup. A break out of the labelled block skips
      // the return below, so control falls through to the throw.
      id = R.id.load_photo_iv;
      ImageView loadPhotoIv = rootView.findViewById(id);
      if (loadPhotoIv == null) {
        missingId = "loadPhotoIv";
        break missingId;
      }

      id = R.id.load_photo_tv;
      TextView loadPhotoTv = rootView.findViewById(id);
      if (loadPhotoTv == null) {
        missingId = "loadPhotoTv";
        break missingId;
      }

      id = R.id.make_photo_iv;
      ImageView makePhotoIv = rootView.findViewById(id);
      if (makePhotoIv == null) {
        missingId = "makePhotoIv";
        break missingId;
      }

      id = R.id.make_photo_tv;
      TextView makePhotoTv = rootView.findViewById(id);
      if (makePhotoTv == null) {
        missingId = "makePhotoTv";
        break missingId;
      }

      id = R.id.open_photo_iv;
      ImageView openPhotoIv = rootView.findViewById(id);
      if (openPhotoIv == null) {
        missingId = "openPhotoIv";
        break missingId;
      }

      id = R.id.open_photo_tv;
      TextView openPhotoTv = rootView.findViewById(id);
      if (openPhotoTv == null) {
        missingId = "openPhotoTv";
        break missingId;
      }

      // Reached only when every lookup succeeds; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new MpDialogChangeAvatarBinding((ConstraintLayout) rootView, loadPhotoIv, loadPhotoTv,
          makePhotoIv, makePhotoTv, openPhotoIv, openPhotoTv);
    }
    // A missing open_photo_iv reports openPhotoIv after four successful lookups; open_photo_tv is
    // not searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
