/*
 * Wraps an inflated fragment_echipta_orders view tree and exposes its root LinearLayout plus four
 * required descendant views as final fields. Both inflate overloads end in bind, and bind can also
 * be called on a tree built elsewhere. bind looks up each id in a fixed order and throws with the
 * resource name of the first one it cannot find. Because the private constructor is reached only
 * after every lookup succeeds, a returned instance has every field non-null.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_echipta_orders. */
public final class FragmentEchiptaOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final LinearLayout linearNoOrder;

  @NonNull
  public final TextView textDescription;

  private FragmentEchiptaOrdersBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView orderList, @NonNull LinearLayout linearNoOrder, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.orderList = orderList;
    this.linearNoOrder = linearNoOrder;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always false here and done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_echipta_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaOrdersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id of the
      // view that was missing.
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

      id = R.id.linear_no_order;
      LinearLayout linearNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (linearNoOrder == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentEchiptaOrdersBinding((LinearLayout) rootView, refresh, orderList, linearNoOrder, textDescription);
    }
    // getResourceName yields a name of the form package:id/entry, so a missing list gives a
    // message ending in id/order_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
