/*
 * Wraps the fragment_salomat_favorites layout. Its children include a ShimmerFrameLayout, a
 * LinearLayout, a SwipeRefreshLayout, a RecyclerView, and a CardView with count and sum TextViews.
 * The inflate overloads inflate the layout and hand its root to bind. bind finds all eight
 * children by id and builds the binding, or throws a NullPointerException naming the first id it
 * could not find. Callers keep the returned instance and read its public fields instead of calling
 * findViewById.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatFavoritesBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Typed as LinearLayout because the constructor and bind both require that type for
   * linear_no_result.
   */
  @NonNull
  public final LinearLayout linearNoResult;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CardView cardBasket;

  @NonNull
  public final TextView countBasket;

  @NonNull
  public final TextView summaBasket;

  /**
   * Private, called from bind alone once all eight lookups have passed, so each field refers to a
   * view inside this root.
   */
  private FragmentSalomatFavoritesBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout linearNoResult, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView list, @NonNull CardView cardBasket, @NonNull TextView countBasket, @NonNull TextView summaBasket) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shimmerLayout = shimmerLayout;
    this.linearNoResult = linearNoResult;
    this.refresh = refresh;
    this.list = list;
    this.cardBasket = cardBasket;
    this.countBasket = countBasket;
    this.summaBasket = summaBasket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalomatFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach. A non-null parent only contributes layout params here.
    View root = inflater.inflate(R.layout.fragment_salomat_favorites, parent, false);
    if (attachToParent) {
      // Attaches after inflation. With attachToParent true, parent must not be null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalomatFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its search, so a break leaves id at the failing view. For example,
    // a missing refresh view leaves id equal to R.id.refresh, while the three earlier lookups
    // succeeded.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.linear_no_result;
      LinearLayout linearNoResult = ViewBindings.findChildViewById(rootView, id);
      if (linearNoResult == null) {
        break missingId;
      }

      id = R.id.refresh;
      // Assigning to SwipeRefreshLayout casts the found view, so a different view type under
      // refresh fails with ClassCastException.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.summa_basket;
      TextView summaBasket = ViewBindings.findChildViewById(rootView, id);
      if (summaBasket == null) {
        break missingId;
      }

      return new FragmentSalomatFavoritesBinding((LinearLayout) rootView, backButton, shimmerLayout, linearNoResult, refresh, list, cardBasket, countBasket, summaBasket);
    }
    // Builds the error text from the resource name of whichever id caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
