/*
 * Binds the rv_item_paykar_products_list layout, exposing a product category title TextView, the
 * allProductsButton TextView and a RecyclerView for the list. Callers either inflate through the
 * two overloads or bind an existing view. Both paths end in bind, which confirms that all three
 * children exist before constructing the binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemPaykarProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allProductsButton;

  @NonNull
  public final TextView productCategoryTitle;

  @NonNull
  public final RecyclerView productsListRecyclerview;

  private RvItemPaykarProductsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allProductsButton, @NonNull TextView productCategoryTitle,
      @NonNull RecyclerView productsListRecyclerview) {
    this.rootView = rootView;
    this.allProductsButton = allProductsButton;
    this.productCategoryTitle = productCategoryTitle;
    this.productsListRecyclerview = productsListRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaykarProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaykarProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row itself. The separate addView runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_paykar_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaykarProductsListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run all_products_button, product_category_title, products_list_recyclerview. A
    // break leaves id at the failing one, which the code after the block turns into the exception
    // message.
    missingId: {
      id = R.id.all_products_button;
      TextView allProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (allProductsButton == null) {
        break missingId;
      }

      id = R.id.product_category_title;
      TextView productCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryTitle == null) {
        break missingId;
      }

      id = R.id.products_list_recyclerview;
      RecyclerView productsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (productsListRecyclerview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, which happens only
      // after all three children were already found.
      return new RvItemPaykarProductsListBinding((LinearLayout) rootView, allProductsButton,
          productCategoryTitle, productsListRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
