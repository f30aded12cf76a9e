/*
 * Binds the rv_item_favorite_payment_local layout, whose ConstraintLayout root holds two
 * ImageViews, a FrameLayout and two TextViews, and exposes them as typed final fields. Either
 * inflate overload leads into bind. bind checks the five children in order and constructs the
 * binding only when all of them are found. A missing child ends binding with a
 * NullPointerException that names its id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemFavoritePaymentLocalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final FrameLayout lastView;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView name;

  /**
   * Private, so callers get an instance from inflate or bind, and every field is set once to a
   * non-null view.
   */
  private RvItemFavoritePaymentLocalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView iconMore, @NonNull FrameLayout lastView,
      @NonNull TextView more, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconMore = iconMore;
    this.lastView = lastView;
    this.more = more;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFavoritePaymentLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root carries no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFavoritePaymentLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the item root; the attach step
    // follows only when asked for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_favorite_payment_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFavoritePaymentLocalBinding bind(@NonNull View rootView) {
    int id;
    // On each failed lookup the break leaves id set to that view's id; e.g. if icon and icon_more
    // resolve but last_view does not, the error names last_view, and more and name are never
    // looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.last_view;
      FrameLayout lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new RvItemFavoritePaymentLocalBinding((ConstraintLayout) rootView, icon, iconMore,
          lastView, more, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
