/*
 * Binds the rv_item_order_product_paykar layout, whose top view is a CardView, to three children
 * found by id. This lets an adapter set the product picture and basket amount through fields.
 * inflate produces the tree and passes it to bind, which resolves the ids in turn and either
 * builds the binding or throws a NullPointerException that names the first id it could not find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemOrderProductPaykarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root and this field are both CardView, but they are different views. The root is the
   * layout's top view and stays private behind getRoot, while this one is a child found by the
   * product_amount_in_basket_container id.
   */
  @NonNull
  public final CardView productAmountInBasketContainer;

  @NonNull
  public final TextView productAmountInBasketText;

  @NonNull
  public final ImageView productImage;

  private RvItemOrderProductPaykarBinding(@NonNull CardView rootView,
      @NonNull CardView productAmountInBasketContainer,
      @NonNull TextView productAmountInBasketText, @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.productAmountInBasketContainer = productAmountInBasketContainer;
    this.productAmountInBasketText = productAmountInBasketText;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOrderProductPaykarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOrderProductPaykarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own CardView, which bind expects.
    // Attaching, when asked for, is done afterwards by addView.
    View root = inflater.inflate(R.layout.rv_item_order_product_paykar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOrderProductPaykarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The three lookups run in a fixed order, and the first null ends the block with id still set
    // to that view's id. For example, if the container and text are found but product_image is
    // not, id holds R.id.product_image when the throw runs.
    missingId: {
      id = R.id.product_amount_in_basket_container;
      CardView productAmountInBasketContainer = ViewBindings.findChildViewById(rootView, id);
      if (productAmountInBasketContainer == null) {
        break missingId;
      }

      id = R.id.product_amount_in_basket_text;
      TextView productAmountInBasketText = ViewBindings.findChildViewById(rootView, id);
      if (productAmountInBasketText == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a CardView. Any other root type throws a
      // ClassCastException here, after all the child lookups have passed.
      return new RvItemOrderProductPaykarBinding((CardView) rootView,
          productAmountInBasketContainer, productAmountInBasketText, productImage);
    }
    // Resolves the failing id to its full resource name so that the exception text reads as an id
    // name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
