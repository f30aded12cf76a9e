/*
 * Gives typed access to the four children of the fragment_salomat_orders layout: a
 * ShimmerFrameLayout, a LinearLayout, a SwipeRefreshLayout and a RecyclerView. The inflate
 * overloads inflate the layout and pass the root to bind. bind checks the ids in field order and
 * constructs the binding only when all four are present. If one is absent, it throws a
 * NullPointerException naming that id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatOrdersBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the incoming view to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final LinearLayout linearNoResult;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView orderList;

  /**
   * Private, so bind is the only path to an instance and every field is non-null.
   */
  private FragmentSalomatOrdersBinding(@NonNull LinearLayout rootView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull LinearLayout linearNoResult, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView orderList) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
    this.linearNoResult = linearNoResult;
    this.refresh = refresh;
    this.orderList = orderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalomatOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A non-null parent only provides layout params, and addView
    // below attaches if asked.
    View root = inflater.inflate(R.layout.fragment_salomat_orders, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalomatOrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each search, so after a break it names the first missing view. If
    // shimmer_layout is missing, the remaining three lookups are never run.
    missingId: {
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
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.order_list;
      RecyclerView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new FragmentSalomatOrdersBinding((LinearLayout) rootView, shimmerLayout, linearNoResult, refresh, orderList);
    }
    // Converts the failing id into its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
