/*
 * Binds rv_item_salomat_orders: the LinearLayout root, five TextViews, a CardView and a nested
 * RecyclerView. bind walks the ids in a fixed order, breaking out at the first absent child so the
 * shared exception path can name it. linearItem is the one reference not looked up, since it is
 * the root itself. inflate delegates to bind after optionally attaching the root to a parent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView countPrice;

  @NonNull
  public final TextView dateTime;

  /**
   * Same object as rootView, exposed publicly under a second name; this field and getRoot return
   * one view.
   */
  @NonNull
  public final LinearLayout linearItem;

  /**
   * Only the RecyclerView reference is stored; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listProduct;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView status;

  private RvItemSalomatOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText, @NonNull CardView cardView, @NonNull TextView countPrice,
      @NonNull TextView dateTime, @NonNull LinearLayout linearItem,
      @NonNull RecyclerView listProduct, @NonNull TextView orderId, @NonNull TextView status) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.cardView = cardView;
    this.countPrice = countPrice;
    this.dateTime = dateTime;
    this.linearItem = linearItem;
    this.listProduct = listProduct;
    this.orderId = orderId;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSalomatOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; addView below does that, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_salomat_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.count_price;
      TextView countPrice = ViewBindings.findChildViewById(rootView, id);
      if (countPrice == null) {
        break missingId;
      }

      id = R.id.date_time;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      // Taken by cast rather than by findChildViewById, which searches only descendants and could
      // not return the root. No null check is needed, and a non-LinearLayout root throws
      // ClassCastException here. id stays R.id.date_time, but no break can happen at this step.
      LinearLayout linearItem = (LinearLayout) rootView;

      id = R.id.list_product;
      RecyclerView listProduct = ViewBindings.findChildViewById(rootView, id);
      if (listProduct == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast repeats the one made for
      // linearItem, so it cannot fail here.
      return new RvItemSalomatOrdersBinding((LinearLayout) rootView, addressText, cardView,
          countPrice, dateTime, linearItem, listProduct, orderId, status);
    }
    // Example: with address_text, card_view, count_price and date_time present but list_product
    // missing, id holds R.id.list_product when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
