/*
 * Binds the rv_item_product_paykar layout, a product row with image, title, volume, price,
 * discount, basket count and plus/minus views, exposing twenty views under the LinearLayout root
 * as typed fields. inflate builds the tree and passes it to bind. bind looks up each required id
 * in alphabetical order of resource name, from amount_container to volume, and throws a
 * NullPointerException naming the first absent one. A caller therefore either gets a binding with
 * every field set or no binding at all.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemProductPaykarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView amountContainer;

  @NonNull
  public final LinearLayout amountLayout;

  /**
   * A ConstraintLayout Guideline, which positions constraints rather than drawing content; it
   * still has to be present for bind to succeed.
   */
  @NonNull
  public final Guideline amountLine;

  @NonNull
  public final Space amountSpacer;

  @NonNull
  public final CardView discountContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView minusBtn;

  /**
   * Typed as plain View, unlike minusBtn, so only View methods such as setOnClickListener are
   * available without a cast; plusViewBtn is the same.
   */
  @NonNull
  public final View minusViewBtn;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final View plusViewBtn;

  @NonNull
  public final TextView pricePrevious;

  @NonNull
  public final Space priceSpaceEnd;

  @NonNull
  public final Space priceSpaceStart;

  @NonNull
  public final TextView priceSum;

  @NonNull
  public final TextView priceWallet;

  /**
   * A TextSwitcher rather than a TextView, so text updates go through the switcher's setText or
   * setCurrentText, which swaps between its child TextViews.
   */
  @NonNull
  public final TextSwitcher productBasketCount;

  @NonNull
  public final FrameLayout productBasketCountContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volume;

  private RvItemProductPaykarBinding(@NonNull LinearLayout rootView,
      @NonNull CardView amountContainer, @NonNull LinearLayout amountLayout,
      @NonNull Guideline amountLine, @NonNull Space amountSpacer,
      @NonNull CardView discountContainer, @NonNull TextView discountText,
      @NonNull ImageView minusBtn, @NonNull View minusViewBtn, @NonNull ImageView plusBtn,
      @NonNull View plusViewBtn, @NonNull TextView pricePrevious, @NonNull Space priceSpaceEnd,
      @NonNull Space priceSpaceStart, @NonNull TextView priceSum, @NonNull TextView priceWallet,
      @NonNull TextSwitcher productBasketCount,
      @NonNull FrameLayout productBasketCountContainer, @NonNull ImageView productImage,
      @NonNull TextView title, @NonNull TextView volume) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.amountLayout = amountLayout;
    this.amountLine = amountLine;
    this.amountSpacer = amountSpacer;
    this.discountContainer = discountContainer;
    this.discountText = discountText;
    this.minusBtn = minusBtn;
    this.minusViewBtn = minusViewBtn;
    this.plusBtn = plusBtn;
    this.plusViewBtn = plusViewBtn;
    this.pricePrevious = pricePrevious;
    this.priceSpaceEnd = priceSpaceEnd;
    this.priceSpaceStart = priceSpaceStart;
    this.priceSum = priceSum;
    this.priceWallet = priceWallet;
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
  public static RvItemProductPaykarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductPaykarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the product row itself rather than
    // parent. The optional addView attach follows, and parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.rv_item_product_paykar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductPaykarBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows one pattern: set id, search below rootView, break on null. Because id
    // is overwritten before each search, the break leaves it pointing at the view that failed. For
    // example, with discount_text absent, the four amount views and discount_container are found
    // first and the error names discount_text.
    missingId: {
      id = R.id.amount_container;
      CardView amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_line;
      Guideline amountLine = ViewBindings.findChildViewById(rootView, id);
      if (amountLine == null) {
        break missingId;
      }

      id = R.id.amount_spacer;
      Space amountSpacer = ViewBindings.findChildViewById(rootView, id);
      if (amountSpacer == null) {
        break missingId;
      }

      id = R.id.discount_container;
      CardView discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      ImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.minus_view_btn;
      View minusViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusViewBtn == null) {
        break missingId;
      }

      id = R.id.plus_btn;
      ImageView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.plus_view_btn;
      View plusViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusViewBtn == null) {
        break missingId;
      }

      id = R.id.price_previous;
      TextView pricePrevious = ViewBindings.findChildViewById(rootView, id);
      if (pricePrevious == null) {
        break missingId;
      }

      id = R.id.price_space_end;
      Space priceSpaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (priceSpaceEnd == null) {
        break missingId;
      }

      id = R.id.price_space_start;
      Space priceSpaceStart = ViewBindings.findChildViewById(rootView, id);
      if (priceSpaceStart == null) {
        break missingId;
      }

      id = R.id.price_sum;
      TextView priceSum = ViewBindings.findChildViewById(rootView, id);
      if (priceSum == null) {
        break missingId;
      }

      id = R.id.price_wallet;
      TextView priceWallet = ViewBindings.findChildViewById(rootView, id);
      if (priceWallet == null) {
        break missingId;
      }

      // The switcher is checked before its product_basket_count_container, so if both are absent
      // the switcher's id is the one reported.
      id = R.id.product_basket_count;
      TextSwitcher productBasketCount = ViewBindings.findChildViewById(rootView, id);
      if (productBasketCount == null) {
        break missingId;
      }

      id = R.id.product_basket_count_container;
      FrameLayout productBasketCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (productBasketCountContainer == null) {
        break missingId;
      }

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

      id = R.id.volume;
      TextView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Several share a type
      // (TextView, Space, ImageView, View), so a swap would still compile and would put the wrong
      // view into a field.
      return new RvItemProductPaykarBinding((LinearLayout) rootView, amountContainer, amountLayout,
          amountLine, amountSpacer, discountContainer, discountText, minusBtn, minusViewBtn,
          plusBtn, plusViewBtn, pricePrevious, priceSpaceEnd, priceSpaceStart, priceSum, priceWallet,
          productBasketCount, productBasketCountContainer, productImage, title, volume);
    }
    // Reached only through a break. getResourceName turns the failing int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
