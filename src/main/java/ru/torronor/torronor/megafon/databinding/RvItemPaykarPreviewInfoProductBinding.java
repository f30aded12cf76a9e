/*
 * Wraps an inflated rv_item_paykar_preview_info_product tree so that its product image, title,
 * price and basket-amount views can be reached through final fields. Both inflate overloads end in
 * bind. bind is the only caller of the private constructor, so every instance holds all four
 * children plus the LinearLayout root, and a layout lacking any of the ids fails inside bind.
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

public final class RvItemPaykarPreviewInfoProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productAmountInBasketText;

  private RvItemPaykarPreviewInfoProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView productImage, @NonNull TextView title, @NonNull TextView price, @NonNull TextView productAmountInBasketText) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.title = title;
    this.price = price;
    this.productAmountInBasketText = productAmountInBasketText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaykarPreviewInfoProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-generated layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaykarPreviewInfoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params, and
    // attaching happens below, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.rv_item_paykar_preview_info_product, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaykarPreviewInfoProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_amount_in_basket_text;
      TextView productAmountInBasketText = ViewBindings.findChildViewById(rootView, id);
      if (productAmountInBasketText == null) {
        break missingId;
      }

      return new RvItemPaykarPreviewInfoProductBinding((LinearLayout) rootView, productImage, title, price, productAmountInBasketText);
    }
    // Reached only through a break. id still holds the first id not found, for example R.id.price
    // when image and title exist, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
