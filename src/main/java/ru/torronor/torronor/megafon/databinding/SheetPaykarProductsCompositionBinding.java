/*
 * Builds a typed handle over a sheet layout with a RelativeLayout root, exposing a product list
 * RecyclerView and the views that show price totals. The totals come in two LinearLayout
 * containers, one with delivery and one without, plus the texts for delivery price, product total
 * and overall total. inflate creates the tree and passes it to bind. bind finds all eight views in
 * turn and constructs the binding only when each is present. The binding only holds these views;
 * what each text shows and which container is visible are left to whoever uses the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetPaykarProductsCompositionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView catalogProductsListRecyclerview;

  @NonNull
  public final TextView deliveryPriceText;

  @NonNull
  public final RelativeLayout deliveryTypeResultContainer;

  @NonNull
  public final TextView productTotalPriceText;

  @NonNull
  public final TextView productsTotalWithoutDeliveryPrice;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final LinearLayout totalPriceWithDelivery;

  @NonNull
  public final LinearLayout totalPriceWithoutDelivery;

  /**
   * This constructor is reachable only from bind, which guarantees each argument is non-null
   * before calling it.
   */
  private SheetPaykarProductsCompositionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView catalogProductsListRecyclerview, @NonNull TextView deliveryPriceText,
      @NonNull RelativeLayout deliveryTypeResultContainer, @NonNull TextView productTotalPriceText,
      @NonNull TextView productsTotalWithoutDeliveryPrice, @NonNull TextView totalPriceText,
      @NonNull LinearLayout totalPriceWithDelivery,
      @NonNull LinearLayout totalPriceWithoutDelivery) {
    this.rootView = rootView;
    this.catalogProductsListRecyclerview = catalogProductsListRecyclerview;
    this.deliveryPriceText = deliveryPriceText;
    this.deliveryTypeResultContainer = deliveryTypeResultContainer;
    this.productTotalPriceText = productTotalPriceText;
    this.productsTotalWithoutDeliveryPrice = productsTotalWithoutDeliveryPrice;
    this.totalPriceText = totalPriceText;
    this.totalPriceWithDelivery = totalPriceWithDelivery;
    this.totalPriceWithoutDelivery = totalPriceWithoutDelivery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPaykarProductsCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPaykarProductsCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached here. With attachToParent true, the root is then
    // added as the parent's last child.
    View root = inflater.inflate(R.layout.sheet_paykar_products_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPaykarProductsCompositionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.catalog_products_list_recyclerview;
      // The lookup searches the descendants of rootView, not rootView itself. Nested views such as
      // the texts inside deliveryTypeResultContainer are still found, because findViewById
      // searches each child's whole subtree.
      RecyclerView catalogProductsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.delivery_price_text;
      TextView deliveryPriceText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceText == null) {
        break missingId;
      }

      id = R.id.delivery_type_result_container;
      RelativeLayout deliveryTypeResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeResultContainer == null) {
        break missingId;
      }

      id = R.id.product_total_price_text;
      TextView productTotalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPriceText == null) {
        break missingId;
      }

      id = R.id.products_total_without_delivery_price;
      TextView productsTotalWithoutDeliveryPrice = ViewBindings.findChildViewById(rootView, id);
      if (productsTotalWithoutDeliveryPrice == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.total_price_with_delivery;
      LinearLayout totalPriceWithDelivery = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceWithDelivery == null) {
        break missingId;
      }

      id = R.id.total_price_without_delivery;
      LinearLayout totalPriceWithoutDelivery = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceWithoutDelivery == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters. Four TextViews and two
      // LinearLayouts sit next to each other, so a swap would compile and silently bind the wrong
      // view.
      return new SheetPaykarProductsCompositionBinding((RelativeLayout) rootView,
          catalogProductsListRecyclerview, deliveryPriceText, deliveryTypeResultContainer,
          productTotalPriceText, productsTotalWithoutDeliveryPrice, totalPriceText,
          totalPriceWithDelivery, totalPriceWithoutDelivery);
    }
    // For example, if the first five views are found but total_price_text is not, id holds that
    // id. The message then gives its full resource name, and the remaining two containers are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
