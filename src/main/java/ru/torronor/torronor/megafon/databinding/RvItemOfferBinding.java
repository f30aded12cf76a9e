/*
 * Binds the offer list-item layout, holding eleven required child views: text views, three
 * LinearLayout containers and a ShapeableImageView, all under a RelativeLayout root. Both inflate
 * overloads build the tree from R.layout.rv_item_offer and hand its root to bind. bind checks each
 * child in a fixed order, and the first missing id stops it with a NullPointerException naming
 * that id. Otherwise bind builds the binding, so a returned instance has all eleven fields
 * non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.torronor.torronor.megafon.R;

/**
 * Construction goes only through bind, since the constructor is private.
 */
public final class RvItemOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountTextView;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout illustrationContainer;

  @NonNull
  public final LinearLayout infoBlock;

  /**
   * Typed as TextView despite its name; the layout's view must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView newPriceButton;

  @NonNull
  public final TextView offerDescriptionTextView;

  @NonNull
  public final TextView offerEndDate;

  @NonNull
  public final TextView offerTitleOnBannerTextView;

  @NonNull
  public final TextView offerTitleTextView;

  @NonNull
  public final TextView oldPriceTextView;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final LinearLayout saleBlockLayout;

  /**
   * Takes the root and the children in the order bind found them and only stores them.
   */
  private RvItemOfferBinding(@NonNull RelativeLayout rootView, @NonNull TextView discountTextView,
      @NonNull LinearLayout illustrationContainer, @NonNull LinearLayout infoBlock,
      @NonNull TextView newPriceButton, @NonNull TextView offerDescriptionTextView,
      @NonNull TextView offerEndDate, @NonNull TextView offerTitleOnBannerTextView,
      @NonNull TextView offerTitleTextView, @NonNull TextView oldPriceTextView,
      @NonNull ShapeableImageView previewImage, @NonNull LinearLayout saleBlockLayout) {
    this.rootView = rootView;
    this.discountTextView = discountTextView;
    this.illustrationContainer = illustrationContainer;
    this.infoBlock = infoBlock;
    this.newPriceButton = newPriceButton;
    this.offerDescriptionTextView = offerDescriptionTextView;
    this.offerEndDate = offerEndDate;
    this.offerTitleOnBannerTextView = offerTitleOnBannerTextView;
    this.offerTitleTextView = offerTitleTextView;
    this.oldPriceTextView = oldPriceTextView;
    this.previewImage = previewImage;
    this.saleBlockLayout = saleBlockLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped and the caller must attach the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the row root; a true value would return the
    // parent, and bind would then search the parent instead of this layout.
    View root = inflater.inflate(R.layout.rv_item_offer, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOfferBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // The order below decides which id is reported: with both info_block and sale_block_layout
    // absent, the message names info_block, because it is checked third and sale_block_layout
    // last.
    missingId: {
      id = R.id.discount_text_view;
      // The generic lookup returns null for an absent id, but a present view of the wrong class
      // fails here with ClassCastException.
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.illustration_container;
      LinearLayout illustrationContainer = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContainer == null) {
        break missingId;
      }

      id = R.id.info_block;
      LinearLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.new_price_button;
      TextView newPriceButton = ViewBindings.findChildViewById(rootView, id);
      if (newPriceButton == null) {
        break missingId;
      }

      id = R.id.offer_description_text_view;
      TextView offerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.offer_end_date;
      TextView offerEndDate = ViewBindings.findChildViewById(rootView, id);
      if (offerEndDate == null) {
        break missingId;
      }

      id = R.id.offer_title_on_banner_text_view;
      TextView offerTitleOnBannerTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleOnBannerTextView == null) {
        break missingId;
      }

      id = R.id.offer_title_text_view;
      TextView offerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerTitleTextView == null) {
        break missingId;
      }

      id = R.id.old_price_text_view;
      TextView oldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceTextView == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.sale_block_layout;
      LinearLayout saleBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleBlockLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all eleven lookups succeeded.
      return new RvItemOfferBinding((RelativeLayout) rootView, discountTextView,
          illustrationContainer, infoBlock, newPriceButton, offerDescriptionTextView,
          offerEndDate, offerTitleOnBannerTextView, offerTitleTextView, oldPriceTextView,
          previewImage, saleBlockLayout);
    }
    // id still holds the value assigned just before the failed lookup, which is what this name
    // resolves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
