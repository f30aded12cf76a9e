/*
 * Binds the fragment_paykar_product layout to typed, non-null references to its root
 * ConstraintLayout and twenty-seven child views. The inflate overloads inflate the layout and pass
 * the root to bind; bind can also be called on an existing view tree. bind looks up each child by
 * ID in a fixed order and calls the private constructor only when all are found; otherwise it
 * throws a NullPointerException naming the failing ID. The object holds only these final
 * references, so views added to or replaced in the tree later are not reflected in it.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPaykarProductBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same object passed to bind, after the
   * ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView members are available through this field. A layout element
   * of another class under this ID would fail the cast during bind.
   */
  @NonNull
  public final TextView addToBasketBtn;

  @NonNull
  public final ImageView addToSelection;

  @NonNull
  public final TextView amountInBasket;

  @NonNull
  public final ImageButton backButton;

  /**
   * Space here comes from androidx.legacy.widget, not android.widget, so the element under
   * bottomSpace must be that class for the cast in bind to succeed.
   */
  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final RecyclerView descriptionListview;

  @NonNull
  public final View descriptionsDivider;

  @NonNull
  public final CardView discountContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout favoriteContainer;

  @NonNull
  public final ImageView imageFavorite;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * minusBtn and plusBtn are both CardView fields, so anything set on them, such as listeners or
   * visibility, acts on the card views themselves.
   */
  @NonNull
  public final CardView minusBtn;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final CardView plusBtn;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout primaryContainer;

  @NonNull
  public final LinearLayout productBasketContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productVolume;

  @NonNull
  public final RecyclerView productsListRecyclerview;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final LinearLayout relatedContainer;

  @NonNull
  public final TextView relatedTitle;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Same ID name as the appcompat Toolbar field in the placing-order binding, but here it is a
   * RelativeLayout. R.id.toolbar is one shared value, and each binding's lookup is scoped to its
   * own root, so the two do not clash.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Private, so instances come only from bind, which supplies each argument after confirming it is
   * non-null.
   */
  private FragmentPaykarProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addToBasketBtn, @NonNull ImageView addToSelection,
      @NonNull TextView amountInBasket, @NonNull ImageButton backButton,
      @NonNull Space bottomSpace, @NonNull RecyclerView descriptionListview,
      @NonNull View descriptionsDivider, @NonNull CardView discountContainer,
      @NonNull TextView discountText, @NonNull LinearLayout favoriteContainer,
      @NonNull ImageView imageFavorite, @NonNull LinearLayout linearLayout7,
      @NonNull CardView minusBtn, @NonNull TextView oldPrice, @NonNull CardView plusBtn,
      @NonNull TextView price, @NonNull LinearLayout primaryContainer,
      @NonNull LinearLayout productBasketContainer, @NonNull ImageView productImage,
      @NonNull TextView productTitle, @NonNull TextView productVolume,
      @NonNull RecyclerView productsListRecyclerview, @NonNull ProgressBar progressbar,
      @NonNull LinearLayout relatedContainer, @NonNull TextView relatedTitle,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.addToBasketBtn = addToBasketBtn;
    this.addToSelection = addToSelection;
    this.amountInBasket = amountInBasket;
    this.backButton = backButton;
    this.bottomSpace = bottomSpace;
    this.descriptionListview = descriptionListview;
    this.descriptionsDivider = descriptionsDivider;
    this.discountContainer = discountContainer;
    this.discountText = discountText;
    this.favoriteContainer = favoriteContainer;
    this.imageFavorite = imageFavorite;
    this.linearLayout7 = linearLayout7;
    this.minusBtn = minusBtn;
    this.oldPrice = oldPrice;
    this.plusBtn = plusBtn;
    this.price = price;
    this.primaryContainer = primaryContainer;
    this.productBasketContainer = productBasketContainer;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.productVolume = productVolume;
    this.productsListRecyclerview = productsListRecyclerview;
    this.progressbar = progressbar;
    this.relatedContainer = relatedContainer;
    this.relatedTitle = relatedTitle;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast; every call yields that same instance.
    return rootView;
  }

  @NonNull
  public static FragmentPaykarProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaykarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. This way the inflater returns the
    // layout root itself and uses parent only to build its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_paykar_product, parent, false);
    // Attachment is done by hand so that bind always receives the layout root. parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaykarProductBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Each break exits with id still set to the lookup that just failed. Falling through to the
    // return inside the block is the only path that yields a binding.
    missingId: {
      id = R.id.add_to_basket_btn;
      // A null here means no view under rootView's children has this ID. A view with the ID but of
      // a class other than TextView causes ClassCastException at this assignment instead.
      TextView addToBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToBasketBtn == null) {
        break missingId;
      }

      id = R.id.add_to_selection;
      ImageView addToSelection = ViewBindings.findChildViewById(rootView, id);
      if (addToSelection == null) {
        break missingId;
      }

      id = R.id.amount_in_basket;
      TextView amountInBasket = ViewBindings.findChildViewById(rootView, id);
      if (amountInBasket == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.description_listview;
      RecyclerView descriptionListview = ViewBindings.findChildViewById(rootView, id);
      if (descriptionListview == null) {
        break missingId;
      }

      id = R.id.descriptions_divider;
      View descriptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionsDivider == null) {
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

      id = R.id.favorite_container;
      LinearLayout favoriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoriteContainer == null) {
        break missingId;
      }

      id = R.id.image_favorite;
      ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorite == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.minus_btn;
      CardView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.plus_btn;
      CardView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.primary_container;
      LinearLayout primaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryContainer == null) {
        break missingId;
      }

      id = R.id.product_basket_container;
      LinearLayout productBasketContainer = ViewBindings.findChildViewById(rootView, id);
      if (productBasketContainer == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_volume;
      TextView productVolume = ViewBindings.findChildViewById(rootView, id);
      if (productVolume == null) {
        break missingId;
      }

      id = R.id.products_list_recyclerview;
      RecyclerView productsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (productsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.related_container;
      LinearLayout relatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedContainer == null) {
        break missingId;
      }

      id = R.id.related_title;
      TextView relatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the next statement means all twenty-seven locals are
      // non-null.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root fails here,
      // after every child lookup has passed.
      return new FragmentPaykarProductBinding((ConstraintLayout) rootView, addToBasketBtn,
          addToSelection, amountInBasket, backButton, bottomSpace, descriptionListview,
          descriptionsDivider, discountContainer, discountText, favoriteContainer, imageFavorite,
          linearLayout7, minusBtn, oldPrice, plusBtn, price, primaryContainer, productBasketContainer,
          productImage, productTitle, productVolume, productsListRecyclerview, progressbar,
          relatedContainer, relatedTitle, relativeLayout, toolbar);
    }
    // Example: if discount_text were the first absent view, eight lookups succeed and the ninth
    // breaks with id set to R.id.discount_text. The later eighteen are skipped, and
    // getResourceName yields a full name ending in id/discount_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull return, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
