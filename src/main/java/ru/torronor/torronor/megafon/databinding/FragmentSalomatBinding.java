/*
 * Gives typed access to the views of the fragment_salomat layout under a LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind looks up sixteen views in declaration
 * order, from add_recipe to toolbar. The first missing id ends the search with a
 * NullPointerException that names it. Otherwise the private constructor stores every reference, so
 * all fields of a returned instance are non-null and final.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class FragmentSalomatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, while backButton, favoriteButton and orderButton are ImageButton fields. Only
   * the declared type's methods are available on it without a cast.
   */
  @NonNull
  public final ImageView addRecipe;

  @NonNull
  public final TextView allCategory;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView cardBasket;

  /**
   * One of two RecyclerView fields, with categoryList; each is found by its own id, so adapters
   * set on one do not affect the other.
   */
  @NonNull
  public final RecyclerView categoryItem;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView countBasket;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final LinearLayout linearAllView;

  @NonNull
  public final ImageButton orderButton;

  /**
   * A SwipeRefreshLayout found below the root, not the root itself; getRoot still returns the
   * outer LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Declared as LinearLayout, so only LinearLayout and View methods apply to it.
   */
  @NonNull
  public final LinearLayout searchView;

  /**
   * Uses the camel-case id R.id.shimmerLayout, the same id name the basket binding looks up in its
   * own layout.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView summaBasket;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow field order. Adding or removing a view means changing this signature, the
   * assignments and bind's call together.
   */
  private FragmentSalomatBinding(@NonNull LinearLayout rootView, @NonNull ImageView addRecipe,
      @NonNull TextView allCategory, @NonNull ImageButton backButton,
      @NonNull CardView cardBasket, @NonNull RecyclerView categoryItem,
      @NonNull RecyclerView categoryList, @NonNull TextView countBasket,
      @NonNull ImageButton favoriteButton, @NonNull LinearLayout linearAllView,
      @NonNull ImageButton orderButton, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayout searchView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView summaBasket, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addRecipe = addRecipe;
    this.allCategory = allCategory;
    this.backButton = backButton;
    this.cardBasket = cardBasket;
    this.categoryItem = categoryItem;
    this.categoryList = categoryList;
    this.countBasket = countBasket;
    this.favoriteButton = favoriteButton;
    this.linearAllView = linearAllView;
    this.orderButton = orderButton;
    this.refresh = refresh;
    this.searchView = searchView;
    this.shimmerLayout = shimmerLayout;
    this.summaBasket = summaBasket;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received; this object is the one to place on screen.
    return rootView;
  }

  @NonNull
  public static FragmentSalomatBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent, so the root stays detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root. A non-null parent still shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_salomat, parent, false);
    // A null parent is allowed only when attachToParent is false; otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of fragment_salomat as a LinearLayout. Each lookup assigns id first, so a
   * failure leaves the offending id behind for the error message.
   */
  @NonNull
  public static FragmentSalomatBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.add_recipe;
      ImageView addRecipe = ViewBindings.findChildViewById(rootView, id);
      if (addRecipe == null) {
        break missingId;
      }

      id = R.id.all_category;
      TextView allCategory = ViewBindings.findChildViewById(rootView, id);
      if (allCategory == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_basket;
      CardView cardBasket = ViewBindings.findChildViewById(rootView, id);
      if (cardBasket == null) {
        break missingId;
      }

      id = R.id.category_item;
      RecyclerView categoryItem = ViewBindings.findChildViewById(rootView, id);
      if (categoryItem == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      // Example: if count_basket is absent but the six views before it exist, the block ends here
      // with id set to R.id.count_basket, and the later summa_basket is never checked.
      id = R.id.count_basket;
      TextView countBasket = ViewBindings.findChildViewById(rootView, id);
      if (countBasket == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.linear_all_view;
      LinearLayout linearAllView = ViewBindings.findChildViewById(rootView, id);
      if (linearAllView == null) {
        break missingId;
      }

      id = R.id.order_button;
      ImageButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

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

      // Reached only with all sixteen views found; the LinearLayout cast is the final check on
      // rootView.
      return new FragmentSalomatBinding((LinearLayout) rootView, addRecipe, allCategory, backButton,
          cardBasket, categoryItem, categoryList, countBasket, favoriteButton, linearAllView,
          orderButton, refresh, searchView, shimmerLayout, summaBasket, title, toolbar);
    }
    // Maps the remembered id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
