/*
 * Gives typed access to the views of favorite_payments_list_item: two ImageViews, two TextViews
 * and an inner ConstraintLayout, held alongside the ConstraintLayout root. Either inflate overload
 * builds the tree and passes it to bind. bind looks up the children by id and constructs the
 * binding only when all five exist.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * Instances come only from bind, as the constructor is private. All fields are final, so a binding
 * always describes the one view tree it was built from.
 */
public final class FavoritePaymentsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView title;

  private FavoritePaymentsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout linearLayout, @NonNull ImageView menu,
      @NonNull TextView paymentType, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.linearLayout = linearLayout;
    this.menu = menu;
    this.paymentType = paymentType;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritePaymentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritePaymentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorite_payments_list_item, parent, false);
    // Requires parent to be non-null. The inflater call above never attaches, so this is the only
    // place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritePaymentsListItemBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    // A break leaves this block with missingId set, jumping straight to the exception.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        missingId = "linearLayout";
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        missingId = "menu";
        break missingId;
      }

      id = R.id.paymentType;
      TextView paymentType = rootView.findViewById(id);
      if (paymentType == null) {
        missingId = "paymentType";
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast fails.
      return new FavoritePaymentsListItemBinding((ConstraintLayout) rootView, image, linearLayout,
          menu, paymentType, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
