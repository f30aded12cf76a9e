/*
 * Inflates or wraps the R.layout.dialog_photo view tree and keeps direct references to six
 * descendants of a ConstraintLayout root: three ImageView and TextView pairs. Both inflate
 * overloads end in bind, which finds each descendant by ID once, so callers read the public final
 * fields instead of searching the tree again. MpDialogChangeAvatarBinding looks up the same six
 * IDs against a different layout.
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

public final class DialogPhotoBinding implements ViewBinding {
  /**
   * Tree root returned by getRoot; it is the view passed to bind, not a view found by ID.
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

  private DialogPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView loadPhotoIv,
      @NonNull TextView loadPhotoTv, @NonNull ImageView makePhotoIv, @NonNull TextView makePhotoTv,
      @NonNull ImageView openPhotoIv, @NonNull TextView openPhotoTv) {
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
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's XML layout params and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false lets the inflater resolve layout params against the parent
    // without attaching; attaching happens below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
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

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      return new DialogPhotoBinding((ConstraintLayout) rootView, loadPhotoIv, loadPhotoTv,
          makePhotoIv, makePhotoTv, openPhotoIv, openPhotoTv);
    }
    // Reached only through a break, so missingId is set; a layout without make_photo_iv yields
    // "Missing required view with ID: makePhotoIv", which carries the field name rather than the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
