/*
 * Binds the fragment_paykar_basket layout, whose root is a LinearLayout, to twenty typed view
 * fields. inflate builds the view tree and forwards its root to bind. bind looks up every view by
 * id in a fixed order and stops at the first one that is absent; if all are found, it hands them
 * with the root to the private constructor. The resulting object never changes its references, so
 * a holder can keep it as long as the tree lives and read any field without null checks.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Each field's type, such as CardView, RecyclerView or ShimmerFrameLayout, must match the class
 * declared in the layout, because every lookup result is cast to that type.
 */
public final class FragmentPaykarBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView backToMainBtn;

  @NonNull
  public final LinearLayout basketInfoContainer;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView catalogProductsListRecyclerview;

  @NonNull
  public final TextView clearBasket;

  @NonNull
  public final LinearLayout deliveryInfoContainer;

  @NonNull
  public final TextView deliveryInfoText;

  @NonNull
  public final LinearLayout emptyBasketList;

  @NonNull
  public final ImageView emptyBasketListImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final LinearLayout productNotAvailableContainer;

  @NonNull
  public final TextView productNotAvailableTitle;

  @NonNull
  public final TextView productNotAvailableValue;

  @NonNull
  public final TextView productsTotalWithoutDeliveryPrice;

  /**
   * The view under R.id.shimmer must be a ShimmerFrameLayout or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView summaBasket;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after checking that all twenty views exist; the
   * parameter order here must match the argument order in bind.
   */
  private FragmentPaykarBasketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardView backToMainBtn,
      @NonNull LinearLayout basketInfoContainer, @NonNull Button button,
      @NonNull RecyclerView catalogProductsListRecyclerview, @NonNull TextView clearBasket,
      @NonNull LinearLayout deliveryInfoContainer, @NonNull TextView deliveryInfoText,
      @NonNull LinearLayout emptyBasketList, @NonNull ImageView emptyBasketListImage,
      @NonNull ImageView icon, @NonNull ImageView iconArrow,
      @NonNull LinearLayout productNotAvailableContainer,
      @NonNull TextView productNotAvailableTitle, @NonNull TextView productNotAvailableValue,
      @NonNull TextView productsTotalWithoutDeliveryPrice, @NonNull ShimmerFrameLayout shimmer,
      @NonNull TextView summaBasket, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backToMainBtn = backToMainBtn;
    this.basketInfoContainer = basketInfoContainer;
    this.button = button;
    this.catalogProductsListRecyclerview = catalogProductsListRecyclerview;
    this.clearBasket = clearBasket;
    this.deliveryInfoContainer = deliveryInfoContainer;
    this.deliveryInfoText = deliveryInfoText;
    this.emptyBasketList = emptyBasketList;
    this.emptyBasketListImage = emptyBasketListImage;
    this.icon = icon;
    this.iconArrow = iconArrow;
    this.productNotAvailableContainer = productNotAvailableContainer;
    this.productNotAvailableTitle = productNotAvailableTitle;
    this.productNotAvailableValue = productNotAvailableValue;
    this.productsTotalWithoutDeliveryPrice = productsTotalWithoutDeliveryPrice;
    this.shimmer = shimmer;
    this.summaBasket = summaBasket;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the view a holder places on
    // screen.
    return rootView;
  }

  @NonNull
  public static FragmentPaykarBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaykarBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent only supplies layout params, and attaching
    // is a separate step so that bind always runs on the bare root.
    View root = inflater.inflate(R.layout.fragment_paykar_basket, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // before any lookup happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaykarBasketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the view not found, while
    // success returns from inside and never reaches the throw.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_to_main_btn;
      CardView backToMainBtn = ViewBindings.findChildViewById(rootView, id);
      if (backToMainBtn == null) {
        break missingId;
      }

      id = R.id.basket_info_container;
      LinearLayout basketInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (basketInfoContainer == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.catalog_products_list_recyclerview;
      // Each field name is the camelCase form of its snake_case id, as
      // catalog_products_list_recyclerview becomes catalogProductsListRecyclerview here.
      RecyclerView catalogProductsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.clear_basket;
      TextView clearBasket = ViewBindings.findChildViewById(rootView, id);
      if (clearBasket == null) {
        break missingId;
      }

      id = R.id.delivery_info_container;
      LinearLayout deliveryInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_text;
      TextView deliveryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoText == null) {
        break missingId;
      }

      id = R.id.empty_basket_list;
      LinearLayout emptyBasketList = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketList == null) {
        break missingId;
      }

      id = R.id.empty_basket_list_image;
      ImageView emptyBasketListImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyBasketListImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.product_not_available_container;
      LinearLayout productNotAvailableContainer = ViewBindings.findChildViewById(rootView, id);
      if (productNotAvailableContainer == null) {
        break missingId;
      }

      id = R.id.product_not_available_title;
      TextView productNotAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (productNotAvailableTitle == null) {
        break missingId;
      }

      id = R.id.product_not_available_value;
      TextView productNotAvailableValue = ViewBindings.findChildViewById(rootView, id);
      if (productNotAvailableValue == null) {
        break missingId;
      }

      id = R.id.products_total_without_delivery_price;
      TextView productsTotalWithoutDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (productsTotalWithoutDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.summa_basket;
      TextView summaBasket = ViewBindings.findChildViewById(rootView, id);
      if (summaBasket == null) {
        break missingId;
      }

      // title and toolbar are looked up last, so a layout lacking several views reports only the
      // earliest one in this order.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Assumes the top element is a LinearLayout; any other root type throws ClassCastException
      // after all lookups succeeded.
      return new FragmentPaykarBasketBinding((LinearLayout) rootView, backButton, backToMainBtn,
          basketInfoContainer, button, catalogProductsListRecyclerview, clearBasket,
          deliveryInfoContainer, deliveryInfoText, emptyBasketList, emptyBasketListImage, icon,
          iconArrow, productNotAvailableContainer, productNotAvailableTitle,
          productNotAvailableValue, productsTotalWithoutDeliveryPrice, shimmer, summaBasket, title,
          toolbar);
    }
    // Example: with every view present except shimmer and title, the lookups pass
    // products_total_without_delivery_price, break at shimmer, and the message names shimmer;
    // title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
