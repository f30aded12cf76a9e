/*
 * Binds rv_item_salomat_products, whose CardView root holds buttons, price and rating rows, two
 * inner cards and several texts. bind resolves fourteen children by id in a fixed sequence.
 * linearItem is the fifteenth public reference and is the root itself, so it and rootView point at
 * one view. Any absent id aborts binding with a NullPointerException naming it; otherwise an
 * immutable holder with all references is returned.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView buttonBuy;

  @NonNull
  public final ImageView buttonMinus;

  @NonNull
  public final ImageView buttonPlus;

  /**
   * cardNotAvailable and cardTotalCount are CardViews found by id below the root, distinct from
   * the root CardView.
   */
  @NonNull
  public final CardView cardNotAvailable;

  @NonNull
  public final CardView cardTotalCount;

  @NonNull
  public final ImageView imageFavorite;

  /**
   * Alias of the root: bind assigns it by casting rootView, so changing properties on linearItem
   * changes the view getRoot returns.
   */
  @NonNull
  public final CardView linearItem;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final TextView productOldPrice;

  @NonNull
  public final ImageView productPic;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalCountText;

  private RvItemSalomatProductsBinding(@NonNull CardView rootView, @NonNull ImageView buttonBuy,
      @NonNull ImageView buttonMinus, @NonNull ImageView buttonPlus,
      @NonNull CardView cardNotAvailable, @NonNull CardView cardTotalCount,
      @NonNull ImageView imageFavorite, @NonNull CardView linearItem,
      @NonNull LinearLayout linearPrice, @NonNull LinearLayout linearRating,
      @NonNull TextView productOldPrice, @NonNull ImageView productPic,
      @NonNull TextView productPrice, @NonNull TextView rating, @NonNull TextView title,
      @NonNull TextView totalCountText) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.cardNotAvailable = cardNotAvailable;
    this.cardTotalCount = cardTotalCount;
    this.imageFavorite = imageFavorite;
    this.linearItem = linearItem;
    this.linearPrice = linearPrice;
    this.linearRating = linearRating;
    this.productOldPrice = productOldPrice;
    this.productPic = productPic;
    this.productPrice = productPrice;
    this.rating = rating;
    this.title = title;
    this.totalCountText = totalCountText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSalomatProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; addView below performs the attach, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_salomat_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatProductsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.button_buy;
      // Each lookup sets id first, so when a lookup returns null the label exit finds id already
      // naming that view.
      ImageView buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.button_minus;
      ImageView buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_plus;
      ImageView buttonPlus = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.card_not_available;
      CardView cardNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (cardNotAvailable == null) {
        break missingId;
      }

      id = R.id.card_total_count;
      CardView cardTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (cardTotalCount == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      // The root itself fills this reference; findChildViewById skips the root and would not find
      // it, so it is cast directly with no null check. id is not updated because this step cannot
      // break out.
      CardView linearItem = (CardView) rootView;

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.linear_rating;
      LinearLayout linearRating = ViewBindings.findChildViewById(rootView, id);
      if (linearRating == null) {
        break missingId;
      }

      id = R.id.product_old_price;
      TextView productOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOldPrice == null) {
        break missingId;
      }

      id = R.id.product_pic;
      ImageView productPic = ViewBindings.findChildViewById(rootView, id);
      if (productPic == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups succeed. The CardView cast matches the one for
      // linearItem, so a root of another type would already have thrown there.
      return new RvItemSalomatProductsBinding((CardView) rootView, buttonBuy, buttonMinus,
          buttonPlus, cardNotAvailable, cardTotalCount, imageFavorite, linearItem, linearPrice,
          linearRating, productOldPrice, productPic, productPrice, rating, title, totalCountText);
    }
    // Example: if the first six lookups succeed and linear_price is missing, id was set to
    // R.id.linear_price just before that lookup. The message therefore names linear_price rather
    // than image_favorite.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
