/*
 * Binds the rv_item_paykar_if_product_not_avaliable layout, a LinearLayout, to four children: a
 * title, a description, a check image and a divider. inflate produces the tree and bind resolves
 * the four ids. bind builds the binding only if all are present, and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemPaykarIfProductNotAvaliableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as plain View, so any widget with the divider id passes the lookup. Callers usually only
   * change its visibility.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView title;

  private RvItemPaykarIfProductNotAvaliableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull View divider, @NonNull ImageView imgCheck,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.imgCheck = imgCheck;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaykarIfProductNotAvaliableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaykarIfProductNotAvaliableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView below so that the
    // returned view remains the LinearLayout root.
    View root = inflater.inflate(R.layout.rv_item_paykar_if_product_not_avaliable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaykarIfProductNotAvaliableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Ids are checked in the order description, divider, img_check, title. For example, if divider
    // and title are both absent, the block breaks at divider and the message names it.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // The title id is the same one used by the basket product binding. That does not clash,
      // because findChildViewById searches only under the given root.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException for any other type,
      // even when all four children were found.
      return new RvItemPaykarIfProductNotAvaliableBinding((LinearLayout) rootView, description,
          divider, imgCheck, title);
    }
    // Produces the full resource name of the failing id so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
