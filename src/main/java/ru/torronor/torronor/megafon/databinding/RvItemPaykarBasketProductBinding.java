/*
 * Wraps the rv_item_paykar_basket_product layout, whose top view is a LinearLayout, exposing
 * thirteen children by field. These cover price, old price, title and volume texts, an amount
 * counter with plus and minus views, a sold-out overlay and a product image. Either inflate
 * overload creates the tree and passes it to bind. bind resolves every id in alphabetical order of
 * the id names and constructs the binding only after all thirteen are found. The first id that
 * cannot be found ends the lookups with a NullPointerException naming it. Because the fields are
 * final, a holder built from one binding keeps the same views for its whole life.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemPaykarBasketProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * amount is the counter text. amountContainer, amountLayout and amountLine are three more views
   * found separately by their own ids, so the layout must define every one of them.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final CardView amountContainer;

  @NonNull
  public final RelativeLayout amountLayout;

  /**
   * A ConstraintLayout Guideline. It is looked up and checked like the other children, so removing
   * it from the layout makes bind throw even though callers may never touch it.
   */
  @NonNull
  public final Guideline amountLine;

  /**
   * Typed as plain View, so any widget carrying the minus_view_btn id passes the lookup. Callers
   * get only View methods, such as setOnClickListener or setVisibility, without a cast.
   */
  @NonNull
  public final View minusViewBtn;

  @NonNull
  public final TextView oldPrice;

  /**
   * Like minusViewBtn, typed as plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View plusViewBtn;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView productImage;

  /**
   * A RelativeLayout child found by its own id. productSoldOutText is a separate lookup, so both
   * ids must exist in the layout.
   */
  @NonNull
  public final RelativeLayout productSoldOutContainer;

  @NonNull
  public final TextView productSoldOutText;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volume;

  private RvItemPaykarBasketProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull CardView amountContainer,
      @NonNull RelativeLayout amountLayout, @NonNull Guideline amountLine,
      @NonNull View minusViewBtn, @NonNull TextView oldPrice, @NonNull View plusViewBtn,
      @NonNull TextView price, @NonNull ImageView productImage,
      @NonNull RelativeLayout productSoldOutContainer, @NonNull TextView productSoldOutText,
      @NonNull TextView title, @NonNull TextView volume) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountContainer = amountContainer;
    this.amountLayout = amountLayout;
    this.amountLine = amountLine;
    this.minusViewBtn = minusViewBtn;
    this.oldPrice = oldPrice;
    this.plusViewBtn = plusViewBtn;
    this.price = price;
    this.productImage = productImage;
    this.productSoldOutContainer = productSoldOutContainer;
    this.productSoldOutText = productSoldOutText;
    this.title = title;
    this.volume = volume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaykarBasketProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaykarBasketProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. attachToRoot is false so the call returns the
    // LinearLayout root that bind casts, and addView attaches it when asked.
    View root = inflater.inflate(R.layout.rv_item_paykar_basket_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaykarBasketProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Thirteen lookups run in the written order, and a null from any of them breaks to the throw
    // with id left on that view. For example, if everything up to price is found but product_image
    // is missing, the message names product_image, and product_sold_out_container,
    // product_sold_out_text, title and volume are never looked up.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_container;
      CardView amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      RelativeLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_line;
      Guideline amountLine = ViewBindings.findChildViewById(rootView, id);
      if (amountLine == null) {
        break missingId;
      }

      id = R.id.minus_view_btn;
      View minusViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusViewBtn == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.plus_view_btn;
      View plusViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusViewBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_sold_out_container;
      RelativeLayout productSoldOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (productSoldOutContainer == null) {
        break missingId;
      }

      id = R.id.product_sold_out_text;
      TextView productSoldOutText = ViewBindings.findChildViewById(rootView, id);
      if (productSoldOutText == null) {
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

      // Reached only when every lookup succeeded. The cast requires the root to be a LinearLayout
      // and throws a ClassCastException for any other type.
      return new RvItemPaykarBasketProductBinding((LinearLayout) rootView, amount, amountContainer,
          amountLayout, amountLine, minusViewBtn, oldPrice, plusViewBtn, price, productImage,
          productSoldOutContainer, productSoldOutText, title, volume);
    }
    // Resolves the failing id to its resource name so the message names the view. The
    // product_image and title ids are shared with other bindings here, but each lookup searches
    // only under this root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
