/*
 * Connects the fragment_special_offer_item layout to typed fields for one special-offer screen's
 * app bar, banner texts, prices, image and buttons. inflate builds the tree from the layout
 * resource and always routes the result through bind. bind looks up nineteen required child views
 * in a fixed order, stops at the first one that is missing, and passes the rest to the private
 * constructor along with the RelativeLayout root. The resulting instance exposes every view as a
 * public final field, so callers fill in offer data without any lookups of their own.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.torronor.torronor.megafon.R;

public final class FragmentSpecialOfferItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout bodyLinearLayout;

  @NonNull
  public final LinearLayout buttonLinearLayout;

  @NonNull
  public final TextView connectionButton;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final LinearLayout illustrationContainer;

  @NonNull
  public final LinearLayout infoBlock;

  @NonNull
  public final TextView offerDescriptionTextView;

  @NonNull
  public final TextView offerEndDate;

  @NonNull
  public final TextView offerTitleOnBannerTextView;

  @NonNull
  public final TextView offerTitleTextView;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final Button simpleButton;

  @NonNull
  public final LinearLayout simpleButtonLinearLayoutBackground;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, with every argument already checked to be non-null, so the
   * nineteen public fields and rootView are always set once an instance exists.
   */
  private FragmentSpecialOfferItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout appBar, @NonNull ImageButton backButton,
      @NonNull LinearLayout bodyLinearLayout, @NonNull LinearLayout buttonLinearLayout,
      @NonNull TextView connectionButton, @NonNull TextView discountTextView,
      @NonNull LinearLayout illustrationContainer, @NonNull LinearLayout infoBlock,
      @NonNull TextView offerDescriptionTextView, @NonNull TextView offerEndDate,
      @NonNull TextView offerTitleOnBannerTextView, @NonNull TextView offerTitleTextView,
      @NonNull TextView oldPrice, @NonNull ShapeableImageView previewImage,
      @NonNull TextView price, @NonNull LinearLayout priceContainer,
      @NonNull Button simpleButton, @NonNull LinearLayout simpleButtonLinearLayoutBackground,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.bodyLinearLayout = bodyLinearLayout;
    this.buttonLinearLayout = buttonLinearLayout;
    this.connectionButton = connectionButton;
    this.discountTextView = discountTextView;
    this.illustrationContainer = illustrationContainer;
    this.infoBlock = infoBlock;
    this.offerDescriptionTextView = offerDescriptionTextView;
    this.offerEndDate = offerEndDate;
    this.offerTitleOnBannerTextView = offerTitleOnBannerTextView;
    this.offerTitleTextView = offerTitleTextView;
    this.oldPrice = oldPrice;
    this.previewImage = previewImage;
    this.price = price;
    this.priceContainer = priceContainer;
    this.simpleButton = simpleButton;
    this.simpleButtonLinearLayoutBackground = simpleButtonLinearLayoutBackground;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its own layout_ attributes get no container to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with attachToRoot true returns parent
    // rather than the layout root, and bind must receive the root.
    View root = inflater.inflate(R.layout.fragment_special_offer_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialOfferItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing view is reported by its name.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first miss ends them. If both back_button and price
      // were absent, only back_button would be named in the exception.
      id = R.id.app_bar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body_linear_layout;
      LinearLayout bodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLinearLayout == null) {
        break missingId;
      }

      id = R.id.button_linear_layout;
      LinearLayout buttonLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLinearLayout == null) {
        break missingId;
      }

      id = R.id.connection_button;
      // connection_button is typed as a TextView. A Button or another TextView subclass is
      // accepted, but a view of any other class throws ClassCastException at this assignment
      // instead of taking the missingId path.
      TextView connectionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionButton == null) {
        break missingId;
      }

      id = R.id.discount_text_view;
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

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.preview_image;
      // The view must be a Material ShapeableImageView. A plain ImageView carrying this id would
      // throw ClassCastException here.
      ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.simple_button;
      // simple_button must be a Button. A mismatch ends bind with ClassCastException, not with the
      // missing-view message.
      Button simpleButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleButton == null) {
        break missingId;
      }

      id = R.id.simple_button_linear_layout_background;
      LinearLayout simpleButtonLinearLayoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (simpleButtonLinearLayoutBackground == null) {
        break missingId;
      }

      // title is the last lookup, so getting past it means all nineteen child views were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast only at this point, so a root of the wrong type fails with
      // ClassCastException after all the lookups have succeeded.
      return new FragmentSpecialOfferItemBinding((RelativeLayout) rootView, appBar, backButton,
          bodyLinearLayout, buttonLinearLayout, connectionButton, discountTextView,
          illustrationContainer, infoBlock, offerDescriptionTextView, offerEndDate,
          offerTitleOnBannerTextView, offerTitleTextView, oldPrice, previewImage, price,
          priceContainer, simpleButton, simpleButtonLinearLayoutBackground, title);
    }
    // For a missing price view the message is "Missing required view with ID: " followed by the
    // package-qualified resource name ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
