/*
 * Binds the air_order_list_filter layout, a LinearLayout root with two required children, to final
 * typed fields. Both inflate methods end in bind, which resolves each child and only then builds
 * the instance, so callers never see a partly filled binding.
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

public final class AirOrderListFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filters;

  @NonNull
  public final RecyclerView recyclerView;

  private AirOrderListFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView filters,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filters = filters;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirOrderListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirOrderListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView rather than through the inflater, so the inflated
    // root is what reaches bind; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.air_order_list_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirOrderListFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      // Reached only after filters was found. If recycler_view is absent, id equals
      // R.id.recycler_view and the error names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting requires the root itself to be a LinearLayout.
      return new AirOrderListFilterBinding((LinearLayout) rootView, filters, recyclerView);
    }
    // getResourceName turns the numeric ID into a package:id/name string so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
