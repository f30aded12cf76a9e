/*
 * Wraps an inflated rv_item_section_paykar tree and exposes five children under a LinearLayout
 * root: a category title, an all-products text view, a product RecyclerView, a selections title
 * and a selections RecyclerView. Both inflate overloads end in bind, which resolves each id and
 * alone reaches the private constructor. Every instance therefore holds all five non-null views,
 * and a layout lacking any one of them fails in bind.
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

public final class RvItemSectionPaykarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productCategoryTitle;

  @NonNull
  public final TextView allProductsButton;

  @NonNull
  public final RecyclerView productsListRecyclerview;

  @NonNull
  public final TextView selectionsTitle;

  @NonNull
  public final RecyclerView selectionsListRecyclerview;

  private RvItemSectionPaykarBinding(@NonNull LinearLayout rootView, @NonNull TextView productCategoryTitle, @NonNull TextView allProductsButton, @NonNull RecyclerView productsListRecyclerview, @NonNull TextView selectionsTitle, @NonNull RecyclerView selectionsListRecyclerview) {
    this.rootView = rootView;
    this.productCategoryTitle = productCategoryTitle;
    this.allProductsButton = allProductsButton;
    this.productsListRecyclerview = productsListRecyclerview;
    this.selectionsTitle = selectionsTitle;
    this.selectionsListRecyclerview = selectionsListRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSectionPaykarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root keeps no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSectionPaykarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off in the inflater so bind gets the section root rather than the parent; a
    // true attachToParent then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_section_paykar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSectionPaykarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Ids are resolved in order: product_category_title, all_products_button,
      // products_list_recyclerview, selections_title, selections_list_recyclerview. The first null
      // result stops the search, and id keeps the value that failed.
      id = R.id.product_category_title;
      TextView productCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryTitle == null) {
        break missingId;
      }

      id = R.id.all_products_button;
      TextView allProductsButton = ViewBindings.findChildViewById(rootView, id);
      if (allProductsButton == null) {
        break missingId;
      }

      id = R.id.products_list_recyclerview;
      RecyclerView productsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (productsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.selections_title;
      TextView selectionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionsTitle == null) {
        break missingId;
      }

      id = R.id.selections_list_recyclerview;
      RecyclerView selectionsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectionsListRecyclerview == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's return type and throws ClassCastException if the
      // layout uses another root.
      return new RvItemSectionPaykarBinding((LinearLayout) rootView, productCategoryTitle, allProductsButton, productsListRecyclerview, selectionsTitle, selectionsListRecyclerview);
    }
    // With the first three views found but selections_title absent, id is R.id.selections_title
    // here and its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
