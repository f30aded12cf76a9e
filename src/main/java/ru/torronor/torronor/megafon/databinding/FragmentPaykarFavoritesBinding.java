/*
 * Wraps the favorites-screen layout as typed references to its views. inflate builds the view tree
 * from R.layout.fragment_paykar_favorites and hands its root to bind. bind looks up each required
 * child by id and either returns a binding holding all of them or throws, naming the first one
 * that is absent. The included shimmer block is wrapped by
 * LayoutPaykarVerticalProductsShimmerBinding, so its children are checked in the same pass. All
 * fields are final, so a binding reflects only the tree it was built from.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ru.torronor.torronor.megafon.R;

/**
 * Each public field is set once in the constructor, and bind returns only after every lookup
 * succeeds, so no field is null on a returned instance.
 */
public final class FragmentPaykarFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView backToMainBtn;

  @NonNull
  public final RecyclerView catalogProductsListRecyclerview;

  @NonNull
  public final LinearLayout emptyFavoriteList;

  @NonNull
  public final ImageView emptyFavoritePageImage;

  /**
   * Holds a binding for the included shimmer layout rather than a plain view, so callers reach
   * that layout's children through this field.
   */
  @NonNull
  public final LayoutPaykarVerticalProductsShimmerBinding shimmer;

  @NonNull
  public final TextView summaBasket;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; arguments follow
   * the alphabetical order of their ids.
   */
  private FragmentPaykarFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardView backToMainBtn,
      @NonNull RecyclerView catalogProductsListRecyclerview, @NonNull LinearLayout emptyFavoriteList,
      @NonNull ImageView emptyFavoritePageImage, @NonNull LayoutPaykarVerticalProductsShimmerBinding shimmer,
      @NonNull TextView summaBasket, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backToMainBtn = backToMainBtn;
    this.catalogProductsListRecyclerview = catalogProductsListRecyclerview;
    this.emptyFavoriteList = emptyFavoriteList;
    this.emptyFavoritePageImage = emptyFavoritePageImage;
    this.shimmer = shimmer;
    this.summaBasket = summaBasket;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaykarFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaykarFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's own root view and uses parent,
    // when one is given, only for layout params.
    View root = inflater.inflate(R.layout.fragment_paykar_favorites, parent, false);
    // Adding the view here rather than through the inflater keeps root as the layout's top view,
    // which is the view bind searches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaykarFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.catalog_products_list_recyclerview;
      RecyclerView catalogProductsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_favorite_list;
      LinearLayout emptyFavoriteList = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoriteList == null) {
        break missingId;
      }

      id = R.id.empty_favorite_page_image;
      ImageView emptyFavoritePageImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyFavoritePageImage == null) {
        break missingId;
      }

      // The shimmer is found as a plain View and then passed to the nested binding's bind, which
      // can throw for missing children of the included layout before the remaining ids here are
      // checked.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      LayoutPaykarVerticalProductsShimmerBinding binding_shimmer = LayoutPaykarVerticalProductsShimmerBinding.bind(shimmer);

      id = R.id.summa_basket;
      TextView summaBasket = ViewBindings.findChildViewById(rootView, id);
      if (summaBasket == null) {
        break missingId;
      }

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

      // Casts the root to LinearLayout, so a root of another type raises ClassCastException
      // instead of the missing-view error.
      return new FragmentPaykarFavoritesBinding((LinearLayout) rootView, backButton, backToMainBtn,
          catalogProductsListRecyclerview, emptyFavoriteList, emptyFavoritePageImage, binding_shimmer,
          summaBasket, title, toolbar);
    }
    // This line is reached only through a break, so id holds the first missing id, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
