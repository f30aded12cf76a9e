/*
 * Binds an inflated rv_item_selection_product_paykar tree, exposing a selection name text and four
 * product images as non-null fields over a LinearLayout root. inflate creates the views and passes
 * them to bind. bind checks each id beneath the root and is the only caller of the private
 * constructor.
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

public final class RvItemSelectionProductPaykarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectionName;

  /**
   * The four image fields map to ids product_image_first through product_image_four and are all
   * required, so a layout with fewer than four of them cannot be bound.
   */
  @NonNull
  public final ImageView productImageFirst;

  @NonNull
  public final ImageView productImageSecond;

  @NonNull
  public final ImageView productImageThird;

  @NonNull
  public final ImageView productImageFour;

  private RvItemSelectionProductPaykarBinding(@NonNull LinearLayout rootView, @NonNull TextView selectionName, @NonNull ImageView productImageFirst, @NonNull ImageView productImageSecond, @NonNull ImageView productImageThird, @NonNull ImageView productImageFour) {
    this.rootView = rootView;
    this.selectionName = selectionName;
    this.productImageFirst = productImageFirst;
    this.productImageSecond = productImageSecond;
    this.productImageThird = productImageThird;
    this.productImageFour = productImageFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSelectionProductPaykarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSelectionProductPaykarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the item root reaches bind. Attaching happens only on
    // request and requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_selection_product_paykar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSelectionProductPaykarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The name is looked up first, then the images from first to fourth; any null result breaks
      // out at once.
      id = R.id.selection_name;
      TextView selectionName = ViewBindings.findChildViewById(rootView, id);
      if (selectionName == null) {
        break missingId;
      }

      id = R.id.product_image_first;
      ImageView productImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (productImageFirst == null) {
        break missingId;
      }

      id = R.id.product_image_second;
      ImageView productImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (productImageSecond == null) {
        break missingId;
      }

      id = R.id.product_image_third;
      ImageView productImageThird = ViewBindings.findChildViewById(rootView, id);
      if (productImageThird == null) {
        break missingId;
      }

      id = R.id.product_image_four;
      ImageView productImageFour = ViewBindings.findChildViewById(rootView, id);
      if (productImageFour == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes that root type; a different root throws ClassCastException
      // here.
      return new RvItemSelectionProductPaykarBinding((LinearLayout) rootView, selectionName, productImageFirst, productImageSecond, productImageThird, productImageFour);
    }
    // For a layout that has the name and the first three images but no product_image_four, id is
    // R.id.product_image_four here and getResourceName gives its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
