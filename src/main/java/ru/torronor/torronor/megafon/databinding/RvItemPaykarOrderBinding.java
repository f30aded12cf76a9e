/*
 * Binds the rv_item_paykar_order layout: delivery address, time and order code texts, an order
 * status container, two spacing views and three product cells, each cell wrapped by its own
 * RvItemCollectionProductPaykarBinding. inflate builds the tree and hands it to bind. bind checks
 * every required id in a fixed order and builds the three nested product bindings as it goes. It
 * then either returns the complete binding or throws a NullPointerException naming the first id it
 * could not find. The root LinearLayout also serves as basketInfoContainer.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemPaykarOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns the root to it rather than
   * looking it up by id.
   */
  @NonNull
  public final LinearLayout basketInfoContainer;

  @NonNull
  public final TextView deliveryAddressDescription;

  @NonNull
  public final TextView deliveryAddressTitle;

  @NonNull
  public final TextView deliveryTimeText;

  /**
   * Sub-binding over the first_product child, built by RvItemCollectionProductPaykarBinding.bind;
   * secondProduct and thirdProduct are obtained the same way from their own ids.
   */
  @NonNull
  public final RvItemCollectionProductPaykarBinding firstProduct;

  @NonNull
  public final TextView orderCodeText;

  @NonNull
  public final RelativeLayout orderStatusContainer;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView productAmountAndPriceText;

  @NonNull
  public final Space scape1;

  @NonNull
  public final Space scape2;

  @NonNull
  public final RvItemCollectionProductPaykarBinding secondProduct;

  @NonNull
  public final RvItemCollectionProductPaykarBinding thirdProduct;

  private RvItemPaykarOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout basketInfoContainer,
      @NonNull TextView deliveryAddressDescription, @NonNull TextView deliveryAddressTitle,
      @NonNull TextView deliveryTimeText, @NonNull RvItemCollectionProductPaykarBinding firstProduct,
      @NonNull TextView orderCodeText, @NonNull RelativeLayout orderStatusContainer,
      @NonNull TextView orderStatusText, @NonNull TextView productAmountAndPriceText,
      @NonNull Space scape1, @NonNull Space scape2,
      @NonNull RvItemCollectionProductPaykarBinding secondProduct,
      @NonNull RvItemCollectionProductPaykarBinding thirdProduct) {
    this.rootView = rootView;
    this.basketInfoContainer = basketInfoContainer;
    this.deliveryAddressDescription = deliveryAddressDescription;
    this.deliveryAddressTitle = deliveryAddressTitle;
    this.deliveryTimeText = deliveryTimeText;
    this.firstProduct = firstProduct;
    this.orderCodeText = orderCodeText;
    this.orderStatusContainer = orderStatusContainer;
    this.orderStatusText = orderStatusText;
    this.productAmountAndPriceText = productAmountAndPriceText;
    this.scape1 = scape1;
    this.scape2 = scape2;
    this.secondProduct = secondProduct;
    this.thirdProduct = thirdProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaykarOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaykarOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated row, not parent. The
    // optional addView attach follows, and parent must then be non-null.
    View root = inflater.inflate(R.layout.rv_item_paykar_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaykarOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check here: the root is cast straight to LinearLayout, so a root of
      // another type throws ClassCastException before any id is checked.
      LinearLayout basketInfoContainer = (LinearLayout) rootView;

      id = R.id.delivery_address_description;
      TextView deliveryAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressDescription == null) {
        break missingId;
      }

      id = R.id.delivery_address_title;
      TextView deliveryAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.delivery_time_text;
      TextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.first_product;
      // The nested bind runs only after first_product is found, so its own checks happen before
      // order_code_text and the later ids are examined. If it throws, none of the remaining views
      // are looked up, and the error then comes from the nested binding rather than from this
      // method.
      View firstProduct = ViewBindings.findChildViewById(rootView, id);
      if (firstProduct == null) {
        break missingId;
      }
      RvItemCollectionProductPaykarBinding binding_firstProduct = RvItemCollectionProductPaykarBinding.bind(firstProduct);

      id = R.id.order_code_text;
      TextView orderCodeText = ViewBindings.findChildViewById(rootView, id);
      if (orderCodeText == null) {
        break missingId;
      }

      id = R.id.order_status_container;
      RelativeLayout orderStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusContainer == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView orderStatusText = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.product_amount_and_price_text;
      TextView productAmountAndPriceText = ViewBindings.findChildViewById(rootView, id);
      if (productAmountAndPriceText == null) {
        break missingId;
      }

      id = R.id.scape1;
      Space scape1 = ViewBindings.findChildViewById(rootView, id);
      if (scape1 == null) {
        break missingId;
      }

      id = R.id.scape2;
      Space scape2 = ViewBindings.findChildViewById(rootView, id);
      if (scape2 == null) {
        break missingId;
      }

      id = R.id.second_product;
      View secondProduct = ViewBindings.findChildViewById(rootView, id);
      if (secondProduct == null) {
        break missingId;
      }
      RvItemCollectionProductPaykarBinding binding_secondProduct = RvItemCollectionProductPaykarBinding.bind(secondProduct);

      id = R.id.third_product;
      View thirdProduct = ViewBindings.findChildViewById(rootView, id);
      if (thirdProduct == null) {
        break missingId;
      }
      RvItemCollectionProductPaykarBinding binding_thirdProduct = RvItemCollectionProductPaykarBinding.bind(thirdProduct);

      return new RvItemPaykarOrderBinding((LinearLayout) rootView, basketInfoContainer,
          deliveryAddressDescription, deliveryAddressTitle, deliveryTimeText, binding_firstProduct,
          orderCodeText, orderStatusContainer, orderStatusText, productAmountAndPriceText,
          scape1, scape2, binding_secondProduct, binding_thirdProduct);
    }
    // id still holds the last id assigned before the break. For example, if delivery_address_title
    // is missing, the message names delivery_address_title even when later views such as scape1
    // are absent too. getResourceName turns the int into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
