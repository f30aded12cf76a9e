/*
 * Binds the rv_item_salomat_order_products layout: a LinearLayout root plus a CardView, two
 * TextViews, an ImageView and a RelativeLayout found by id. inflate builds the view tree and hands
 * it to bind, which resolves each child in order. bind fails fast with a NullPointerException
 * naming the first id absent from the tree. The resulting object is immutable and only exposes
 * those references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatOrderProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView linearItem;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView productPic;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView totalCount;

  private RvItemSalomatOrderProductsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView linearItem, @NonNull TextView productName, @NonNull ImageView productPic,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView totalCount) {
    this.rootView = rootView;
    this.linearItem = linearItem;
    this.productName = productName;
    this.productPic = productPic;
    this.relativeLayout = relativeLayout;
    this.totalCount = totalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSalomatOrderProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatOrderProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the inflater does not attach, and the explicit
    // addView below does so when asked. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_salomat_order_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatOrderProductsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.linear_item;
      // ViewBindings.findChildViewById searches only below the root, so linear_item must be a
      // descendant view, not the root itself.
      CardView linearItem = ViewBindings.findChildViewById(rootView, id);
      if (linearItem == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_pic;
      ImageView productPic = ViewBindings.findChildViewById(rootView, id);
      if (productPic == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the LinearLayout cast fails with
      // ClassCastException if the inflated root has another type.
      return new RvItemSalomatOrderProductsBinding((LinearLayout) rootView, linearItem,
          productName, productPic, relativeLayout, totalCount);
    }
    // Example: a tree lacking product_pic leaves id at R.id.product_pic, because linear_item and
    // product_name were found first, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
