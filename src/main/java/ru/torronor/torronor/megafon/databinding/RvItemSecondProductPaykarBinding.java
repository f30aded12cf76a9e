/*
 * Binds rv_item_second_product_paykar, a LinearLayout root with seven children: a CardView, a
 * FrameLayout, a TextSwitcher, an ImageView and three TextViews. inflate builds the tree and calls
 * bind. bind resolves each child in the order of the constructor parameters. Any absent child
 * routes to one shared throw that names the first missing id. Each typed field is therefore set
 * together and never reassigned.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding for the rv_item_second_product_paykar.xml layout, containing 3 TextViews, an
 * ImageView, a discount CardView and a basket count TextSwitcher in a FrameLayout.
 */
public final class RvItemSecondProductPaykarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a CardView; the generic lookup casts to this type, so another class under
   * discount_container fails in bind with ClassCastException.
   */
  @NonNull
  public final CardView discountContainer;

  @NonNull
  public final TextView discountText;

  /**
   * Held as a TextSwitcher, not a TextView; a plain TextView under product_basket_count would fail
   * the cast during bind.
   */
  @NonNull
  public final TextSwitcher productBasketCount;

  /**
   * Its own field apart from productBasketCount, found separately by the
   * product_basket_count_container id.
   */
  @NonNull
  public final FrameLayout productBasketCountContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volume;

  private RvItemSecondProductPaykarBinding(@NonNull LinearLayout rootView,
      @NonNull CardView discountContainer, @NonNull TextView discountText,
      @NonNull TextSwitcher productBasketCount,
      @NonNull FrameLayout productBasketCountContainer, @NonNull ImageView productImage,
      @NonNull TextView title, @NonNull TextView volume) {
    this.rootView = rootView;
    this.discountContainer = discountContainer;
    this.discountText = discountText;
    this.productBasketCount = productBasketCount;
    this.productBasketCountContainer = productBasketCountContainer;
    this.productImage = productImage;
    this.title = title;
    this.volume = volume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSecondProductPaykarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSecondProductPaykarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root; the parent, if any, only supplies
    // layout params until addView below.
    View root = inflater.inflate(R.layout.rv_item_second_product_paykar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSecondProductPaykarBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow one pattern; the first null stores its id and breaks, so later views
    // are never searched once one is missing.
    missingId: {
      // First in the sequence: if discount_container is absent, the message names it even when
      // other views are missing too.
      CardView discountContainer = ViewBindings.findChildViewById(rootView, R.id.discount_container);
      if (discountContainer == null) {
        id = R.id.discount_container;
        break missingId;
      }

      TextView discountText = ViewBindings.findChildViewById(rootView, R.id.discount_text);
      if (discountText == null) {
        id = R.id.discount_text;
        break missingId;
      }

      // Cast to TextSwitcher on assignment; a view of another type under this id throws
      // ClassCastException instead of taking the null path.
      TextSwitcher productBasketCount = ViewBindings.findChildViewById(rootView, R.id.product_basket_count);
      if (productBasketCount == null) {
        id = R.id.product_basket_count;
        break missingId;
      }

      FrameLayout productBasketCountContainer = ViewBindings.findChildViewById(rootView, R.id.product_basket_count_container);
      if (productBasketCountContainer == null) {
        id = R.id.product_basket_count_container;
        break missingId;
      }

      // Cast to ImageView on assignment, so the product_image id must belong to an ImageView or a
      // subclass of it.
      ImageView productImage = ViewBindings.findChildViewById(rootView, R.id.product_image);
      if (productImage == null) {
        id = R.id.product_image;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Last lookup; passing it means all seven children were found, and only then is the
      // constructor called.
      TextView volume = ViewBindings.findChildViewById(rootView, R.id.volume);
      if (volume == null) {
        id = R.id.volume;
        break missingId;
      }

      // The root is cast to LinearLayout only now, after every child lookup succeeded.
      return new RvItemSecondProductPaykarBinding((LinearLayout) rootView, discountContainer,
          discountText, productBasketCount, productBasketCountContainer, productImage, title,
          volume);
    }
    // The resource name of the first failing id forms the message, e.g. one ending in id/volume if
    // only volume was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
