/*
 * Binds the fragment_salomat_favorites_product layout, whose root is a LinearLayout, to ten typed
 * views. Besides the toolbar parts, it exposes a CardView with two TextViews, a no-result
 * LinearLayout, a RecyclerView, a SwipeRefreshLayout and a ShimmerFrameLayout. inflate reads the
 * layout and passes the root to bind. bind resolves every ID in declaration order and constructs
 * the binding only when all ten are present. The first missing one raises a NullPointerException
 * naming its ID, so callers never see a binding with null fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class FragmentSalomatFavoritesProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView cardBasket;

  @NonNull
  public final TextView countBasket;

  /**
   * A LinearLayout distinct from the root LinearLayout, found by its own ID, linear_no_result.
   */
  @NonNull
  public final LinearLayout linearNoResult;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as SwipeRefreshLayout from AndroidX, so the view under R.id.refresh must be that class.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Typed as ShimmerFrameLayout from an external shimmer library. Its layout ID keeps camelCase,
   * R.id.shimmerLayout, unlike the other IDs here.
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
   * Stores references without checks. bind guarantees every argument is non-null before calling.
   */
  private FragmentSalomatFavoritesProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardView cardBasket,
      @NonNull TextView countBasket, @NonNull LinearLayout linearNoResult,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView summaBasket,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardBasket = cardBasket;
    this.countBasket = countBasket;
    this.linearNoResult = linearNoResult;
    this.list = list;
    this.refresh = refresh;
    this.shimmerLayout = shimmerLayout;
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
  public static FragmentSalomatFavoritesProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentSalomatFavoritesProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_salomat_favorites_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after attachToParent was true, root stays attached to parent.
    return bind(root);
  }

  /**
   * rootView only needs to contain these IDs among its children. findChildViewById skips rootView
   * itself and returns null for an ID no child carries.
   */
  @NonNull
  public static FragmentSalomatFavoritesProductBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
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

      id = R.id.count_basket;
      TextView countBasket = ViewBindings.findChildViewById(rootView, id);
      if (countBasket == null) {
        break missingId;
      }

      id = R.id.linear_no_result;
      LinearLayout linearNoResult = ViewBindings.findChildViewById(rootView, id);
      if (linearNoResult == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The ID is referenced as shimmerLayout, so renaming it in the layout to snake case would
      // make this lookup fail.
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

      // The cast to LinearLayout is checked only here, after all ten lookups have passed. A root
      // of another type throws a ClassCastException.
      return new FragmentSalomatFavoritesProductBinding((LinearLayout) rootView, backButton,
          cardBasket, countBasket, linearNoResult, list, refresh, shimmerLayout, summaBasket, title,
          toolbar);
    }
    // Example: with list and refresh present but shimmerLayout absent, id is R.id.shimmerLayout
    // and the message ends in id/shimmerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks the missing view. The resource name in its message is the only
    // pointer to which one failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
