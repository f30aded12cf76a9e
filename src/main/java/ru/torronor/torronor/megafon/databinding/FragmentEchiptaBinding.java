/*
 * Holds the root LinearLayout of R.layout.fragment_echipta together with seven required views:
 * three image buttons, a title, two RecyclerViews and a SwipeRefreshLayout. Either inflate
 * overload inflates the layout and passes the root to bind, which is also usable on a view that is
 * already inflated. bind stops at the first id it cannot find and throws, so a returned binding
 * always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_echipta. */
public final class FragmentEchiptaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout to match the cast made in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton orderButton;

  @NonNull
  public final RecyclerView listCategory;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this constructor, after confirming that each view exists.
   */
  private FragmentEchiptaBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull ImageButton searchButton, @NonNull ImageButton orderButton, @NonNull RecyclerView listCategory, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.searchButton = searchButton;
    this.orderButton = orderButton;
    this.listCategory = listCategory;
    this.refresh = refresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. parent only
    // shapes the layout params, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.fragment_echipta, parent, false);
    // Passing true with a null parent fails here, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, back_button first and recycler_view last. Whichever id is
    // missing first is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.order_button;
      ImageButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.list_category;
      RecyclerView listCategory = ViewBindings.findChildViewById(rootView, id);
      if (listCategory == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // recycler_view is looked up after refresh in the same way. The code relies on nothing about
      // how these two views are nested in the XML.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded. A root element of any other type would throw
      // ClassCastException here.
      return new FragmentEchiptaBinding((LinearLayout) rootView, backButton, title, searchButton, orderButton, listCategory, refresh, recyclerView);
    }
    // id still holds the failing lookup. For example, a missing order_button gives a message
    // ending in id/order_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
